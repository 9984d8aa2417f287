/*
 * Dagger component for ResultFragment. The builder takes the SDK-wide SdkComponent, and inject()
 * builds a new ResultPresenterImpl from that component's SdkBus and DataManager and sets it as the
 * fragment's presenter. sdkComponent(...) must be called before build(), and each inject call
 * creates a fresh presenter.
 */
package com.lantelio.videoidkyc.flow.modules.result;

import com.lantelio.base.di.SdkComponent;
import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;

import dagger.internal.Preconditions;

final class DaggerResultComponent implements ResultFragment.ResultComponent {
  private final SdkComponent sdkComponent;

  private DaggerResultComponent(SdkComponent sdkComponentParam) {
    this.sdkComponent = sdkComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ResultFragment resultFragment) {
    injectResultFragment(resultFragment);
  }

  /**
   * Throws NullPointerException if the SDK component returns null for the bus or the DataManager.
   */
  private ResultContract.ResultPresenterImpl resultPresenterImpl() {
    return new ResultContract.ResultPresenterImpl(
            Preconditions.checkNotNull(sdkComponent.sdkBus(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(sdkComponent.dm(), "Cannot return null from a non-@Nullable component method"));
  }

  private ResultFragment injectResultFragment(ResultFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, resultPresenterImpl());
    return instance;
  }

  static final class Builder {
    private SdkComponent sdkComponent;

    private Builder() {
    }

    public Builder sdkComponent(SdkComponent sdkComponent) {
      // Rejects a null component right away instead of failing later at build.
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }

    public ResultFragment.ResultComponent build() {
      // Throws IllegalStateException if sdkComponent(...) was never called.
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      return new DaggerResultComponent(sdkComponent);
    }
  }
}
