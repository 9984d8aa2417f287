/*
 * Wires DataCompareFragment's presenter. The builder requires an SdkComponent, and build() refuses
 * to proceed without one. Each inject call creates a fresh DataComparePresenterImpl from the
 * SdkComponent's sdkBus() and dm() and stores it in the fragment through
 * MvpFragment_MembersInjector. No presenter is cached, so injecting twice gives two separate
 * instances.
 */
package com.lantelio.videoidkyc.flow.modules.datacompare;

import com.lantelio.base.di.SdkComponent;
import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;

import dagger.internal.Preconditions;

final class DaggerDataCompareFragmentComponent implements DataCompareFragment.DataCompareFragmentComponent {
  private final SdkComponent sdkComponent;

  private DaggerDataCompareFragmentComponent(SdkComponent sdkComponentParam) {
    this.sdkComponent = sdkComponentParam;
  }

  public static DaggerDataCompareFragmentComponentBuilder builder() {
    return new DaggerDataCompareFragmentComponentBuilder();
  }

  private DataCompareContract.DataComparePresenterImpl createPresenter() {
    // Either dependency coming back null fails right away with a NullPointerException carrying
    // this message, instead of failing later inside the presenter.
    return new DataCompareContract.DataComparePresenterImpl(Preconditions.checkNotNull(sdkComponent.sdkBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sdkComponent.dm(), "Cannot return null from a non-@Nullable component method"));
  }

  private DataCompareFragment injectFragment(DataCompareFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(DataCompareFragment dataCompareFragment) {
    injectFragment(dataCompareFragment);
  }

  static final class DaggerDataCompareFragmentComponentBuilder {
    private SdkComponent sdkComponent;

    private DaggerDataCompareFragmentComponentBuilder() {
    }

    public DaggerDataCompareFragmentComponentBuilder setSdkComponent(SdkComponent sdkComponent) {
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }

    public DataCompareFragment.DataCompareFragmentComponent build() {
      // Throws IllegalStateException when setSdkComponent was never called.
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      return new DaggerDataCompareFragmentComponent(sdkComponent);
    }
  }
}
