/*
 * Presenter for the registration step that collects nick, email and password and records the EULA
 * and marketing agreements. initWithBundle loads the current EULA, stores its version and links,
 * and prefills the form from the stored user entity. onTakeView listens for submit clicks and runs
 * validateForm; a valid form goes to sendRequest. sendRequest updates an existing non-anonymous
 * user or signs up a new one, and on success saves a copied user entity through spInteractor
 * before the view navigates on. Errors from either call are shown as field errors by
 * handleFormSendError, or as a no-internet message.
 */
package cz.elleza.screens.registration

import android.app.Application
import android.os.Bundle
import android.util.Patterns
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.analytics.Analytics
import cz.elleza.model.api.errorresponse.RegPrimError
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.api.request.UserRequest
import cz.elleza.model.api.response.UserResponse
import cz.elleza.model.entity.EulaApiEntity
import cz.elleza.model.entity.UserEntity
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.BaseRxPresenter
import javax.inject.Inject
import retrofit2.HttpException

class RegistrationPrimFieldsPresenter : BaseRxPresenter<IRegistrationPrimFieldsView>() {

    /**
     * Injection runs at construction, so the lateinit fields below are set before any other method
     * runs; reading one earlier would throw UninitializedPropertyAccessException.
     */
    init {
        App.appComponent.injectRegistrationPrimFields(this)
    }

    companion object {
        val TAG: String = RegistrationPrimFieldsPresenter::class.java.name
    }

    @Inject
    lateinit var apiInteractor: IApiInteractor
    @Inject lateinit var ctx: Application
    @Inject lateinit var analytics: Analytics

    /**
     * A null here means the EULA data is not known yet, which makes onTakeView show progress;
     * eulaVersion is sent with the request as it stands, even when still null.
     */
    private var eulaVersion: String? = null
    private var eulaLink: String? = null
    private var marketingAgreementLink: String? = null

    fun getEulaVersion(): String? = eulaVersion

    fun getEulaLink(): String? = eulaLink

    fun getMarketingAgreementLink(): String? = marketingAgreementLink

    /**
     * Read from spInteractor on every call, so it can change between validation and the request;
     * it decides whether email and password are required and whether empty ones become null.
     */
    fun isFacebookRegistration(): Boolean {
        return spInteractor.facebookRegistration
    }

    private fun handleFormSendError(error: Throwable) {
        // Progress is hidden before the error type is checked, so it also goes away for errors
        // that are neither HTTP nor no-internet, which show nothing else.
        onViewReady(onNext = {
            it.hideProgress()
        })
        when (error) {
            is HttpException -> {
                // The safe cast gives null if the parsed body is not a RegPrimError, and then no
                // field errors are shown.
                val errorModel = handleNetworkError(error, RegPrimError::class.java) as? RegPrimError
                errorModel?.message?.let { message ->
                    onViewReady(onNext = {
                        it.showPasswordError(getErrorText(message.password))
                        it.showEmailError(getErrorText(message.username))
                        it.showNickError(getErrorText(message.nick))
                    })
                }
            }
            is NoInternetException -> {
                showNoInternetError()
            }
        }

    }

    /**
     * Tracks the cancel, clears the registration through spInteractor, then sends the user to the
     * privacy policy screen.
     */
    fun onCancelRegistration() {
        analytics.trackRegistrationCancel()
        spInteractor.cancelRegistration()
        onViewReady(onNext = {
            it.openPrivacyPolicy()
        })
    }

