package cz.elleza.screens.profileedit

import kotlin.Unit

private object ProfileEditPresenterInitClickEventsClosure12 : (Unit) -> Unit {
    override fun invoke(it: Unit) {
    }
}
