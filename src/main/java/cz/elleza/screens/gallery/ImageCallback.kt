/*
 * Adapts a Picasso load callback to the gallery's success callback, passing on success only.
 */
package cz.elleza.screens.gallery

import com.squareup.picasso.Callback
import com.veinhorn.scrollgalleryview.loader.MediaLoader

internal class ImageCallback(private val successCallback: MediaLoader.SuccessCallback) : Callback {
    override fun onError(e: Exception?) {

    }

    override fun onSuccess() {
        successCallback.onSuccess()
    }
}
