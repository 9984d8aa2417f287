/*
 * Wires the SDK's start-up screen: a view supplies launch parameters and UI actions, and a
 * presenter turns them into a running KYC flow. When the view is recreated, the presenter builds a
 * combined module factory and probes which modules it can create. It then subscribes to the shared
 * SdkBus subjects and either opens a new session over the network or restarts the flow from the
 * config already stored in DataManager. Flow events travel as bus emissions (fragments to load,
 * close requests, popups), and the presenter relays them to the view on the main thread. The
 * fields flowManager, moduleFactory and availableModules are shared between these steps, so the
 * order in onAttach matters.
 */
package com.lantelio.videoidkyc.ui.init;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import androidx.core.util.Pair;

import com.lantelio.base.BaseConstants;
import com.lantelio.base.BaseConstants.OtpType;
import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;
import com.lantelio.base.flow.InvalidFlowException;
import com.lantelio.base.flow.LocalClientConfig;
import com.lantelio.base.flow.ModuleNotAvailableException;
import com.lantelio.base.flow.flowmanager.FlowManager;
import com.lantelio.base.flow.flowmanager.FlowManagerImpl;
import com.lantelio.base.flow.module.FlowModule.FlowModuleResult;
import com.lantelio.base.ui.base.ModuleFactory;
import com.lantelio.base.ui.base.ModuleFragment;
import com.lantelio.base.ui.mvp.BasePresenter;
import com.lantelio.base.ui.mvp.BasePresenterImpl;
import com.lantelio.base.ui.mvp.BaseView;
import com.lantelio.base.ui.mvp.LoadingView;
import com.lantelio.base.util.TimeUtil;
import com.lantelio.base.util.Util;
import com.lantelio.videoidkyc.ui.base.BaseModuleFactory;
import com.lantelio.videoidkyc.ui.base.SimpleModuleFactory;
import com.lantelio.vikycapi.FlowConstants.ModuleCode;
import com.lantelio.vikycapi.api.model.InitiateSdk;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Pairs the screen contract: InitView is what the presenter may call on the UI, and
 * InitPresenterImpl is the logic behind it.
 */
public interface InitContract {
    /**
     * Besides UI actions, the getters here are the only source of launch parameters;
     * setUpTxnParams, setupAutoOtp, collectDeviceInfo and initiateSession read them and copy them
     * into DataManager.
     */
    interface InitView extends BaseView, LoadingView {
        void loadFragment(ModuleFragment moduleFragment);

        /**
         * Reached only through the unexpectedlyCloseSdk subscription, which passes the error pair
         * plus the user id, result code and session id held in DataManager.
         */
        void closeSdkWithError(int errorCode, String errorMessage, String userId, int resultCode, String sessionId);

        /**
         * Called by the flow callback once the flow reports completion.
         */
        void close(String userId, String sessionId);

        /**
         * Simple form, driven by the showPopup bus subject with a message and a single listener.
         */
        void showPopup(String message, DialogInterface.OnClickListener yesAction);

        /**
         * Richer form, driven by showPopupEx; the cancel-confirmation dialog in onPoppedFromFront
         * uses it.
         */
        void showPopup(final SdkBus.PopupRequest popupRequest);

        /**
         * These factories are added after SimpleModuleFactory when the combined factory is built
         * in initModuleFactory.
         */
        List<ModuleFactory> getModuleFactories();

        String getClientCode();

        String getApiKey();

        String getOtpMode();

        /**
         * Forwarded unchanged to DataManager.closeSDKonError in setUpTxnParams.
         */
        boolean isSdkShouldCloseOnError();

        String getCustomerId();

        String getPurpose();

        String getRequestId();

        String getHash();

        String getSalt();

        String getLeadId();

        String getTotalMemory();

        String getAadharNumber();

        /**
         * A non-null, non-empty value takes precedence over the title derived from the service
         * code in the session response.
         */
        String getDynamicTitle();

        /**
         * Matched with OtpType.valueOf, so it must equal a constant name exactly, case included;
         * null or empty means no auto OTP type is stored.
         */
        String getAutoOtpType();

        String getAutoEmail();

        String getAutoMobileNumber();
    }

    /**
     * Adds to the base presenter contract only a way to ask which module the flow is currently
     * showing.
     */
    interface InitPresenter extends BasePresenter<InitView> {
        ModuleCode getCurModuleCode();
    }

