package cz.elleza.screens.onboarding

import cz.elleza.screens.base.IBaseView

interface IOnboardingView: IBaseView {

    /**
     * Displays onboarding page info.
     * @param imageRes Resource identifier of bg image to be shown.
     * @param textRes Resource identifier of text to be shown.
     * @param page Index of the page, starting with 0.
     * @param totalPages Total number of pages.
     */
    fun showPage(imageRes: Int, textRes: Int, page: Int, totalPages: Int)

    /**
     * Finishes the activity.
     */
    fun finish()
}
