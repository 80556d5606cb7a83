/*
 * Does nothing with the Unit value it is given.
 */
package cz.elleza.screens.profileedit

import kotlin.Unit

internal object ProfileEditPresenterInitClickEventsClosure14 : (Unit) -> Unit {
    override fun invoke(it: Unit) {
    }
}
