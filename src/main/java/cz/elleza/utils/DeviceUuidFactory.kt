/*
 * Produces one stable UUID for the device. It is cached in a process-wide static and in a private
 * preferences file. The constructor fills the static only once, using double-checked locking on
 * the class object. It prefers a stored value, then a name-based UUID from ANDROID_ID, then one
 * from the telephony device id, and finally a random UUID. A newly computed value is persisted.
 * deviceUuid only reads the shared static, so every instance returns the same value.
 */
package cz.elleza.utils

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.UUID

/**
 * Returns a different device IDs on several devices.
 */
class DeviceUuidFactory(context: Context) {
    /**
     * Non-null once any constructor has completed, because init assigns uuid on every path that
     * returns normally.
     */
    val deviceUuid: UUID
        get() = uuid!!

    companion object {
        const val PREFS_FILE_NAME = "device_id.xml"
        const val PREFS_KEY = "device_id"
        @Volatile
        @JvmField
        var uuid: UUID? = null
    }

    init {

        if (uuid == null) {
            synchronized(DeviceUuidFactory::class.java) {
                // Checked again under the lock so that two threads racing past the first check
                // compute and store the id only once.
                if (uuid == null) {
                    val prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
                    val id = prefs.getString(PREFS_KEY, null)

                    // A stored id takes priority, so later runs reuse the first result even if the
                    // sources below would now give something else.
                    if (id != null) {
                        // Use the ids previously computed and stored in the prefs file
                        uuid = UUID.fromString(id)
                    } else {
                        val androidId =
                            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                        // Use the Android ID unless it's broken, in which case fallback on deviceId,
                        // unless it's not available, then fallback on a random number which we store
                        // to a prefs file
                        try {
                            // A null ANDROID_ID, or one equal to this hard-coded constant, falls
                            // through to the telephony device id.
                            if (androidId != null && "9774d56d682e549c" != androidId) {
                                // nameUUIDFromBytes builds a name-based (MD5) UUID, so the same id
                                // string always maps to the same UUID.
                                uuid = UUID.nameUUIDFromBytes(androidId.toByteArray(Charset.forName("utf8")))
                            } else {
                                val deviceId = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
                                uuid = if (deviceId != null)
                                    UUID.nameUUIDFromBytes(
                                        deviceId.toByteArray(
                                            Charset.forName("utf8")
                                        )
                                    )
                                else
                                    UUID.randomUUID()
                            }
                        } catch (e: UnsupportedEncodingException) {
                            // Wraps the checked exception so that construction fails with an
                            // unchecked error and uuid stays null.
                            throw RuntimeException(e)
                        }

                        // Write the value out to the prefs file
                        prefs.edit().putString(PREFS_KEY, uuid!!.toString()).commit()
                    }
                }
            }
        }
    }
}
