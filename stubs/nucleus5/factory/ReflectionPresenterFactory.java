/*
 * Stand-in for nucleus5 (the Nucleus MVP library), which no registry here serves: makes the
 * presenter that a view class names in its @RequiresPresenter.
 */
package nucleus5.factory;

import nucleus5.presenter.Presenter;

public class ReflectionPresenterFactory<P extends Presenter<?>> {
    private final Class<P> presenterClass;

    private ReflectionPresenterFactory(Class<P> presenterClass) {
        this.presenterClass = presenterClass;
    }

    /** The factory for the presenter the view class names, or null when it names none. */
    @SuppressWarnings("unchecked")
    public static <P extends Presenter<?>> ReflectionPresenterFactory<P> fromViewClass(Class<?> viewClass) {
        RequiresPresenter annotation = viewClass.getAnnotation(RequiresPresenter.class);
        return annotation == null ? null : new ReflectionPresenterFactory<>((Class<P>) annotation.value());
    }

    /** A new presenter, made through its no-argument constructor. */
    public P createPresenter() {
        try {
            return presenterClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + presenterClass.getName(), e);
        }
    }
}
