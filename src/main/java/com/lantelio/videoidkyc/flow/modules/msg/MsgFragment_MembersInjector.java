/*
 * Sets the presenter on an existing MsgFragment, such as one the system created itself. Each
 * injectMembers call takes a presenter from the provider and hands it to
 * MvpFragment_MembersInjector, so whether instances are shared depends on that provider.
 */
package com.lantelio.videoidkyc.flow.modules.msg;

import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MsgFragment_MembersInjector implements MembersInjector<MsgFragment> {
  private final Provider<MsgContract.Presenter> presenterProvider;

  public MsgFragment_MembersInjector(Provider<MsgContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MsgFragment> create(Provider<MsgContract.Presenter> presenterProvider) {
    return new MsgFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MsgFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
