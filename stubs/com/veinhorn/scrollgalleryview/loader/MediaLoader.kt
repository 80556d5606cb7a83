/*
 * Stand-in for ScrollGalleryView (com.veinhorn.scrollgalleryview), which no registry here serves:
 * loads one medium of the gallery into an image view, full size or as a thumbnail, and reports
 * when it is shown.
 */
package com.veinhorn.scrollgalleryview.loader

import android.content.Context
import android.widget.ImageView

abstract class MediaLoader {

    interface SuccessCallback {
        fun onSuccess()
    }

    /** Whether the medium is a still image, which the gallery lets the user zoom. */
    abstract fun isImage(): Boolean

    abstract fun loadMedia(context: Context?, imageView: ImageView, callback: SuccessCallback)

    abstract fun loadThumbnail(context: Context?, thumbnailView: ImageView, callback: SuccessCallback)
}
