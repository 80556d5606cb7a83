/*
 * Adds a fixed X-Version header, a User-Agent built from the app and OkHttp's version string, and
 * a device id header to each request that passes through it.
 */
package cz.elleza.model.api

import cz.alrenex.useragent.UserAgent
import cz.elleza.App
import cz.elleza.model.interactor.SPInteractor
import cz.elleza.utils.DeviceUuidFactory
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.Version

class AlrenexInterceptor : Interceptor {

    @Inject
    lateinit var deviceUuidFactory: DeviceUuidFactory

    @Inject
    lateinit var spInteractor: SPInteractor

    /**
     * Injection runs during construction, so App.appComponent must exist before any interceptor is
     * created.
     */
    init {
        App.appComponent.injectAlrenexInterceptor(this)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
                .addHeader("X-Version", "1811")
                .addHeader("User-Agent", UserAgent.create(App.instance).build(Version.userAgent()))
                .addHeader("X-DeviceId", deviceUuidFactory.deviceUuid.toString())
                .build()

        return chain.proceed(request)
    }

    companion object {
        val TAG: String = AlrenexInterceptor::class.java.name
    }
}
