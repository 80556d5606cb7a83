/*
 * Screen operations a presenter can trigger: dialogs, snackbars and the locked-user state.
 */
package cz.elleza.screens.base

import androidx.annotation.StringRes

interface IBaseView {

	fun showInfoDialog(@StringRes resId: Int)
	fun showInfoDialog(message: String)
	fun showSnack(@StringRes resId: Int)
    fun showUserLocked()

}
