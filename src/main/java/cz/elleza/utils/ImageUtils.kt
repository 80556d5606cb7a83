/*
 * Prepares images for display and upload. Remote images are requested by id through a shared
 * Resizin URL builder and loaded into an ImageView with Picasso once the view has a width, so the
 * request can match its laid-out size. Local image files are shrunk in place. Each file is decoded
 * with a power-of-two sample size, then scaled and turned to its EXIF orientation, and finally
 * written back over the same file as JPEG.
 */
package cz.elleza.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.jakewharton.rxbinding3.view.preDraws
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import io.github.ackeecz.resizin.sdk.Crop
import io.github.ackeecz.resizin.sdk.Gravity
import io.github.ackeecz.resizin.sdk.Resizin
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object ImageUtils {

    private val TAG = ImageUtils::class.java.name

    /**
     * Single builder shared by both loading methods; only this object can replace it.
     */
    var resizin = Resizin("RESIZIN_PROJECT_ID")
        private set

    /**
     * Reads only the image bounds, then doubles the sample size while either side is still at
     * least twice requestSize, so the longer decoded side stays at or above requestSize. Example:
     * 4000x3000 with requestSize 1000 goes 1, 2, 4, which decodes to 1000x750.
     */
    fun calculateSampleSize(context: Context,  sourceUri: Uri, requestSize: Int): Int {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true;

        context.contentResolver.openInputStream(sourceUri).use {
            BitmapFactory.decodeStream(it, null, options);
        }

        var sampleSize = 1;

        while (options.outWidth / sampleSize >= requestSize * 2 || options.outHeight / sampleSize >= requestSize * 2) {
            sampleSize = sampleSize.times(2)
        }

        return sampleSize
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. A missing tag reads as 1 and gives 0, as
     * do mirrored orientations.
     */
    fun getExifRotation(context: Context, imageFileUri: Uri): Int {

        // Above API 23 the EXIF data is read from the content stream. Older versions need a file
        // path, so the uri must have one there.
        val ei = if (Build.VERSION.SDK_INT > 23) {
            val input = context.contentResolver.openInputStream(imageFileUri)!!
            input.use { ExifInterface(it) }
        }
        else {
            ExifInterface(imageFileUri.path!!)
        }

        return when (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                90
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                180
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                270
            }
            else -> {
                0
            }
        }
    }

    /**
     * Unlike loadImageWithOptions, the requested size comes from width and height, not from the
     * view, and a value of 0 or less leaves that dimension out. The layout wait still delays the
     * load until the view is drawn.
     */
    fun loadImageWithSize(
            id: String,
            img: ImageView,
            width: Int,
            height: Int,
            crop: Crop?,
            callback: Callback?) {

        // Waits for the view to be laid out before its size is read
        Observable.just(img)
                .flatMap { view ->
                    if (view.width > 0) {
                        Observable.just(view)
                    } else {
                        // Emits once on the first pre-draw and returns true so that draw still
                        // proceeds.
                        view.preDraws { true }
                                .take(1)
                                .flatMap { Observable.just(view) }
                    }
                }.subscribe {
                    var builder = resizin.url()
                    if (width > 0) builder = builder.width(width)
                    if (height > 0) builder = builder.height(height)
                    if (crop != null) builder = builder.crop(crop)
                    builder = builder.gravity(Gravity.CENTER)

                    val url= builder.generate(id)

                    if (callback != null) {
                        Picasso.get().load(url).into(img, callback)
                    } else {
                        Picasso.get().load(url).into(img)
                    }

                }

    }

    /**
     * Fixed to FIT crop, with no placeholder, border or background.
     */
    fun loadImage(id: String, img: ImageView, callback: Callback) {
        loadImageWithOptions(id, img, Crop.FIT, callback)
    }

    fun loadImageWithOptions(
            id: String,
            img: ImageView,
            crop: Crop? = Crop.FIT,
            callback: Callback? = null,
            placeholderResource: Int?= null,
            border: Int?= null,
            background: String?= null) {

        // Waits for the view to be laid out before its size is read
        Observable.just(img)
                .flatMap { view ->
                    if (view.width > 0) {
                        Observable.just(view)
                    } else {
                        view.preDraws { true }
                                .take(1)
                                .flatMap { Observable.just(view) }
                    }
                }
                .subscribe {
                    var builder = resizin.url()
                    // The border is taken from both sides, so a view 200 pixels wide with border
                    // 10 requests 180; the result never goes below 0.
                    if (it.width > 0) builder = builder.width(maxOf(it.width - ((border?:0) * 2), 0))
                    if (it.height > 0) builder = builder.height(maxOf(it.height - ((border?:0) * 2), 0))
                    if (crop != null) builder = builder.crop(crop)
                    if (border != null) builder = builder.border(border)
                    if (background != null) builder = builder.background(background)
                    builder = builder.gravity(Gravity.CENTER)

                    val url= builder.generate(id)

                    // The placeholder drawable is shown in the view while Picasso fetches the url.
                    if (placeholderResource != null) {
                        ContextCompat.getDrawable(img.context, placeholderResource)?.let {
                            Picasso.get().load(url).placeholder(it).into(img, callback)
                        }
                    } else {
                        Picasso.get().load(url).into(img, callback)
                    }
                }
    }

    /**
     * Builds a new bitmap through one matrix: the scale comes first, and the EXIF rotation is
     * applied after it.
     */
    fun scaleBitmap(context: Context, fileUri: Uri, bitmap: Bitmap, maxSize: Int, downSizeOnly: Boolean): Bitmap {
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height

        // Required scale factor
        val matrix = Matrix()
        // Fits the longer side to maxSize, so 1000x750 with maxSize 800 gives 0.8. With
        // downSizeOnly set, a factor of 1 or more is ignored and small images are not enlarged.
        val scaleFactor: Float = maxSize.toFloat() / maxOf(bitmapWidth, bitmapHeight).toFloat()
        if (!downSizeOnly || scaleFactor < 1) {
            matrix.setScale(scaleFactor, scaleFactor)
        }

        // Rotation
        val rotation = getExifRotation(context, fileUri)

        if (rotation != 0) {
            matrix.postRotate(rotation.toFloat())
        }

        // Filtering is on to smooth the scaled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true)
    }

    /**
     * Overwrites the given file with the shrunk image and returns the same File, even when the
     * write fails.
     */
    fun compressToFile(file: File, maxSize: Int, context: Context, downsizeOnly: Boolean = true): File {

        val uri = file.toUri()
        val filePath = uri.path
        val options = BitmapFactory.Options()
        // Sampling during decode keeps memory low before scaleBitmap applies the exact scale.
        options.inSampleSize = calculateSampleSize(context, uri, maxSize)
        val bitmap = BitmapFactory.decodeFile(filePath, options)!!
        val result  = scaleBitmap(context, uri, bitmap, maxSize, downsizeOnly)

        try {
            FileOutputStream(file).use {
                // Always JPEG at quality 80, whatever the source format.
                result.compress(Bitmap.CompressFormat.JPEG, 80, it)
                it.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Both bitmaps are released whether or not the write succeeded.
            bitmap.recycle()
            result.recycle()
        }

        return file
    }

}
