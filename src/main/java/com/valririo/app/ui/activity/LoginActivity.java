/*
 * Runs the login screen: a two-tab pager, a skip link, and sign-in through a Google API client or
 * a Facebook callback manager, with outcomes stored in UserPreferences. onCreate builds both
 * clients, creates DataStore and UserPreferences, then lays out the tabs, and later code relies on
 * those fields being set there. Google sign-in first checks the GET_ACCOUNTS permission, may go
 * through the permission flow, then starts an activity for result whose reply reaches
 * handleSignInResult through onActivityResult. Public methods such as onLoginSuccess,
 * handleLoginResponse and updateFragment update the session, the tabs or the sign-up fragment.
 */
package com.valririo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.valririo.app.R;
import com.valririo.app.data.DataStore;
import com.valririo.app.domain.LoginRequest;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.ui.adapter.CategoryPagerAdapter;
import com.valririo.app.ui.fragment.TicketsFragment;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends android.support.v7.a.ag implements View.OnClickListener,
        com.google.android.gms.common.api.r {
    static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * This array fixes the tab order: the login title is page 0 and the sign-up title is page 1,
     * and setupTabs, updateFragment and handleLoginResponse all rely on those indices.
     */
    private static final int[] tabTitles = new int[]{R.string.login_title,R.string.sign_up_title};
    RelativeLayout rootLayout;
    private com.google.android.gms.common.api.n googleApiClient;
    private com.facebook.k callbackManager;
    private CategoryPagerAdapter pagerAdapter;
    /**
     * Created when the field is initialised, before onCreate runs, and handed to the pager adapter
     * in setupTabs.
     */
    private List fragments = new FragmentList(this);
    private ViewPager viewPager;
    DataStore loginService;
    UserPreferences userSession;

    private void handleSignInResult(com.google.android.gms.auth.api.signin.e googleSignInResult) {
        Log.d(TAG, "handleSignInResult:" + googleSignInResult.b());
        // Only a result whose b() check passes goes on; any other result shows the Google
        // cancellation message to the user.
        if (googleSignInResult.b()) {
            // This depends on the plus API added to the client in onCreate; when the check fails
            // the method only logs and returns, and the user sees nothing.
            if (this.googleApiClient.b(com.google.android.gms.plus.d.c)) {
                com.google.android.gms.plus.a.a.a_2 person = com.google.android.gms.plus.d.g.a(this.googleApiClient);
                if (person != null) {
                    // The person object is only checked for null here; TokenTask gets the account
                    // name read from the client.
                    new TokenTask(this).execute(com.google.android.gms.plus.d.h.a(this.googleApiClient));
                    return;
                } else {
                    Log.e(TAG, "Error!");
                    return;
                }
            }
            Log.e(TAG, "Google+ not connected");
            return;
        }
        Log.e(TAG, "Unauthenticated!");
        AppUtils.showMessage(this.rootLayout, getString(R.string.google_login_cancel));
    }

    /**
     * Builds an open_id LoginRequest from the values read into personId, accountName, imageUrl and
     * displayName, with str as the fifth argument, the stored referral code, and device, OS and
     * app version details, then sends it through DataStore. When no person is available, nothing
     * is sent and nothing is reported.
     */
    final void postOpenIdLogin(String str) {
        com.google.android.gms.plus.a.a.a_2 person = com.google.android.gms.plus.d.g.a(this.googleApiClient);
        if (person != null) {
            String displayName = person.f();
            String personId = person.e();
            String accountName = com.google.android.gms.plus.d.h.a(this.googleApiClient);
            String imageUrl = person.g().e();
            this.loginService.openIdLogin(new LoginRequest(personId, accountName, imageUrl, displayName, str, this.userSession.getReferralCode(), AppUtils.getDeviceId((Context) this), AppUtils.getOsVersion(), AppUtils.getDeviceName(), AppUtils.getAppVersion(this), "open_id"));
        }
    }

    private void setupTabs() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        List tabNames = new ArrayList<>();
        for (int titleRes : tabTitles) {
            tabNames.add(getString(titleRes));
        }
        // The adapter gets the same fragment list and the tab names in tabTitles order, so page
        // indices match tabTitles.
        this.pagerAdapter = new CategoryPagerAdapter(f(), this.fragments, tabNames);
        this.viewPager.setAdapter(this.pagerAdapter);
        // A limit of 2 with only two pages keeps page 1 attached while page 0 is shown, so both
        // pages stay in memory.
        this.viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(this.viewPager);

        // A stored referral code opens the sign-up page (index 1) first; otherwise the login page
        // (index 0) opens.
        if (StringUtils.isNotEmpty(this.userSession.getReferralCode())) {
            this.viewPager.setCurrentItem(1);
        } else {
            this.viewPager.setCurrentItem(0);
        }
    }

    private void requestContactsPermission() {
        // When this check is true, an indefinite Snackbar (-2) shows the rationale with an okay
        // action handled by PermissionRationaleListener. Otherwise the permission is requested
        // directly with request code 0, which onRequestPermissionsResult matches.
        if (android.support.v4.app.a_2.a(this, "android.permission.GET_ACCOUNTS")) {
            Snackbar.a(this.rootLayout, R.string.contact_permission_required_msg, -2).a(getString(R.string.okay_text), new PermissionRationaleListener(this)).a();
        } else {
            android.support.v4.app.a_2.a(this, new String[]{"android.permission.GET_ACCOUNTS"}, 0);
        }
    }

    /**
     * Forwards the error only when page 1 is a TicketsFragment whose m() check passes; otherwise
     * the error is dropped.
     */
    public void updateFragment(com.a.a.af afVar) {
        // Index 1 is the sign-up tab
        Fragment fragment = this.pagerAdapter.getFragment(1);
        if ((fragment instanceof TicketsFragment) && fragment.m()) {
            ((TicketsFragment) fragment).onRequestError(afVar);
        }
    }

    @Override
    public void a(ConnectionResult connectionResult) {
        AppUtils.showMessage(this.rootLayout, getString(R.string.google_play_services_error));
    }

    public void showMessage(String str) {
        AppUtils.showMessage(this.rootLayout, str);
    }

    /**
     * Parses str as JSON and reads its success field, then shows an alert built from the thank-you
     * text, str2, a newline and that field; str3 is not used. Next it resets the page-1 form when
     * that page is a TicketsFragment passing m(), and switches the pager back to login. A body
     * with no success field throws JSONException, which is only printed, so no alert, reset or tab
     * switch happens.
     */
    public void handleLoginResponse(String str, String str2, String str3) {
        try {
            str = new JSONObject(str).getString("success");
            AppUtils.showAlert(this, getString(R.string.thank_yout_text) + str2 + "\n" + str);
            Fragment fragment = this.pagerAdapter.getFragment(1);
            if ((fragment instanceof TicketsFragment) && fragment.m()) {
                ((TicketsFragment) fragment).resetForm();
            }
            this.viewPager.setCurrentItem(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the session logged in with token str, then picks a route. With no extras it opens the
     * home screen. With a non-empty ActivityTag extra it sets return-to-caller, returns result -1
     * (RESULT_OK) and finishes. With extras but no ActivityTag it stays on this screen.
     */
    public void onLoginSuccess(String str) {
        this.userSession.setLoggedIn(true);
        this.userSession.setAuthToken(str);
        if (getIntent().getExtras() != null) {
            if (StringUtils.isNotEmpty(getIntent().getExtras().getString("ActivityTag"))) {
                this.userSession.setReturnToCaller(true);
                setResult(-1, null);
                finish();
                return;
            }
            return;
        }
        AppUtils.openHomeScreen(this);
    }

    /**
     * Shows the success field of the JSON in str as a message; malformed JSON or a missing field
     * is only printed.
     */
    public void parseSignupResponse(String str) {
        Log.d(TAG, str);
        try {
            showMessage(new JSONObject(str).getString("success"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void signInWithGoogle() {
        // Any result other than 0 (PERMISSION_GRANTED) goes through requestContactsPermission, and
        // a later grant calls this method again from onRequestPermissionsResult.
        if (android.support.v4.app.a_2.a((Context) this, "android.permission.GET_ACCOUNTS") != 0) {
            requestContactsPermission();
        } else {
            startActivityForResult(com.google.android.gms.auth.api.a_2.q.a(this.googleApiClient), 9001);
        }
    }

    public void loginWithFacebook() {
        // Passes the public_profile and email permission list, then registers
        // FacebookLoginCallback with callbackManager, which onActivityResult feeds.
        com.facebook.login.r.a().a(this, Arrays.asList(new String[]{"public_profile", "email"}));
        com.facebook.login.r.a().a(this.callbackManager, new FacebookLoginCallback(this));
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        Log.d(TAG, "onActivityResult");
        super.onActivityResult(i, i2, intent);
        // Every result goes to callbackManager whatever its request code, so Facebook replies need
        // no code check here.
        this.callbackManager.a(i, i2, intent);
        // 9001 is the Google sign-in request code
        if (i == 9001) {
            handleSignInResult(com.google.android.gms.auth.api.a_2.q.a(intent));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The pending redirect is cleared after the default back handling has run.
        this.userSession.setPendingRedirect("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textSkip:
                AppUtils.trackEvent(this, "Skip", "Action");
                // The skip choice is saved in the session before the home screen opens.
                this.userSession.setLoginSkipped(true);
                AppUtils.openHomeScreen(this);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_login);
        // The sign-in options add the plus.login scope; the client built next also adds the plus
        // API that handleSignInResult checks.
        GoogleSignInOptions options = new com.google.android.gms.auth.api.signin.d(GoogleSignInOptions.d).a(new Scope("https://www.googleapis.com/auth/plus.login")).b().d();
        this.googleApiClient = new com.google.android.gms.common.api.o(this).a(this, this).a(com.google.android.gms.auth.api.a_2.j, options).a(com.google.android.gms.plus.d.c).b();
        this.callbackManager = com.facebook.l.a();
        this.loginService = new DataStore(this);
        this.userSession = new UserPreferences(this);
        // setupTabs reads userSession, so it must run after userSession is created.
        setupTabs();
        findViewById(R.id.textSkip).setOnClickListener(this);
        // rootLayout is set last, and every snackbar and message in this class uses it, so they
        // depend on onCreate having finished.
        this.rootLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        AppUtils.trackScreen(this, "Login");
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i == 0) {
            Log.i(TAG, "Received response for Get Accounts permission request.");
            // A grant needs exactly one result equal to 0 (PERMISSION_GRANTED). On a grant the
            // Google sign-in is retried; otherwise only a short snackbar (-1) is shown.
            if (iArr.length == 1 && iArr[0] == 0) {
                Snackbar.a(this.rootLayout, R.string.contact_permission_granted_msg, -1).a();
                signInWithGoogle();
            } else {
                Snackbar.a(this.rootLayout, R.string.contact_permission_not_granted_msg, -1).a();
            }
        } else {
            super.onRequestPermissionsResult(i, strArr, iArr);
        }
    }
}
