package dagger.android;

public interface HasAndroidInjector {

    /**
     * Implementers expose one accessor, androidInjector, returning an AndroidInjector of Object.
     */
    AndroidInjector<Object> androidInjector();

}
