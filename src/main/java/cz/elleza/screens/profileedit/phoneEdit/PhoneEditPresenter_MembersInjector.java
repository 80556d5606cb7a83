/*
 * Sets the apiInteractor and context fields of an existing PhoneEditPresenter. injectMembers asks
 * each stored provider for a value at call time and passes it to the matching static setter.
 */
package cz.elleza.screens.profileedit.phoneEdit;

import android.app.Application;

import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneEditPresenter_MembersInjector implements MembersInjector<PhoneEditPresenter> {
  private final Provider<IApiInteractor> apiInteractorProvider;

  private final Provider<Application> contextProvider;

  public PhoneEditPresenter_MembersInjector(Provider<IApiInteractor> apiInteractorProvider,
      Provider<Application> contextProvider) {
    this.apiInteractorProvider = apiInteractorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(PhoneEditPresenter instance) {
    injectApiInteractor(instance, apiInteractorProvider.get());
    injectApplication(instance, contextProvider.get());
  }

  public static void injectApiInteractor(PhoneEditPresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  /**
   * Named for the Application type, but writes the presenter's context field.
   */
  public static void injectApplication(PhoneEditPresenter instance, Application context) {
    instance.ctx = context;
  }
}
