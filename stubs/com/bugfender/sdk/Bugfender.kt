/*
 * Stand-in for the Bugfender SDK's entry point (com.bugfender.sdk.Bugfender), which no registry
 * here serves. A remote logging service is not rebuilt: this plain stand-in writes the log lines
 * and device values to android.util.Log, so the app's logging calls run.
 */
package com.bugfender.sdk

import android.app.Application
import android.content.Context
import android.util.Log

object Bugfender {

    private const val TAG = "Bugfender"

    @JvmStatic
    fun init(context: Context, appKey: String, debug: Boolean) {
        Log.i(TAG, "init for ${context.packageName}, debug=$debug")
    }

    @JvmStatic
    fun enableCrashReporting() {
        Log.i(TAG, "crash reporting enabled")
    }

    @JvmStatic
    fun enableUIEventLogging(application: Application) {
        Log.i(TAG, "UI event logging enabled for ${application.packageName}")
    }

    @JvmStatic
    fun d(tag: String, text: String) {
        Log.d(tag, text)
    }

    @JvmStatic
    fun i(tag: String, text: String) {
        Log.i(tag, text)
    }

    @JvmStatic
    fun w(tag: String, text: String) {
        Log.w(tag, text)
    }

    @JvmStatic
    fun e(tag: String, text: String) {
        Log.e(tag, text)
    }

    @JvmStatic
    fun setDeviceBoolean(key: String, value: Boolean?) = setDeviceValue(key, value)

    @JvmStatic
    fun setDeviceInteger(key: String, value: Int?) = setDeviceValue(key, value)

    @JvmStatic
    fun setDeviceString(key: String, value: String?) = setDeviceValue(key, value)

    private fun setDeviceValue(key: String, value: Any?) {
        Log.d(TAG, "device $key=$value")
    }
}
