/*
 * Holds typed references to the views of the cart layout, activity_cart_new, so callers reach them
 * through fields instead of looking them up by id. The constructor takes every view already
 * resolved and stores each in a public final field after handing the root and observed field count
 * to ViewDataBinding. The static inflate builds the view tree from that layout and returns it
 * typed as this class. The concrete instance it returns is whatever inflateInternal creates for
 * the layout id.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public abstract class CartActivityBinding extends ViewDataBinding {

    public final MaterialButton btnAddItems;

    public final MaterialButton btnAddMoreGift;

    public final MaterialButton btnProceed;

    public final CardView cardFooter;

    public final CheckBox checkGift;

    public final NestedScrollView contentScrollView;

    /**
     * groupContent and groupEmptyCart are ConstraintLayout Group helpers. Setting the visibility
     * of one changes every view it references at once, and which views each covers is set in the
     * layout.
     */
    public final Group groupContent;

    public final Group groupEmptyCart;

    public final AppCompatImageView icEdit;

    public final AppCompatImageView icInfo;

    public final AppCompatImageView imgEmptyCart;

    /**
     * inLayoutCartHeader and inLayoutCartInfo are nested bindings for included layouts, not views.
     * The views inside each include are reached through the nested binding's own fields.
     */
    public final ZingCashHeaderBinding2 inLayoutCartHeader;

    public final CartInfoBinding inLayoutCartInfo;

    public final AppCompatTextView labelGift;

    public final AppCompatTextView labelInYourCart;

    public final AppCompatTextView labelViewPaymentDetails;

    public final ConstraintLayout layoutContent;

    public final ConstraintLayout layoutGift;

    public final LottieAnimationView lottieCoupon;

    public final RecyclerView revLineCart;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView txtEmptyDesc;

    public final AppCompatTextView txtEmptyTitle;

    public final AppCompatTextView txtFinalAmount;

    public final AppCompatTextView txtTime;

    protected CartActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnAddItems, MaterialButton btnAddMoreGift, MaterialButton btnProceed,
            CardView cardFooter, CheckBox checkGift, NestedScrollView contentScrollView,
            Group groupContent, Group groupEmptyCart, AppCompatImageView icEdit,
            AppCompatImageView icInfo, AppCompatImageView imgEmptyCart,
            ZingCashHeaderBinding2 inLayoutCartHeader, CartInfoBinding inLayoutCartInfo,
            AppCompatTextView labelGift, AppCompatTextView labelInYourCart,
            AppCompatTextView labelViewPaymentDetails, ConstraintLayout layoutContent,
            ConstraintLayout layoutGift, LottieAnimationView lottieCoupon, RecyclerView revLineCart,
            ConstraintLayout rootLayout, AppCompatTextView txtEmptyDesc,
            AppCompatTextView txtEmptyTitle, AppCompatTextView txtFinalAmount,
            AppCompatTextView txtTime) {
        // The binding component, root view and count of observed local fields go up to
        // ViewDataBinding before any field is set. Each final field after it must then be assigned
        // exactly once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddItems = btnAddItems;
        this.btnAddMoreGift = btnAddMoreGift;
        this.btnProceed = btnProceed;
        this.cardFooter = cardFooter;
        this.checkGift = checkGift;
        this.contentScrollView = contentScrollView;
        this.groupContent = groupContent;
        this.groupEmptyCart = groupEmptyCart;
        this.icEdit = icEdit;
        this.icInfo = icInfo;
        this.imgEmptyCart = imgEmptyCart;
        this.inLayoutCartHeader = inLayoutCartHeader;
        this.inLayoutCartInfo = inLayoutCartInfo;
        this.labelGift = labelGift;
        this.labelInYourCart = labelInYourCart;
        this.labelViewPaymentDetails = labelViewPaymentDetails;
        this.layoutContent = layoutContent;
        this.layoutGift = layoutGift;
        this.lottieCoupon = lottieCoupon;
        this.revLineCart = revLineCart;
        this.rootLayout = rootLayout;
        this.txtEmptyDesc = txtEmptyDesc;
        this.txtEmptyTitle = txtEmptyTitle;
        this.txtFinalAmount = txtFinalAmount;
        this.txtTime = txtTime;
    }

    public static CartActivityBinding inflate(LayoutInflater inflater) {
        // Uses the component from androidx.databinding.DataBindingUtil.getDefaultComponent(). It routes through the deprecated
        // overload, so that overload cannot be removed on its own.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartActivityBinding inflateWithComponent(LayoutInflater inflater,
            Object component) {
        // The null parent and false attach flag return a binding whose root is detached, so the
        // caller must add it to a window or container. The cast assumes inflateInternal yields a
        // CartActivityBinding for this layout id.
        return (CartActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cart_new, null, false, component);
    }
}
