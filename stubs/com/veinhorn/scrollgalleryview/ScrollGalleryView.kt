/*
 * Stand-in for ScrollGalleryView (com.veinhorn.scrollgalleryview), which no registry here serves:
 * a paged gallery, one medium a page, with a scrolling strip of thumbnails below that shows which
 * page is open and opens a page when tapped. Each page shows a progress bar until its medium has
 * loaded; images can be zoomed by pinching when zoom is on.
 */
package com.veinhorn.scrollgalleryview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.veinhorn.scrollgalleryview.loader.MediaLoader

class ScrollGalleryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    private val media = ArrayList<MediaInfo>()
    private var thumbnailSize = (64 * resources.displayMetrics.density).toInt()
    private var zoom = false

    private val pager = ViewPager(context).apply { id = View.generateViewId() }
    private val thumbnails = LinearLayout(context).apply { orientation = HORIZONTAL }

    var currentItem: Int
        get() = pager.currentItem
        set(value) {
            pager.currentItem = value
            markThumbnail(pager.currentItem)
        }

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.BLACK)
        pager.adapter = PageAdapter()
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = markThumbnail(position)
        })
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(HorizontalScrollView(context).apply { addView(thumbnails) },
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setThumbnailSize(size: Int) {
        thumbnailSize = size
    }

    fun setZoom(zoom: Boolean) {
        this.zoom = zoom
    }

    /** The manager of the screen the gallery is on; the pages here are plain views, so it has nothing to manage. */
    fun setFragmentManager(fragmentManager: FragmentManager) = Unit

    fun addMedia(infos: List<MediaInfo>) {
        infos.forEach { info ->
            val position = media.size
            media.add(info)
            val thumbnail = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setOnClickListener { currentItem = position }
            }
            thumbnails.addView(thumbnail, LayoutParams(thumbnailSize, thumbnailSize).apply { setMargins(4, 8, 4, 8) })
            info.loader.loadThumbnail(context, thumbnail, object : MediaLoader.SuccessCallback {
                override fun onSuccess() = Unit
            })
        }
        pager.adapter!!.notifyDataSetChanged()
        markThumbnail(pager.currentItem)
    }

    private fun markThumbnail(position: Int) {
        for (index in 0 until thumbnails.childCount) {
            thumbnails.getChildAt(index).alpha = if (index == position) 1f else 0.5f
        }
    }

    private inner class PageAdapter : PagerAdapter() {
        override fun getCount() = media.size

        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val loader = media[position].loader
            val page = FrameLayout(container.context)
            val image = ImageView(container.context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
            val progress = ProgressBar(container.context)
            page.addView(image, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            page.addView(progress, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            if (zoom && loader.isImage()) makeZoomable(image)
            loader.loadMedia(container.context, image, object : MediaLoader.SuccessCallback {
                override fun onSuccess() {
                    progress.visibility = View.GONE
                }
            })
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        // Pages follow the media list, so any change rebuilds them.
        override fun getItemPosition(obj: Any) = POSITION_NONE
    }

    /** Pinching scales the image between its own size and four times that. */
    private fun makeZoomable(image: ImageView) {
        val detector = ScaleGestureDetector(image.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val scale = Math.max(1f, Math.min(4f, image.scaleX * detector.scaleFactor))
                image.scaleX = scale
                image.scaleY = scale
                return true
            }
        })
        image.setOnTouchListener { view, event ->
            detector.onTouchEvent(event)
            // While zoomed in or pinching, the pager does not take the gesture as a swipe.
            view.parent.requestDisallowInterceptTouchEvent(image.scaleX > 1f || event.pointerCount > 1)
            true
        }
    }
}
