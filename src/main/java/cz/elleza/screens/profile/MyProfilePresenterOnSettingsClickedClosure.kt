/*
 * Opens profile editing on the second view passed in; the first is unused.
 */
package cz.elleza.screens.profile

import kotlin.Unit

internal object MyProfilePresenterOnSettingsClickedClosure : Function2<IMyProfileView, IMyProfileView, Unit> {
    override fun invoke(p1: IMyProfileView, p2: IMyProfileView) {
        p2.openProfileEdit()
    }
}
