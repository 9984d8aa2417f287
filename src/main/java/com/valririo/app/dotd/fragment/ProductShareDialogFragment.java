/*
 * Shows a deal product's image, prices, per-sale referral earning and referral code in a
 * non-cancelable dialog, and shares the product through a chosen app. The SellActivity arrives in
 * the arguments bundle and drives every view and message. A share button click asks
 * DynamicLinkHelper for a link and passes the button's id as the request code. onLinkGenerated
 * receives that id back and uses it to pick the target app, keep or strip the asterisks, and log
 * the analytics event. The copy button skips link generation and copies only the referral code.
 */
package com.valririo.app.dotd.fragment;

import android.app.Dialog;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.fueled.snippety.core.Snippety;
import com.fueled.snippety.core.Truss;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity;
import com.valririo.app.common.fragment.BaseDialogFragment;
import com.valririo.app.customview.image.DDImageView;
import com.valririo.app.networkapi.model.SellActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DynamicLinkHelper;
import com.valririo.app.util.analytics.AnalyticsHelper;

import java.text.MessageFormat;

public class ProductShareDialogFragment extends BaseDialogFragment implements DynamicLinkHelper.DynamicLinkListener {

    @BindView(R.id.imageViewProduct)
    protected DDImageView imageViewProduct;
    @BindView(R.id.textViewProductName)
    protected AppCompatTextView textViewProductName;
    @BindView(R.id.textViewDealPrice)
    protected AppCompatTextView textViewDealPrice;
    @BindView(R.id.textViewPrice)
    protected AppCompatTextView textViewPrice;
    @BindView(R.id.textViewOffPercent)
    protected AppCompatTextView textViewOffPercent;
    @BindView(R.id.textViewPerSale)
    protected AppCompatTextView textViewPerSale;
    @BindView(R.id.textViewReferralCode)
    protected AppCompatTextView textViewReferralCode;

    /**
     * Read from the "sell_activity" argument; initViews leaves every view untouched when it is
     * null.
     */
    private SellActivity sellActivity;
    private DynamicLinkHelper dynamicLinkHelper;

    public static ProductShareDialogFragment newInstance(SellActivity sellActivity) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("sell_activity", sellActivity);

        ProductShareDialogFragment fragment = new ProductShareDialogFragment();
        // Because the dialog is not cancelable, back presses and outside taps do not close it; the
        // close icon calls onCloseClick instead.
        fragment.setCancelable(false);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void logArguments(Bundle args) {
        super.logArguments(args);
        sellActivity = args.getParcelable("sell_activity");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_product_share;
    }

