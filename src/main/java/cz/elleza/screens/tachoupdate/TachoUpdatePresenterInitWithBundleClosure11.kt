/*
 * Singleton function object that accepts a Throwable and returns Unit.
 */
package cz.elleza.screens.tachoupdate

internal object TachoUpdatePresenterInitWithBundleClosure11 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
