/*
 * Builds the profile screen from a header and a three-tab pager of profile form, bank details and
 * subscription, and saves profile edits. onBeforeInit inflates the header stub before the pager is
 * set up. createAdapter supplies the three fragments and their titles. uploadProfile is the public
 * entry the profile form calls with its fields: it shows a progress dialog and sends them to
 * ProfileApi.updateUser. The reply returns to onUser or onUserError, and either one closes the
 * dialog.
 */
package com.valririo.app.profile.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.valririo.app.R;
import com.valririo.app.auth.viewmodel.AuthViewModel;
import com.valririo.app.common.activity.DDTabPagerActivity;
import com.valririo.app.customview.viewpager.StatefulFragmentPagerAdapter;
import com.valririo.app.networkapi.api.ProfileApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.utils.FormDataMap;
import com.valririo.app.networkapi.model.User;
import com.valririo.app.profile.fragment.BankDetailsFragment;
import com.valririo.app.profile.fragment.ProfileFragment;
import com.valririo.app.profile.fragment.SubscriptionFragment;
import com.valririo.app.profile.view.ProfileViewHolder;

/**
 * My profile: a header with name and rating, then the profile form, the saved bank account and the
 * email subscription, one tab each. The profile form hands its fields here to be saved.
 */
public class ProfileActivity extends DDTabPagerActivity<StatefulFragmentPagerAdapter> implements ProfileApi.UserListener {
    /**
     * Set in onBeforeInit and read in onUser, so a successful update rebinds the header that was
     * inflated at startup.
     */
    private ProfileViewHolder header;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProfileActivity.class));
    }

    @Override
    protected void onBeforeInit() {
        header = new ProfileViewHolder(inflateStubBinding(R.layout.layout_profile_header));
    }

    @Override
    protected StatefulFragmentPagerAdapter createAdapter() {
        return new StatefulFragmentPagerAdapter(this) {
            @Override
            public int getCount() {
                // This count must agree with the two switches below. Positions 0 and 1 are matched
                // explicitly and any other position falls to the subscription tab, so a larger
                // count without new cases would repeat that tab.
                return 3;
            }

            @Override
            protected int getTitleResId(int position) {
                switch (position) {
                    case 0:
                        return R.string.profile_tab_text;
                    case 1:
                        return R.string.bank_details_tab_text;
                    default:
                        return R.string.subscription_tab_text;
                }
            }

            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        return ProfileFragment.newInstance();
                    case 1:
                        return BankDetailsFragment.newInstance();
                    default:
                        return SubscriptionFragment.newInstance();
                }
            }
        };
    }

    @Override
    protected String getScreenName() {
        return "Profile";
    }

    @Override
    protected int getTitleResId() {
        return R.string.my_profile_text;
    }

    public void uploadProfile(FormDataMap params) {
        // The progress dialog stays up until ProfileApi calls back; both callbacks hide it, so
        // each new result path must do the same.
        showProgressDialog(false);
        new ProfileApi().setUserListener(this).updateUser(params);
    }

    @Override
    public void onUser(User user) {
        // A reply can arrive after the user has left the screen; returning early avoids touching
        // the dialog and views of a finishing activity. The side effect is that the updated user
        // is then not saved either.
        if (isFinishing()) return;
        hideProgressDialog();
        // The returned current user is persisted through AuthViewModel before the header is
        // rebound from the same response, so the stored user and the header agree.
        new AuthViewModel(this).saveCurrentUser(user.currentUser);
        header.bindUser(user);
        showMessage(getString(R.string.profile_updated_text));
    }

    @Override
    public void onUserError(ApiError error) {
        // An error leaves the form as the user entered it; only the server's message is shown.
        if (isFinishing()) return;
        hideProgressDialog();
        showMessage(error.getMessage());
    }
}
