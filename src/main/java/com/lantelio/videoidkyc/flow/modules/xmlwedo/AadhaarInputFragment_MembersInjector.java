/*
 * Fills the Aadhaar input fragment's injected members from two providers. The presenter goes
 * through the MVP base class injector, and the ChangeTransformationMethod goes in by a direct
 * field write. Each injectMembers call asks each provider once, so whether objects are shared
 * depends on the providers passed in.
 */
package com.lantelio.videoidkyc.flow.modules.xmlwedo;

import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;
import com.lantelio.videoidkyc.util.ChangeTransformationMethod;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AadhaarInputFragment_MembersInjector implements MembersInjector<AadhaarInputFragment> {
  private final Provider<XmlWedoContract.AadhaarInputPresenter> presenterProvider;

  private final Provider<ChangeTransformationMethod> changeTransformationMethodProvider;

  public AadhaarInputFragment_MembersInjector(
      final Provider<XmlWedoContract.AadhaarInputPresenter> presenterProvider,
      final Provider<ChangeTransformationMethod> changeTransformationMethodProvider) {
    this.presenterProvider = presenterProvider;
    this.changeTransformationMethodProvider = changeTransformationMethodProvider;
  }

  @Override
  public void injectMembers(final AadhaarInputFragment instance) {
    // The presenter is set first, through the base class, and then the field that belongs to this
    // fragment.
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectChangeTransformationMethod(instance, changeTransformationMethodProvider.get());
  }

  public static MembersInjector<AadhaarInputFragment> create(
      final Provider<XmlWedoContract.AadhaarInputPresenter> presenterProvider,
      final Provider<ChangeTransformationMethod> changeTransformationMethodProvider) {
    return new AadhaarInputFragment_MembersInjector(presenterProvider, changeTransformationMethodProvider);
  }

  /**
   * Also used by AadhaarInputComponentImpl, which passes a freshly built object instead of asking
   * a provider.
   */
  public static void injectChangeTransformationMethod(final AadhaarInputFragment instance,
      final ChangeTransformationMethod changeTransformationMethod) {
    // A direct field write with no null check, so the fragment's field must stay visible to this
    // package.
    instance.changeTransformationMethod = changeTransformationMethod;
  }
}
