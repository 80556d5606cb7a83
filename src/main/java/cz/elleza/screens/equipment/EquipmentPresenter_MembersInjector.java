package cz.elleza.screens.equipment;

import android.app.Application;

import dagger.MembersInjector;

/**
 * Dagger field injector that writes the Application straight into the presenter's package-visible
 * application field.
 */
public final class EquipmentPresenter_MembersInjector {
  public static void injectApplication(EquipmentPresenter instance, Application application) {
    instance.application = application;
  }
}
