/*
 * Parcelable image reference that holds a local file or a URL; equality and hashing use the file
 * when one is set and fall back to the URL otherwise.
 */
package cz.elleza.model

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class FileUrlImage(
    val file: File? = null,
    val url: String? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (other is FileUrlImage) {
            return if (file != null) file == other.file
            else url == other.url
        }
        return false
    }

    override fun hashCode(): Int = if (file != null) file.hashCode() else (url?.hashCode() ?: 0)

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads the file first and then the URL, so this write order must match that
     * read order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(file)
        out.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<FileUrlImage> {
        override fun createFromParcel(parcel: Parcel) =
            FileUrlImage(parcel.readSerializable() as File?, parcel.readString())

        override fun newArray(size: Int): Array<FileUrlImage?> = arrayOfNulls(size)
    }
}
