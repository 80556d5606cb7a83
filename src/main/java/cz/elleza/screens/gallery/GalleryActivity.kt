/*
 * Shows a full-screen, zoomable image gallery whose image strings arrive in the launching intent's
 * extras. onCreate reads the list, the preselected entry and two source flags, then builds a
 * ScrollGalleryView in which each string gets its own MediaLoader. On every load, that loader
 * checks the flags to pick a Google place photo, a plain URL load, or a cropped and resized load.
 * A gradient strip and a toolbar with a back button are layered over the gallery in the same
 * frame.
 */
package cz.elleza.screens.gallery

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.ImageView
import com.veinhorn.scrollgalleryview.MediaInfo
import com.veinhorn.scrollgalleryview.ScrollGalleryView
import com.veinhorn.scrollgalleryview.loader.MediaLoader
import cz.elleza.R
import cz.elleza.screens.base.activity.BaseActivity
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.loadPlacePhoto
import cz.elleza.utils.loadPlacePhoto
import cz.elleza.utils.loadUrl
import cz.elleza.utils.loadUrlCroppedResized
import cz.elleza.utils.loadUrlResized
import cz.elleza.utils.loadUrlWithCallback
import cz.elleza.utils.resolveThemeDimensionPixels
import io.github.ackeecz.resizin.sdk.Crop
import org.jetbrains.anko.appcompat.v7.navigationIconResource
import org.jetbrains.anko.appcompat.v7.toolbar
import org.jetbrains.anko.custom.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.view

class GalleryActivity : BaseActivity() {

    companion object {
        @JvmField
        val className: String = GalleryActivity::class.java.name
    }

    /**
     * Set from the intent in onCreate before any loader can run. It is checked ahead of
     * loadFromUrl, so when both flags are true the Google path wins.
     */
    private var loadFromGoogle: Boolean = false
    private var loadFromUrl: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val image = intent.extras?.getString("selected_image")
        // A missing list becomes empty, which gives a gallery with no media.
        val images = intent.extras?.getStringArrayList("images") ?: arrayListOf()
        loadFromGoogle = intent.extras?.getBoolean("load_from_google", false) ?: false
        loadFromUrl = intent.extras?.getBoolean("load_from_url", false) ?: false

        window.statusBarColor = Color.BLACK

        frameLayout {
            customView<ScrollGalleryView> {
                setThumbnailSize(dip(64))
                setZoom(true)
                setFragmentManager(supportFragmentManager)
                // Each string b is captured by its own loader, so the full image and its thumbnail
                // are loaded from the same string.
                addMedia(images.map { b ->
                    MediaInfo.mediaLoader(object : MediaLoader() {
                        override fun loadMedia(context: Context?, imageView: ImageView, callback: MediaLoader.SuccessCallback) {
                            when {
                                isLoadFromGoogle() -> imageView.loadPlacePhoto(b, callBack = ImageCallback(callback))
                                isLoadFromUrl() -> imageView.loadUrlWithCallback(b, ImageCallback(callback))
                                else -> imageView.loadUrl(b, ImageCallback(callback))
                            }
                        }

                        override fun loadThumbnail(context: Context?, thumbnailView: ImageView, callback: MediaLoader.SuccessCallback) {
                            when {
                                // Thumbnails are requested at 64dp square, matching the thumbnail
                                // size set above.
                                isLoadFromGoogle() -> thumbnailView.loadPlacePhoto(b, dip(64), dip(64), ImageCallback(callback))
                                isLoadFromUrl() -> thumbnailView.loadUrlResized(b, dip(64), dip(64), ImageCallback(callback))
                                else -> thumbnailView.loadUrlCroppedResized(b, dip(64), dip(64), Crop.FIT,
                                        ImageCallback(callback))
                            }
                        }

                        override fun isImage(): Boolean = true
                    })
                })
                // Opens on the entry equal to the selected image; when the list holds duplicates,
                // indexOf picks the first match.
                currentItem = images.indexOf(image)
            }.lparams(matchParent, matchParent)

            // Drawn after the gallery in the frame, so it sits over the gallery's top 250dp.
            // BOTTOM_TOP runs from transparent at the bottom to the shadow color at the top,
            // darkening the area behind the toolbar.
            view {
                background = GradientDrawable(
                        GradientDrawable.Orientation.BOTTOM_TOP,
                        intArrayOf(
                                Color.TRANSPARENT,
                                colorWithAlpha(R.color.shadow, 10)
                        ))
            }.lparams(matchParent, dip(250))

            toolbar {
                navigationIconResource = R.drawable.ic_back
                setNavigationOnClickListener {
                    onBackPressed()
                }
            }.lparams(matchParent, resolveThemeDimensionPixels(R.attr.actionBarSize))
        }
    }

    fun isLoadFromGoogle() = loadFromGoogle

    fun isLoadFromUrl(): Boolean = loadFromUrl
}
