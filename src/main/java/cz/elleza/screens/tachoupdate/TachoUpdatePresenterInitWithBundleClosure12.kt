/*
 * Singleton function that passes the user's remainingBonusValuations to the view's setValuations.
 */
package cz.elleza.screens.tachoupdate

import cz.elleza.model.entity.UserEntity

internal object TachoUpdatePresenterInitWithBundleClosure12 : (ITachoUpdateView, UserEntity) -> Unit {
    override fun invoke(view: ITachoUpdateView, user: UserEntity) {
        view.setValuations(user.remainingBonusValuations)
    }
}
