/*
 * Supplies the two pages of a login/sign-up pager: login at position 0 and sign-up at position 1,
 * with matching title resources. A referral code given to the constructor is placed in the sign-up
 * fragment's arguments.
 */
package com.valririo.app.auth.adapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valririo.app.R;
import com.valririo.app.auth.fragment.LoginFragment;
import com.valririo.app.auth.fragment.SignUpFragment;
import com.valririo.app.customview.viewpager.StatefulFragmentPagerAdapter;

public class ReferralPagerAdapter extends StatefulFragmentPagerAdapter {

    private String referralCode;

    public ReferralPagerAdapter(AppCompatActivity activity) {
        super(activity);
    }

    public ReferralPagerAdapter(AppCompatActivity activity, String referralCode) {
        super(activity);
        this.referralCode = referralCode;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0: {
                return LoginFragment.newInstance();
            }
            case 1: {
                if (referralCode != null) {
                    Fragment fragment = SignUpFragment.newInstance();
                    // `newInstance` always sets an arguments bundle, so `getArguments()` is
                    // non-null here.
                    fragment.getArguments().putString("referral_code", referralCode);
                    return fragment;
                }
                return SignUpFragment.newInstance();
            }
        }
        // Any position other than 0 or 1 gets no fragment, and its title id is 0.
        return null;
    }

    @Override
    protected int getTitleResId(int position) {
        switch (position) {
            case 0: {
                return R.string.login_title;

            }
            case 1: {
                return R.string.sign_up_title;
            }
        }
        return 0;
    }
}
