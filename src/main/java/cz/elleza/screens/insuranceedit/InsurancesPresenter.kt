/*
 * Supplies the insurance-company list for a list-pick screen: once a view is taken it subscribes
 * to the company table, converts each row to InsuranceCompany, caches the list in items and shows
 * it. Dependencies are injected in init, so app and insuranceCompanyDao are set before onTakeView
 * can use them. A click is passed straight back to the view as its selection.
 */
package cz.elleza.screens.insuranceedit

import android.app.Application
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.db.dao.RoomInsuranceCompanyDao
import cz.elleza.model.db.entities.toInsuranceCompany
import cz.elleza.model.entity.InsuranceCompany
import cz.elleza.screens.base.IListPickView
import cz.elleza.views.listpick.ListPickPresenter
import javax.inject.Inject

class InsurancesPresenter :
        ListPickPresenter<IListPickView<InsuranceCompany>, InsuranceCompany>() {

    companion object {
        val className: String = InsurancesPresenter::class.java.name
    }

    @Inject lateinit var app: Application
    @Inject lateinit var insuranceCompanyDao: RoomInsuranceCompanyDao

    /**
     * Cached items
     */
    var items: List<InsuranceCompany>? = null

    init {
        // Injection runs at construction, so the lateinit fields are ready before any view is
        // attached.
        App.appComponent.injectInsurances(this)
    }

    override fun onItemClick(item: InsuranceCompany) {
        onViewReady { listView ->
            listView.onItemSelected(item)
        }
    }

    override fun onTakeView(view: IListPickView<InsuranceCompany>) {
        super.onTakeView(view)
        onViewReady { listView ->
            listView.showProgress()
            val subscription = insuranceCompanyDao.observeInsuranceCompanies()
                    .toObservable()
                    .map { dbItems ->
                        dbItems.map { it.toInsuranceCompany() }
                    }
                    .doOnNext {
                        // Stores the latest converted list on every emission, before the view
                        // receives it.
                        items = it
                    }
                    .pairWithView()
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .subscribe({ pair ->
                        val target = pair.first.view
                        // The view comes from the pair at delivery time and may be null, hence the
                        // safe calls.
                        target?.showItems(pair.second)
                        target?.hideProgress()
                    }, {
                        it.printStackTrace()
                        // On error, progress is hidden on the view captured when the subscription
                        // started, not on a paired one.
                        listView.hideProgress()
                    })
            add(subscription)
        }
    }

    override fun search(text: String) {
    }
}
