package cz.elleza.screens.profile

import kotlin.Unit

/**
 * Hides progress on the first view argument and leaves the second untouched.
 */
internal object MyProfilePresenterOnAlertBindSubscriptionClosure6x1 : Function2<IMyProfileView, IMyProfileView, Unit> {
    override fun invoke(p1: IMyProfileView, p2: IMyProfileView) {
        p1.hideProgress()
    }
}
