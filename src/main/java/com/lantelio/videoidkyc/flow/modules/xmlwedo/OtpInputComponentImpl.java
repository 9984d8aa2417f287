/*
 * Builds the dependencies for the OTP input screen. The builder needs an SdkComponent, and each
 * inject call creates a new OtpInputPresenterImpl from that component's bus and dm. It sets only
 * the presenter on the fragment, through the MVP base class injector. The call order is
 * builder().sdkComponent(component).build().inject(fragment).
 */
package com.lantelio.videoidkyc.flow.modules.xmlwedo;

import com.lantelio.base.di.SdkComponent;
import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;

import dagger.internal.Preconditions;

final class OtpInputComponentImpl implements WedoOtpInputFragment.OtpInputComponent {
  private final SdkComponent sdkComponent;

  private OtpInputComponentImpl(final SdkComponent sdkComponent) {

    this.sdkComponent = sdkComponent;
  }

  public static OtpInputComponentBuilder builder() {
    return new OtpInputComponentBuilder();
  }

  @Override
  public void inject(final WedoOtpInputFragment xmlWedoFragment) {
    injectFragment(xmlWedoFragment);
  }

  /**
   * Throws a NullPointerException with this message if sdkBus() or dm() returns null. A new
   * presenter is made for every injection.
   */
  private XmlWedoContract.OtpInputPresenterImpl providePresenter() {
    return new XmlWedoContract.OtpInputPresenterImpl(Preconditions.checkNotNull(sdkComponent.sdkBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sdkComponent.dm(), "Cannot return null from a non-@Nullable component method"));
  }

  private WedoOtpInputFragment injectFragment(final WedoOtpInputFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, providePresenter());
    return instance;
  }

  static final class OtpInputComponentBuilder {
    private SdkComponent component;

    private OtpInputComponentBuilder() {
    }

    public OtpInputComponentBuilder sdkComponent(SdkComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public WedoOtpInputFragment.OtpInputComponent build() {
      // Throws an IllegalStateException when no SdkComponent was given to the builder.
      Preconditions.checkBuilderRequirement(component, SdkComponent.class);
      return new OtpInputComponentImpl(component);
    }
  }
}
