/*
 * Builds the presenter for MsgFragment and sets it on the fragment. The builder must be given the
 * SDK component before build(). Each inject() call then creates a new PresenterImpl from the SDK
 * component's bus and data manager and passes it to MvpFragment_MembersInjector.
 */
package com.lantelio.videoidkyc.flow.modules.msg;

import com.lantelio.base.di.SdkComponent;
import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;

import dagger.internal.Preconditions;

final class MsgFragmentComponent implements MsgFragment.MsgFragmentSubcomponent {
  private final SdkComponent sdkComponent;

  private MsgFragmentComponent(SdkComponent sdkComponentParam) {
    this.sdkComponent = sdkComponentParam;
  }

  public static MsgFragmentComponentBuilder builder() {
    return new MsgFragmentComponentBuilder();
  }

  private MsgContract.PresenterImpl createPresenter() {
    // Throws NullPointerException with this message if the SDK component returns null for either
    // dependency.
    return new MsgContract.PresenterImpl(Preconditions.checkNotNull(sdkComponent.sdkBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sdkComponent.dm(), "Cannot return null from a non-@Nullable component method"));
  }

  private MsgFragment injectMsgFragment(MsgFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(MsgFragment msgFragment) {
    injectMsgFragment(msgFragment);
  }

  static final class MsgFragmentComponentBuilder {
    private SdkComponent sdkComponent;

    private MsgFragmentComponentBuilder() {
    }

    public MsgFragmentComponentBuilder setSdkComponent(SdkComponent sdkComponent) {
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }

    public MsgFragment.MsgFragmentSubcomponent build() {
      // Throws IllegalStateException when setSdkComponent was never called, and the setter itself
      // rejects null.
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      return new MsgFragmentComponent(sdkComponent);
    }
  }
}
