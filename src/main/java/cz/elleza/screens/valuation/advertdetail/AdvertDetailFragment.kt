/*
 * Hosts the advert detail screen. The presenter bound by the annotation owns the Epoxy controller,
 * and its adapter is handed to the layout's list when the view is created. When content arrives,
 * showContent invalidates the options menu so it is rebuilt, and the gallery item appears only
 * while the presenter reports images. Picking that item asks the presenter to open the gallery; it
 * comes back through showGallery, which launches the gallery activity.
 */
package cz.elleza.screens.valuation.advertdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import cz.elleza.R
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.gallery.GalleryActivity

import org.jetbrains.anko.startActivity

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(AdvertDetailPresenter::class)
class AdvertDetailFragment : BaseNucleusFragment<AdvertDetailPresenter>(), IAdvertDetailView {

    override fun getTitle() = getString(R.string.advertDetailTitle)

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // container is asserted non-null, so the fragment must be placed inside a parent view
        // group. layout must be set here before anything reads it.
        layout = AdvertDetailLayout(container!!, presenter.controller.adapter)
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun showContent() {
        activity?.invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // This runs again after each invalidateOptionsMenu call from showContent, so the gallery
        // item follows the current value of hasImages.
        if (presenter.hasImages) {
            inflater.inflate(R.menu.advertDetailMenu, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.gallery -> {
                presenter.openGallery()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showGallery(images: List<String>) {
        // An empty list starts nothing. Otherwise the list is passed as the images extra, with
        // load_from_url set to true.
        if (images.isNotEmpty()) {
            activity?.startActivity<GalleryActivity>("images" to images, "load_from_url" to true)
        }
    }

    lateinit var layout: AdvertDetailLayout
}
