package cz.elleza.utils

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/** The international calling code of the country the phone is in. */
object Iso2Phone {

    private val codes = mapOf(
        "CZ" to "+420", "SK" to "+421", "DE" to "+49", "AT" to "+43", "PL" to "+48", "HU" to "+36",
        "GB" to "+44", "FR" to "+33", "IT" to "+39", "ES" to "+34", "NL" to "+31", "BE" to "+32",
        "CH" to "+41", "HR" to "+385", "SI" to "+386", "UA" to "+380", "US" to "+1")

    /** From the SIM's country, else the network's, else the locale's; Czech when none is known. */
    fun getPhoneCode(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val iso = listOfNotNull(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
            .map { it.uppercase(Locale.ROOT) }
            .firstOrNull { it in codes }
        return codes[iso ?: "CZ"]!!
    }
}
