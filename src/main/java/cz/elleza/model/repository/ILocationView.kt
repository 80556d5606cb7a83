/*
 * Gives location-aware screens a default reaction to location failures, built on the progress and
 * dialog methods they inherit.
 */
package cz.elleza.model.repository

import android.location.Location

import com.bugfender.sdk.Bugfender
import com.google.android.gms.common.api.ResolvableApiException

import cz.elleza.R
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

import java.util.concurrent.TimeoutException

interface ILocationView : IProgressView, IBaseView {

    fun showLocationSettingsDialog(e: ResolvableApiException)

    /**
     * Resolvable settings errors go to the settings dialog without hiding progress. A timeout
     * shows the error dialog only if no location was obtained, and any other error always shows
     * it. Both of those paths hide progress and log a warning.
     */
    fun onLocationError(t: Throwable, currentLocation: Location?) {
        when (t) {
            is ResolvableApiException -> showLocationSettingsDialog(t)
            is TimeoutException -> {
                hideProgress()
                if (currentLocation == null) {
                    showInfoDialog(R.string.dialog_location_error)
                }
                t.printStackTrace()
                Bugfender.w(TAG, "Getting location terminated due to timeout: $t")
            }
            else -> {
                hideProgress()
                showInfoDialog(R.string.dialog_location_error)
                t.printStackTrace()
                Bugfender.w(TAG, "Getting location failed: $t")
            }
        }
    }

    companion object {
        private val TAG = ILocationView::class.java.name
    }
}
