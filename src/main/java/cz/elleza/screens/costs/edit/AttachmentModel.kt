/*
 * Holds an attachment's display name, file path and optional id, and makes it Parcelable so it can
 * be passed between Android components.
 */
package cz.elleza.screens.costs.edit

import android.os.Parcel
import android.os.Parcelable

data class AttachmentModel(val name: String, val path: String, val id: Int?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(path)
        // a leading flag tells whether an id follows
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttachmentModel> {
        /**
         * Reads in the write order: name, path, flag; a flag of 0 gives a null id and reads no
         * further int, otherwise the next int is the id.
         */
        override fun createFromParcel(parcel: Parcel): AttachmentModel {
            return AttachmentModel(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<AttachmentModel?> {
            return arrayOfNulls(size)
        }
    }
}
