/*
 * Binds the interactors that reach the API, the app assets and shared preferences, each created
 * once per component.
 */
package cz.elleza.di

import android.app.Application
import android.content.SharedPreferences

import cz.alrenex.rxoauth.RxOAuthManager
import cz.elleza.model.api.ApiDescription
import cz.elleza.model.api.AuthApiDescription
import cz.elleza.model.api.GoogleApiDescription
import cz.elleza.model.interactor.ApiInteractorImpl
import cz.elleza.model.interactor.AssetsInteractor
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.interactor.SPInteractor
import cz.elleza.utils.DeviceUuidFactory

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class InteractorsModule {

    /**
     * Dagger fills these parameters by type in any order, but the ApiInteractorImpl call is
     * positional and uses a different order, so it must follow that constructor's signature. The
     * result is bound only as IApiInteractor, so a request for ApiInteractorImpl itself does not
     * get this instance.
     */
    @Provides
    @Singleton
    fun provideApiInteractor(apiDescription: ApiDescription,
                             authApiDescription: AuthApiDescription,
                             googleApiDescription: GoogleApiDescription,
                             ctx: Application,
                             spInteractor: SPInteractor,
                             deviceUuidFactory: DeviceUuidFactory,
                             rxOAuthManager: RxOAuthManager): IApiInteractor = ApiInteractorImpl(apiDescription, googleApiDescription, ctx, spInteractor, authApiDescription, rxOAuthManager, deviceUuidFactory)

    @Provides
    @Singleton
    fun provideAssetsInteractor(ctx: Application): AssetsInteractor = AssetsInteractor(ctx)

    /**
     * Wraps the prefs SharedPreferences from AppModule, the same instance that LogoutManager
     * reaches through its SPInteractor.
     */
    @Provides
    @Singleton
    fun provideSpInteractor(sp: SharedPreferences): SPInteractor = SPInteractor(sp)
}
