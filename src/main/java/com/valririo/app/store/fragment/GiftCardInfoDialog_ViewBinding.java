/*
 * Connects GiftCardInfoDialog to its layout. The constructor looks up each view in the given root,
 * assigns it to the dialog's matching field, and attaches click handlers for close and, when the
 * layout has one, continue. Required lookups go through Utils.findRequiredView and
 * findRequiredViewAsType. These fail with a message naming the field or method if the id is
 * missing, or, for the typed lookup, if the view has a different type. The continue button is
 * found with plain findViewById and may be absent. unbind undoes the binding once: it clears the
 * target reference first, nulls every bound field and removes the listeners, so a second call
 * throws.
 */
package com.valririo.app.store.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.customview.image.CircleImageView;

public class GiftCardInfoDialog_ViewBinding implements Unbinder {

    /**
     * Dialog whose fields are bound. unbind sets it to null, which marks the binding as cleared.
     */
    private GiftCardInfoDialog target;

    /**
     * The clickable views are kept so that unbind can remove their listeners later.
     */
    private View closeButton;
    private View continueButton;

    public GiftCardInfoDialog_ViewBinding(final GiftCardInfoDialog target, View source) {
        this.target = target;

        target.mImageViewStore = Utils.findRequiredViewAsType(source, R.id.imageViewStore,
                "field 'mImageViewStore'", AppCompatImageView.class);
        target.mTextViewStoreName = Utils.findRequiredViewAsType(source, R.id.textViewStoreName,
                "field 'mTextViewStoreName'", AppCompatTextView.class);
        target.mTextViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice,
                "field 'mTextViewPrice'", AppCompatTextView.class);

        target.mCashbackTextView = Utils.findRequiredViewAsType(source, R.id.cashbackTextView,
                "field 'mCashbackTextView'", AppCompatTextView.class);

        target.mImageViewSeller = Utils.findRequiredViewAsType(source, R.id.imageViewSeller,
                "field 'mImageViewSeller'", CircleImageView.class);
        target.mTextViewSellerName = Utils.findRequiredViewAsType(source, R.id.textViewSellerName,
                "field 'mTextViewSellerName'", AppCompatTextView.class);
        target.mTextViewSold = Utils.findRequiredViewAsType(source, R.id.textViewSold,
                "field 'mTextViewSold'", AppCompatTextView.class);
        target.mRatingBarSeller = Utils.findRequiredViewAsType(source, R.id.ratingBarSeller,
                "field 'mRatingBarSeller'", AppCompatRatingBar.class);
        target.mTextViewSellerType = Utils.findRequiredViewAsType(source, R.id.textViewSellerType,
                "field 'mTextViewSellerType'", AppCompatTextView.class);

        // The dividers are plain Views, so they are looked up without a type check.
        target.mDivider1 = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
        target.mDivider2 = Utils.findRequiredView(source, R.id.divider2, "field 'mDivider2'");

        target.mTextViewDeliveryDate = Utils.findRequiredViewAsType(source, R.id.textViewDeliveryDate,
                "field 'mTextViewDeliveryDate'", AppCompatTextView.class);

        target.mTextViewInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo,
                "field 'mTextViewInfo'", AppCompatTextView.class);

        target.mTextViewProtection = Utils.findRequiredViewAsType(source, R.id.textViewProtection,
                "field 'mTextViewProtection'", AppCompatTextView.class);
        target.mTextViewProtectionInfo = Utils.findRequiredViewAsType(source, R.id.textViewProtectionInfo,
                "field 'mTextViewProtectionInfo'", AppCompatTextView.class);
        target.mTextViewReadMore = Utils.findRequiredViewAsType(source, R.id.textViewReadMore,
                "field 'mTextViewReadMore'", AppCompatTextView.class);

        target.cvDateBackground=Utils.findRequiredViewAsType(source, R.id.cvDateBackground,
                "field 'cvDateBackground'",CardView.class);

        View view;
        // The close button is required. The description names the method it triggers, for use in
        // the error message if the id is missing.
        view = Utils.findRequiredView(source, R.id.imageViewClose, "method 'onCloseClick'");
        closeButton = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a double tap calls
        // onCloseClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        // findViewById returns null when the layout has no continue button, matching @Optional on
        // onContinueClick; in that case no listener is set.
        view = source.findViewById(R.id.buttonContinue);
        continueButton = view;
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onContinueClick();
                }
            });
        }
    }

    @Override
    public void unbind() {
        GiftCardInfoDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before anything else makes any repeat call fail at the check
        // above.
        this.target = null;

        target.mImageViewStore = null;
        target.mTextViewStoreName = null;
        target.mTextViewPrice = null;
        target.mCashbackTextView = null;
        target.mImageViewSeller = null;
        target.mTextViewSellerName = null;
        target.mTextViewSold = null;
        target.mRatingBarSeller = null;
        target.mTextViewSellerType = null;
        target.mDivider1 = null;
        target.mDivider2 = null;
        target.mTextViewDeliveryDate = null;
        target.mTextViewInfo = null;
        target.mTextViewProtection = null;
        target.mTextViewProtectionInfo = null;
        target.mTextViewReadMore = null;
        target.cvDateBackground=null;
        // closeButton is always assigned in the constructor, so it is cleared without a null
        // check; continueButton may be null.
        closeButton.setOnClickListener(null);
        closeButton = null;
        if (continueButton != null) {
            continueButton.setOnClickListener(null);
            continueButton = null;
        }
    }
}
