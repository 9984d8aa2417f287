/*
 * View binding that inflate builds from the summary layout: the private constructor finds every
 * view once by id and wraps the two included sections in their own bindings, and getRoot returns
 * the top view for the caller to attach. Callers read the public fields directly. A field is null
 * when the layout has no view with that id, and it keeps the view found at construction for the
 * binding's whole life.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

/**
 * View binding of the cart screen (CartActivityNew), written from its callers: the views of
 * R.layout.activity_cart_summary with the cart info and wallet header includes.
 */
public final class ActivityCartNewBinding implements ViewBinding {
    /**
     * The inflated layout's top view; rootLayout below holds the same object.
     */
    private final LinearLayout rootView;
    public final LinearLayout rootLayout;
    public final NestedScrollView contentScrollView;
    public final View groupContent;
    public final View groupEmptyCart;
    public final LayoutCartSummaryHeaderBinding inLayoutCartHeader;
    public final LayoutCartSummaryInfoBinding inLayoutCartInfo;
    public final RecyclerView rvLineCart;
    public final CheckBox checkGift;
    public final AppCompatTextView labelGift;
    public final AppCompatImageView icEdit;
    public final AppCompatImageView icInfo;
    public final MaterialButton btnAddMoreGift;
    public final MaterialButton btnAddItems;
    public final MaterialButton btnProceed;
    public final AppCompatTextView txtFinalAmount;
    public final AppCompatTextView txtTimer;
    public final LottieAnimationView couponAnimation;

    private ActivityCartNewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Same object as rootView, exposed as a public field.
        rootLayout = rootView;
        contentScrollView = rootView.findViewById(R.id.contentScrollView);
        groupContent = rootView.findViewById(R.id.groupContent);
        groupEmptyCart = rootView.findViewById(R.id.groupEmptyCart);
        // Each include is searched for in the whole tree, and its root must be a LinearLayout. A
        // missing include passes null to bind, and the nested constructor then fails on its first
        // findViewById.
        inLayoutCartHeader = LayoutCartSummaryHeaderBinding.bind(rootView.findViewById(R.id.inLayoutCartHeader));
        inLayoutCartInfo = LayoutCartSummaryInfoBinding.bind(rootView.findViewById(R.id.inLayoutCartInfo));
        rvLineCart = rootView.findViewById(R.id.rvLineCart);
        checkGift = rootView.findViewById(R.id.checkGift);
        labelGift = rootView.findViewById(R.id.labelGift);
        icEdit = rootView.findViewById(R.id.icEdit);
        icInfo = rootView.findViewById(R.id.icInfo);
        btnAddMoreGift = rootView.findViewById(R.id.btnAddMoreGift);
        btnAddItems = rootView.findViewById(R.id.btnAddItems);
        btnProceed = rootView.findViewById(R.id.btnProceed);
        txtFinalAmount = rootView.findViewById(R.id.txtFinalAmount);
        txtTimer = rootView.findViewById(R.id.txtTimer);
        couponAnimation = rootView.findViewById(R.id.couponAnimation);
    }

    public static ActivityCartNewBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root's layout params are not
        // resolved against a parent until the caller attaches it. The cast requires the layout's
        // root to be a LinearLayout.
        return new ActivityCartNewBinding((LinearLayout) inflater.inflate(R.layout.activity_cart_summary, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
