/*
 * Handles an error by printing its stack trace without rethrowing it.
 */
package cz.elleza.screens.caredit

internal object EditCarPresenterPhotoCopyingClosure2 : (Throwable) -> Unit {

    override operator fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }

}
