/*
 * Builds the extent items from the car_equipment string resource, marking those whose names were
 * passed in under SELECTED_KEY. Once a view is attached, it shows progress, delivers the list and
 * hides progress again. On each done click, it collects the names of the items the view reports as
 * selected and finishes with them.
 */
package cz.elleza.screens.insuranceedit.extents

import android.app.Application
import android.os.Bundle

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.getPipeSeparatedStrings

import io.reactivex.Observable

import javax.inject.Inject

class ExtentsPresenter : BaseRxPresenter<IExtentsView>() {
    companion object {
        val TAG = ExtentsPresenter::class.java.name
        val SELECTED_KEY = "car_extents"
    }

    @Inject
    lateinit var ctx: Application

    var selectedKeys: List<String>? = null
    var extents: List<ExtentItem>? = null

    init {
        App.appComponent.injectExtents(this)
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        selectedKeys = arguments.getStringArrayList(SELECTED_KEY)
        // An item is selected only when its name is in selectedKeys; a null selectedKeys leaves
        // every item unselected. With strings A, B, C and keys [B], only B is selected.
        extents = ctx.getPipeSeparatedStrings(R.string.car_equipment).map {
            ExtentItem(it, selectedKeys?.contains(it) ?: false)
        }
    }

    /**
     * Stores the keys received at start; toggles made in the adapter are not written back to
     * selectedKeys here.
     */
    override fun onSave(state: Bundle?) {
        super.onSave(state)
        state?.putStringArrayList(SELECTED_KEY, selectedKeys?.let { ArrayList(it) })
    }

    override fun onTakeView(view: IExtentsView) {
        super.onTakeView(view)

        // Runs once a view is attached, and the list is paired with whichever view is current when
        // it is delivered.
        onViewReady {
            it.showProgress()
            add(pairWithView(Observable.just(extents!!))
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .subscribe({
                        // The view is taken from the pair, so a view detached in the meantime
                        // receives nothing.
                        it.first.view?.showExtents(it.second!!)
                        it.first.view?.hideProgress()
                    }) { it.printStackTrace() })
        }

        // Confirming returns the names of the selected extents as the result
        view.getHomeClicks().compose(bindToView()).subscribe { onViewReady { it.finishWithResult(ArrayList(it.getExtents().filter { it.selected }.map { it.name })) } }
    }

}
