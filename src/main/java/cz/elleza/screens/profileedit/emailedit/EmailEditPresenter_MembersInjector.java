/*
 * Hands an EmailEditPresenter its appContext, an Application fetched from the stored provider each
 * time injectMembers runs; the static setter, though named injectApplication, writes the
 * appContext field.
 */
package cz.elleza.screens.profileedit.emailedit;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailEditPresenter_MembersInjector implements MembersInjector<EmailEditPresenter> {
  private final Provider<Application> appContextProvider;

  public EmailEditPresenter_MembersInjector(Provider<Application> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public void injectMembers(EmailEditPresenter instance) {
    injectApplication(instance, appContextProvider.get());
  }

  public static void injectApplication(EmailEditPresenter instance, Application appContext) {
    instance.ctx = appContext;
  }
}
