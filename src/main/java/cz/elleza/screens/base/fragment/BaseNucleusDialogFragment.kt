/*
 * Gives a dialog fragment a Nucleus presenter held by a PresenterLifecycleDelegate, built from
 * ReflectionPresenterFactory for the subclass's own class. Each lifecycle callback hands on to the
 * delegate, and the presenter's state travels in the saved bundle under presenter_state.
 */
package cz.elleza.screens.base.fragment

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import cz.elleza.screens.base.BaseRxPresenter
import nucleus5.factory.ReflectionPresenterFactory
import nucleus5.presenter.Presenter
import nucleus5.view.PresenterLifecycleDelegate

abstract class BaseNucleusDialogFragment<P : Presenter<*>> : DialogFragment() {

    private val presenterStateKey: String = "presenter_state"

    private val presenterDelegate: PresenterLifecycleDelegate<P>

    val presenter: P
        get() = presenterDelegate.presenter

    init {
        presenterDelegate = PresenterLifecycleDelegate(ReflectionPresenterFactory.fromViewClass(this.javaClass))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.let {
            presenterDelegate.onRestoreInstanceState(savedInstanceState.getBundle(presenterStateKey))
        }
        // Only a first creation seeds the presenter from arguments; arguments!! throws if none
        // were set, and the cast throws if the presenter isn't a BaseRxPresenter.
        if (savedInstanceState == null) {
            (presenter as BaseRxPresenter<*>).initWithBundle(arguments!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterDelegate.onDestroy(!activity!!.isChangingConfigurations)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(presenterStateKey, presenterDelegate.onSaveInstanceState())
    }

    override fun onResume() {
        super.onResume()
        presenterDelegate.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        presenterDelegate.onDropView()
    }

    companion object {

        val tag: String = BaseNucleusFragment::class.java.name
    }
}
