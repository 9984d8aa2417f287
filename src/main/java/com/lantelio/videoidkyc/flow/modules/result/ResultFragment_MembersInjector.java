/*
 * Sets the presenter on an existing ResultFragment, using the same base-class injector as
 * ResultFragment_Factory and DaggerResultComponent. create() wraps a provider, and each
 * injectMembers call asks that provider for a presenter again.
 */
package com.lantelio.videoidkyc.flow.modules.result;

import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;
import com.lantelio.videoidkyc.flow.modules.result.ResultContract.ResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultFragment_MembersInjector implements MembersInjector<ResultFragment> {
  private final Provider<ResultPresenter> presenterProvider;

  public ResultFragment_MembersInjector(Provider<ResultPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ResultFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<ResultFragment> create(
      Provider<ResultPresenter> presenterProvider) {
    return new ResultFragment_MembersInjector(presenterProvider);
  }
}
