/*
 * Singleton function object that takes a view and a Throwable.
 */
package cz.elleza.screens.tachoupdate

internal object TachoUpdatePresenterInitWithBundleClosure13 : (ITachoUpdateView, Throwable) -> Unit {
    override fun invoke(view: ITachoUpdateView, t: Throwable) {
    }
}
