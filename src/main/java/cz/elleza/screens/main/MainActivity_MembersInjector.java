/*
 * Gives a MainActivity its spInteractor by taking one value from the stored provider each time
 * injectMembers runs and writing it straight into the activity's field. The static setter does the
 * same write with a caller-supplied value and does no null check.
 */
package cz.elleza.screens.main;

import cz.elleza.model.interactor.SPInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SPInteractor> spInteractorProvider;

  public MainActivity_MembersInjector(Provider<SPInteractor> spInteractorProvider) {
    this.spInteractorProvider = spInteractorProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectSpInteractor(instance, spInteractorProvider.get());
  }

  public static void injectSpInteractor(MainActivity instance, SPInteractor spInteractor) {
    instance.spInteractor = spInteractor;
  }
}
