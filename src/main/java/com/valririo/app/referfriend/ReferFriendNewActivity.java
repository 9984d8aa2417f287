/*
 * Builds the newer refer-and-earn screen, where a ReferralApi request fills earnings, counts, the
 * referral offer and FAQs. Share buttons turn the referral URL into short dynamic links, each sent
 * to one app. setupAdditionalViews inflates a stub with either the referral-code layout or a
 * login/sign-up layout by login state, and onSuccess later wraps that view in the matching helper.
 * Each share click tags the URL with tracking parameters and calls generateDynamicLink with its
 * own request id, which onLinkGenerated uses to choose the target app.
 */
package com.valririo.app.referfriend;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fueled.snippety.core.Snippety;
import com.fueled.snippety.core.Truss;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.valririo.app.R;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.customview.ExpandableCardView;
import com.valririo.app.networkapi.api.ReferralApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.referfriend.adapter.FaqAdapter;
import com.valririo.app.referfriend.view.CustomViewLoginSignup;
import com.valririo.app.referfriend.view.CustomViewReferralCode;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.DynamicLinkHelper;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Referral screen showing earnings, share buttons and FAQs. Referral data comes back through
 * onDataLoaded or onError. Short share links come back through onLinkGenerated, keyed by the
 * request id given to generateDynamicLink.
 */
public class ReferFriendNewActivity extends DDContentActivity implements ApiResultListener<Model>, DynamicLinkHelper.DynamicLinkListener {

    @BindView(R.id.tvTotalReferralEarnings)
    protected TextView tvTotalReferralEarnings;
    @BindView(R.id.tvReferralsCount)
    protected TextView tvReferralsCount;
    @BindView(R.id.tvTrackedAmount)
    protected TextView tvTrackedAmount;
    @BindView(R.id.tvTransactionCount)
    protected TextView tvTransactionCount;
    @BindView(R.id.recyclerViewFaqs)
    protected RecyclerView recyclerViewFaqs;
    @BindView(R.id.cvReferredFriendStatus)
    protected ExpandableCardView cvReferredFriendStatus;
    @BindView(R.id.ivReferralEarningInfo)
    protected ImageView ivReferralEarningInfo;
    @BindView(R.id.viewSocialShare)
    protected View viewSocialShare;
    @BindView(R.id.vsLoginReferral)
    protected ViewStub vsLoginReferral;
    @BindView(R.id.tvShareReferralCode)
    protected TextView tvShareReferralCode;
    @BindView(R.id.tvFriendCashbackInfo)
    protected TextView tvFriendCashbackInfo;
    @BindView(R.id.tvRupeeSymbol)
    protected TextView tvRupeeSymbol;
    @BindView(R.id.tvPercentageSymbol)
    protected TextView tvPercentageSymbol;
    @BindView(R.id.tvDiscountPercent)
    protected TextView tvDiscountPercent;

