/*
 * Hides the progress indicator of the given registration view.
 */
package cz.elleza.screens.registration

object RequestDoneAction{
    fun onRequestDone(view:IRegistrationPrimFieldsView,it:IRegistrationPrimFieldsView,)= run{
        it.hideProgress()
    }
}
