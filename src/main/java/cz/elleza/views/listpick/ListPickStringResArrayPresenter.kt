/*
 * Shows a fixed list of items, each built from a string resource id, in a list picker, and reports
 * which one the user taps. createArguments packs the title, the id list and an optional
 * description into a Bundle, and initWithBundle reads them back under the same keys. onCreate
 * injects the context and analytics before anything uses them. When a view attaches, onTakeView
 * turns each id into an (id, text) pair, caches the list and shows it. A tap is sent to the view's
 * onItemSelected once the view is ready.
 */
package cz.elleza.views.listpick

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.analytics.Analytics
import cz.elleza.model.analytics.ScreenName
import cz.elleza.screens.base.IListPickView
import io.reactivex.Observable
import org.jetbrains.anko.bundleOf
import javax.inject.Inject

/**
 * Presenter for entity picking from list with predefined set of items
 * - each item is defined as string resource id
 */
class ListPickStringResArrayPresenter : ListPickPresenter<IListPickView<Pair<Int, String>>, Pair<Int, String>>() {

    companion object {
        val CLASS_NAME: String = ListPickStringResArrayPresenter::class.java.name
        private val TITLE_KEY = "title"
        private val RESOURCE_LIST_KEY = "resource_list"
        private val DESCRIPTION_KEY = "description"

        /**
         * Creates arguments for list picker.
         * @param titleRes title for the list picker.
         * @param resourceList list of string resource ids for predefined items.
         * @param description optional description.
         */
        fun createArguments(titleRes: Int, resourceList: ArrayList<Int>, description: String? = null) =
            bundleOf(
                titleKey to titleRes,
                resourceListKey to resourceList
            ).apply {
                // The description key is written only when a description is given, so
                // initWithBundle then reads null for it.
                description?.let { putString(descriptionKey, it) }
            }

        private val titleKey get() = TITLE_KEY
        private val resourceListKey get() = RESOURCE_LIST_KEY
        private val descriptionKey get() = DESCRIPTION_KEY
    }

    /**
     * Set by the injection in onCreate; as a lateinit, reading it earlier throws.
     */
    @Inject
    lateinit var ctx: Application
    @Inject
    lateinit var analytics: Analytics

    private var items: List<Pair<Int, String>>? = null
        private set

    /**
     * Stays zero until initWithBundle runs, and it picks the analytics screen in trackScreen.
     */
    private var titleRes: Int = 0
    var resourceList: ArrayList<Int>? = null
        private set
    var description: String? = null
        private set

    fun setItems(items: List<Pair<Int, String>>) {
        this.items = items
    }

    /**
     * Only three wizard titles map to a screen name; any other title, including the default zero,
     * tracks nothing.
     */
    fun trackScreen(activity: Activity) {
        when(titleRes) {
            R.string.warnings_wizard_collision_trigger_title -> {
                analytics.trackScreen(activity, ScreenName.TIPY_RADCE)
            }
            R.string.warnings_wizard_accident_trigger_title -> {
                analytics.trackScreen(activity, ScreenName.TIPY_NEHODA)
            }
            R.string.warnings_wizard_dangerous_place_trigger_title -> {
                analytics.trackScreen(activity, ScreenName.TIPY_INFO)
            }
        }

    }

    /**
     * The call is deferred until a view is attached, so a tap is passed on rather than lost.
     */
    override fun onItemClick(item: Pair<Int, String>) {
        onViewReady {
            it.onItemSelected(item)
        }
    }

    /**
     * The list is fixed, so search text is ignored.
     */
    override fun search(text: String) = Unit

    override fun onTakeView(view: IListPickView<Pair<Int, String>>) {
        super.onTakeView(view)
        onViewReady {
            it.showProgress()

            // resourceList must already be set by initWithBundle, otherwise the !! throws. Each id
            // becomes a pair of the id and its resolved text, and setItems caches that list before
            // the view receives it.
            add(Observable
                .just(resourceList!!.map { res -> Pair(res, ctx.getString(res)) })
                .doOnNext { setItems(it) }
                .pairWithView()
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe({ (ref, items) ->
                    ref.view?.showItems(items)
                    // Progress is hidden only after a successful result; on error the trace is
                    // printed and the progress stays visible.
                    ref.view?.hideProgress()
                }, Throwable::printStackTrace))
        }
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        titleRes = arguments.getInt(titleKey)
        resourceList = arguments.getIntegerArrayList(resourceListKey)
        description = arguments.getString(descriptionKey)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // This must run before onTakeView or trackScreen, because both rely on the injected
        // fields.
        App.appComponent.injectListPickStringResArray(this)
    }

    /**
     * The list and description are saved under the same keys that initWithBundle reads.
     */
    override fun onSave(state: Bundle?) {
        super.onSave(state)
        state?.putIntegerArrayList(resourceListKey, resourceList)
        state?.putString(descriptionKey, description)
    }
}
