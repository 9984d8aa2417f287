/*
 * Builds the dependencies for the Aadhaar input screen by hand. The builder needs an SdkComponent
 * before build() is called. Each inject call makes a fresh presenter from that component's bus and
 * dm. It then sets that presenter and a new ChangeTransformationMethod on the fragment. The call
 * order is builder().sdkComponent(component).build().inject(fragment).
 */
package com.lantelio.videoidkyc.flow.modules.xmlwedo;

import com.lantelio.base.di.SdkComponent;
import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;
import com.lantelio.videoidkyc.util.ChangeTransformationMethod;

import dagger.internal.Preconditions;

final class AadhaarInputComponentImpl implements AadhaarInputFragment.AadhaarInputSubcomponent {
  private final SdkComponent sdkComponent;

  private AadhaarInputComponentImpl(final SdkComponent sdkComponent) {

    this.sdkComponent = sdkComponent;
  }

  public static AadhaarInputComponentBuilder builder() {
    return new AadhaarInputComponentBuilder();
  }

  @Override
  public void inject(final AadhaarInputFragment aadhaarWedoInputFragment) {
    injectFragment(aadhaarWedoInputFragment);
  }

  /**
   * Builds a new presenter on every call, so two inject calls give two fragments separate
   * presenters. checkNotNull throws a NullPointerException with this message if the component
   * returns null from sdkBus() or dm().
   */
  private XmlWedoContract.AadhaarInputPresenterImpl providePresenter() {
    return new XmlWedoContract.AadhaarInputPresenterImpl(Preconditions.checkNotNull(sdkComponent.sdkBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sdkComponent.dm(), "Cannot return null from a non-@Nullable component method"));
  }

  private AadhaarInputFragment injectFragment(final AadhaarInputFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, providePresenter());
    // Calls the static setter of the members injector directly and skips its providers, so a new
    // transformation object is made for each injection.
    AadhaarInputFragment_MembersInjector.injectChangeTransformationMethod(instance, new ChangeTransformationMethod());
    return instance;
  }

  static final class AadhaarInputComponentBuilder {
    private SdkComponent component;

    private AadhaarInputComponentBuilder() {
    }

    public AadhaarInputComponentBuilder sdkComponent(SdkComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public AadhaarInputFragment.AadhaarInputSubcomponent build() {
      // Throws an IllegalStateException if sdkComponent(...) was never called, so a half-built
      // component cannot reach inject.
      Preconditions.checkBuilderRequirement(component, SdkComponent.class);
      return new AadhaarInputComponentImpl(component);
    }
  }
}
