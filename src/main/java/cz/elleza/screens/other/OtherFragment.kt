/*
 * Shows the Other menu screen. It builds the layout, forwards each row tap to OtherPresenter, and
 * carries out the navigation and email requests the presenter sends back through IOtherView. Each
 * open method launches BaseFragmentActivity hosting the named fragment class. The email methods
 * compose messages with localized subjects. Taps only call presenter methods, so any decision
 * about what a row does happens in the presenter.
 */
package cz.elleza.screens.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.elleza.R
import cz.elleza.screens.alerts.AlertSettingsFragment
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.profile.MyProfileFragment
import cz.elleza.screens.tips.TipsListFragment
import cz.elleza.screens.tips.guides.GuidesCategoriesFragment
import cz.elleza.utils.TipsHelper
import cz.elleza.utils.composeEmail
import cz.elleza.utils.composeEmailWithText
import cz.elleza.views.listpick.ListPickStringResArrayPresenter
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.sdk21.coroutines.onClick

@RequiresPresenter(OtherPresenter::class)
class OtherFragment : BaseNucleusFragment<OtherPresenter>(), IOtherView {

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var layout: OtherLayout

    override fun getTitle() = getString(R.string.other_title)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Throws if the fragment is created without a parent container.
        layout = OtherLayout(container!!)
        return layout.createView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Handlers are bound here because the layout's rows exist only after createView has run.
        layout.layoutProfile.onClick { presenter.profileClicked() }
        layout.layoutAlerts.onClick { presenter.alertsClicked() }
        layout.layoutTips.onClick { presenter.tipsClicked() }
        layout.layoutAbout.onClick { presenter.aboutClicked() }
        layout.layoutFeedback.onClick { presenter.feedbackClicked() }
        layout.layoutRejectAgreement.onClick { presenter.rejectAgreementClicked() }
    }

    /**
     * context!! throws if the fragment is no longer attached when the presenter calls this.
     */
    override fun openTips() = BaseFragmentActivity.start(context!!, TipsListFragment::class.java.name)

    override fun openGuides() {

        // Gives the guides picker a title resource and the ids from TipsHelper.webTipIds().
        val args = ListPickStringResArrayPresenter.createArguments(R.string.guides_title, TipsHelper.webTipIds())

        BaseFragmentActivity.startWithArgs(context!!, GuidesCategoriesFragment::class.java.name, args)
    }

    override fun sendFeedbackEmail() = composeEmail(this, "feedback@mail.example", getString(R.string.feedback_email_subject))

    override fun sendUserIdEmail(userId: Int?) {
        composeEmailWithText(this, "consent@mail.example", getString(R.string.user_id_email_subject),
            buildString {
                // The ID line is added only for a non-null id: 42 yields "ID: 42", a blank line,
                // then the body text; null yields just the body.
                userId?.let { append("ID: ").append(it).append("\n\n") }
                append(getString(R.string.user_id_email_body))
            })
    }

    override fun openAlertSettings() = BaseFragmentActivity.start(context!!, AlertSettingsFragment::class.java.name)

    override fun openProfile() = BaseFragmentActivity.start(context!!, MyProfileFragment::class.java.name)
}
