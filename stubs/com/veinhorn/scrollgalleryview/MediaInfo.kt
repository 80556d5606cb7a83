/*
 * Stand-in for ScrollGalleryView (com.veinhorn.scrollgalleryview), which no registry here serves:
 * one medium of the gallery.
 */
package com.veinhorn.scrollgalleryview

import com.veinhorn.scrollgalleryview.loader.MediaLoader

class MediaInfo private constructor(val loader: MediaLoader) {
    companion object {
        @JvmStatic
        fun mediaLoader(loader: MediaLoader) = MediaInfo(loader)
    }
}