    fun validateForm(view: IRegistrationPrimFieldsView) {
        // Tracked on every submit, before validation and whether or not the form then passes.
        analytics.trackRegistrationNext(0)
        view.let {
            it.clearErrors()
            var result = true

            // Every check runs even after one fails, so all failing fields show their errors at
            // once; result only records that at least one failed.
            if (it.readNick().isEmpty()) {
                view.showNickError(ctx.getString(R.string.reg_prim_fields_nick_error))
                result = false
            }
            // On a Facebook registration only the nick is required, so an empty email and password
            // pass here.
            if (!isFacebookRegistration()) {
                if (it.readEmail().isEmpty()) {
                    view.showEmailError(ctx.getString(R.string.reg_prim_fields_email_error))
                    result = false
                } else if (!Patterns.EMAIL_ADDRESS.matcher(it.readEmail()).matches()) {
                    view.showEmailError(ctx.getString(R.string.edit_nick_validator_email2))
                    result = false
                }

                if (it.readPassword().isEmpty()) {
                    view.showPasswordError(ctx.getString(R.string.reg_prim_fields_pass_error))
                    result = false
                }
            }

            // The EULA check only runs once all fields are valid, so the dialog never appears
            // together with field errors.
            if (result) {
                if (it.isEulaAgreed()) {
                    // OK, everything validated
                    result = true
                } else {
                    // Display dialog to confirm we agree to terms
                    view.showInfoDialog(R.string.reg_prim_fields_error)
                    result = false
                }
            }
            if (result) {
                // The fourth argument is the view's privacy flag, which sendRequest sends and
                // stores as the marketing agreement.
                sendRequest(it.readNick(), it.readEmail(), it.readPassword(), it.isPrivacyAgreed())
            }
        }
    }

    override fun onTakeView(view: IRegistrationPrimFieldsView) {
        super.onTakeView(view)

        // initWithBundle hides progress in both its success and error paths, so progress is shown
        // here only while that load is still pending.
        if (eulaVersion == null || eulaLink == null) {
            view.showProgress()
        }

        // bindToView ties the subscription to the view's lifetime; each click runs validateForm
        // once the view is ready.
        view.observeSubmitClicks()
                .compose(bindToView())
                .doOnNext { onViewReady { validateForm(it) } }
                .subscribe { }
    }

    private fun sendRequest(nick: String, email: String, password: String, eulaAgreed: Boolean) {
        // The entity is read once here to choose the branch; the success handlers read it again
        // before copying.
        val userEntity = spInteractor.userEntity
        val updateSink = { v: IRegistrationPrimFieldsView ->
            v.showProgress()
        }

        onViewReady(onNext = {updateSink(it)})

        val updateSucceeded = {v: IRegistrationPrimFieldsView ->
            v.hideProgress()
            v.navigateNext()
        }

        val signUpSucceeded = {v: IRegistrationPrimFieldsView ->
            v.hideProgress()
            v.navigateNext()
        }

        val signUpFailed = { v: IRegistrationPrimFieldsView ->
            v.hideProgress()
            v.showFullMessageDialog(R.string.base_error, R.string.base_error_message, R.string.ok)
        }

        when {
            // An existing non-anonymous user is updated in place; every other case, including no
            // id at all, goes to sign-up.
            userEntity.id != null && !userEntity.anonymous -> {
                // For Facebook users an empty email or password is sent as null, and the same null
                // is stored in the saved entity.
                val requestEmail = if (isFacebookRegistration() && email.isEmpty()) null else email
                val requestPassword = if (isFacebookRegistration() && password.isEmpty()) null else password
                add(apiInteractor.updateMyData(
                        userId = userEntity.id!!,
                        userRequest = UserRequest(
                                username = requestEmail,
                                password = requestPassword,
                                nick = nick,
                                eulaVersion = eulaVersion,
                                privacyPolicyAgreed = true,
                                privacyPolicyMarketingAgreement = eulaAgreed
                        )
                )
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .subscribe({ t: UserResponse ->
                            if (isFacebookRegistration()) {
                                // Only Facebook registrations set step 3 here; other updates leave
                                // the step unchanged.
                                spInteractor.registrationStep = 3
                            }
                            val entity = spInteractor.userEntity
                            // The stored entity is copied with the values just sent, so it matches
                            // the request and not the server response.
                            val newEntity = entity.copy(nick = nick,
                                    email = requestEmail,
                                    password = requestPassword,
                                    eulaConfirmed = eulaVersion,
                                    privacyPolicyAgreed = true,
                                    privacyPolicyMarketingAgreement = eulaAgreed
                            )
                            spInteractor.putUserEntity(newEntity)
                            onViewReady(onNext = {updateSucceeded(it)})
                        }, {
                            handleFormSendError(it)
                        }))
            }
            else -> {
                // anonymousId carries the current id, which may be null when there was none.
                add(apiInteractor.signUp(
                        anonymousId = userEntity.id,
                        email = email,
                        nick = nick,
                        password = password,
                        eulaVersion = eulaVersion,
                        privacyAgreed = true,
                        privacyPolicyMarketingAgreed = eulaAgreed
                )
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .subscribe({ t ->
                            if (t.user != null) {
                                // A response with a user sets step 2, and the stored entity takes
                                // the new id from the server.
                                spInteractor.registrationStep = 2
                                val entity = spInteractor.userEntity
                                // anonymous is true only when the server returns exactly true, so
                                // a null flag becomes false.
                                val newEntity = entity.copy(id = t.user!!.id, nick = nick,
                                        email = email, password = password,
                                        eulaConfirmed = eulaVersion,
                                        privacyPolicyAgreed = true,
                                        privacyPolicyMarketingAgreement = eulaAgreed,
                                        anonymous = t.user!!.anonymous == true
                                )
                                spInteractor.putUserEntity(newEntity)
                                onViewReady(onNext = { signUpSucceeded(it) })
                            } else {
                                // A successful response without a user is treated as failure and
                                // shows a generic error dialog.
                                onViewReady(onNext = { signUpFailed(it) })
                            }

                        }, {
                            handleFormSendError(it)
                        }))
            }
        }
    }

