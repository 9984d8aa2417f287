/*
 * Sets an MvpActivity's presenter field from a Provider. injectMembers asks the provider for a
 * presenter on each call and writes it straight into the protected field, which this class can
 * reach because it is in the same package. create wraps a provider in a new injector.
 */
package com.lantelio.base.ui.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpActivity_MembersInjector<View extends BaseView, Presenter extends BasePresenter<View>> implements MembersInjector<MvpActivity<View, Presenter>> {
  private final Provider<Presenter> presenterProvider;

  public MvpActivity_MembersInjector(Provider<Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <View extends BaseView, Presenter extends BasePresenter<View>> MembersInjector<MvpActivity<View, Presenter>> create(
      Provider<Presenter> presenterProvider) {
    return new MvpActivity_MembersInjector<View, Presenter>(presenterProvider);
  }

  @Override
  public void injectMembers(MvpActivity<View, Presenter> instance) {
    // Whether repeated calls share one presenter depends on the provider, not on this class.
    injectPresenter(instance, presenterProvider.get());
  }

  public static <View extends BaseView, Presenter extends BasePresenter<View>> void injectPresenter(
      MvpActivity<View, Presenter> instance, Presenter presenter) {
    instance.presenter = presenter;
  }
}
