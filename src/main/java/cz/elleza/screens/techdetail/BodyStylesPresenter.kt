/*
 * Once a view is attached, loads body styles from the Room DAO, converts them to CarBodyStyle and
 * keeps the latest list in bodyStyles. It then hands that list to the view on the main thread. A
 * click is passed back to the view as the selection, and search does nothing.
 */
package cz.elleza.screens.techdetail

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.db.dao.RoomCarBodyDao
import cz.elleza.model.db.entities.toCarBodyStyle
import cz.elleza.model.entity.CarBodyStyle
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.IListPickView
import cz.elleza.views.listpick.ListPickPresenter
import javax.inject.Inject

class BodyStylesPresenter : ListPickPresenter<IListPickView<CarBodyStyle>, CarBodyStyle>() {

    var bodyStyles: List<CarBodyStyle>? = null

    @Inject
    lateinit var apiInteractor: IApiInteractor

    @Inject
    lateinit var bodyStyleDao: RoomCarBodyDao

    override fun onItemClick(item: CarBodyStyle) {
        onViewReady { it.onItemSelected(item) }
    }

    init {
        // Injection runs in init, so apiInteractor and bodyStyleDao are set before onTakeView
        // reads them.
        App.appComponent.injectBodyStyles(this)
    }

    override fun onTakeView(iListPickView: IListPickView<CarBodyStyle>) {
        super.onTakeView(iListPickView)

        onViewReady {

            it.showProgress()

            // Mapping and caching run on the IO thread, and each new list the DAO emits replaces
            // the items shown.
            add(pairWithView(bodyStyleDao.observeBodyStyles().toObservable()
                    .map { it.map { it.toCarBodyStyle() } }
                    .doOnNext { bodyStyles = it })
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .subscribe({ (view, bodyStyles) ->
                        view.view?.showItems(bodyStyles)
                        view.view?.hideProgress()
                        Unit
                    }, {
                        it.printStackTrace()
                    }))
        }
    }

    override fun search(text: String) {
    }

    companion object {

        @JvmField
        val className = BodyStylesPresenter::class.java.name
    }
}
