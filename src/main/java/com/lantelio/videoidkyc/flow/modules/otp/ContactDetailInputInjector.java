/*
 * Builds the presenter for ContactDetailInputFragment and injects it, using services from an
 * SdkComponent. A caller gets a builder, passes a non-null SdkComponent and calls build. Each call
 * to inject then creates a new ContactDetailInputPresenterImpl from the component's sdkBus() and
 * dm(). It stores that presenter in the fragment through
 * MvpFragment_MembersInjector.injectPresenter.
 */
package com.lantelio.videoidkyc.flow.modules.otp;

import com.lantelio.base.di.SdkComponent;
import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;

import dagger.internal.Preconditions;

final class ContactDetailInputInjector implements ContactDetailInputFragment.ContactDetailInputSubcomponent {
  private final SdkComponent sdkComponent;

  private ContactDetailInputInjector(SdkComponent sdkComponentParam) {
    this.sdkComponent = sdkComponentParam;
  }

  public static ContactDetailInputInjectorBuilder builder() {
    return new ContactDetailInputInjectorBuilder();
  }

  private OtpContract.ContactDetailInputPresenterImpl createPresenter() {
    // Each checkNotNull throws with this message if sdkBus() or dm() returns null, so a presenter
    // is never built with a null dependency.
    return new OtpContract.ContactDetailInputPresenterImpl(Preconditions.checkNotNull(sdkComponent.sdkBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sdkComponent.dm(), "Cannot return null from a non-@Nullable component method"));
  }

  private ContactDetailInputFragment injectFragment(ContactDetailInputFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(ContactDetailInputFragment fragment) {
    injectFragment(fragment);
  }

  static final class ContactDetailInputInjectorBuilder {
    private SdkComponent sdkComponent;

    private ContactDetailInputInjectorBuilder() {
    }

    public ContactDetailInputInjectorBuilder setSdkComponent(SdkComponent sdkComponent) {
      // A null component is rejected here, at set time, rather than later in build.
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }

    public ContactDetailInputFragment.ContactDetailInputSubcomponent build() {
      // Throws if setSdkComponent was never called, so a built injector always holds a component.
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      return new ContactDetailInputInjector(sdkComponent);
    }
  }
}
