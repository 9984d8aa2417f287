/*
 * A component that injects a ProductSelectFragment with a new ProductSelectPresenterImpl, built
 * from the SdkBus and DataManager that an SdkComponent exposes. The builder must receive a
 * non-null SdkComponent before build(), and checkBuilderRequirement throws if it is missing. Each
 * inject call creates a new presenter, so no presenter is shared between fragments.
 */
package com.lantelio.videoidkyc.flow.modules.productselect;

import com.lantelio.base.di.SdkComponent;
import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;

import dagger.internal.Preconditions;

final class ProductSelectFragmentComponentImpl implements ProductSelectFragment.ProductSelectFragmentComponent {
  private final SdkComponent sdkComponent;

  private ProductSelectFragmentComponentImpl(SdkComponent sdkComponentParam) {
    this.sdkComponent = sdkComponentParam;
  }

  public static ProductSelectFragmentComponentBuilder builder() {
    return new ProductSelectFragmentComponentBuilder();
  }

  @Override
  public void inject(ProductSelectFragment fragment) {
    injectProductSelectFragment(fragment);
  }

  private ProductSelectContract.ProductSelectPresenterImpl getProductSelectPresenterImpl() {
    return new ProductSelectContract.ProductSelectPresenterImpl(
        Preconditions.checkNotNull(sdkComponent.sdkBus(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(sdkComponent.dm(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProductSelectFragment injectProductSelectFragment(ProductSelectFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, getProductSelectPresenterImpl());
    return instance;
  }

  static final class ProductSelectFragmentComponentBuilder {
    private SdkComponent sdkComponent;

    private ProductSelectFragmentComponentBuilder() {
    }

    public ProductSelectFragmentComponentBuilder setSdkComponent(SdkComponent sdkComponent) {
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }

    public ProductSelectFragment.ProductSelectFragmentComponent build() {
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      return new ProductSelectFragmentComponentImpl(sdkComponent);
    }
  }
}
