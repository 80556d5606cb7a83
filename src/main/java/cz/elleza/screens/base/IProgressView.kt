/*
 * Shows and hides a progress indicator, with txt_please_wait as the default text.
 */
package cz.elleza.screens.base

import androidx.annotation.StringRes

import cz.elleza.R

interface IProgressView {

	fun hideProgress()
	fun showProgress(@StringRes textRes: Int = R.string.txt_please_wait)

}
