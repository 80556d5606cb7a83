/*
 * Stand-in for nucleus5 (the Nucleus MVP library), which no registry here serves: names the
 * presenter class that a view (activity or fragment) gets.
 */
package nucleus5.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import nucleus5.presenter.Presenter;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequiresPresenter {
    Class<? extends Presenter> value();
}
