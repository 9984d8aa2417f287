/*
 * Provides MsgFragment instances that already have their presenter set. get() creates the fragment
 * with its no-arg constructor, then takes a presenter from the provider and injects it through
 * MvpFragment_MembersInjector. newInstance on its own returns a fragment with no presenter.
 */
package com.lantelio.videoidkyc.flow.modules.msg;

import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;

import javax.inject.Provider;

public final class MsgFragment_Factory implements Provider<MsgFragment> {
  private final Provider<MsgContract.Presenter> presenterProvider;

  public MsgFragment_Factory(Provider<MsgContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MsgFragment get() {
    MsgFragment instance = newInstance();
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static MsgFragment_Factory create(Provider<MsgContract.Presenter> presenterProvider) {
    return new MsgFragment_Factory(presenterProvider);
  }

  public static MsgFragment newInstance() {
    return new MsgFragment();
  }
}
