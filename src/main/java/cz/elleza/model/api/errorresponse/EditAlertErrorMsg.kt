/*
 * Per-field messages for an alert edit, each a nullable list of strings, written to and read from
 * an Android Parcel. Both directions walk the five lists in declaration order.
 */
package cz.elleza.model.api.errorresponse

import android.os.Parcel
import android.os.Parcelable

data class EditAlertErrorMsg(
        var alertType: List<String>? = null,
        var name: List<String>? = null,
        var periodicalFrequency: List<String>? = null,
        var nextActivationDate: List<String>? = null,
        var nextActivationDate2: List<String>? = null) : Parcelable {
    /**
     * Reads the lists in the order writeToParcel wrote them; swapping two lines would move
     * messages into the wrong field.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList()) {
    }

    /**
     * A null list is written as a marker that createStringArrayList reads back as null, so null
     * fields survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(alertType)
        parcel.writeStringList(name)
        parcel.writeStringList(periodicalFrequency)
        parcel.writeStringList(nextActivationDate)
        parcel.writeStringList(nextActivationDate2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditAlertErrorMsg> {
        override fun createFromParcel(parcel: Parcel): EditAlertErrorMsg {
            return EditAlertErrorMsg(parcel)
        }

        override fun newArray(size: Int): Array<EditAlertErrorMsg?> {
            return arrayOfNulls(size)
        }
    }
}
