/*
 * Shares content through Android's send intent. An image URL is loaded by Picasso, written as a
 * JPEG into an images folder in the app cache, turned into a FileProvider content URI and handed
 * to shareUri, which opens a chooser; plain text goes straight to a send intent.
 */
package cz.elleza.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.FileProvider
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.File
import java.io.FileOutputStream

fun Context.shareUri(uri: Uri) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        // The receiving app can read the content URI only because of this grant.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        data = uri
        type = contentResolver.getType(uri)
        putExtra(Intent.EXTRA_STREAM, uri)
    }
    startActivity(Intent.createChooser(shareIntent, null))
}

fun Context.shareImageFromUrl(imageUrl: String, name: String?) {
    Picasso.get().load(imageUrl).into(object : Target {
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        // A failed load is ignored, so nothing is shared and the caller gets no signal.
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            saveBitmapToCache(bitmap, name)?.let {
                shareUri(it)
            }
        }
    })
}

fun Context.shareText(text: String) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
    }

    // Starts the activity only if some installed app can handle the intent; otherwise the call
    // does nothing.
    shareIntent.resolveActivity(packageManager)?.let {
        startActivity(shareIntent)
    }
}

fun Context.saveBitmapToCache(bitmap: Bitmap, name: String?): Uri? {
    val imagesFolder = File(cacheDir, "images")
    imagesFolder.mkdirs()
    // A null name falls back to one fixed file name, so each such share overwrites the previous
    // image.
    val file = File(imagesFolder, name ?: "image.jpg")
    val stream = FileOutputStream(file)
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
    stream.close()
    return FileProvider.getUriForFile(this, "cz.elleza.share_image", file)
}
