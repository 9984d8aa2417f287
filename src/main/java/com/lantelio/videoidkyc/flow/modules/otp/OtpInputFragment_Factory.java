/*
 * Supplies OtpInputFragment instances. Each get() call constructs a new fragment and stores in it
 * the presenter returned by presenterProvider, using the same injectPresenter path that the
 * injectors use.
 */
package com.lantelio.videoidkyc.flow.modules.otp;

import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;

import javax.inject.Provider;

public final class OtpInputFragment_Factory implements Provider<OtpInputFragment> {
  private final Provider<OtpContract.OtpInputPresenter> presenterProvider;

  public OtpInputFragment_Factory(Provider<OtpContract.OtpInputPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public OtpInputFragment get() {
    OtpInputFragment instance = newInstance();
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static OtpInputFragment_Factory create(Provider<OtpContract.OtpInputPresenter> presenterProvider) {
    return new OtpInputFragment_Factory(presenterProvider);
  }

  /**
   * Only constructs the fragment; the presenter stays unset until something injects it.
   */
  public static OtpInputFragment newInstance() {
    return new OtpInputFragment();
  }
}
