/*
 * Provider that creates a new ResultFragment on every get() and sets its presenter from
 * presenterProvider. newInstance() returns a bare fragment with no presenter set.
 */
package com.lantelio.videoidkyc.flow.modules.result;

import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;
import com.lantelio.videoidkyc.flow.modules.result.ResultContract.ResultPresenter;

import javax.inject.Provider;

public final class ResultFragment_Factory implements Provider<ResultFragment> {
  private final Provider<ResultPresenter> presenterProvider;

  public ResultFragment_Factory(Provider<ResultPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ResultFragment get() {
    ResultFragment instance = newInstance();
    // Uses the same base-class injector that DaggerResultComponent calls, so the presenter lands
    // in the same field either way.
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static ResultFragment_Factory create(
      Provider<ResultPresenter> presenterProvider) {
    return new ResultFragment_Factory(presenterProvider);
  }

  public static ResultFragment newInstance() {
    return new ResultFragment();
  }
}
