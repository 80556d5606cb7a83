/*
 * Shows a pick list of strings and passes the user's choice back to the view. The strings come
 * either from an explicit list of string resource ids or from one pipe-separated string resource.
 * The companion builds the argument Bundle, and initWithBundle reads it back into resourceId or
 * values. onCreate injects ctx before any view is attached. Once the view is ready, onTakeView
 * loads the strings, caches them in items and shows them between showProgress and hideProgress.
 */
package cz.elleza.views.listpick

import android.app.Application
import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.screens.base.IListPickView
import cz.elleza.utils.getPipeSeparatedStrings
import cz.elleza.utils.isNullOrEmpty
import io.reactivex.Observable
import javax.inject.Inject
import org.jetbrains.anko.bundleOf

class ListPickStringArrayPresenter : ListPickPresenter<IListPickView<String>, String>() {

    @Inject lateinit var ctx: Application

    var resourceId: Int = 0

    var values = mutableListOf<Int>()

    companion object{
        val resourceIdKey = "resource_id"
        val resourceListKey = "resource_list"
        val titleKey = "title"

        fun createArguments(title: String, resourceId: Int): Bundle {
            return bundleOf(
                    titleKey to title,
                    resourceIdKey to resourceId)
        }

        // Only this builder stores resourceListKey, so only these arguments make onTakeView use
        // values instead of resourceId.
        fun createArgumentsWithValues(title: String, values: List<Int>): Bundle {
            return bundleOf(
                    titleKey to title,
                    resourceListKey to ArrayList(values)
            )
        }

        val className = ListPickStringArrayPresenter::class.java.name
    }

    override fun onTakeView(view: IListPickView<String>) {
        super.onTakeView(view)
        onViewReady { v ->
            v.showProgress()
            val items =
                    if(values.isNullOrEmpty()) {
                        ctx.getPipeSeparatedStrings(resourceId)
                    } else {
                        values.map { ctx.getString(it) }
                    }
            // The loaded list is stored in items as it passes through, before it is paired with
            // the view.
            val stuff = Observable.just(items).doOnNext { this@ListPickStringArrayPresenter.items = it }.pairWithView().subscribeOnIO().observeOnMainThread()
            add(stuff.subscribe(
                    { data ->
                        data.first.view?.showItems(data.second)
                        // The view may have detached by the time this runs, so each call is
                        // null-guarded.
                        data.first.view?.hideProgress()
                    },
                    { it.printStackTrace() }))
        }
    }

    var items: List<String>? = null

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        resourceId = arguments.getInt(resourceIdKey)
        if(arguments.containsKey(resourceListKey)) {
            // The key was checked just above, so the non-null assertion relies on the stored value
            // being a real list.
            values = arguments.getIntegerArrayList(resourceListKey)!!
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // ctx must be injected here, because onTakeView reads strings through it.
        App.appComponent.injectListPickStringArray(this)
    }

    override fun search(text: String) {
    }

    /**
     * The click is forwarded only once a view is attached.
     */
    override fun onItemClick(item: String) {
        onViewReady {
            it.onItemSelected(item)
        }
    }
}
