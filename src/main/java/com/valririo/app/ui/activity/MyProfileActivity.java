/*
 * Shows the signed-in user's profile from UserPreferences and sends taps on its cards and menu
 * items to the related screens. onCreate binds the views, creates the stores, builds a Google API
 * client only for the "open_id" login type, then fills the views through refreshProfileViews.
 * Editing starts for result with request code 10, and a successful return reads the preferences
 * again. Logout goes through a confirmation dialog, and navigateToLogin wipes the stored session
 * before opening LoginActivity in a fresh task.
 */
package com.valririo.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.a.ae;
import android.support.v7.a.af;
import android.support.v7.a.ag;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.a_2;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.r;
import com.valririo.app.R;
import com.valririo.app.data.DataStore;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.StringUtils;
import com.valririo.app.util.widget.CircularNetworkImageView;

/**
 * The activity is the click listener for its own views, and it is also the r callback whose a
 * method receives a ConnectionResult; it passes itself as both when building the Google client.
 */
public class MyProfileActivity extends ag implements View.OnClickListener, r {
    static final String TAG = MyProfileActivity.class.getSimpleName();

    private TextView nameTextView, emailTextView;
    CircularNetworkImageView profileImageView;
    Menu menu;

    DataStore dataStore;
    UserPreferences userPrefs;
    /**
     * Stays null unless the login type is "open_id", and signOutGoogle checks for that before
     * using it.
     */
    private n googleApiClient;
    private TextView openTicketsTextView;
    private TextView closedTicketsTextView;
    private TextView totalEarnedTextView;

    /**
     * A null name leaves the old text in place, but an empty string is still written; setUserEmail
     * skips empty values too.
     */
    private void setUserName(String name) {
        if (name != null) {
            nameTextView.setText(name);
        }
    }

    /**
     * A null or empty path is skipped, so the view keeps its current image; otherwise the path
     * goes to the image loader with a ProfileImageTarget bound to this activity.
     */
    private void loadProfileImage(String userImage) {
        Log.d(TAG, "setProfileImage : " + userImage);

        if (StringUtils.isNotEmpty(userImage)) {
            com.c.a.ak.a(this).a(userImage).a(new ProfileImageTarget(this));
        }
    }

    private void setUserEmail(String email) {
        if (StringUtils.isNotEmpty(email))
            emailTextView.setText(email);
    }

    /**
     * Reads every shown value from UserPreferences again, so it serves both at startup and after a
     * successful edit; bindViews and userPrefs must be set first.
     */
    private void refreshProfileViews() {
        loadProfileImage(userPrefs.getProfileImage());
        setUserName(userPrefs.getUserName());
        setUserEmail(userPrefs.getEmail());

        // Appending "" turns each count into a String before it is set as text.
        openTicketsTextView.setText(userPrefs.getOpenTicketCount()+"");
        closedTicketsTextView.setText(userPrefs.getClosedTicketCount()+"");
        // Joins the text_rs label, a space and the stored amount; a stored "250" shows as the
        // label followed by " 250".
        totalEarnedTextView.setText(getString(R.string.text_rs)+" "+userPrefs.getTotalEarned());
    }

    /**
     * Needs the layout set by setContentView; every tappable area uses this activity's onClick,
     * which dispatches by view id.
     */
    private void bindViews() {

        this.profileImageView = (CircularNetworkImageView) this.findViewById(R.id.userImage);

        this.nameTextView = (TextView) this.findViewById(R.id.userNameTextView);
        this.emailTextView = (TextView) this.findViewById(R.id.userEmailTextView);

        this.findViewById(R.id.fab).setOnClickListener(this);
        this.findViewById(R.id.subscriptionCardView).setOnClickListener(this);
        this.findViewById(R.id.bankDetailCardView).setOnClickListener(this);
        this.findViewById(R.id.settingRelativeLayout).setOnClickListener(this);
        this.findViewById(R.id.logout).setOnClickListener(this);
        this.openTicketsTextView = (TextView) this.findViewById(R.id.openTicketTextView);
        this.closedTicketsTextView = (TextView) this.findViewById(R.id.closeTicketTextView);
        this.totalEarnedTextView = (TextView) this.findViewById(R.id.totalEarnedTextView);
        this.findViewById(R.id.openTicketRelativeLayout).setOnClickListener(this);
        this.findViewById(R.id.closeTicketRelativeLayout).setOnClickListener(this);
        this.findViewById(R.id.myEarningLinearLayout).setOnClickListener(this);
    }

    /**
     * Sets up sign-in options with an extra scope and a client that uses this activity for both
     * callbacks, then stores the client in googleApiClient and returns it.
     */
    private n buildGoogleApiClient() {
        GoogleSignInOptions gso = new com.google.android.gms.auth.api.signin.d(GoogleSignInOptions.d)
                .a(new Scope("https://www.googleapis.com/auth/plus.login"))
                .b()
                .d();

        googleApiClient = new com.google.android.gms.common.api.o(this)
                .a(this, this)
                .a(a_2.j, gso)
                .a(com.google.android.gms.plus.d.c)
                .b();

        return googleApiClient;
    }

