/*
 * Lets the presenter open an image gallery and reveal loaded content.
 */
package cz.elleza.screens.valuation.advertdetail

import cz.elleza.screens.base.IBaseView

interface IAdvertDetailView : IBaseView {
    fun showGallery(images: List<String>)
    fun showContent()
}
