/*
 * Gives a CountryDetailPresenter its AssetsInteractor through a single field write, with no null
 * check.
 */
package cz.elleza.screens.tips.travelinfo;

import cz.elleza.model.interactor.AssetsInteractor;

import dagger.MembersInjector;

public final class CountryDetailPresenter_MembersInjector {
  public CountryDetailPresenter_MembersInjector() {}

  public static void injectAssetsInteractor(
      CountryDetailPresenter instance, AssetsInteractor assetsInteractor) {
    instance.assInteractor = assetsInteractor;
  }
}
