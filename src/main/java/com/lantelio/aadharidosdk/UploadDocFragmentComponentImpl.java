/*
 * Injects the upload fragment's presenter. The Builder takes a required SdkComponent, and build()
 * fails if none was set. inject() then builds a new presenter from that component's bus and data
 * manager and stores it in the fragment through the MVP members injector. Each inject call creates
 * a new presenter.
 */
package com.lantelio.aadharidosdk;

import com.lantelio.base.di.SdkComponent;
import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;

import dagger.internal.Preconditions;

final class UploadDocFragmentComponentImpl implements UploadDocFragment.UploadDocFragmentComponent {
  private final SdkComponent sdkComponent;

  private UploadDocFragmentComponentImpl(SdkComponent sdkComponentParam) {
    this.sdkComponent = sdkComponentParam;
  }

  private UploadDocContract.UploadDocPresenterImpl createPresenter() {
    // A null bus or data manager from the component throws with the given message instead of
    // reaching the presenter.
    return new UploadDocContract.UploadDocPresenterImpl(Preconditions.checkNotNull(sdkComponent.sdkBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sdkComponent.dm(), "Cannot return null from a non-@Nullable component method"));
  }

  private UploadDocFragment injectFragment(UploadDocFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(UploadDocFragment fragment) {
    injectFragment(fragment);
  }

  public static Builder builder() {
    return new Builder();
  }

  static final class Builder {
    private SdkComponent component;

    private Builder() {
    }

    public Builder setComponent(SdkComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public UploadDocFragment.UploadDocFragmentComponent build() {
      Preconditions.checkBuilderRequirement(component, SdkComponent.class);
      return new UploadDocFragmentComponentImpl(component);
    }
  }
}
