/*
 * Sends account-profile requests (mobile number, password, verification code and user update)
 * through KycPasswordService, and reports each outcome to the listener its method is tied to.
 * Calls typed as ResponseBody ignore the body, except confirmMobileNumber, which reads it as text
 * for onBody. Only changePassword checks the model for null; the other success paths pass on
 * whatever arrives. Each setter stores one listener and returns this, so a caller can chain them
 * before calling any method.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.KycPasswordService;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.User;
import com.valririo.app.networkapi.utils.FormDataMap;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

/**
 * Wraps KycPasswordService calls. Each method enqueues one request and reports to one of four
 * listeners. None is null-checked, so set the right one first. addMobileNumber,
 * resendVerificationCode and confirmMobileNumber all share accountListener.
 */
public class ProfileApi {

    /**
     * Read only by setPassword.
     */
    private CompletionListener completionListener;
    /**
     * Read only by changePassword.
     */
    private DetailListener detailListener;
    /**
     * Read only by updateUser.
     */
    private UserListener userListener;
    private AccountListener accountListener;

    /**
     * Success carries no data: the ResponseBody is dropped and onSuccess() is called with no
     * arguments. Failures go to onMobileError.
     */
    public void addMobileNumber(String mobileNumber) {
        ApiClient.createApi(KycPasswordService.class).addMobileNumber(mobileNumber).enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onFailure(ApiError error) {
                accountListener.onMobileError(error);
            }

            @Override
            public void onSuccess(ResponseBody response) {
                accountListener.onSuccess();
            }
        });
    }

    /**
     * params go to changePassword unchanged. A null model is turned into a nullResponse error and
     * sent to onDetailError.
     */
    public void changePassword(HashMap<String, String> params) {
        ApiClient.createApi(KycPasswordService.class).changePassword(params).enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    detailListener.onDetailError(error);
                    return;
                }
                detailListener.onDetail(model);
            }

            @Override
            public void onFailure(ApiError error) {
                detailListener.onDetailError(error);
            }
        });
    }


    /**
     * Unlike changePassword there is no null check here, so whatever model arrives is passed to
     * onDetail as it is.
     */
    public void resendVerificationCode() {
        ApiClient.createApi(KycPasswordService.class).resendVerificationCode().enqueue(new ApiCallback<Model>() {
            @Override
            public void onFailure(ApiError error) {
                accountListener.onAccountError(error);
            }

            @Override
            public void onSuccess(Model response) {
                accountListener.onDetail(response);
            }
        });
    }

    /**
     * Takes no arguments. Completion ignores the ResponseBody and simply calls onComplete.
     */
    public void setPassword() {
        ApiClient.createApi(KycPasswordService.class).setPassword().enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onFailure(ApiError error) {
                completionListener.onCompletionError(error);
            }

            @Override
            public void onSuccess(ResponseBody response) {
                completionListener.onComplete();
            }
        });
    }

    /**
     * Adds device_type with the value android to the caller's map before it is sent, so every
     * update carries it. The User reply is passed to onUser without a null check.
     */
    public void updateUser(FormDataMap map) {
        map.addString("device_type", "android");
        ApiClient.createApi(KycPasswordService.class).updateUser(map).enqueue(new ApiCallback<User>() {
            @Override
            public void onFailure(ApiError error) {
                userListener.onUserError(error);
            }

            @Override
            public void onSuccess(User model) {
                userListener.onUser(model);
            }
        });
    }

    public void confirmMobileNumber(String verificationCode, String recaptchaToken) {
        ApiClient.createApi(KycPasswordService.class).confirmMobileNumber(verificationCode, recaptchaToken).enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                // response.string() reads the whole body as text. If reading throws an
                // IOException, the stack trace is printed and onTokenError receives a nullResponse
                // error, so the listener hears back on both paths.
                try {
                    accountListener.onBody(response.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    ApiError error = ApiError.nullResponse();
                    accountListener.onTokenError(error);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                accountListener.onTokenError(error);
            }
        });
    }

    /**
     * Like the other setters here, it replaces the stored listener and returns this.
     */
    public ProfileApi setCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
        return this;
    }

    public ProfileApi setDetailListener(DetailListener listener) {
        this.detailListener = listener;
        return this;
    }

    public ProfileApi setUserListener(UserListener listener) {
        this.userListener = listener;
        return this;
    }

    public ProfileApi setAccountListener(AccountListener listener) {
        this.accountListener = listener;
        return this;
    }

    public interface CompletionListener {
        void onCompletionError(ApiError error);

        void onComplete();
    }

    public interface DetailListener {
        void onDetailError(ApiError error);

        void onDetail(Model model);
    }

    public interface UserListener {
        void onUserError(ApiError error);

        void onUser(User user);
    }

    /**
     * Its methods pair up by caller: addMobileNumber uses onMobileError and onSuccess,
     * resendVerificationCode uses onAccountError and onDetail, and confirmMobileNumber uses
     * onTokenError and onBody.
     */
    public interface AccountListener {
        void onMobileError(ApiError error);

        void onSuccess();

        void onTokenError(ApiError error);

        void onBody(String token);

        void onDetail(Model model);

        void onAccountError(ApiError error);
    }
}
