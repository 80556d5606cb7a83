/*
 * Feeds a RecyclerView with one row per editable car image and then one final row holding the
 * add-photo button. getItemViewType tells the rows apart by position: type 0 for images and type 1
 * for the button. onCreateViewHolder and onBindViewHolder branch on that type. Image rows load
 * from a URL or a local file once the view has a size, and they reflect the marked and primary
 * flags.
 */
package cz.elleza.screens.caredit

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.view.preDraws
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import cz.elleza.R
import cz.elleza.model.entity.CarEditableImage
import cz.elleza.utils.loadUrlCroppedResized
import cz.elleza.utils.setVisible

import io.github.ackeecz.resizin.sdk.Crop

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk21.coroutines.onClick

class CarImagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TAG: String = CarImagesAdapter::class.java.name
    }

    /**
     * Read only when the button is tapped, so a handler assigned after binding still applies; null
     * makes the tap do nothing.
     */
    var onButtonClick: (() -> Unit)? = null
    var images: List<CarEditableImage> = emptyList()
        set(value) {
            // Setting a new list redraws every row; there are no finer-grained change
            // notifications.
            field = value
            notifyDataSetChanged()
        }

    /**
     * Always one more than the image count, so an empty list still shows the button row; for 3
     * images, positions 0 to 2 are images and position 3 is the button.
     */
    override fun getItemCount() = images.size + 1

    // the last item is the add-photo button
    override fun getItemViewType(position: Int) =
        if (position == images.size) {
            1
        } else {
            0
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.bindImage(images[position])
        } else if (holder is ButtonHolder) {
            // The listener is attached again on every bind of the button row.
            holder.layout.btnAddPhoto.onClick { onButtonClick?.invoke() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            ViewHolder(ImageHolderLayout(parent))
        } else {
            ButtonHolder(ButtonHolderLayout(parent))
        }

    class ViewHolder(val layout: ImageHolderLayout) : RecyclerView.ViewHolder(layout.createView()) {

        @SuppressLint("CheckResult")
        fun bindImage(selectedImage: CarEditableImage) {
            // load the image once the view is about to be drawn, so its size is known
            layout.image.preDraws { true }.firstOrError().subscribe { _ ->
                if (selectedImage.image.url != null) {
                    // A URL takes priority over a local file when both are set; the measured width
                    // and height are passed so the image is cropped and resized to fit.
                    layout.image.loadUrlCroppedResized(
                        selectedImage.image.url!!,
                        layout.image.width,
                        layout.image.height,
                        Crop.FIT,
                        null
                    )
                } else if (selectedImage.image.file != null) {
                    // NO_CACHE skips the memory cache for this request, so the file is decoded
                    // again and scaled to fit inside the view.
                    Picasso.get()
                        .load(selectedImage.image.file)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .resize(layout.image.width, layout.image.height)
                        .centerInside()
                        .into(layout.image)
                }
            }

            // Marked images get a different background drawable, so selection shows on the row
            // itself.
            if (selectedImage.marked) {
                layout.viewLayout.backgroundResource = R.drawable.bg_image_marked
            } else {
                layout.viewLayout.backgroundResource = R.drawable.bg_image_unmarked
            }

            // Only the primary image shows the viewPrimary indicator.
            layout.viewPrimary.setVisible(selectedImage.primary)
        }
    }

    class ButtonHolder(val layout: ButtonHolderLayout) : RecyclerView.ViewHolder(layout.createView())

}
