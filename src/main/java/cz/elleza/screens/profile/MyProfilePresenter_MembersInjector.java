/*
 * Sets the apiInteractor, alertDao and appContext fields of an existing MyProfilePresenter. Each
 * provider is queried once per injectMembers call, in the order the constructor received them, and
 * the value goes to a static setter that assigns the field directly.
 */
package cz.elleza.screens.profile;

import android.content.Context;

import cz.elleza.model.db.dao.RoomAlertDao;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfilePresenter_MembersInjector implements MembersInjector<MyProfilePresenter> {
  private final Provider<IApiInteractor> apiInteractorProvider;

  private final Provider<RoomAlertDao> alertDaoProvider;

  private final Provider<Context> appContextProvider;

  public MyProfilePresenter_MembersInjector(Provider<IApiInteractor> apiInteractorProvider,
      Provider<RoomAlertDao> alertDaoProvider, Provider<Context> appContextProvider) {
    this.apiInteractorProvider = apiInteractorProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public void injectMembers(MyProfilePresenter instance) {
    injectApiInteractor(instance, apiInteractorProvider.get());
    injectAlertDao(instance, alertDaoProvider.get());
    // The Context from this provider goes into the appContext field; the setter's name,
    // injectContext, does not match the field name.
    injectContext(instance, appContextProvider.get());
  }

  public static void injectApiInteractor(MyProfilePresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectAlertDao(MyProfilePresenter instance, RoomAlertDao alertDao) {
    instance.alertDao = alertDao;
  }

  public static void injectContext(MyProfilePresenter instance, Context context) {
    instance.ctx = context;
  }
}
