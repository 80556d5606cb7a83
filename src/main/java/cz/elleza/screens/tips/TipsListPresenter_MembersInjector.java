/*
 * Hands a TipsListPresenter its Application, which setApplication stores, unchecked, in the
 * presenter's context field.
 */
package cz.elleza.screens.tips;

import android.app.Application;

import dagger.MembersInjector;

public final class TipsListPresenter_MembersInjector implements MembersInjector<TipsListPresenter> {
  public TipsListPresenter_MembersInjector() {}

  public static void setApplication(TipsListPresenter instance, Application context) {
    instance.context = context;
  }
}