    /**
     * The positive button is handled by a LogoutConfirmListener holding this activity; the
     * negative button only cancels the dialog.
     */
    private void showLogoutDialog() {
        ae alertDialog = new af(this)
                .a(getString(R.string.logout_title))
                .b(getString(R.string.logout_msg))
                .a(getString(R.string.yes_text), new LogoutConfirmListener(this))
                .b(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .c();

        // The buttons are fetched from the dialog the builder returned, so their colours can only
        // be set after the builder chain.
        alertDialog.a(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.accent));
        alertDialog.a(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.secondary_text));
    }

    /**
     * Sets every session field to an empty string, zero or false, so the next screen starts with
     * no stored user.
     */
    private void clearUserPrefs() {
        userPrefs.setLoggedIn(false);
        userPrefs.setUserId("");
        userPrefs.setAuthToken("");
        userPrefs.setMobileNumber("");

        userPrefs.setUserName("");
        userPrefs.setEmail("");

        userPrefs.setProfileImage("");

        userPrefs.setLoginType("");
        userPrefs.setGender("");
        userPrefs.setDateOfBirth("");

        userPrefs.setReferralCode("");
        userPrefs.setUnreadNotificationCount(0);

        userPrefs.setSubscribed(false);
        userPrefs.setOpenTicketCount(0);
        userPrefs.setClosedTicketCount(0);

        userPrefs.setTotalEarned("");
    }

    /**
     * Connection failures are only logged, and the profile screen keeps working without the
     * client.
     */
    @Override
    public void a(ConnectionResult connectionResult) {
        Log.e(TAG, "onConnectionFailed");
    }

    /**
     * google sign out
     */
    public void signOutGoogle() {
        // Does nothing when no client was built or when its i() check fails; otherwise the
        // sign-out result goes to a SignOutResultCallback bound to this activity.
        if (googleApiClient != null) {
            if (googleApiClient.i()) {
                a_2.q.b(googleApiClient).a(new SignOutResultCallback(this));
            }
        }
    }

    /**
     * Clears the prefs before leaving. The flags from the second setFlags call make LoginActivity
     * the root of a new task, and finish() removes this screen.
     */
    public void navigateToLogin() {
        clearUserPrefs();
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Code 10 matches the EditProfileActivity request made from the fab and from the edit menu
        // item; only RESULT_OK refreshes the views.
        if (requestCode == 10) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                refreshProfileViews();
                Log.d(TAG, "RESULT_OK");
            }

            if (resultCode == RESULT_CANCELED) {
                Log.e(TAG, "RESULT_CANCELED");

            }

        }
    }

    @Override
    public void onClick(View view) {
        // Each id opens one destination. The two ticket entries open the same MyTicketsActivity
        // and differ only in the ticket_type extra, which that screen uses as its title and its
        // load key.
        switch (view.getId()) {
            case R.id.myEarningLinearLayout:
                startActivity(new Intent(this,DashboardActivity.class));
                break;
            case R.id.bankDetailCardView:
                startActivity(new Intent(this, MyBankDetailsActivity.class));
                break;
            case R.id.subscriptionCardView:
                startActivity(new Intent(this, MySubscriptionActivity.class));
                break;
            case R.id.openTicketRelativeLayout:
                startActivity(new Intent(this,MyTicketsActivity.class).putExtra("ticket_type", "Open Tickets"));
                break;
            case R.id.closeTicketRelativeLayout:
                startActivity(new Intent(this,MyTicketsActivity.class).putExtra("ticket_type","Close Tickets"));
                break;
            case R.id.settingRelativeLayout:
                startActivity(new Intent(this, AccountSettingsActivity.class));
                break;
            case R.id.logout:
                showLogoutDialog();
                break;
            case R.id.fab:
                // Started for result so that onActivityResult can refresh the views after a
                // successful edit.
                startActivityForResult(new Intent(this, EditProfileActivity.class), 10);

                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        AppUtils.sendScreenView(this, "User Profile");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        if (h() != null) {
            h().c(true);
        }
        // The views are bound before userPrefs exists, and refreshProfileViews below needs both.
        bindViews();

        dataStore = new DataStore(this);
        userPrefs = new UserPreferences(this);
        // The match ignores case, so a type stored as "OPEN_ID" also builds the client.
        if ("open_id".equalsIgnoreCase(userPrefs.getLoginType())) {
            googleApiClient = buildGoogleApiClient();
        }

        refreshProfileViews();

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // A transparent expanded title keeps the title hidden while the header is expanded.
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        appBarLayout.a(new ProfileOffsetChangedListener(this));


    }

    /**
     * create  option menu
     *
     * @param menu menu
     * @return boolean
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_profile, menu);

        // Hides whichever item sits at position 1 of menu_profile, and keeps the menu in the menu
        // field.
        menu.getItem(1).setVisible(false);
        this.menu = menu;
        return true;
    }

    /**
     * onclick option item
     *
     * @param item menu item
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home acts as back, and the logout and edit items work like the logout view and the fab;
        // other items return the superclass result.
        boolean result = true;
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_logout:
                showLogoutDialog();
                break;
            case R.id.action_edit:
                startActivityForResult(new Intent(this, EditProfileActivity.class), 10);
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
