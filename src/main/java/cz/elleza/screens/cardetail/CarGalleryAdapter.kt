/*
 * Pager adapter that builds one full-size, centre-cropped image page per path, loading it through
 * loadServerImage or loadLocalImage depending on fromServer. Each page is the returned view
 * itself, which isViewFromObject compares and destroyItem removes. Because getItemPosition always
 * returns POSITION_NONE, setImages makes the pager drop and rebuild every page.
 */
package cz.elleza.screens.cardetail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.loadLocalImage
import cz.elleza.utils.loadServerImage

import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent

class CarGalleryAdapter(
        private var images: List<String> = emptyList(),
        private val context: Context,
        private val fromServer: Boolean = true
): PagerAdapter() {
    private var carDetail: DbCarDetail? = null
    
    public fun setCarDetail(d: DbCarDetail?) {
        this.carDetail = d
    }

    public fun setImages(images: List<String>) {
        this.images = images
        notifyDataSetChanged()
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var image: ImageView? = null
        val view = with(container.getAnkoContext()) {
            frameLayout {
                image = imageView {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }.lparams {
                    width = matchParent
                    height = matchParent
                }
            }
        }

        // Position must be below getCount; an empty path still takes a page but leaves it blank.
        val path = images[position]
        if (!path.isNullOrEmpty()) {
            if (fromServer) {
                // image is set inside the builder block above, so the null check only satisfies
                // the compiler.
                image?.let { loadServerImage(it, path) }
            } else {
                image?.let { loadLocalImage(it, path) }
            }
        }
        // Adding to the container is required, since the pager shows only views added here.
        container.addView(view, ViewGroup.MarginLayoutParams(matchParent, matchParent))
        return view
    }

    override fun getCount(): Int {
        return this.images.size
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
