/*
 * Static setters that place an AssetsInteractor and the Application into a CountriesPresenter.
 * Each writes one package-visible field directly.
 */
package cz.elleza.screens.tips.travelinfo;

import android.app.Application;

import cz.elleza.model.interactor.AssetsInteractor;

import dagger.MembersInjector;

public final class CountriesPresenter_MembersInjector {
  public CountriesPresenter_MembersInjector() {}

  public static void injectAssetsInteractor(
      CountriesPresenter instance, AssetsInteractor assetsInteractor) {
    instance.assets = assetsInteractor;
  }

  public static void injectApplication(CountriesPresenter instance, Application application) {
    instance.application = application;
  }
}
