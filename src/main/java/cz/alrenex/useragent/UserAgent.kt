/*
 * The User-Agent an app sends: its label, version name and code, package, the Android release and
 * the device, followed by the HTTP client's own agent, e.g.
 * "Elleza/3.4.0 (cz.elleza; build:1811; Android 14; Google Pixel 7) okhttp/3.14.9".
 */
package cz.alrenex.useragent

import android.content.Context
import android.os.Build

class UserAgent private constructor(private val appName: String,
                                    private val versionName: String,
                                    private val versionCode: Long,
                                    private val packageName: String) {

    /** This agent followed by [clientAgent], the agent of the HTTP client that sends the request. */
    fun build(clientAgent: String): String =
            "$appName/$versionName ($packageName; build:$versionCode; Android ${Build.VERSION.RELEASE}; " +
                    "${Build.MANUFACTURER} ${Build.MODEL}) $clientAgent"

    companion object {
        fun create(context: Context): UserAgent {
            @Suppress("DEPRECATION")
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            @Suppress("DEPRECATION")
            return UserAgent(context.applicationInfo.loadLabel(context.packageManager).toString(),
                    info.versionName ?: "", info.versionCode.toLong(), context.packageName)
        }
    }
}
