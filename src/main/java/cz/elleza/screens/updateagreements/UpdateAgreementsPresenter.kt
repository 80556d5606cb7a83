/*
 * Presenter for a screen where the user accepts updated app conditions and sets a marketing
 * consent before continuing. initWithBundle loads the current EULA data into fields, and
 * onTakeView shows progress until that load ends. It also wires the view's continue clicks and
 * checkbox streams into the presenter. Continue checks the conditions flag, then sends the
 * accepted version and marketing choice. On success it mirrors them into the stored user and
 * navigates to the profile.
 */
package cz.elleza.screens.updateagreements

import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.api.request.UserRequest
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.BaseRxPresenter
import javax.inject.Inject
import retrofit2.HttpException

/**
 * Presenter is responsible for:
 * - validating eula is accepted before request
 * - loading the eula on init
 */
class UpdateAgreementsPresenter : BaseRxPresenter<IUpdateAgreementsView>() {
    /**
     * Injection here runs before any lifecycle call, so apiInteractor is set when initWithBundle
     * uses it.
     */
    init {
        App.appComponent.injectUpdateAgreements(this)
    }

    @Inject
    lateinit var apiInteractor: IApiInteractor

    /**
     * Filled only by a successful getEula; if that load failed, version stays null and is sent and
     * stored as such.
     */
    var version: String? = null
    var link: String? = null
    var marketingAgreementLink: String? = null

    /**
     * Each flag holds the latest value of its checkbox stream; eulaAccepted starts false, so
     * continue without checking the box shows the dialog.
     */
    var eulaAccepted = false
    var marketingAccepted = false

    override fun onTakeView(view: IUpdateAgreementsView) {
        super.onTakeView(view)
        // Progress is shown only while the EULA data is still missing; the getEula callbacks hide
        // it again.
        if (version == null || link == null) {
            view.showProgress()
        }
        // bindToView ties these subscriptions to the current view, so they are created again on
        // each onTakeView.
        view.continueClicks().compose(bindToView()).subscribe { checkAndValidate(view) }
        view.agreementCheckChanges().compose(bindToView()).subscribe { it -> eulaAccepted = it }
        view.personalCheckChanges().compose(bindToView()).subscribe { it -> marketingAccepted = it }
    }

    private fun checkAndValidate(view: IUpdateAgreementsView) {
        val fieldsValid = view.validateEula()
        if (fieldsValid) sendUpdateRequest()
    }

    /**
     * Shows the conditions dialog on this view and returns false when the box is unchecked, which
     * stops the request.
     */
    private fun IUpdateAgreementsView.validateEula(): Boolean {
        return if (!eulaAccepted) {
            this.showInfoDialog(R.string.please_accept_the_application_conditions)
            false
        } else {
            true
        }
    }

    /**
     * Send update request for user data.
     */
    private fun sendUpdateRequest() {
        // Without a stored user id the request is skipped, with no progress or error shown.
        val userId = spInteractor.userEntity.id ?: return

        val request = apiInteractor.updateMyData(
                userId,
                UserRequest(eulaVersion = version, privacyPolicyAgreed = true, privacyPolicyMarketingAgreement = marketingAccepted)
        )
                .doOnSubscribe {
                    // Progress is deferred through onViewReady, since the view may not be attached
                    // when the request subscribes.
                    onViewReady {
                        showProgress()
                    }
                }
                .subscribeOnIO()
                .observeOnMainThread()
                .deliverFirst()

        // Success stores a copy of the user entity with the sent version and consents, so local
        // state matches the server request.
        add(request.subscribeDelivery(
                success = { _ ->
                    spInteractor.putUserEntity(
                            spInteractor.userEntity.copy(
                                    eulaConfirmed = version,
                                    privacyPolicyAgreed = true,
                                    privacyPolicyMarketingAgreement = marketingAccepted
                            )
                    )
                    hideProgress()
                    navigateToProfile()
                },
                error = { error ->
                    hideProgress()
                    when (error) {
                        is NoInternetException -> showNoInternetError()
                        else -> handleNetworkError(error)
                    }
                }
        ))
    }

    /**
     * The load starts from the bundle, not the view, and its result stays in fields for any later
     * view.
     */
    override fun initWithBundle(arguments: Bundle) {
        add(apiInteractor
                .getEula()
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe(
                        {
                            version = it.version
                            link = it.link
                            marketingAgreementLink = it.marketingAgreementLink
                            onViewReady { hideProgress() }
                        },
                        { error ->
                            onViewReady { hideProgress() }
                            // HttpException and missing internet are handled at once, while any
                            // other error waits for a view via onViewReady.
                            when (error) {
                                is HttpException -> handleNetworkError(error)
                                is NoInternetException -> showNoInternetError()
                                else -> onViewReady { handleNetworkError<Unit>(error) }
                            }
                        }
                ))
    }


}
