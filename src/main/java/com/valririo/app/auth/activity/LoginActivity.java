/*
 * Hosts the login and sign-up screens as two pages of a view pager, page 0 for login and page 1
 * for sign-up, switched by two checkable buttons. Email sign-up goes through submitSignUp, while
 * Google and Facebook sign-in each build a payload map and pass it to sendSocialLogin. Both call
 * AuthViewModel, which answers through onLoginSuccess, onError or onFormError. Google and Facebook
 * results arrive through onActivityResult, and Facebook's then pass through the CallbackManager
 * and a Graph request. A successful login ends in finishLogin, which marks the session logged in
 * and either returns RESULT_OK to the launching screen or opens the home screen.
 */
package com.valririo.app.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.auth.adapter.ReferralPagerAdapter;
import com.valririo.app.auth.fragment.SignUpFragment;
import com.valririo.app.auth.viewmodel.AuthViewModel;
import com.valririo.app.common.activity.DDContentActivityNew;
import com.valririo.app.databinding.ActivityLoginBinding;
import com.valririo.app.fcm.DeviceRegistrar;
import com.valririo.app.home.HomeActivity;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.User;
import com.valririo.app.util.UserSession;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivity extends DDContentActivityNew implements FacebookCallback<LoginResult>, GraphRequest.GraphJSONObjectCallback,
                                                                   AuthViewModel.AuthViewListener {

    /**
     * Holds the two pages; onFormError looks up index 1 and forwards errors only when that page is
     * a SignUpFragment.
     */
    private ReferralPagerAdapter pagerAdapter;
    private ActivityLoginBinding contentBinding;
    private AuthViewModel viewModel;


    /**
     * Created in onContentReady; onActivityResult hands Facebook result codes to it, and
     * startFacebookLogin registers this activity on it as the callback.
     */
    private CallbackManager callbackManager;
    /**
     * Set from the login_message extra in handleExtras, with an empty default, so setupViews hides
     * the message row when no text was passed.
     */
    private String loginMessage;

    /**
     * Handle Google login result
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        // getResult throws ApiException when sign-in did not succeed. The catch below handles any
        // exception, not only a cancel, by showing the cancel message.
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                sendGoogleLogin(account);
            } else {
                FirebaseCrashlytics.getInstance().log("onActivityResult SignInAccount is null");
                FirebaseCrashlytics.getInstance().log("GooglePlusAccountError");
                showMessage(getString(R.string.google_account_null_error));
            }
        } catch (Exception e) {
            showMessage(getString(R.string.google_login_cancel));
        }
    }

    /**
     * Calls google login api
     * @param currentUser Google account
     */
    private void sendGoogleLogin(GoogleSignInAccount currentUser) {
        // The ID token must be present and non-empty, or no request is sent. A missing photo URL
        // is sent as an empty string. Both the provider field and the login mode are open_id,
        // which onLoginSuccess maps to the Google analytics label.
        try {
            if (currentUser == null) {
                FirebaseCrashlytics.getInstance().log("Google current user is null");
                showMessage(getString(R.string.google_account_null_error));
                return;
            }
            String access_token = currentUser.getIdToken();
            if (StringUtils.isEmpty(access_token)) {
                showMessage(getString(R.string.google_account_null_error));
                return;
            }
            HashMap<String, String> payloadMap = new HashMap<>();
            payloadMap.put("uid", currentUser.getId());
            payloadMap.put("email", currentUser.getEmail());
            payloadMap.put("name", currentUser.getDisplayName());
            payloadMap.put("remote_photo_url", currentUser.getPhotoUrl() != null ? currentUser.getPhotoUrl().toString() : "");
            payloadMap.put("social_access_token", access_token);
            // The referral code comes from the stored session, not from this screen's
            // referral_code extra.
            payloadMap.put("ref_code", UserSession.getReferralCode());
            payloadMap.put("provider", "open_id");
            sendSocialLogin(payloadMap, "open_id");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
            showMessage(getString(R.string.somthing_went_wrong));
        }
    }

    /**
     * Setup views for activity
     */
    private void setupViews() {
        // Both buttons share one handler, which acts only when a button becomes checked.
        contentBinding.buttonLogin.setOnCheckedChangeListener(this::onCheckedChanged);
        contentBinding.buttonSignUp.setOnCheckedChangeListener(this::onCheckedChanged);

        // The push token is registered only while the session says it is not yet registered and a
        // connection exists; otherwise this step is skipped.
        if (!UserSession.isFcmTokenRegistered() && NetworkUtils.isNetworkAvailable(this)) {
            DeviceRegistrar registrar = new DeviceRegistrar(this);
            registrar.registerToken();
        }

        // With swiping off, pages change only through the two buttons.
        contentBinding.viewpager.setPagingEnabled(false);
        if (getIntent().getStringExtra("referral_code") != null) {
            pagerAdapter = new ReferralPagerAdapter(this, getIntent().getStringExtra("referral_code"));
            contentBinding.viewpager.setAdapter(pagerAdapter);
            // The adapter is set first and the check listener is already attached above, so this
            // call moves the pager to page 1, the sign-up page.
            contentBinding.buttonSignUp.setChecked(true);

        } else {
            pagerAdapter = new ReferralPagerAdapter(this);
            contentBinding.viewpager.setAdapter(pagerAdapter);
        }

        if (StringUtils.hasValue(loginMessage)) {
            contentBinding.textViewLoginMessage.setText(loginMessage);
            contentBinding.textViewLoginMessage.setVisibility(View.VISIBLE);
        } else {
            contentBinding.textViewLoginMessage.setVisibility(View.GONE);
        }

        // A campaign URL extra is reported as a screen view on the UTM Tracking tracker, with the
        // campaign parameters parsed from that URL.
        if (getIntent().getStringExtra("utm_campaign_url") != null) {
            String campaignUrl = getIntent().getStringExtra("utm_campaign_url");
            ((ValririoApplication) getApplication()).getTracker("UTM Tracking")
                    .send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(campaignUrl).build());
        }
    }

    @Override
    protected void handleExtras(Bundle arguments) {
        super.handleExtras(arguments);
        loginMessage = arguments.getString("login_message", "");
    }

    /**
     * Without clearTask, the caller's simple class name is stored as ActivityTag, which
     * finishLogin reads to return RESULT_OK to the caller instead of opening the home screen. With
     * clearTask, the caller is finished right after this screen starts. Every launch method uses
     * request code 200.
     */
    public static void launchWithMessage(Activity activity, String message, boolean clearTask) {
        Intent intent = new Intent(activity, LoginActivity.class);

        if (!clearTask) {
            intent.putExtra("ActivityTag", activity.getClass().getSimpleName());
        }

        if(StringUtils.hasValue(message)) {
            intent.putExtra("login_message", message);
        }

        activity.startActivityForResult(intent, 200);
        if (clearTask) activity.finish();
    }

    public static void launch(Activity activity, boolean clearTask) {
        Intent intent = new Intent(activity, LoginActivity.class);

        if (!clearTask) {
            intent.putExtra("ActivityTag", activity.getClass().getSimpleName());
        }

        activity.startActivityForResult(intent, 200);
        if (clearTask) activity.finish();
    }

    public static void launchWithReferral(Activity activity, boolean clearTask, String referralCode) {
        Intent intent = new Intent(activity, LoginActivity.class);

        if (!clearTask) {
            intent.putExtra("ActivityTag", activity.getClass().getSimpleName());
        }

        // The referral code extra makes setupViews build the referral adapter and open the sign-up
        // page.
        intent.putExtra("referral_code", referralCode);

        activity.startActivityForResult(intent, 200);
        if (clearTask) activity.finish();
    }

    /**
     * Unchecked events are ignored, and the switch only knows the two buttons, so any other id
     * does nothing.
     */
    private void onCheckedChanged(CompoundButton button, final boolean isSelected) {
        if(isSelected) {
            int id = button.getId();
            switch (id) {
                case R.id.buttonLogin:
                    contentBinding.viewpager.setCurrentItem(0);
                    break;
                case R.id.buttonSignUp:
                    contentBinding.viewpager.setCurrentItem(1);
                    break;
            }
        }
    }

    @Override
    public void onLoginSuccess(final User user, final String loginMode) {
        hideProgressDialog();
        // Maps the login mode to an analytics label; a mode outside these three logs nothing but
        // still finishes the login.
        switch (loginMode) {
            case "email":
                AnalyticsHelper.logCategoryEvent("User Login", "login", "Email");
                break;
            case "facebook":
                AnalyticsHelper.logCategoryEvent("User Login", "login", "Facebook");
                break;
            case "open_id":
                AnalyticsHelper.logCategoryEvent("User Login", "login", "Google");
                break;
        }
        finishLogin(loginMode);
    }

    @Override
    public void onError(String message) {
        hideProgressDialog();
        showMessage(message);
    }

    @Override
    public void onFormError(ApiError error) {
        hideProgressDialog();
        // Form errors only reach the sign-up page; if page 1 is not a SignUpFragment, the dialog
        // closes and nothing else is shown.
        if(pagerAdapter.getFragmentAt(1) instanceof SignUpFragment) {
            ((SignUpFragment) pagerAdapter.getFragmentAt(1)).onSignUpError(error);
        }
    }

    public void submitSignUp(final String name, final String email, final String password,
                             final String refCode, final String captcha) {
        // Offline, only a message is shown and no request or progress dialog starts. The result
        // returns through onLoginSuccess, onError or onFormError, each of which hides the dialog.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            showNoInternetMessage();
            return;
        }

        showProgressDialog(false);
        viewModel.signUp(name, email, password, refCode, captcha);
    }

    /**
     * Shared by the Google and Facebook paths. It applies the same offline check as sign-up, then
     * passes the payload and mode to the view model's login.
     */
    public void sendSocialLogin(final HashMap<String, String> payLoadMap, final String loginMode) {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            showNoInternetMessage();
            return;
        }

        showProgressDialog(false);
        viewModel.login(payLoadMap, loginMode);
    }

    public void startFacebookLogin() {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            showNoInternetMessage();
            return;
        }

        // The callback is registered right after the login starts. Results reach it only when
        // onActivityResult forwards them, which happens after this method returns.
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        loginManager.registerCallback(callbackManager, this);
    }

    public void startGoogleLogin() {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            showNoInternetMessage();
            return;
        }
        try {
            // A null sign-in client ends the attempt with no message; other failures are only
            // logged.
            if (viewModel.getGoogleSignInClient() == null) return;
            Intent signInIntent = viewModel.getGoogleSignInClient().getSignInIntent();
            startActivityForResult(signInIntent, 9001);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Asks the Graph API for the current user's id, name, email and large picture; the reply
        // comes to onCompleted because this activity is the callback.
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), this);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        showMessage(getString(R.string.facebook_login_cancel));
    }

    @Override
    public void onError(FacebookException exception) {
        FirebaseCrashlytics.getInstance().log(exception.getMessage());
        showMessage(exception.getMessage());
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        JSONObject graphObject = response.getJSONObject();
        try {
            if (graphObject == null) {
                showMessage(getString(R.string.somthing_went_wrong));
                return;
            }

            // Without an email, the Facebook session is logged out and no server request is made.
            if (StringUtils.isEmpty(graphObject.optString("email"))) {
                LoginManager.getInstance().logOut();
                showMessage(getString(R.string.email_not_found));
                return;
            }
            HashMap<String, String> payloadMap = new HashMap<>();
            payloadMap.put("uid", graphObject.optString("id"));
            payloadMap.put("email", graphObject.optString("email"));
            payloadMap.put("name", graphObject.optString("name"));
            // The photo URL is read from picture.data.url. getString throws if url is absent, and
            // the catch below then shows the generic error.
            payloadMap.put("remote_photo_url", graphObject.optJSONObject("picture").optJSONObject("data").getString("url"));
            payloadMap.put("social_access_token", AccessToken.getCurrentAccessToken().getToken());
            payloadMap.put("ref_code", UserSession.getReferralCode());
            payloadMap.put("provider", "facebook");
            sendSocialLogin(payloadMap, "facebook");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            showMessage(getString(R.string.somthing_went_wrong));
        }
    }

    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        // The callback manager must exist before onActivityResult can forward Facebook results to
        // it.
        callbackManager = CallbackManager.Factory.create();
        // setAuthListener returns the view model, so the chained result is what is stored.
        viewModel = new AuthViewModel(this)
                    .setAuthListener(this);
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    public ViewBinding getContentBinding() {
        contentBinding = ActivityLoginBinding.inflate(getLayoutInflater());
        return contentBinding;
    }

    public void finishLogin(final String loginMode) {
        // The session flags are written before either of the exits below.
        UserSession.setLoggedIn(true);
        UserSession.setLoginMode(loginMode);

        // An ActivityTag extra, which the launch methods set only when clearTask is false, sends
        // RESULT_OK back to the caller. With no extras or no tag, the home screen opens instead.
        if (getIntent().getExtras() != null) {
            if(StringUtils.hasValue(getIntent().getExtras().getString("ActivityTag"))) {
                setResult(RESULT_OK);
                finish();
            } else {
                HomeActivity.launch(this, true);
            }
        } else {
            HomeActivity.launch(this, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 9001 matches the code used in startGoogleLogin, and Facebook's own codes go to the
            // callback manager. Other codes are ignored here after the base class sees them, and
            // any exception is only logged.
            if (requestCode == 9001) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleGoogleSignInResult(task);
            }

            else if (FacebookSdk.isFacebookRequestCode(requestCode)) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    @Override
    protected void setupToolbar() {
        // Gives the toolbar its background and 16 dp insets on both sides, converted to pixels,
        // and clears the action bar title.
        Toolbar toolbar = getToolbar();
        if(toolbar != null) {
            toolbar.setBackgroundResource(R.drawable.drawable_toolbar_background);
            toolbar.setContentInsetsAbsolute(DeviceUtils.dpToPx(16), DeviceUtils.dpToPx(16));
            setSupportActionBar(toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            if(supportActionBar != null) {
                supportActionBar.setTitle("");
            }
        }
    }
}
