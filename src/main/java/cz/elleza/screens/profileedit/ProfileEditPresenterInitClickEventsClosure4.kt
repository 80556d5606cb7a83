package cz.elleza.screens.profileedit

import kotlin.Unit

private object ProfileEditPresenterInitClickEventsClosure4 : (Unit) -> Unit {
    override fun invoke(it: Unit) {
    }
}
