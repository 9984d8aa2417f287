/*
 * A Dagger component wires one dependency into DocFragment: a DocContract.DocPresenterImpl. The
 * caller supplies an SdkComponent through the Builder, calls build, then calls inject(fragment).
 * Each injection pulls the bus and dm objects from that SdkComponent, builds a new presenter from
 * them, and stores it on the fragment through MvpFragment_MembersInjector.
 */
package com.lantelio.ocrsdk;

import com.lantelio.base.di.SdkComponent;
import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;

import dagger.internal.Preconditions;

final class DaggerDocFragmentComponent implements DocFragment.DocFragmentComponent {
  private final SdkComponent sdkComponent;

  private DaggerDocFragmentComponent(SdkComponent sdkComponentParam) {
    this.sdkComponent = sdkComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A fresh presenter is built on every call, with no caching. The presenter gets the
   * SdkComponent's sdkBus and dm, each checked for null first, so a null from either provider
   * throws here rather than inside the presenter.
   */
  private DocContract.DocPresenterImpl createPresenter() {
    return new DocContract.DocPresenterImpl(Preconditions
        .checkNotNull(sdkComponent.sdkBus(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(sdkComponent.dm(), "Cannot return null from a non-@Nullable component method"));
  }

  private DocFragment injectFragment(DocFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(DocFragment docFragment) {
    injectFragment(docFragment);
  }

  static final class Builder {
    private SdkComponent sdkComponent;

    private Builder() {
    }

    public Builder setSdkComponent(SdkComponent sdkComponent) {
      // Passing null throws at once, so a later build can only find this field still unset, never
      // set to null.
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }

    public DocFragment.DocFragmentComponent build() {
      // Throws if setSdkComponent was never called, which stops a component from being built
      // without its only dependency.
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      return new DaggerDocFragmentComponent(sdkComponent);
    }
  }
}
