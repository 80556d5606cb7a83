package cz.elleza.screens.profileedit

import kotlin.Unit

private object ProfileEditPresenterInitClickEventsClosure14 : (Unit) -> Unit {
    override fun invoke(it: Unit) {
    }
}
