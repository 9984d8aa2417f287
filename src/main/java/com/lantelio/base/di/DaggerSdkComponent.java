/*
 * Wires the SDK's object graph. The Builder collects three modules, the constructor stores
 * AppModule and calls initialize, which chains factories into provider fields, and the
 * SdkComponent accessors read from them. DoubleCheck makes the SdkBus, both API services, the
 * version name, NetworkDataManager and DataManager single per component instance. Application and
 * Context are fetched from AppModule on each call without caching.
 */
package com.lantelio.base.di;

import android.app.Application;
import android.content.Context;

import com.lantelio.base.SdkBus;
import com.lantelio.base.SdkBus_SdkModule_SdkBusFactory;
import com.lantelio.base.data.DataManager;
import com.lantelio.base.data.DataManagerImpl;
import com.lantelio.base.data.DataManagerImpl_Factory;
import com.lantelio.base.data.NetworkDataManager;
import com.lantelio.base.data.NetworkDataManagerImpl;
import com.lantelio.base.data.NetworkDataManagerImpl_Factory;
import com.lantelio.base.data.NetworkDataManager_NetworkDataManagerModule_ApiServiceFactory;
import com.lantelio.base.data.NetworkDataManager_NetworkDataManagerModule_VersionNameFactory;
import com.lantelio.base.data.NetworkDataManager_NetworkDataManagerModule_WedoApiServiceFactory;
import com.lantelio.vikycapi.api.ApiService;
import com.lantelio.vikycapi.wedoapi.WedoApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DaggerSdkComponent implements SdkComponent {
  private Provider<Application> appProvider;

  private Provider<SdkBus> sdkBusProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<WedoApiService> wedoApiServiceProvider;

  private Provider<String> versionNameProvider;

  private Provider<NetworkDataManagerImpl> networkDataManagerImplProvider;

  private Provider<NetworkDataManager> ndmProvider;

  private Provider<DataManagerImpl> dataManagerImplProvider;

  private Provider<DataManager> dmProvider;

  private final AppModule appModule;

  /**
   * Providers must be assigned in dependency order, because each factory captures the provider
   * references it is given at creation time.
   */
  @SuppressWarnings("nullness:initialization.fields.uninitialized")
  private void initialize(final AppModule appModuleParam,
      final SdkBus.SdkModule sdkModuleParam,
      final NetworkDataManager.NetworkDataManagerModule networkDataManagerModuleParam) {
    this.sdkBusProvider = DoubleCheck.provider(SdkBus_SdkModule_SdkBusFactory.create(sdkModuleParam));
    this.appProvider = AppModule_AppFactory.create(appModuleParam);
    this.apiServiceProvider = DoubleCheck.provider(NetworkDataManager_NetworkDataManagerModule_ApiServiceFactory.create(networkDataManagerModuleParam));
    this.wedoApiServiceProvider = DoubleCheck.provider(NetworkDataManager_NetworkDataManagerModule_WedoApiServiceFactory.create(networkDataManagerModuleParam));
    this.versionNameProvider = DoubleCheck.provider(NetworkDataManager_NetworkDataManagerModule_VersionNameFactory.create(networkDataManagerModuleParam));
    // Captures the three providers assigned just above; if they were assigned afterwards, it would
    // hold nulls and fail on first get().
    this.networkDataManagerImplProvider = NetworkDataManagerImpl_Factory.create(apiServiceProvider, wedoApiServiceProvider, versionNameProvider);
    // The raw cast lets the impl provider serve as Provider<NetworkDataManager>; DoubleCheck makes
    // one NetworkDataManagerImpl per component, shared by DataManagerImpl and any other consumer.
    this.ndmProvider = DoubleCheck.provider((Provider) networkDataManagerImplProvider);
    // DataManagerImpl gets the uncached Application provider and the cached NetworkDataManager
    // provider.
    this.dataManagerImplProvider = DataManagerImpl_Factory.create(appProvider, ndmProvider);
    // Cached, so dm() returns the same DataManager object on every call.
    this.dmProvider = DoubleCheck.provider((Provider) dataManagerImplProvider);
  }

  private DaggerSdkComponent(AppModule appModuleParam, SdkBus.SdkModule sdkModuleParam,
      NetworkDataManager.NetworkDataManagerModule networkDataManagerModuleParam) {
    this.appModule = appModuleParam;
    initialize(appModuleParam, sdkModuleParam, networkDataManagerModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Application application() {
    // Bypasses appProvider and asks the module directly, so each call runs AppModule.app() and its
    // null check again.
    return AppModule_AppFactory.app(appModule);
  }

  @Override
  public SdkBus sdkBus() {
    // The first call builds the bus through SdkModule; later calls return that same object.
    return sdkBusProvider.get();
  }

  @Override
  public DataManager dm() {
    return dmProvider.get();
  }

  @Override
  public Context appCtx() {
    return AppModule_CtxFactory.ctx(appModule);
  }

  public static final class Builder {
    private AppModule appModule;

    private SdkBus.SdkModule sdkModule;

    private NetworkDataManager.NetworkDataManagerModule networkDataManagerModule;

    private Builder() {
    }

    /**
     * AppModule is mandatory: checkBuilderRequirement throws IllegalStateException if appModule()
     * was never called. The other two modules fall back to fresh no-argument instances.
     */
    public SdkComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (sdkModule == null) {
        this.sdkModule = new SdkBus.SdkModule();
      }
      if (networkDataManagerModule == null) {
        this.networkDataManagerModule = new NetworkDataManager.NetworkDataManagerModule();
      }
      return new DaggerSdkComponent(appModule, sdkModule, networkDataManagerModule);
    }

    @SuppressWarnings("nullness:argument.type.incompatible")
    public Builder appModule(AppModule appModuleParam) {
      // A null module fails here with NullPointerException instead of at build time.
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    @SuppressWarnings("nullness:argument.type.incompatible")
    public Builder sdkModule(SdkBus.SdkModule sdkModuleParam) {
      this.sdkModule = Preconditions.checkNotNull(sdkModuleParam);
      return this;
    }

    @SuppressWarnings("nullness:argument.type.incompatible")
    public Builder networkDataManagerModule(
        NetworkDataManager.NetworkDataManagerModule networkDataManagerModuleParam) {
      this.networkDataManagerModule = Preconditions.checkNotNull(networkDataManagerModuleParam);
      return this;
    }
  }
}
