/*
 * Hides the progress indicator, then moves the given view to the next step.
 */
package cz.elleza.screens.registration

object RequestFailedAction{
	fun onRequestFailed(view:IRegistrationPrimFieldsView,it:IRegistrationPrimFieldsView,)= run{
		it.hideProgress()
		it.navigateNext()
	}
}
