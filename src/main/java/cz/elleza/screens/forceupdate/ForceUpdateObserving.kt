/*
 * Lets any BaseRxPresenter check the app's version status off the main thread. It runs the
 * callback on the main thread only when the result is UPDATE_REQUIRED. Other statuses do nothing,
 * failures are only logged to Bugfender with their stack trace, and the subscription is handed to
 * the presenter's add.
 */
package cz.elleza.screens.forceupdate

import android.util.Log
import com.alrenex.versionupdatehandler.FirebaseVersionFetcher
import com.alrenex.versioupdatehandler.VersionStatusResolver
import com.alrenex.versioupdatehandler.model.VersionStatus
import com.bugfender.sdk.Bugfender
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.screens.base.BaseRxPresenter

interface ForceUpdateObserving {

	fun <P : BaseRxPresenter<*>> P.checkForceUpdate(
		showUpdateFragment: () -> Unit
	) {
		VersionStatusResolver(
			FirebaseVersionFetcher(),
		).resolve(1811)
			.subscribeOnIO()
			.observeOnMainThread()
			.subscribe(
				{ status ->
					if (status == VersionStatus.UPDATE_REQUIRED) {
						showUpdateFragment()
					}
				},
				{
					Bugfender.e(tag, "Fetch min version from Firebase failed: ${Log.getStackTraceString(it)}")
				}
			)
			.let(this::add)
	}

	companion object {
		val tag = ForceUpdateObserving::class.java.name
	}
}
