/*
 * Sets an MvpFragment's presenter field from a Provider. injectMembers takes one presenter from
 * the provider per call and assigns it to the protected field, which is reachable from this class
 * because it shares the fragment's package. create wraps a provider in a new injector.
 */
package com.lantelio.base.ui.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpFragment_MembersInjector<V extends BaseView, Presenter extends BasePresenter<V>> implements MembersInjector<MvpFragment<V, Presenter>> {
  private final Provider<Presenter> presenterProvider;

  public MvpFragment_MembersInjector(Provider<Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <V extends BaseView, Presenter extends BasePresenter<V>> MembersInjector<MvpFragment<V, Presenter>> create(
      Provider<Presenter> presenterProvider) {
    return new MvpFragment_MembersInjector<V, Presenter>(presenterProvider);
  }

  @Override
  public void injectMembers(MvpFragment<V, Presenter> instance) {
    // Whether each call yields a new presenter depends on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static <V extends BaseView, Presenter extends BasePresenter<V>> void injectPresenter(
      MvpFragment<V, Presenter> instance, Presenter presenter) {
    instance.presenter = presenter;
  }
}
