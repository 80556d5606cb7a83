/*
 * Accepts a Unit value and does nothing with it, acting as a no-op handler.
 */
package cz.elleza.screens.profileedit

import kotlin.Unit

internal object ProfileEditPresenterInitClickEventsClosure10 : (Unit) -> Unit {
    override fun invoke(it: Unit) {
    }
}