    override fun initWithBundle(arguments: Bundle) {
        analytics.trackRegistrationStep(0)
        // Step 1 is stored as soon as the screen starts, before the EULA load finishes.
        spInteractor.registrationStep = 1

        add(apiInteractor.getEula()
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe({ eulaEntity: EulaApiEntity ->
                    eulaVersion = eulaEntity.version
                    eulaLink = eulaEntity.link
                    marketingAgreementLink = eulaEntity.marketingAgreementLink

                    val userEntity : UserEntity = spInteractor.userEntity
                    // Anonymous users get only the agreement flags prefilled, not their nick or
                    // email. The EULA box starts checked only when the stored confirmed version
                    // equals the fetched one, so a newer EULA version leaves it unchecked.
                    val regData : RegPrimEntity = if (userEntity.anonymous) {
                        RegPrimEntity(eulaAgreed = eulaEntity.version == userEntity.eulaConfirmed,
                                privacyAgreed = userEntity.privacyPolicyMarketingAgreement)
                    } else {
                        RegPrimEntity(nick = userEntity.nick,
                                email = userEntity.email,
                                eulaAgreed = eulaEntity.version == userEntity.eulaConfirmed,
                                privacyAgreed = userEntity.privacyPolicyMarketingAgreement)
                    }
                    // Form filling waits for the view, so a result that arrives before the view is
                    // attached is still applied.
                    onViewReady(onNext = {
                        hideProgress()
                        fillForm(regData)
                    })
                }, {
                    onViewReady(onNext = {
                        hideProgress()
                    })
                    when (it) {
                        is HttpException -> {
                            // The HTTP error is passed on without a model class, so no field
                            // errors are shown for a failed EULA load.
                            handleNetworkError(it)
                        }
                        is NoInternetException -> {
                            showNoInternetError()
                        }
                    }

                }))
    }

    /**
     * The setters overwrite the loaded values directly; onTakeView checks eulaVersion and eulaLink
     * when deciding whether to show progress.
     */
    fun setEulaLink(link: String?) {
        eulaLink = link
    }

    fun setMarketingAgreementLink(link: String?) {
        marketingAgreementLink = link
    }

    fun setEulaVersion(version: String?) {
        eulaVersion = version
    }

}
