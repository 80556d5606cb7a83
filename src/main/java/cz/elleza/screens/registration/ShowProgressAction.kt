/*
 * Turns on the progress indicator of the given registration view.
 */
package cz.elleza.screens.registration

object ShowProgressAction{
    fun showProgress(view:IRegistrationPrimFieldsView,it:IRegistrationPrimFieldsView,)= run{
        it.showProgress()
    }
}
