/*
 * Shows a dialog with the details of one gift-card product and lets the user close it or continue
 * with that product. The product arrives in the arguments and is read back in logArguments.
 * initViews then fills the bound views from it, including seller details only when they are
 * present. Seller styling takes one of three branches (premium, verified or neither), which set
 * the divider and seller-type colors and show or hide the protection title. Continue hands the
 * product to a listener given through setContinueListener and then dismisses the dialog. onStart
 * makes the window full width with a transparent background.
 */
package com.valririo.app.store.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.valririo.app.R;
import com.valririo.app.common.fragment.BaseDialogFragment;
import com.valririo.app.customview.image.CircleImageView;
import com.valririo.app.networkapi.model.Products;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import java.text.MessageFormat;

public class GiftCardInfoDialog extends BaseDialogFragment {

    @BindView(R.id.imageViewStore)
    protected AppCompatImageView mImageViewStore;

    @BindView(R.id.textViewStoreName)
    protected AppCompatTextView mTextViewStoreName;

    @BindView(R.id.imageViewSeller)
    protected CircleImageView mImageViewSeller;

    @BindView(R.id.textViewSellerName)
    protected AppCompatTextView mTextViewSellerName;

    @BindView(R.id.textViewPrice)
    protected AppCompatTextView mTextViewPrice;

    @BindView(R.id.cashbackTextView)
    protected AppCompatTextView mCashbackTextView;

    @BindView(R.id.textViewSold)
    protected AppCompatTextView mTextViewSold;

    @BindView(R.id.ratingBarSeller)
    protected AppCompatRatingBar mRatingBarSeller;

    @BindView(R.id.textViewSellerType)
    protected AppCompatTextView mTextViewSellerType;

    @BindView(R.id.divider1)
    protected View mDivider1;

    @BindView(R.id.divider2)
    protected View mDivider2;

    @BindView(R.id.textViewInfo)
    protected AppCompatTextView mTextViewInfo;

    @BindView(R.id.cvDateBackground)
    protected CardView cvDateBackground;

    @BindView(R.id.textViewProtection)
    protected AppCompatTextView mTextViewProtection;

    @BindView(R.id.textViewProtectionInfo)
    protected AppCompatTextView mTextViewProtectionInfo;

    @BindView(R.id.textViewReadMore)
    protected AppCompatTextView mTextViewReadMore;

    @BindView(R.id.textViewDeliveryDate)
    protected AppCompatTextView mTextViewDeliveryDate;

    /**
     * Product shown by the dialog. If it is null, initViews leaves every view as the layout
     * defines it.
     */
    private Products product;
    /**
     * Not stored in the arguments, so each new instance needs it set again; without it, Continue
     * does nothing.
     */
    private ContinueListener listener;

    public interface ContinueListener {

        void onContinue(Products product);
    }

    public GiftCardInfoDialog() {
    }

    /**
     * The product is stored as a Parcelable under "source", the key logArguments reads.
     */
    public static GiftCardInfoDialog newInstance(Products product) {
        Bundle args = new Bundle();
        args.putParcelable("source", product);
        GiftCardInfoDialog fragment = new GiftCardInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void logArguments(Bundle data) {
        super.logArguments(data);
        // Reads the product without checking data for null, so the dialog depends on being created
        // through newInstance.
        product = data.getParcelable("source");
    }

    @Override
    protected void initViews(View rootView) {
        // Nothing is filled when the fragment has no activity, since the string and color lookups
        // below need one.
        if (getActivity() == null) {
            return;
        }
        if (product != null) {
            ImageUtils.loadUrlWithPlaceholder(mImageViewStore,
                    product.photoUrlNew, R.drawable.store_default);
            mTextViewStoreName.setText(product.storeName);
            // Price is formatted through the rupees string resource, with currentPrice as its
            // argument.
            mTextViewPrice.setText(getString(R.string.rupees, product.currentPrice));
            // Cashback and sold count are inserted with MessageFormat into fixed English text
            // rather than string resources.
            mCashbackTextView.setText(MessageFormat.format("Earn {0}% Cashback", product.discountPercent));
            mTextViewSold.setText(MessageFormat.format("{0} Gift Cards Sold", product.totalSold));
            mTextViewDeliveryDate.setText(product.deliveryNote);

            // Blinks the delivery-date card. Alpha goes from 1 to 0 over 400 ms, and the animation
            // repeats twice in reverse mode, so it runs 1→0, 0→1, 1→0: three passes, 1200 ms in
            // total.
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(400);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(2);
            anim.setRepeatMode(Animation.REVERSE);
            cvDateBackground.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When the blinking finishes, the card background is set to white.
                    cvDateBackground.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // The note is set only when offerDetail has a value; otherwise the layout's text
            // stays.
            if (StringUtils.hasValue(product.offerDetail)) {
                mTextViewInfo.setText(MessageFormat.format("Note : {0}", product.offerDetail));
            }
            // All seller views are filled only when sellerInfo exists. ratings is cast to float
            // for the rating bar.
            if (product.sellerInfo != null) {
                mImageViewSeller.setImageUrl(product.sellerInfo.logo);
                mRatingBarSeller.setRating((float) product.sellerInfo.ratings);
                mTextViewSellerName.setText(product.sellerInfo.name);
                mTextViewSellerType.setText(product.sellerInfo.type);
                mTextViewProtection.setText(product.sellerInfo.buyerProtectionTitle);
                mTextViewProtectionInfo.setText(product.sellerInfo.buyerProtection);

                // Premium is checked first, so a seller flagged both premium and verified gets the
                // primary color and a hidden protection title. Verified sellers get green, all
                // others get the light divider color with secondary text color, and both of these
                // show the protection title.
                if (product.sellerInfo.isPremium) {
                    mTextViewProtection.setVisibility(View.GONE);
                    mDivider1.setBackgroundResource(R.color.primary);
                    mDivider2.setBackgroundResource(R.color.primary);
                    mTextViewSellerType.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary));
                } else if (product.sellerInfo.isVerified) {
                    mTextViewProtection.setVisibility(View.VISIBLE);
                    mDivider1.setBackgroundResource(R.color.green);
                    mDivider2.setBackgroundResource(R.color.green);
                    mTextViewSellerType.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                } else {
                    mTextViewProtection.setVisibility(View.VISIBLE);
                    mDivider1.setBackgroundResource(R.color.divider_light);
                    mDivider2.setBackgroundResource(R.color.divider_light);
                    mTextViewSellerType.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary_text));
                }
            }
        }
    }

    @OnClick(R.id.imageViewClose)
    void onCloseClick() {
        // dismissAllowingStateLoss lets the dialog close even after the host's state has been
        // saved, without throwing.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.buttonContinue)
    @Optional
    void onContinueClick() {
        // With no listener set, the tap neither reports the product nor closes the dialog.
        if (listener != null) {
            listener.onContinue(product);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // The dialog and its window are checked before use. The window gets MATCH_PARENT width and
        // WRAP_CONTENT height, and a transparent background so only the layout's own background
        // shows.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gift_card_info;
    }

    /**
     * Call this after creating the dialog for Continue to have any effect.
     */
    public void setContinueListener(ContinueListener listener) {
        this.listener = listener;
    }
}
