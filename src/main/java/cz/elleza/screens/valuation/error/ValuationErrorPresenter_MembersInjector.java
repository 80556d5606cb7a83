/*
 * Fills a ValuationErrorPresenter's logout manager and SPInteractor from providers, reusing the
 * static field-setting helpers of BaseRxPresenter_MembersInjector. Each injectMembers call asks
 * each provider for a value again, so a provider that creates new objects gives each presenter its
 * own instances.
 */
package cz.elleza.screens.valuation.error;

import cz.elleza.model.interactor.SPInteractor;
import cz.elleza.screens.base.BaseRxPresenter_MembersInjector;
import cz.elleza.utils.LogoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValuationErrorPresenter_MembersInjector implements MembersInjector<ValuationErrorPresenter> {
  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<SPInteractor> spInteractorProvider;

  public ValuationErrorPresenter_MembersInjector(Provider<LogoutManager> logoutManagerProvider,
      Provider<SPInteractor> spInteractorProvider) {
    this.logoutManagerProvider = logoutManagerProvider;
    this.spInteractorProvider = spInteractorProvider;
  }

  public static MembersInjector<ValuationErrorPresenter> create(
      Provider<LogoutManager> logoutManagerProvider, Provider<SPInteractor> spInteractorProvider) {
    return new ValuationErrorPresenter_MembersInjector(logoutManagerProvider, spInteractorProvider);
  }

  @Override
  public void injectMembers(ValuationErrorPresenter instance) {
    // The logout manager is set before spInteractor, and neither value is read here.
    BaseRxPresenter_MembersInjector.injectLogoutManager(instance, logoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, spInteractorProvider.get());
  }
}
