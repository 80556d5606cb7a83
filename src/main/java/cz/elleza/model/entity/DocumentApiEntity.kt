/*
 * Carries a car document and its attachment list, and implements Parcelable by hand so it can be
 * passed between Android components. writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order.
 */
package cz.elleza.model.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class DocumentApiEntity(
    val id: Int,
    val name: String,
    val carId: Int,
    val createdAt: Date,
    val updatedAt: Date,
    val files: List<AttachmentApiEntity>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(carId)
        dest.writeSerializable(createdAt)
        dest.writeSerializable(updatedAt)
        // The count goes ahead of the attachments so the reader knows how many to read back.
        dest.writeInt(files.size)
        for (file in files)
            file.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DocumentApiEntity> = object : Parcelable.Creator<DocumentApiEntity> {
            override fun createFromParcel(source: Parcel): DocumentApiEntity {
                // Fields are read in the exact order writeToParcel wrote them, and the dates come
                // back through Java serialization.
                return DocumentApiEntity(source.readInt(), source.readString()!!, source.readInt(),
                    source.readSerializable() as Date,
                    source.readSerializable() as Date, ArrayList<AttachmentApiEntity>().apply {
                        // Reads the stored count, then rebuilds that many attachments, so a count
                        // of 2 gives two reads.
                        repeat(source.readInt()) { add(parcelableCreator<AttachmentApiEntity>().createFromParcel(source)) }
                    })
            }

            override fun newArray(size: Int): Array<DocumentApiEntity?> {
                return arrayOfNulls(size)
            }
        }


    }

}
