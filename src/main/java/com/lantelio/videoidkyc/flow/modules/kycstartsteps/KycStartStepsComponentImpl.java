/*
 * Builds the dependency component for the start-steps screen. A Builder receives the SDK-wide
 * component, and build wraps it in this class. Each inject call then gives the fragment a new
 * presenter made from that component's SDK bus and data manager. setSdkComponent must be called
 * before build.
 */
package com.lantelio.videoidkyc.flow.modules.kycstartsteps;

import com.lantelio.base.di.SdkComponent;
import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;

import dagger.internal.Preconditions;

final class KycStartStepsComponentImpl
    implements KycStartStepsFragment.KycStartStepsComponent {
  private final SdkComponent sdkComponent;

  private KycStartStepsComponentImpl(SdkComponent sdkComponent) {
    this.sdkComponent = sdkComponent;
  }

  @Override
  public void inject(KycStartStepsFragment kycStartStepsFragment) {
    injectFragment(kycStartStepsFragment);
  }

  private KycStartStepsContract.KycStartStepsPresenterImpl createPresenter() {
    // Both dependencies are null-checked here, so a null bus or data manager from the SDK
    // component fails at injection with this message rather than later inside the presenter.
    return new KycStartStepsContract.KycStartStepsPresenterImpl(Preconditions.checkNotNull(sdkComponent.sdkBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sdkComponent.dm(), "Cannot return null from a non-@Nullable component method"));
  }

  private KycStartStepsFragment injectFragment(KycStartStepsFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  public static Builder builder() {
    return new Builder();
  }

  static final class Builder {
    private SdkComponent component;

    private Builder() {
    }

    public Builder setSdkComponent(SdkComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public KycStartStepsFragment.KycStartStepsComponent build() {
      Preconditions.checkBuilderRequirement(component, SdkComponent.class);
      return new KycStartStepsComponentImpl(component);
    }
  }
}
