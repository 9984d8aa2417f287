/*
 * Shows the refer-and-earn screen, where a UserRepository fetch fills the title, description and
 * banner, and for signed-in users the referral code and link. setupContentViews creates the
 * repository with this activity as listener, loadData starts the request, and onReferAndEarnLoaded
 * or onError reports back. The stored code and link then feed the share text built in inviteNow,
 * while onReferralCode copies the displayed code. Signed-out users see no banner or code and get a
 * sign-in prompt when they try to invite.
 */
package com.valririo.app.referfriend;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.domain.PromoLink;
import com.valririo.app.networkapi.api.UserRepository;
import com.valririo.app.networkapi.model.ReferAndEarn;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

public class ReferFriendActivity extends DDContentActivity implements UserRepository.ReferAndEarnListener{

    private UserRepository presenter;
    /**
     * Set only in showReferAndEarn and only for a signed-in user, so both stay null until a
     * successful fetch.
     */
    private String referralCode, referralLink;

    @BindView(R.id.referralCodeText) protected TextView mReferralCodeTextView;
    @BindView(R.id.bannerImage) protected ImageView mBannerImageView;
    @BindView(R.id.title) protected AppCompatTextView mTitleTextView;
    @BindView(R.id.subtitle) protected AppCompatTextView mSubTitleTextView;

    @Override
    protected String getScreenName() {
        return "Refer &amp; Earn";
    }

    @Override
    protected int getTitleRes() {
        return R.string.text_refer_and_earn;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_refer_friend;
    }

    @Override
    protected void setupContentViews() {
        // loadData calls fetchReferAndEarn on this presenter, so it has to be created before any
        // load starts.
        presenter = new UserRepository().setReferAndEarnListener(this);
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();

        //Render header and banner images individually depending on user login state
        //as the design is different for login and logged out users
        if (mBannerImageView != null) mBannerImageView.setVisibility(preferences.isLoggedIn() ? View.VISIBLE : View.GONE);
        if (mReferralCodeTextView != null) mReferralCodeTextView.setVisibility(preferences.isLoggedIn() ? View.VISIBLE : View.GONE);
        // These views are looked up directly rather than bound, so a layout without any of them
        // fails here with a null view.
        findViewById(R.id.moreWaysText).setVisibility(preferences.isLoggedIn() ? View.VISIBLE : View.GONE);
        findViewById(R.id.dividerTwo).setVisibility(preferences.isLoggedIn() ? View.VISIBLE : View.GONE);
        findViewById(R.id.referralCodeHint).setVisibility(preferences.isLoggedIn() ? View.VISIBLE : View.GONE);

    }

    /**
     * These annotations name no ids; ReferFriendActivity_ViewBinding attaches this handler to
     * inviteBtn, onReferralCode to referralCodeText and onTerms to termsButton.
     */
    @OnClick
    protected void inviteNow(){
        // The share text joins five string resources around the uppercased code and the link. A
        // code without a value contributes nothing, while a code of ab12 appears as AB12 in the
        // message.
        if (preferences.isLoggedIn()) {
            Intent shareIntent = new Intent();
            shareIntent.setType("text/plain");
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.refer_friend_subject_text));
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.refer_friend_body_text1)
                    + (StringUtils.hasValue(referralCode)?referralCode.toUpperCase():"")
                    + getString(R.string.refer_friend_body_text2)
                    + referralLink
                    + getString(R.string.refer_friend_body_text3)
                    + getString(R.string.refer_friend_body_text4));
            startActivity(Intent.createChooser(shareIntent, getString(R.string.refer_friend_title_text)));
        } else {
            showLoginPrompt(getString(R.string.sign_in_common_text));
        }
    }

    /**
     * On click referral code text
     */
    @OnClick
    protected void onReferralCode() {
        if (mReferralCodeTextView == null) return;

        // The clip takes the text view's current content, which showReferAndEarn has already
        // uppercased. When no clipboard service is returned, nothing is copied and no toast
        // appears.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getString(R.string.copied_text), mReferralCodeTextView.getText());

        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            showToast(mReferralCodeTextView.getText() + " " + getString(R.string.copied_to_clipboard_text));
        }
    }

    @OnClick
    protected void onTerms() {
        AppUtils.openUri(Uri.parse("https://www.cashperks.example/terms#refer-n-earn"), this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Each call starts a fresh fetch, and the loading state stays until one of the listener
        // callbacks replaces it.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoadingState();
            presenter.fetchReferAndEarn();
        } else {
            // With no network, the error state is shown and no request is made.
            showErrorState("No internet connection");
        }
    }

    @Override
    public void onReferAndEarnLoaded(final ReferAndEarn response) {
        // Content is shown and the app-wide cart, notification and user flags are saved before the
        // referral fields are filled. The flags are therefore stored even when the activity is
        // finishing and showReferAndEarn returns early.
        setPromoLink(new PromoLink(response.metaTitle, response.metaDescription, response.webUrl));
        showContent();
        AppUtils.saveCartAndUserFlags(response.cart, response.unreadNotificationCount, response.activeUser, response.appRatingFeedback);
        showReferAndEarn(response);
    }

    @Override
    public void onError(String error) {
        showErrorState(error);
    }

    private void showReferAndEarn(final ReferAndEarn response){
        // A response arriving after finish() leaves the views untouched.
        if (isFinishing()) return;

        if (mTitleTextView != null) mTitleTextView.setText(response.title);
        if (mSubTitleTextView != null) mSubTitleTextView.setText(response.description);

        //Load banner image into view
        ImageUtils.loadUrl(mBannerImageView, response.bannerImage);

        //Load referral code and referral link separately,
        //as they're being used across
        if (preferences.isLoggedIn()) {
            // Storing these only for signed-in users is what lets inviteNow put them into the
            // share message; signed-out users are sent to the login prompt instead.
            referralLink = response.referralLink;
            referralCode = response.referralCode;
            if (mReferralCodeTextView != null) mReferralCodeTextView.setText(StringUtils.hasValue(referralCode) ? referralCode.toUpperCase() : "");
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
