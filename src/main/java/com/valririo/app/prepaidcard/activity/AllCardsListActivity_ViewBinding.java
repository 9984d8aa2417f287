/*
 * Binds seven view fields of AllCardsListActivity and wires two click handlers through
 * DebouncingOnClickListener. The views that carry listeners are kept in fields so that unbind can
 * detach them. The required-view lookups throw with a message naming the field when a view is
 * missing from the layout. unbind clears the fields, removes both listeners and then calls the
 * superclass unbind.
 */
package com.valririo.app.prepaidcard.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class AllCardsListActivity_ViewBinding extends DDActivity_ViewBinding {

    private AllCardsListActivity target;

    private View btnViewAllCardsView;
    private View llCategoryView;

    public AllCardsListActivity_ViewBinding(final AllCardsListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.spCategory = Utils.findRequiredViewAsType(source, R.id.spCategory, "field 'spCategory'", Spinner.class);
        target.rcvCards = Utils.findRequiredViewAsType(source, R.id.rcvCards, "field 'rcvCards'", RecyclerView.class);
        target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottieAnim, "field 'mLottieView'", LottieAnimationView.class);
        target.mTxtEmptyDesc = Utils.findRequiredViewAsType(source, R.id.txtEmptyDesc, "field 'mTxtEmptyDesc'", AppCompatTextView.class);

        // btnViewAllCards is both a field and a click target. It is looked up once as a View, cast
        // for the field, and kept so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.btnViewAllCards, "field 'mBtnViewAllCards' and method 'onViewAllCards'");
        target.mBtnViewAllCards = Utils.castView(view, R.id.btnViewAllCards, "field 'mBtnViewAllCards'", MaterialButton.class);
        btnViewAllCardsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewAllCards(view);
            }
        });

        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameSelectedCard, "field 'mFrameLayout'", FrameLayout.class);
        target.txtThatsAll = Utils.findRequiredViewAsType(source, R.id.txtThatsAll, "field 'txtThatsAll'", AppCompatTextView.class);

        // llCategory is bound only for its click handler, so just the View is kept and no field is
        // set.
        view = Utils.findRequiredView(source, R.id.llCategory, "method 'onClickCategory'");
        llCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCategory(view);
            }
        });
    }

    @Override
    public void unbind() {
        AllCardsListActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.spCategory = null;
        target.rcvCards = null;
        target.mLottieView = null;
        target.mTxtEmptyDesc = null;
        target.mBtnViewAllCards = null;
        target.mFrameLayout = null;
        target.txtThatsAll = null;

        // Removing the listeners stops the released views from calling back into the activity
        // after unbind.
        btnViewAllCardsView.setOnClickListener(null);
        btnViewAllCardsView = null;
        llCategoryView.setOnClickListener(null);
        llCategoryView = null;

        super.unbind();
    }
}
