package com.lantelio.base.ui;

/**
 * Base of the fragment components: injects the fragment's presenter.
 */
public interface FragmentComponent<T> {

    void inject(T fragment);
}
