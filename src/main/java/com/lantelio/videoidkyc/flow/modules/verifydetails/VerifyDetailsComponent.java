/*
 * Builds the presenter for the verify details screen from an SdkComponent and hands it to
 * VerifyDetailsFragment. A caller sets the SdkComponent on the builder, calls build, then calls
 * inject with the fragment. Each inject call constructs a fresh presenter from the SDK bus and dm
 * supplied by that component.
 */
package com.lantelio.videoidkyc.flow.modules.verifydetails;

import com.lantelio.base.di.SdkComponent;
import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;

import dagger.internal.Preconditions;

final class VerifyDetailsComponent implements VerifyDetailsFragment.VerifyDetailsSubcomponent {

    private final SdkComponent sdkComponent;

    private VerifyDetailsComponent(final SdkComponent sdkComponent) {

        this.sdkComponent = sdkComponent;
    }

    public static VerifyDetailsComponentBuilder builder() {
        return new VerifyDetailsComponentBuilder();
    }

    /**
     * Both dependencies are read from sdkComponent on every call. If either comes back null,
     * checkNotNull throws a NullPointerException with the given message instead of building a
     * presenter.
     */
    private VerifyDetailsContract.VerifyDetailsPresenterImpl createPresenter() {
        return new VerifyDetailsContract.VerifyDetailsPresenterImpl(Preconditions.checkNotNull(sdkComponent.sdkBus(),
                "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(sdkComponent.dm(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private VerifyDetailsFragment injectFragment(VerifyDetailsFragment fragment) {
        MvpFragment_MembersInjector.injectPresenter(fragment, createPresenter());
        return fragment;
    }

    @Override
    public void inject(final VerifyDetailsFragment verifyDetailsFragment) {
        injectFragment(verifyDetailsFragment);
    }

    static final class VerifyDetailsComponentBuilder {
        private SdkComponent sdkComponent;

        private VerifyDetailsComponentBuilder() {
        }

        public VerifyDetailsComponentBuilder sdkComponent(SdkComponent sdkComponent) {
            this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
            return this;
        }

        public VerifyDetailsFragment.VerifyDetailsSubcomponent build() {
            // Throws IllegalStateException when sdkComponent was never set, so a component cannot
            // exist without it.
            Preconditions.checkBuilderRequirement(this.sdkComponent, SdkComponent.class);
            return new VerifyDetailsComponent(sdkComponent);
        }
    }
}