    @Override
    protected void initViews(View view) {
        // Both the model and a context are needed for the formatting helpers and the color lookups
        // below.
        if(sellActivity == null || getContext()==null){
            return;
        }
        imageViewProduct.loadImage(sellActivity.imageUrl);
        textViewProductName.setText(sellActivity.name);
        textViewDealPrice.setText(AppUtils.formatCashbackAmount(getContext(),
                sellActivity.sellingPrice));
        // The strike-through is set even when the old price is hidden below, so it is already in
        // place whenever that price shows.
        textViewPrice.setPaintFlags(textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A zero discount hides both the struck price and the percentage. Otherwise MessageFormat
        // renders the number with the default number format, so 25.0 shows as "25% Off" and 12.5
        // shows as "12.5% Off".
        if (sellActivity.offPercent != 0.0) {
            textViewPrice.setVisibility(View.VISIBLE);
            textViewOffPercent.setVisibility(View.VISIBLE);
            textViewPrice.setText(AppUtils.formatCashbackAmount(getContext(),
                    sellActivity.mrp));
            textViewOffPercent.setText(MessageFormat.format("{0}% Off",
                    sellActivity.offPercent));
        } else {
            textViewPrice.setVisibility(View.GONE);
            textViewOffPercent.setVisibility(View.GONE);
        }
        final String earning = AppUtils.formatRupees(getContext(), sellActivity.referralCashbackRupees);
        // The formatted earning sits between the "Share & Earn" label and "/sale", with its own
        // styling.
        textViewPerSale.setText(new Truss().appendSelective("Share & Earn", new Snippety().textColor(
                ContextCompat.getColor(getContext(), R.color.primary_text))).appendln().appendSelective(earning,
                new Snippety().textStyle(Snippety.TextStyle.BOLD).textColor(ContextCompat.getColor(getContext(),
                        R.color.dotd_accent)).relativeSize(
                        1.2f)).appendSelective("/sale", new Snippety().textColor(ContextCompat.getColor(getContext(), R.color.dotd_accent))).build());
        textViewReferralCode.setText(sellActivity.referralCode);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Widens the dialog window to full width while its height follows the content.
            // getDialog and its window can both be null, which is why they are checked.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    @OnClick(R.id.imageViewClose)
    void onCloseClick() {
        // Allows dismissal even after the host has saved its state, a case where plain dismiss
        // would throw.
        dismissAllowingStateLoss();
    }

    @OnClick({R.id.buttonShare, R.id.buttonWhatsApp, R.id.buttonTwitter, R.id.buttonInstagram, R.id.buttonTelegram, R.id.buttonFacebook})
    void onShareProductClicked(View v) {
        if(getActivity()==null){
            return;
        }
        // The path is the product slug, then "/zpr/", then the zsku, so slug "red-mug" and zsku
        // "Z12" give "red-mug/zpr/Z12" after the base.
        String dynamicUrl = MessageFormat.format("{0}{1}/zpr/{2}", "https://www.dealstore.example/",
                sellActivity.productSlug, sellActivity.zsku);
        DynamicLink.GoogleAnalyticsParameters dynamicLinkAnalytics = null;
        // Each button maps to its own source name, with "android" and "Zotd" the same for all six.
        // The button id is passed on as the request code so onLinkGenerated can tell which app to
        // open.
        switch (v.getId()) {
            case R.id.buttonFacebook:
                dynamicLinkAnalytics = dynamicLinkHelper.buildAnalyticsParameters("android",
                        "facebook", "Zotd", null);
                break;
            case R.id.buttonInstagram:
                dynamicLinkAnalytics = dynamicLinkHelper.buildAnalyticsParameters("android",
                        "instagram", "Zotd", null);
                break;
            case R.id.buttonWhatsApp:
                dynamicLinkAnalytics = dynamicLinkHelper.buildAnalyticsParameters("android",
                        "whatsapp", "Zotd", null);
                break;
            case R.id.buttonTwitter:
                dynamicLinkAnalytics = dynamicLinkHelper.buildAnalyticsParameters("android",
                        "twitter", "Zotd", null);
                break;
            case R.id.buttonTelegram:
                dynamicLinkAnalytics = dynamicLinkHelper.buildAnalyticsParameters("android",
                        "telegram", "Zotd", null);
                break;
            case R.id.buttonShare:
                dynamicLinkAnalytics = dynamicLinkHelper.buildAnalyticsParameters("android",
                        "others", "Zotd", null);
                break;

        }
        dynamicLinkHelper.generateDynamicLink(dynamicUrl, dynamicLinkAnalytics, v.getId());

    }

    @OnClick(R.id.buttonCopy)
    void onCopyButtonClicked() {
        if(getActivity()==null){
            return;
        }
        // Logs the same event name as the share path, with medium "Copy Link", and copies the
        // referral code rather than a product link.
        Bundle bundle = new Bundle();
        bundle.putString("product_id",String.valueOf(sellActivity.productId));
        bundle.putString("sell_activity_id",String.valueOf(sellActivity.sellActivityId));
        bundle.putString("medium", "Copy Link");
        AnalyticsHelper.logFirebaseEvent("ZOD_Earn_Share_Button_Click",
                bundle);
        AppUtils.copyToClipboard(sellActivity.referralCode, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActivity()!=null){
            // The helper is created only when there is a host activity, which must be a DDActivity
            // for the cast to succeed. This fragment receives the helper's onLinkGenerated
            // callbacks.
            dynamicLinkHelper = new DynamicLinkHelper((DDActivity) getActivity(), this);
        }
    }

    @Override
    public void onLinkGenerated(Uri deepLink, int requestCode) {
        // Truss is used here only to join the pieces, and toString drops any spans. The result is
        // plain text with asterisks around the cashback and the coupon code.
        String text =
                new Truss()
                        .append("Hey, this amazing product available on DealStore for just ")
                        .append(getString(R.string.rupees,
                                sellActivity.sellingPrice))
                        .append(". Get a ")
                        .append("*" + getString(R.string.rupees,
                                String.valueOf(sellActivity.referralCashbackRupees)) + " additional cashback*")
                        .append(" when you purchase with my coupon code ")
                        .append("*" + sellActivity.referralCode + "*.")
                        .append(" Hurry though, this offer expires in 24 hours.!").appendln()
                        .append(deepLink.toString()).build().toString();

        Bundle bundle = new Bundle();
        bundle.putString("product_id",String.valueOf(sellActivity.productId));
        bundle.putString("sell_activity_id",String.valueOf(sellActivity.sellActivityId));

        // WhatsApp keeps the asterisks, which it shows as bold. Twitter, Instagram, Telegram and
        // the generic share remove them, so "*ABC1*." becomes "ABC1.". Facebook shares only the
        // link, not the message. Each branch returns before logging when the fragment has no
        // activity.
        switch (requestCode) {
            case R.id.buttonWhatsApp:
                if(getActivity()==null){
                    return;
                }
                bundle.putString("medium", "WhatsApp");
                AppUtils.shareTextToApp(getActivity(), text, "com.whatsapp");
                break;
            case R.id.buttonTwitter:
                if(getActivity()==null){
                    return;
                }
                text = text.replace("*", "");
                bundle.putString("medium", "Twitter");
                AppUtils.shareTextToApp(getActivity(), text, "com.twitter.android");
                break;
            case R.id.buttonInstagram:
                if(getActivity()==null){
                    return;
                }
                text = text.replace("*", "");
                bundle.putString("medium", "Instagram");
                AppUtils.shareTextToApp(getActivity(), text, "com.instagram.android");
                break;
            case R.id.buttonTelegram:
                if(getActivity()==null){
                    return;
                }
                text = text.replace("*", "");
                bundle.putString("medium", "Telegram");
                AppUtils.shareTextToApp(getActivity(), text, "org.telegram.messenger");
                break;
            case R.id.buttonFacebook:
                if(getActivity()==null){
                    return;
                }
                bundle.putString("medium", "Facebook");
                AppUtils.shareFacebookLink(getActivity(), deepLink.toString());
                break;
            case R.id.buttonShare:
                if(getActivity()==null){
                    return;
                }
                text = text.replace("*", "");
                bundle.putString("medium", "Others");
                AppUtils.shareTextToApp(getActivity(), text, null);
                break;
        }
        // Logged after the share has been handed off. A request code that matches no case logs the
        // event without a medium.
        AnalyticsHelper.logFirebaseEvent("ZOD_Earn_Share_Button_Click",
                bundle);
    }
}
