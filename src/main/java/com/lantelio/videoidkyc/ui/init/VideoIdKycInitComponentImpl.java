/*
 * Supplies the init activity's dependencies. A ComponentBuilder collects an ActivityModule and the
 * SdkComponent, and build() checks that both were set. inject() then gives the activity a newly
 * built InitContract.InitPresenterImpl made from the SdkComponent's SdkBus and DataManager. The
 * dm() and sdkBus() methods pass those same objects through and fail fast if the SdkComponent
 * returns null, while activity() asks the ActivityModule for its BaseActivity.
 */
package com.lantelio.videoidkyc.ui.init;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;
import com.lantelio.base.di.SdkComponent;
import com.lantelio.base.ui.ActivityModule;
import com.lantelio.base.ui.ActivityModule_ActivityFactory;
import com.lantelio.base.ui.base.BaseActivity;
import com.lantelio.base.ui.mvp.MvpActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Component implementation that supplies the dependencies of {@link VideoIdKycInitActivity}.
 */
final class VideoIdKycInitComponentImpl implements VideoIdKycInitActivity.InitComponent {

  private final SdkComponent sdkComponent;
  private final ActivityModule activityModule;

  private VideoIdKycInitComponentImpl(ActivityModule activityModuleParam,
      SdkComponent sdkComponentParam) {
    this.sdkComponent = sdkComponentParam;
    activityModule = activityModuleParam;
  }

  public static VideoIdKycInitComponentImpl.ComponentBuilder builder() {
    return new VideoIdKycInitComponentImpl.ComponentBuilder();
  }

  private InitContract.InitPresenterImpl createPresenter() {
    // Builds a new presenter on every call, so each inject gets its own instance. A null SdkBus or
    // DataManager throws NullPointerException here instead of reaching the presenter.
    return new InitContract.InitPresenterImpl(Preconditions.checkNotNull(sdkComponent.sdkBus(),
        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sdkComponent.dm(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private VideoIdKycInitActivity injectActivity(VideoIdKycInitActivity instance) {
    // Sets the presenter field that MvpActivity declares, then returns the same activity.
    MvpActivity_MembersInjector
        .injectPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public BaseActivity activity() {
    return ActivityModule_ActivityFactory
        .activity(activityModule);
  }

  @Override
  public void inject(VideoIdKycInitActivity videoIdKycInitActivity) {
    injectActivity(videoIdKycInitActivity);
  }

  @Override
  public DataManager dm() {
    return Preconditions.checkNotNull(sdkComponent.dm(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SdkBus sdkBus() {
    return Preconditions.checkNotNull(sdkComponent.sdkBus(),
        "Cannot return null from a non-@Nullable component method");
  }

  static final class ComponentBuilder {

    private ActivityModule activityModule;
    private SdkComponent sdkComponent;

    public VideoIdKycInitActivity.InitComponent build() {
      // Throws IllegalStateException naming the missing class if a setter was skipped, so both
      // setters must be called before build.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      return new VideoIdKycInitComponentImpl(activityModule, sdkComponent);
    }

    private ComponentBuilder() {
    }

    public VideoIdKycInitComponentImpl.ComponentBuilder setActivityModule(
        ActivityModule activityModuleParam) {
      // Null is rejected at set time, so build() can fail only for a setter that was never called.
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
      return this;
    }

    public VideoIdKycInitComponentImpl.ComponentBuilder setSdkComponent(
        SdkComponent sdkComponentParam) {
      this.sdkComponent = Preconditions.checkNotNull(sdkComponentParam);
      return this;
    }
  }
}