    /**
     * Created in setupContentViews with this activity as callback, so responses arrive in
     * onSuccess, onError and onProgress.
     */
    private ReferralApi presenter;
    /**
     * shareUrl and referrerCode are set only by onSuccess for a signed-in user, and the share
     * handler reads them as they are at click time.
     */
    private String shareUrl;
    private View referralCodeView;
    /**
     * Created only when the status card is still expanded after content is shown, and used to
     * delay its collapse.
     */
    private Handler handler;
    private String referrerCode;
    /**
     * Set up in onCreate with this activity as listener and short URLs turned on, so
     * onLinkGenerated receives a short link.
     */
    private DynamicLinkHelper dynamicLinkHelper;

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, ReferFriendNewActivity.class));
    }

    /**
     * Opens the screen and, when isFinish is true, finishes the calling activity so back does not
     * return to it.
     */
    public static void startOptionallyFinish(Activity activity, boolean isFinish){
        activity.startActivity(new Intent(activity, ReferFriendNewActivity.class));
        if (isFinish) activity.finish();
    }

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
        return R.layout.activity_new_refer_and_earn;
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        presenter = new ReferralApi().setCallback(this);
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        if (vsLoginReferral != null) {
            // A ViewStub inflates only once, so the layout chosen here by the login state at setup
            // decides which helper onSuccess can wrap around referralCodeView.
            if (preferences.isLoggedIn())
                vsLoginReferral.setLayoutResource(R.layout.layout_referral_code);
            else
                vsLoginReferral.setLayoutResource(R.layout.layout_login_signup_button);

            referralCodeView = vsLoginReferral.inflate();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // With no network, the offline state is shown and no request is sent.
        if (NetworkUtils.isNetworkUnavailable(this))
            showOfflineState();
        else {
            showLoadingState();
            // Requests page 1, and the result or error comes back through the ApiResultListener
            // methods.
            presenter.fetchReferralTransactions(1, 230);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dynamicLinkHelper = new DynamicLinkHelper(this, this);
        // Short links are what onLinkGenerated puts into the share message.
        dynamicLinkHelper.setUseShortUrl(true);
    }

    /**
     * One handler serves the info icon, the details link and five share buttons, and the clicked
     * view's id picks the action.
     */
    @OnClick(value = {R.id.ivReferralEarningInfo, R.id.tvMoreDetails, R.id.buttonWhatsApp, R.id.buttonTelegram, R.id.buttonTwitter, R.id.buttonFacebook, R.id.buttonInstagram})
    void onShareProductClicked(View view) {
        // A null shareUrl is parsed as an empty string, so the query lookup below finds no
        // referrer_code.
        Uri uri = Uri.parse(shareUrl != null ? shareUrl : "");
        // Tracking parameters are appended only when shareUrl already carries a referrer_code
        // query parameter. For example, with referrer_code AB in shareUrl and referrerCode AB, the
        // Twitter link becomes shareUrl followed by
        // &utm_source=android&utm_medium=twitter&utm_campaign=refer_earn&utm_term=AB. Without that
        // parameter, the plain shareUrl is used.
        String utmTerm = uri.getQueryParameter("referrer_code");
        String shareLink = shareUrl;

        if (StringUtils.hasValue(utmTerm)) {
            shareLink = shareUrl + "&utm_source=android&utm_medium=whatsapp&utm_campaign=refer_earn&utm_term=" + referrerCode;
        }

        switch (view.getId()) {
            case R.id.buttonWhatsApp:
                // Each share case sets the same source, campaign and term for the link's analytics
                // and the Play Store referrer, and differs only in the medium name. It then passes
                // a request id that onLinkGenerated maps back to the app, 239 here for WhatsApp.
                DynamicLink.GoogleAnalyticsParameters whatsappParameters = dynamicLinkHelper.buildAnalyticsParameters("android", "whatsapp", "refer_earn", referrerCode);

                // The referrer string is pre-encoded, with %3D for = and %26 for &, so it stays a
                // single query value of the store URL.
                dynamicLinkHelper.setPlayStoreUrl("https://play.google.com/store/apps/details?id=com.valririo.app&referrer=utm_source%3Dandroid%26utm_medium%3Dwhatsapp%26utm_campaign%3Drefer_earn%26utm_term%3D" + referrerCode);

                if (StringUtils.hasValue(utmTerm))
                    shareLink = shareUrl + "&utm_source=android&utm_medium=whatsapp&utm_campaign=refer_earn&utm_term=" + referrerCode;

                dynamicLinkHelper.generateDynamicLink(shareLink, whatsappParameters, 239);

                break;
            case R.id.buttonTwitter:

                DynamicLink.GoogleAnalyticsParameters twitterParameters = dynamicLinkHelper.buildAnalyticsParameters("android", "twitter", "refer_earn", referrerCode);
                dynamicLinkHelper.setPlayStoreUrl("https://play.google.com/store/apps/details?id=com.valririo.app&referrer=utm_source%3Dandroid%26utm_medium%3Dtwitter%26utm_campaign%3Drefer_earn%26utm_term%3D" + referrerCode);
                if (StringUtils.hasValue(utmTerm)){
                    shareLink = shareUrl + "&utm_source=android&utm_medium=twitter&utm_campaign=refer_earn&utm_term=" + referrerCode;
                }
                dynamicLinkHelper.generateDynamicLink(shareLink, twitterParameters, 240);

                break;
            case R.id.buttonInstagram:
                DynamicLink.GoogleAnalyticsParameters instagramParameters = dynamicLinkHelper.buildAnalyticsParameters("android", "instagram", "refer_earn", referrerCode);

                dynamicLinkHelper.setPlayStoreUrl("https://play.google.com/store/apps/details?id=com.valririo.app&referrer=utm_source%3Dandroid%26utm_medium%3Dinstagram%26utm_campaign%3Drefer_earn%26utm_term%3D" + referrerCode);

                if (StringUtils.hasValue(utmTerm)){
                    shareLink = shareUrl + "&utm_source=android&utm_medium=instagram&utm_campaign=refer_earn&utm_term=" + referrerCode;
                }

                dynamicLinkHelper.generateDynamicLink(shareLink, instagramParameters, 241);
                break;
            case R.id.buttonTelegram:

                DynamicLink.GoogleAnalyticsParameters telegramParameters = dynamicLinkHelper.buildAnalyticsParameters("android", "telegram", "refer_earn", referrerCode);

                dynamicLinkHelper.setPlayStoreUrl("https://play.google.com/store/apps/details?id=com.valririo.app&referrer=utm_source%3Dandroid%26utm_medium%3Dtelegram%26utm_campaign%3Drefer_earn%26utm_term%3D" + referrerCode);

                if (StringUtils.hasValue(utmTerm))
                    shareLink = shareUrl + "&utm_source=android&utm_medium=telegram&utm_campaign=refer_earn&utm_term=" + referrerCode;

                dynamicLinkHelper.generateDynamicLink(shareLink, telegramParameters, 242);
                break;
            case R.id.buttonFacebook:
                DynamicLink.GoogleAnalyticsParameters facebookParameters = dynamicLinkHelper.buildAnalyticsParameters("android", "facebook", "refer_earn", referrerCode);

                dynamicLinkHelper.setPlayStoreUrl("https://play.google.com/store/apps/details?id=com.valririo.app&referrer=utm_source%3Dandroid%26utm_medium%3Dfacebook%26utm_campaign%3Drefer_earn%26utm_term%3D" + referrerCode);

                if (StringUtils.hasValue(utmTerm))
                    shareLink = shareUrl + "&utm_source=android&utm_medium=facebook&utm_campaign=refer_earn&utm_term=" + referrerCode;

                dynamicLinkHelper.generateDynamicLink(shareLink, facebookParameters, 243);
                break;
            case R.id.ivReferralEarningInfo:

                // Shows the referral-earning explanation from a string resource as HTML, with no
                // title.
                DialogUtils.showHtmlAlert(this, null, getResources().getString(R.string.text_referral_earning_info));
                break;
            case R.id.tvMoreDetails:
                ReferralStatusActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * referrerRefree is read in both login branches and below them, so every successful response
     * is expected to carry it.
     */
    @Override
    public void onSuccess(int pageNumber, Model response, int requestId) {

        // Login state is read again here, so what gets filled depends on it at response time.
        // Signed-in users get the code helper, earnings and share buttons. Others get the login
        // helper, with the share buttons and status card hidden.
        if (preferences.isLoggedIn()) {
            if (referralCodeView != null) {
                // referrerCode is kept for the share handler and shown through
                // CustomViewReferralCode, whose action copies the share URL to the clipboard.
                referrerCode = response.referrerRefree.referrerCode;
                CustomViewReferralCode customViewReferralCode = new CustomViewReferralCode(referralCodeView);

                customViewReferralCode.setReferralCode(referrerCode);
                customViewReferralCode.setActionListener(position -> shareReferralLink(response, position));
            }
            if (cvReferredFriendStatus != null) cvReferredFriendStatus.setVisibility(View.VISIBLE);

            shareUrl = response.referrerRefree.shareUrl;

            // The earnings block is optional in the response, and when it is absent these views
            // keep their layout values.
            if (response.referrerDetails != null) {
                if (tvTotalReferralEarnings != null) {
                    tvTotalReferralEarnings.setText(AppUtils.formatRupees(this, response.referrerDetails.validatedEanings));
                }

                if (tvTrackedAmount != null) {
                    // Produces a plus sign, then the formatted tracked amount padded by spaces and
                    // in bold, then the word Tracked.
                    tvTrackedAmount.setText(new Truss()
                            .append("+")
                            .appendSelective(MessageFormat.format(" {0} ", AppUtils.formatRupees(this, response.referrerDetails.trackedEarnings)),
                                    new Snippety().textStyle(Snippety.TextStyle.BOLD))
                            .append("Tracked")
                            .build());
                }

                if (tvReferralsCount != null) {
                    tvReferralsCount.setText(String.valueOf(response.referrerDetails.totalRefree));
                }

                if (tvTransactionCount != null) {
                    tvTransactionCount.setText(String.valueOf(response.referrerDetails.totalTransaction));
                }
            }

            if (viewSocialShare != null) viewSocialShare.setVisibility(View.VISIBLE);
            if (tvShareReferralCode != null) tvShareReferralCode.setText(R.string.text_share_referral_code);
        } else {
            if (viewSocialShare != null) viewSocialShare.setVisibility(View.GONE);
            if (tvShareReferralCode != null) tvShareReferralCode.setText(R.string.text_login_referral_code);

            if (referralCodeView != null) {
                CustomViewLoginSignup customViewLoginSignup = new CustomViewLoginSignup(referralCodeView);
                customViewLoginSignup.setActionListener(position -> openLogin(position));
            }

            if (cvReferredFriendStatus != null) cvReferredFriendStatus.setVisibility(View.GONE);
        }

        // When referrerDetail is a number, MessageFormat applies locale grouping, so 1500 shows as
        // 1,500. A referralType of % shows the percent sign instead of the rupee sign, and any
        // other value shows the rupee sign.
        if (tvDiscountPercent != null) tvDiscountPercent.setText(MessageFormat.format("{0}", response.referrerRefree.referrerDetail));
        if (response.referrerRefree.referralType.equals("%")) {
            if (tvRupeeSymbol != null) tvRupeeSymbol.setVisibility(View.GONE);
            if (tvPercentageSymbol != null) tvPercentageSymbol.setVisibility(View.VISIBLE);
        } else {
            if (tvRupeeSymbol != null) tvRupeeSymbol.setVisibility(View.VISIBLE);
            if (tvPercentageSymbol != null) tvPercentageSymbol.setVisibility(View.GONE);
        }

        try {
            // refreeDetail arrives URL-encoded and is decoded as UTF-8, so Get%20100 becomes Get
            // 100 and a plus sign becomes a space. A decoding failure only prints the trace and
            // leaves the text as it was.
            if (tvFriendCashbackInfo != null) tvFriendCashbackInfo.setText(URLDecoder.decode(response.referrerRefree.refreeDetail, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //Set faq adapter
        if (ListUtils.isNotEmpty(response.seoFaqs)) {
            // The list is cast to a raw ArrayList, so seoFaqs has to actually be an ArrayList
            // here.
            FaqAdapter faqAdapter = new FaqAdapter((ArrayList) response.seoFaqs);
            if (recyclerViewFaqs != null) {
                recyclerViewFaqs.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                recyclerViewFaqs.setAdapter(faqAdapter);
            }
        }

        showContent();

        // If the status card is still expanded once content is visible, a layout listener is added
        // so the card collapses after the next layout pass.
        if (cvReferredFriendStatus != null && cvReferredFriendStatus.isExpanded()) {
            handler = new Handler();
            cvReferredFriendStatus.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
        }
    }

    private void shareReferralLink(Model response, int position) {
        AppUtils.copyToClipboard(response.referrerRefree.shareUrl, this);
    }

    private void openLogin(int position) {
        LoginActivity.launch(this, false);
    }

    /**
     * On each global layout it posts a collapse 800 ms later. The collapse removes this listener,
     * so later layouts no longer schedule one.
     */
    class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

        @Override
        public void onGlobalLayout(){
            handler.postDelayed(() -> collapseCardView(), 800);
        }

        private void collapseCardView() {
            if (cvReferredFriendStatus != null) {
                cvReferredFriendStatus.collapse();
                cvReferredFriendStatus.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }

    /**
     * Progress updates are ignored, so the loading state from loadData stays until onSuccess or
     * onError.
     */
    @Override
    public void onProgress(int pageNumber, int requestMode) {

    }

    @Override
    public void onError(int pageNumber, String error, ApiError apiError, int requestId) {
        // Any request failure replaces the screen with the error state carrying the message.
        showErrorState(error);
    }

    @Override
    public void onLinkGenerated(final Uri shortDynamicLink, final int requestId) {
        // A null link means generation failed, which is reported only by a toast.
        if (shortDynamicLink != null){
            String message = "Hey I have earned a lot  from “Earn Cashback” programme in CashPerks. I am using one of my invites to refer you to  CashPerks and start earning cashback from every purchase you do on websites like flipkart, amazon etc. Hurry this link expires in a 48 Hours\n\n" + shortDynamicLink;

            // The request id set by the click handler picks the app package: 239 for WhatsApp, 240
            // for Twitter, 241 for Instagram and 242 for Telegram. 243 uses a general link share
            // with just the URL and no message.
            switch (requestId){
                case 239:
                    AppUtils.shareViaApp(this, message, "com.whatsapp");
                    break;
                case 240:
                    AppUtils.shareViaApp(this, message, "com.twitter.android");
                    break;
                case 241:
                    AppUtils.shareViaApp(this, message, "com.instagram.android");
                    break;
                case 242:
                    AppUtils.shareViaApp(this, message, "org.telegram.messenger");
                    break;
                case 243:
                    AppUtils.shareLink(this, shortDynamicLink.toString());
                default:
                    break;
            }
        } else {
            showToast("Dynamic Link not generated");
        }
    }
}
