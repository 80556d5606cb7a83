/*
 * Singleton function that prints the given Throwable's stack trace to standard error.
 */
package cz.elleza.screens.tachoupdate

internal object TachoUpdatePresenterInitWithBundleClosure8 : (ITachoUpdateView, Throwable) -> Unit {
    override fun invoke(view: ITachoUpdateView, t: Throwable) {
        t.printStackTrace()
    }
}
