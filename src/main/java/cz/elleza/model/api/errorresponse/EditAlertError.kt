/*
 * Error body for editing an alert, carrying optional per-field messages that can pass through an
 * Android Parcel. The constructor and writeToParcel share one layout, so they must change
 * together.
 */
package cz.elleza.model.api.errorresponse

import android.os.Parcel
import android.os.Parcelable

data class EditAlertError(
        var message: EditAlertErrorMsg? = null) : Parcelable {
    // A leading int flags whether a message follows
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else EditAlertErrorMsg.CREATOR.createFromParcel(parcel)) {
    }

    /**
     * Writes 0 for a null message, or else 1 followed by the message's own fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val message = this.message
        if (message == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            message.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<EditAlertError> {
        override fun createFromParcel(parcel: Parcel): EditAlertError {
            return EditAlertError(parcel)
        }

        override fun newArray(size: Int): Array<EditAlertError?> {
            return arrayOfNulls(size)
        }
    }
}
