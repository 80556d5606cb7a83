/*
 * Dagger field injector whose single method writes the Application into ExtentsPresenter's app
 * field.
 */
package cz.elleza.screens.insuranceedit.extents;

import android.app.Application;

import dagger.MembersInjector;

public final class ExtentsPresenter_MembersInjector {
  public static void injectApplication(ExtentsPresenter instance, Application application) {
    instance.ctx = application;
  }
}
