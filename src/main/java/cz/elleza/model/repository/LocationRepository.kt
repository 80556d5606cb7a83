/*
 * Produces device locations once the system location settings satisfy the request. Each read of
 * locationUpdates builds a fresh request and wraps the settings check as a Completable. Only when
 * that check completes does it subscribe to the last known location, followed by live updates, on
 * the IO scheduler with a time limit. Settings failures surface as ResolvableApiException when the
 * user can fix them, and otherwise as LocationException.
 */
package cz.elleza.model.repository

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.patloew.rxlocation.RxLocation

import cz.alrenex.extensions.rx.subscribeOnIO

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class LocationRepository(context: Context) {

    private var rxLocation: RxLocation = RxLocation(context)
    private val settingsClient: SettingsClient = LocationServices.getSettingsClient(context)

    /**
     * Each access creates a new request and pipeline, asking for at most 10 updates at a 100 ms
     * interval.
     */
    val locationUpdates: Observable<Location> get() {
        val locationRequest: LocationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            .setNumUpdates(10)
            .setInterval(100)

        return checkLocationSettings(locationRequest)
                .mapToLocationUpdate(locationRequest)
    }

    // Emits the last known location first, then live updates, once the settings check passes
    @SuppressLint("MissingPermission")
    private fun Completable.mapToLocationUpdate(locationRequest: LocationRequest): Observable<Location> = toSingleDefault(Unit)
        .flatMapObservable {
            // concat subscribes to updates only after lastLocation completes. timeout fails with
            // TimeoutException whenever the first item, or any gap between items, takes longer
            // than TIMEOUT_MILLIS (10 s).
            Observable.concat(rxLocation.location().lastLocation().toObservable(),
                                rxLocation.location().updates(locationRequest))
                        .subscribeOnIO()
                        .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        }

    private fun checkLocationSettings(locationRequest: LocationRequest): Completable {
        val locationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .build()

        return Completable.create { emitter ->
            val task = settingsClient.checkLocationSettings(locationSettingsRequest)

            task.addOnSuccessListener { emitter.onComplete() }

            // tryOnError skips delivery when the subscriber has already disposed. A failure that
            // cannot be resolved is replaced by LocationException, which drops the original cause.
            task.addOnFailureListener { exception ->
                when (exception) {
                    is ResolvableApiException -> emitter.tryOnError(exception)
                    else -> emitter.tryOnError(LocationException())
                }
            }
        }
    }

    companion object {
        const val TIMEOUT_MILLIS = 10000L
    }
}
