/*
 * Static helpers that set the SPInteractor and LogoutManager fields on any BaseRxPresenter. Each
 * method declares its own View type bound, so one helper serves presenters of every view type.
 */
package cz.elleza.screens.base;

import cz.elleza.model.interactor.SPInteractor;
import cz.elleza.utils.LogoutManager;

import dagger.MembersInjector;

public final class BaseRxPresenter_MembersInjector<View extends IBaseView> {
  public static <View extends IBaseView> void injectSpInteractor(BaseRxPresenter<View> instance,
      SPInteractor spInteractor) {
    instance.spInteractor = spInteractor;
  }

  public static <View extends IBaseView> void injectLogoutManager(BaseRxPresenter<View> instance,
      LogoutManager logoutManager) {
    instance.logoutManager = logoutManager;
  }
}
