/*
 * Hands a list-pick presenter its Application by assigning the given instance straight to its ctx
 * field.
 */
package cz.elleza.views.listpick;

import android.app.Application;

public final class ListPickStringArrayPresenter_MembersInjector {
  public static void injectApplication(ListPickStringArrayPresenter instance, Application ctx) {
    instance.ctx = ctx;
  }
}
