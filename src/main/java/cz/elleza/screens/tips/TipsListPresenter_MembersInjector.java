/*
 * Hands a TipsListPresenter its Application, which setApplication stores, unchecked, in the
 * presenter's context field.
 */
package cz.elleza.screens.tips;

import android.app.Application;

import dagger.MembersInjector;

public final class TipsListPresenter_MembersInjector {
  public TipsListPresenter_MembersInjector() {}

  public static void injectApplication(TipsListPresenter instance, Application context) {
    instance.ctx = context;
  }
}
