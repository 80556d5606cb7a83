package cz.alrenex.choosephoto

import io.reactivex.Observable
import java.io.File

interface OnPhotoPickedListener {
    /** Gets the picked photo as the file it is copied to; the copy starts on subscription. */
    fun onPhotoPicked(fileObservable: Observable<File>?)
}
