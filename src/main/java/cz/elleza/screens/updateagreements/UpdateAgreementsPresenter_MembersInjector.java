/*
 * Gives an UpdateAgreementsPresenter its IApiInteractor by writing it straight into the
 * presenter's apiInteractor field.
 */
package cz.elleza.screens.updateagreements;

import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class UpdateAgreementsPresenter_MembersInjector {
  public UpdateAgreementsPresenter_MembersInjector() {}

  public static void injectApiInteractor(
      UpdateAgreementsPresenter instance, IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }
}
