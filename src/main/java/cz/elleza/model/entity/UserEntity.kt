/*
 * A user profile data class that is passed between Android components as a Parcelable and built
 * from a server response. writeToParcel writes the properties in a fixed order. CREATOR reads them
 * back in that same order and passes them positionally to the constructor, so adding or reordering
 * a property means changing the constructor, writer and reader together. filledPercentage gives a
 * profile-completeness score, and getFromServer maps the response fields onto this shape.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable
import cz.elleza.model.api.response.UserResponse
import java.util.Date
import kotlin.math.roundToInt

data class UserEntity(
    val id: Int? = null,
    val nick: String? = null,
    val email: String? = null,
    val password: String? = null,
    val eulaConfirmed: String? = null,
    val privacyPolicyAgreed: Boolean = false,
    val privacyPolicyMarketingAgreement: Boolean = false,
    val name: String? = null,
    val surname: String? = null,
    val age: Int? = null,
    val zipCode: String? = null,
    val avatar: String? = null,
    val gender: String? = null,
    val registrationFinished: Boolean = false,
    val phoneNumber: String? = null,
    val anonymous: Boolean = false,
    val birthDate: Date? = null,
    val confirmCode: String? = null,
    val alertPushAllowed: Boolean = false,
    val postPushAllowed: Boolean = false,
    val summaryPushAllowed: Boolean = false,
    val remainingFreeValuations: Int? = null,
    val remainingBonusValuations: Int? = null,
    val garageValuationEnabled: Boolean = true
) : Parcelable {

    // Share of the five profile fields (nick, email, birth date, zip code, gender) that are filled in, in percent
    val filledPercentage: Int get() {
        var sum = 0
        if (!nick.isNullOrEmpty()) sum += 1
        if (!email.isNullOrEmpty()) sum += 1
        if (birthDate != null) sum += 1
        if (!zipCode.isNullOrEmpty()) sum += 1
        if (!gender.isNullOrEmpty()) sum += 1
        // Empty strings count as missing. For example, with nick, email and gender set the result
        // is 3 / 5 * 100 = 60.0, which rounds to 60. With nothing set the result is 0.
        return (sum.toFloat() / 5f * 100f).roundToInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 or 0 tells the reader whether an Int follows, so null stays distinct from
        // every real value, including 0. The same pattern is used for age and both valuation
        // counts.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(nick)
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeString(eulaConfirmed)
        // Booleans are stored as 1 or 0 ints, and the reader turns any nonzero value back into
        // true.
        parcel.writeInt(if (privacyPolicyAgreed) 1 else 0)
        parcel.writeInt(if (privacyPolicyMarketingAgreement) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(surname)
        if (age == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(age)
        }
        parcel.writeString(zipCode)
        parcel.writeString(avatar)
        parcel.writeString(gender)
        parcel.writeInt(if (registrationFinished) 1 else 0)
        parcel.writeString(phoneNumber)
        parcel.writeInt(if (anonymous) 1 else 0)
        // The Date goes through Java serialization, and a null date is written and read back as
        // null.
        parcel.writeSerializable(birthDate)
        parcel.writeString(confirmCode)
        parcel.writeInt(if (alertPushAllowed) 1 else 0)
        parcel.writeInt(if (postPushAllowed) 1 else 0)
        parcel.writeInt(if (summaryPushAllowed) 1 else 0)

        if (remainingFreeValuations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(remainingFreeValuations)
        }
        if (remainingBonusValuations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(remainingBonusValuations)
        }

        // This is the last value written. It must stay the last value read in createFromParcel, or
        // every later read is shifted.
        parcel.writeInt(if (garageValuationEnabled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserEntity> = object : Parcelable.Creator<UserEntity> {
            override fun createFromParcel(parcel: Parcel): UserEntity {
                // Each argument is read in the exact order writeToParcel wrote it and lines up
                // positionally with the constructor parameters. For nullable Ints, the flag read
                // decides whether a second readInt happens.
                return UserEntity(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            // Returns an array of the requested size filled with nulls, for the framework to
            // populate.
            override fun newArray(size: Int): Array<UserEntity?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Several names differ between the two shapes: zipCode comes from district, email from
         * username, and eulaConfirmed holds the EULA version string. privacyPolicyAgreed is true
         * whenever an agreement timestamp is present. A null anonymous or marketing flag becomes
         * false. Password, age, confirmCode and the valuation counts keep their defaults, and
         * garageValuationEnabled stays true.
         */
        fun getFromServer(serverData: UserResponse): UserEntity {
            return UserEntity(
                id = serverData.id,
                name = serverData.name,
                surname = serverData.surname,
                zipCode = serverData.district,
                nick = serverData.nick,
                registrationFinished = serverData.registrationFinished,
                avatar = serverData.avatar,
                email = serverData.username,
                gender = serverData.gender,
                birthDate = serverData.birthDate,
                phoneNumber = serverData.phone,
                alertPushAllowed = serverData.alertPushAllowed,
                postPushAllowed = serverData.postPushAllowed,
                summaryPushAllowed = serverData.summaryPushAllowed,
                anonymous = serverData.anonymous ?: false,
                eulaConfirmed = serverData.eulaVersion,
                privacyPolicyAgreed = serverData.privacyPolicyAgreedAt != null,
                privacyPolicyMarketingAgreement = serverData.privacyPolicyMarketingAgreement ?: false
            )
        }
    }
}
