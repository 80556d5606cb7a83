/*
 * Prints a received throwable's stack trace to the standard error stream and does nothing else.
 */
package cz.elleza.screens.profileedit

import kotlin.Unit

internal object ProfileEditPresenterPhotoCopyingClosure2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