    /**
     * Presenter that owns the flow manager for the SDK's lifetime on this screen and relays SdkBus
     * events to the view.
     */
    class InitPresenterImpl extends BasePresenterImpl<InitView> implements InitPresenter {
        private final String TAG = Util.getLogTag(this);
        /**
         * Null until a session is ready; assigned either after the network config is validated or
         * directly in the resume branch of initiateSession.
         */
        private FlowManager flowManager;
        /**
         * Built once per view recreation; it serves both the availability probe and every fragment
         * the flow asks for.
         */
        private BaseModuleFactory moduleFactory;
        /**
         * Codes whose factory returned a fragment during the probe; passed into LocalClientConfig
         * so the config can be checked against what is actually available.
         */
        private Set<ModuleCode> availableModules;

        /**
         * Callback the FlowManagerImpl uses to drive the UI; apart from completion, it routes
         * everything through SdkBus so the bus subscriptions do the thread switch and view work.
         */
        private FlowManager.FlowManagerCallback flowManagerCallback =
                new FlowManager.FlowManagerCallback() {
                    @Override
                    public void onFlowSuccessfullyCompleted() {
                        // The flow has no more modules, so the view closes with the ids obtained
                        // when the session was initiated.
                        getView().close(getDataManager().getUserId(),getDataManager().getSessionId());
                    }

                    @Override
                    public void onStartModule(final ModuleCode moduleCode, final Map<String, String> metadata) {
                        // The flow's metadata is passed straight to the factory, which picks and
                        // configures the fragment for this code.
                        final ModuleFragment moduleFragment = moduleFactory.getModuleFragment(moduleCode, metadata);
                        // A null fragment means no registered factory can build this module; the
                        // fatalException path then records the failure and shows the RESULT module
                        // instead.
                        if (moduleFragment != null)
                            getSdkBus().loadModuleFragment.onNext(moduleFragment);
                        else
                            getSdkBus().fatalException.onNext(new Pair(666, "Dependencies required for your KYC flow were not found."));
                    }

                    @Override
                    public void onPoppedFromFront(final ModuleCode moduleCode) {
                        final DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming the cancel goes through the common close path, so the
                                // view receives the code 555 with this message along with the
                                // stored ids.
                                getSdkBus().unexpectedlyCloseSdk.onNext(new Pair<>(555, "Transaction cancelled!"));
                            }
                        };
                        final DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining the cancel on the bridge module reloads the bridging
                                // module; on any other module the dialog is simply dismissed and
                                // the user stays where they were.
                                if (moduleCode == getBridgeModuleCode()) {
                                    flowManager.loadBridgingModule();
                                } else {
                                    dialog.cancel();
                                }
                            }
                        };
                        // The screen title in the question is the one set in initiateSession,
                        // either from the view's dynamic title or from the service code.
                        getSdkBus().showPopupEx.onNext(new SdkBus.PopupRequest("Are you sure you want to cancel the " + getDataManager().getScreenTitle() + " ?",
                                false, "No", "I want to cancel", cancelListener, closeListener));
                    }

                    @Override
                    public ModuleCode getBridgeModuleCode() {
                        return ModuleCode.PRODUCT_SELECT;
                    }

                    @Override
                    public Integer getSelectedFlowId() {
                        return getDataManager().getSelectedFlowId();
                    }
                };

        /**
         * Package-private; instances are created through InitContract_InitPresenterImpl_Factory
         * with the shared bus and data manager.
         */
        InitPresenterImpl(SdkBus sdkBus, DataManager dataManager) {
            super(sdkBus, dataManager);
        }

        @Override
        protected void onAttach(boolean viewRecreated) {
            if (viewRecreated) {
                initModuleFactory();
                attachToSdkBus();
                initiateSession();
            }
        }

        @Override
        public void onModuleStart(Map<String, String> moduleMetadata) {
        }

        @Override
        public void onModuleBack() {
        }

        @Override
        public ModuleCode getCurModuleCode() {
            return flowManager.getCurModule() != null ? flowManager.getCurModule().getModuleCode() : null;
        }

        @Override
        protected void beforeDetach() {
            getDataManager().cancelTxnTimer();
            getDataManager().destroyTxnManager();
        }

        @Override
        protected void afterDetach() {
            // Clearing the session id makes the next initiateSession take the new-session branch
            // instead of reusing the stored config.
            getDataManager().setSessionId(null);
        }

        /**
         * Subscribes to every bus subject the screen reacts to; each stream subscribes on the io
         * scheduler but delivers on the main thread, so view calls and flowManager calls happen on
         * the UI thread, and each disposable is handed to addToCleanup.
         */
        private void attachToSdkBus() {
            addToCleanup(
                    getSdkBus().loadModuleFragment
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ModuleFragment>() {
                                @Override
                                public void accept(ModuleFragment moduleFragment) {
                                    Log.d(TAG, "attachToSdkBus: loadModuleFragment: accept: " +
                                            "Loading fragment = " + moduleFragment);
                                    getView().loadFragment(moduleFragment);
                                }
                            }),
                    getSdkBus().flowModuleResult
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<FlowModuleResult>() {
                                @Override
                                public void accept(FlowModuleResult result) throws InvalidFlowException {
                                    Log.d(TAG, "attachToSdkBus: flowModuleResult: accept: " +
                                            "Accepting flow module result = " + result);
                                    // The flow manager decides from the module's result which
                                    // module comes next, and reports it back through
                                    // flowManagerCallback.
                                    flowManager.onFlowResult(result);
                                }
                            }),
                    getSdkBus().unexpectedlyCloseSdk
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Pair<Integer, String>>() {
                                @Override
                                public void accept(Pair<Integer, String> integerStringPair) {
                                    Log.d(TAG, "attachToSdkBus: unexpectedlyCloseSdk: accept: " +
                                            "Closing SDK.");
                                    // Missing fields fall back to code 333 and a generic message,
                                    // so the view always receives a complete error.
                                    int errorCode = integerStringPair.first != null ?
                                            integerStringPair.first : 333;
                                    String errorMessage = integerStringPair.second != null ?
                                            integerStringPair.second :
                                            "There seems to be an unknown issue. Please try again later.";
                                    getView().closeSdkWithError(errorCode, errorMessage,getDataManager().getUserId(),getDataManager().getResultCode(),getDataManager().getSessionId());
                                }
                            }),
                    getSdkBus().transactionExpired
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) {
                                    Log.d(TAG, "attachToSdkBus: transactionExpired: accept: " +
                                            "Closing SDK.");
                                    // Expiry is turned into a close request with code 777, so it
                                    // ends the SDK through the same path as any other unexpected
                                    // close.
                                    getSdkBus().unexpectedlyCloseSdk.onNext(new Pair(777,
                                            "Transaction expired!"));
                                }
                            }),
                    getSdkBus().fatalException
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Pair<Integer, String>>() {
                                @Override
                                public void accept(Pair<Integer, String> integerStringPair) {
                                    Log.d(TAG, "attachToSdkBus: fatalException: accept: " +
                                            "Throwing fatal exception.");

                                    // Unlike unexpectedlyCloseSdk, this path does not close the
                                    // SDK directly: it records a FATAL result, the code (333 when
                                    // missing) and the message, which may be null, then loads the
                                    // RESULT module.
                                    getDataManager().setKycResult(BaseConstants.KycResult.FATAL);
                                    getDataManager().setKycResultCode(integerStringPair.first != null ?
                                            integerStringPair.first : 333);
                                    getDataManager().setKycResultMessage(integerStringPair.second);
                                    getSdkBus().loadModuleFragment.onNext(moduleFactory.getModuleFragment(ModuleCode.RESULT, new HashMap<String, String>()));
                                }
                            }),
                    getSdkBus().goToPreviousModule
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(Integer errorCode) throws InvalidFlowException {
                                    Log.d(TAG, "attachToSdkBus: transactionExpired: accept: " +
                                            "Going to previous module.");
                                    // The emitted Integer is not used; the flow manager itself
                                    // works out which module to go back to.
                                    flowManager.onFlowModuleBack();
                                }
                            }),
                    getSdkBus().showPopup
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Pair<String, DialogInterface.OnClickListener>>() {
                                @Override
                                public void accept(Pair<String, DialogInterface.OnClickListener> stringInterfacePair) {
                                    Log.d(TAG, "attachToSdkBus: showPopup: accept: " +
                                            "Showing popup.");
                                    getView().showPopup(stringInterfacePair.first, stringInterfacePair.second);
                                }
                            }),
                    getSdkBus().loadProductSelectScreen
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) {
                                    Log.d(TAG, "attachToSdkBus: loadProductSelectScreen: accept: " +
                                            "Loading product select screen.");
                                    // Any module can ask to return to product selection; the flow
                                    // manager loads its bridging module, PRODUCT_SELECT per the
                                    // callback.
                                    flowManager.loadBridgingModule();
                                }
                            }),
                    getSdkBus().showPopupEx
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<SdkBus.PopupRequest>() {
                                @Override
                                public void accept(SdkBus.PopupRequest popupRequest) {
                                    Log.d(TAG, "attachToSdkBus: showPopupEx: accept: " + popupRequest);
                                    getView().showPopup(popupRequest);
                                }
                            }));
        }

        /**
         * Builds the combined factory, then probes availability by asking it for a fragment for
         * every ModuleCode with empty metadata; for example, if the factories return null for some
         * code, that code is left out of availableModules and the config built later receives a
         * set without it.
         */
        private void initModuleFactory() {
            BaseModuleFactory.Builder moduleFactoryBuilder = new BaseModuleFactory.Builder();
            // SimpleModuleFactory is always registered, ahead of the factories supplied by the
            // view.
            moduleFactoryBuilder.addModuleFactory(SimpleModuleFactory.newInstance());
            for (ModuleFactory factory : getView().getModuleFactories()) {
                moduleFactoryBuilder.addModuleFactory(factory);
            }
            moduleFactory = moduleFactoryBuilder.build();
            Log.i(TAG, "initModuleFactory: Available modules");
            availableModules = new HashSet<>();
            for (ModuleCode code : EnumSet.allOf(ModuleCode.class)) {
                // The probe creates a real fragment per code and discards it; only whether the
                // result is null matters.
                if (moduleFactory.getModuleFragment(code, new HashMap<String, String>()) != null) {
                    availableModules.add(code);
                    Log.i(TAG, "initModuleFactory: Module " + code + " is available.");
                } else {
                    Log.w(TAG, "initModuleFactory: Module " + code + " is not available.");
                }
            }
        }

        /**
         * A null session id means a new session. Otherwise the view was recreated while a session
         * was live, and the flow is rebuilt from the config stored in DataManager without any
         * network call.
         */
        private void initiateSession() {
            if (getDataManager().getSessionId() == null) {
                // Must precede the initiateSdk call, whose arguments are read back from
                // DataManager rather than from the view.
                setUpTxnParams();
                setupAutoOtp();
                Log.d(TAG, "initiateSession: "+getView().getLeadId());
                // Pipeline: initiateSdk runs and its response is stored on the io scheduler, since
                // the subscribeOn nearest the source decides where the call is subscribed and the
                // later subscribeOn calls do not change that. After observeOn the timer is set and
                // the config is validated and turned into a flow manager on the main thread. An
                // exception thrown in any step, such as a parse failure or an invalid config,
                // skips the rest and reaches the error consumer at the end.
                addToCleanup(
                        getDataManager().initiateSdk(
                                getDataManager().getClientCode(),
                                getDataManager().getApiKey(),
                                getDataManager().getRequestId(),
                                getDataManager().getPurpose(),
                                getDataManager().getHash(),
                                getDataManager().getCustomerId(),
                                collectDeviceInfo(),getDataManager().getLeadId()
                        ).doOnNext(new Consumer<InitiateSdk.Res>() {
                                             @Override
                                             public void accept(InitiateSdk.Res res) {
                                                 // Storing the session id here is what lets a later
                                                 // view recreation take the resume branch.
                                                 getDataManager().setSessionId(res.getSessionId());
                                                 getDataManager().setUserId(res.getUserId());
                                                 getDataManager().setClientName(res.getClientName());
                                                 getDataManager().setFrsScanLicenseKey(res.getFrsScanLicenseKey());
                                                 getDataManager().setFrsFaceLicenseKey(res.getFrsFaceLicenseKey());
                                                 cacheClientLogo(res.getClientLogo());
                                                 getDataManager().setWedoConsentMsg(res.getWedoConsentMsg());
                                                 getDataManager().setConsentMessage(res.getConsentMsg());
                                                 getDataManager().setTnc(res.getTermsAndConditions());
                                                 // A missing flag or Y in any letter case shows the
                                                 // client logo; any other value hides it.
                                                 if (res.getShowLogo() == null || res.getShowLogo().equalsIgnoreCase("Y")) {
                                                     getDataManager().setShowClientLogo(true);
                                                 } else {
                                                     getDataManager().setShowClientLogo(false);
                                                 }
                                                 // Title precedence: for example, with no dynamic
                                                 // title and service code OFFLINE_KYC the title
                                                 // becomes Offline KYC, and a service code other than
                                                 // the two listed leaves the title as it was.
                                                 if (getView().getDynamicTitle() != null && !getView().getDynamicTitle().isEmpty()) {
                                                     getDataManager().setScreenTitle(getView().getDynamicTitle());
                                                 } else {
                                                     if (res.getServiceCode().equals("OFFLINE_KYC")) {
                                                         getDataManager().setScreenTitle("Offline KYC");
                                                     } else if (res.getServiceCode().equals("VIDEO_ID_KYC")) {
                                                         getDataManager().setScreenTitle("Video ID KYC");
                                                     }
                                                 }

                                                 if (res.getOtpTimeout() != null) {
                                                     // Timeouts are sent as strings; a non-numeric value
                                                     // makes parseInt throw, which ends the stream in the
                                                     // error consumer and closes the SDK.
                                                     getDataManager().setOtpTimeout(Integer.parseInt(res.getOtpTimeout()));
                                                 }
                                                 if (res.getUidaiOtpTimeout() != null) {
                                                     getDataManager().setUidaiOtpTimeout(Integer.parseInt(res.getUidaiOtpTimeout()));
                                                 }
                                             }
                                         }
                                ).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new Consumer<InitiateSdk.Res>() {
                                    @Override
                                    public void accept(InitiateSdk.Res res) throws ParseException {
                                        // The timer length comes from the two server timestamps,
                                        // not the device clock. For example, a start parsed as 0
                                        // ms and an end as 1,800,000 ms give a 1,800,000 ms timer.
                                        // If the end is not after the start, the length is floored
                                        // at 1000 ms, so the session expires almost at once rather
                                        // than receiving a negative length.
                                        long curTime = TimeUtil.getTimeMilisec(res.getSessionStartTime());
                                        long expTime = TimeUtil.getTimeMilisec(res.getSessionEndTime());
                                        getDataManager().resetTxnTimer(Math.max(1000, expTime - curTime));
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .map(new Function<InitiateSdk.Res, LocalClientConfig>() {
                                    @Override
                                    public LocalClientConfig apply(InitiateSdk.Res res)
                                            throws InvalidFlowException, ModuleNotAvailableException {
                                        Log.i(TAG, "initiateSession: Config json version = " + res.getClientConfig().getVersion());
                                        // A rejected version throws InvalidFlowException, which
                                        // the error consumer turns into a close with a code and
                                        // message from Util.
                                        if (Util.isValidConfigJsonVersion(res.getClientConfig().getVersion())) {
                                            // The constructor declares
                                            // ModuleNotAvailableException, which also ends the
                                            // stream in the error consumer.
                                            return new LocalClientConfig(res.getClientConfig(), availableModules);
                                        } else {
                                            Log.e(TAG, "initiateSession: Invalid config json version " +
                                                    res.getClientConfig().getVersion() + " for sdk version 11.0.2-GA.");
                                            throw new InvalidFlowException("You have invalid config! Please contact support.");
                                        }
                                    }
                                })
                                .doOnNext(new Consumer<LocalClientConfig>() {
                                    @Override
                                    public void accept(LocalClientConfig localClientConfig) {
                                        // The config is stored so that the resume branch can
                                        // rebuild the flow manager later without repeating the
                                        // network call.
                                        getDataManager().setClientConfig(localClientConfig);
                                        flowManager = new FlowManagerImpl(
                                                localClientConfig,
                                                flowManagerCallback
                                        );
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) {
                                        // Runs when the chain is subscribed, before the request
                                        // goes out; both the success and error consumers hide the
                                        // loader again.
                                        getView().showLoading("Initializing Session...");
                                    }
                                })
                                .subscribe(new Consumer<LocalClientConfig>() {
                                       @Override
                                       public void accept(LocalClientConfig config) {
                                           Log.d(TAG, "initiateSession: Session initiated successfully.");
                                           getView().hideLoading();
                                           // Starting the flow makes it call onStartModule for its
                                           // first module, which pushes a fragment through
                                           // loadModuleFragment to the view.
                                           flowManager.start();
                                       }
                                   }, new Consumer<Throwable>() {
                                       @Override
                                       public void accept(Throwable throwable) {
                                           throwable.printStackTrace();
                                           Log.e(TAG, "initiateSession: OnError: "
                                                   + throwable.getMessage(), throwable
                                           );
                                           getView().hideLoading();
                                           // Every initialisation failure, network or validation,
                                           // ends in the common close path, with code and message
                                           // derived from the throwable.
                                           getSdkBus().unexpectedlyCloseSdk.onNext(new Pair(
                                                   Util.getInitSdkErrorCode(throwable),
                                                   Util.getInitSdkErrorMessage(throwable))
                                           );
                                       }
                                   }
                                )
                );
            } else {
                // Resume branch: the stored config and a fresh callback give a new flow manager,
                // and starting it shows the flow's first module again.
                flowManager = new FlowManagerImpl(getDataManager().getClientConfig(), flowManagerCallback);
                flowManager.start();
            }
        }

        /**
         * Copies the launch values from the view into DataManager; initiateSession and later
         * modules read them from there.
         */
        private void setUpTxnParams() {
            getDataManager().addCustomerId(getView().getCustomerId());
            getDataManager().addClientCode(getView().getClientCode());
            getDataManager().addApiKey(getView().getApiKey());
            getDataManager().setLeadId(getView().getLeadId());
            getDataManager().setAadharNumber(getView().getAadharNumber());
            getDataManager().setOTPMode(getView().getOtpMode());
            getDataManager().closeSDKonError(getView().isSdkShouldCloseOnError());
            getDataManager().addPurpose(getView().getPurpose());
            getDataManager().addRequestId(getView().getRequestId());
            getDataManager().setHash(getView().getHash());
            getDataManager().addSalt(getView().getSalt());
        }

        /**
         * Converts the view's auto OTP type into an OtpType and stores it together with the auto
         * email and mobile number. A name that is not a constant, a lowercase variant for example,
         * stores null and emits a close request with code 111.
         */
        private void setupAutoOtp() {
            // Check input otp type is valid.
            OtpType otpType = null;
            String otpTypeStr = getView().getAutoOtpType();
            if (otpTypeStr != null && !otpTypeStr.equals("")) {
                try {
                    otpType = OtpType.valueOf(otpTypeStr);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    otpType = null;
                    Log.e(TAG, "setupAutoOtp: Invalid otp type " + otpTypeStr + ".", e);
                    getSdkBus().unexpectedlyCloseSdk.onNext(new Pair<>(111, "Invalid otp type."));
                }
            }
            getDataManager().setAutoOtpType(otpType);
            getDataManager().setAutoEmail(getView().getAutoEmail());
            getDataManager().setAutoMobileNumber(getView().getAutoMobileNumber());
            // The same mobile number is given to DataManager through two different setters.
            getDataManager().addMobileNumber(getView().getAutoMobileNumber());
        }

        /**
         * A null input leaves the stored logo untouched. Bytes that are not an image make
         * BitmapFactory return null, which is stored as the logo.
         */
        private void cacheClientLogo(String clientLogoBase64) {
            if (clientLogoBase64 != null) {
                final byte[] bytes = Base64.decode(clientLogoBase64, Base64.DEFAULT);
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                getDataManager().setClientLogo(bitmap);
            }
        }

        /**
         * Builds the device description sent to initiateSdk from android.os.Build fields. Numeric
         * fields are turned into strings by concatenation, and total memory comes from the view.
         */
        private Map<String, String> collectDeviceInfo() {
            Map<String, String> deviceInfoMap = new HashMap<>();
            deviceInfoMap.put("version_release", Build.VERSION.RELEASE);
            deviceInfoMap.put("version_incremental", Build.VERSION.INCREMENTAL);
            deviceInfoMap.put("version_sdk_number", "" + Build.VERSION.SDK_INT);
            deviceInfoMap.put("board", Build.BOARD);
            deviceInfoMap.put("bootloader", Build.BOOTLOADER);
            deviceInfoMap.put("brand", Build.BRAND);
            deviceInfoMap.put("cpu_abi", Build.CPU_ABI);
            deviceInfoMap.put("cpu_abi2", Build.CPU_ABI2);
            deviceInfoMap.put("display", Build.DISPLAY);
            deviceInfoMap.put("fingerprint", Build.FINGERPRINT);
            deviceInfoMap.put("hardware", Build.HARDWARE);
            deviceInfoMap.put("host", Build.HOST);
            deviceInfoMap.put("id", Build.ID);
            deviceInfoMap.put("manufacturer", Build.MANUFACTURER);
            deviceInfoMap.put("model", Build.MODEL);
            deviceInfoMap.put("product", Build.PRODUCT);
            deviceInfoMap.put("tags", Build.TAGS);
            deviceInfoMap.put("time", "" + Build.TIME);
            deviceInfoMap.put("type", Build.TYPE);
            deviceInfoMap.put("user", Build.USER);
            deviceInfoMap.put("total_memory", getView().getTotalMemory());
            return deviceInfoMap;
        }
    }
}
