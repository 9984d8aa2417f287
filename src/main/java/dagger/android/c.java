package dagger.android;

public interface c {

    /**
     * Implementers expose one accessor, u, returning a b of Object.
     */
    AndroidInjector<Object> u();

}
