/*
 * Sets the presenter on an existing OtpInputFragment. Each injectMembers call takes one presenter
 * from presenterProvider and stores it through MvpFragment_MembersInjector.injectPresenter; create
 * wraps a provider in a new injector.
 */
package com.lantelio.videoidkyc.flow.modules.otp;

import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtpInputFragment_MembersInjector implements MembersInjector<OtpInputFragment> {
  private final Provider<OtpContract.OtpInputPresenter> presenterProvider;

  public OtpInputFragment_MembersInjector(Provider<OtpContract.OtpInputPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OtpInputFragment> create(Provider<OtpContract.OtpInputPresenter> presenterProvider) {
    return new OtpInputFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OtpInputFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
