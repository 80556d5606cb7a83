/*
 * Pairs a name with a file so the pair can travel through a Parcel. The Parcel constructor reads
 * the name and then the file, in the same order that writeToParcel writes them. A null name read
 * back fails the non-null assertion.
 */
package cz.elleza.screens.costs.edit

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class FileToUpload(val name: String, val file: File) : Parcelable {
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readSerializable() as File
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(name)
        writeSerializable(file)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileToUpload> = object : Parcelable.Creator<FileToUpload> {
            override fun createFromParcel(source: Parcel): FileToUpload = FileToUpload(source)
            override fun newArray(size: Int): Array<FileToUpload?> = arrayOfNulls(size)
        }
    }
}
