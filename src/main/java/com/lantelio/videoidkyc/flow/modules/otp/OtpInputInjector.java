/*
 * Implements OtpInputComponent for OtpInputFragment in the same way ContactDetailInputInjector
 * serves its fragment. The builder needs a non-null SdkComponent before build. Each inject call
 * then creates a new OtpInputPresenterImpl from the component's sdkBus() and dm() and stores it in
 * the fragment. OtpInputFragment.injectMvpDependencies drives this sequence.
 */
package com.lantelio.videoidkyc.flow.modules.otp;

import com.lantelio.base.di.SdkComponent;
import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;

import dagger.internal.Preconditions;

final class OtpInputInjector implements OtpInputFragment.OtpInputComponent {
  private final SdkComponent sdkComponent;

  private OtpInputInjector(SdkComponent sdkComponentParam) {
    this.sdkComponent = sdkComponentParam;
  }

  public static OtpInputInjectorBuilder builder() {
    return new OtpInputInjectorBuilder();
  }

  private OtpContract.OtpInputPresenterImpl createPresenter() {
    // Throws with this message if sdkBus() or dm() returns null, so the presenter is never built
    // with a null dependency.
    return new OtpContract.OtpInputPresenterImpl(Preconditions.checkNotNull(sdkComponent.sdkBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sdkComponent.dm(), "Cannot return null from a non-@Nullable component method"));
  }

  private OtpInputFragment injectFragment(OtpInputFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(OtpInputFragment fragment) {
    injectFragment(fragment);
  }

  static final class OtpInputInjectorBuilder {
    private SdkComponent sdkComponent;

    private OtpInputInjectorBuilder() {
    }

    public OtpInputInjectorBuilder setSdkComponent(SdkComponent sdkComponent) {
      // A null component fails here, at set time.
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }

    public OtpInputFragment.OtpInputComponent build() {
      // Throws if setSdkComponent was skipped, so the constructor never receives null.
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      return new OtpInputInjector(sdkComponent);
    }
  }
}
