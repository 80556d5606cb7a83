/*
 * Feeds a ViewPager one full-size, center-cropped image page per PlacePhoto. Each page is a
 * FrameLayout built with Anko, added to the container and returned as its own key.
 * isViewFromObject matches that key by equality, and destroyItem removes it.
 */
package cz.elleza.screens.tips.places

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import cz.elleza.model.api.response.PlacePhoto
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.loadUrlCroppedResized

import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent

class PlaceImageAdapter(
        images: List<PlacePhoto> = emptyList(),
        val context: Context
) : PagerAdapter() {

    /**
     * Assigning a new list redraws the pager, and because getItemPosition returns POSITION_NONE,
     * every existing page is rebuilt rather than kept.
     */
    var photos: List<PlacePhoto> = images
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return photos.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var image: ImageView? = null
        val view = container.getAnkoContext().frameLayout {
            image = imageView {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }.lparams {
                width = matchParent
                height = matchParent
            }
        }

        val item = photos[position]
        // A photo without a reference leaves its image view empty.
        if (item.photoReference != null) image?.loadUrlCroppedResized(item.photoReference!!)

        container.addView(view, ViewGroup.MarginLayoutParams(matchParent, matchParent))
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
