/*
 * The contract between ExtentsPresenter and its screen: items in, items with selections out, done
 * clicks, and finishing with chosen names.
 */
package cz.elleza.screens.insuranceedit.extents

import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

import io.reactivex.Observable

interface IExtentsView : IBaseView, IProgressView {

    fun getExtents(): List<ExtentItem>

    fun showExtents(extents: List<ExtentItem>)

    fun finishWithResult(selectedItems: ArrayList<String>)

    fun getHomeClicks(): Observable<Unit>
}
