/*
 * Binds the views of ReferFriendNewActivity's layout to that activity's fields and wires its click
 * handlers, then undoes both in unbind. The constructor runs after the superclass binding.
 * Optional views are looked up first and leave their field null when absent. The info icon, five
 * social buttons and the more-details text are required, and each is routed to the target's
 * onShareProductClicked. The click views are kept in private fields so unbind can detach their
 * listeners. unbind may run only once and clears this class's bindings before handing off to
 * super.unbind.
 */
package com.valririo.app.referfriend;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;
import com.valririo.app.customview.ExpandableCardView;

public class ReferFriendNewActivity_ViewBinding extends DDActivity_ViewBinding {
    /**
     * Set in the constructor and cleared in unbind; a null value here marks the bindings as
     * already cleared.
     */
    private ReferFriendNewActivity target;

    /**
     * Kept only so unbind can remove the listener from this view; the same holds for each view
     * field below.
     */
    private View viewReferralEarningInfo;

    private View viewWhatsApp;

    private View viewTwitter;

    private View viewInstagram;

    private View viewTelegram;

    private View viewFacebook;

    private View viewMoreDetails;

    public ReferFriendNewActivity_ViewBinding(final ReferFriendNewActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Optional lookups return null when the id is not in the inflated layout, so the activity
        // must null-check these fields before using them.
        target.tvFriendCashbackInfo = Utils.findOptionalViewAsType(source, R.id.tvFriendCashbackInfo, "field 'tvFriendCashbackInfo'", TextView.class);
        target.vsLoginReferral = Utils.findOptionalViewAsType(source, R.id.vsLoginReferral, "field 'vsLoginReferral'", ViewStub.class);
        target.cvReferredFriendStatus = Utils.findOptionalViewAsType(source, R.id.cvReferredFriendStatus, "field 'cvReferredFriendStatus'", ExpandableCardView.class);
        target.recyclerViewFaqs = Utils.findOptionalViewAsType(source, R.id.recyclerViewFaqs, "field 'recyclerViewFaqs'", RecyclerView.class);
        target.tvTotalReferralEarnings = Utils.findOptionalViewAsType(source, R.id.tvTotalReferralEarnings, "field 'tvTotalReferralEarnings'", TextView.class);
        // A required lookup throws when the view is missing; the description names both the field
        // and the method so the failure says what needed the view.
        view = Utils.findRequiredView(source, R.id.ivReferralEarningInfo, "field 'ivReferralEarningInfo' and method 'onShareProductClicked'");
        // castView checks that the found view really is an ImageView before it is stored in the
        // activity's field.
        target.ivReferralEarningInfo = Utils.castView(view, R.id.ivReferralEarningInfo, "field 'ivReferralEarningInfo'", ImageView.class);
        viewReferralEarningInfo = view;
        // The debouncing listener drops repeated clicks that arrive before it re-enables itself,
        // and otherwise passes the clicked view to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so the handler receives which of the views
                // sharing it was tapped.
                target.onShareProductClicked(p0);
            }
        });
        target.tvTrackedAmount = Utils.findOptionalViewAsType(source, R.id.tvTrackedAmount, "field 'tvTrackedAmount'", TextView.class);
        target.tvReferralsCount = Utils.findOptionalViewAsType(source, R.id.tvReferralsCount, "field 'tvReferralsCount'", TextView.class);
        target.tvTransactionCount = Utils.findOptionalViewAsType(source, R.id.tvTransactionCount, "field 'tvTransactionCount'", TextView.class);
        target.tvDiscountPercent = Utils.findOptionalViewAsType(source, R.id.tvDiscountPercent, "field 'tvDiscountPercent'", TextView.class);
        target.tvRupeeSymbol = Utils.findOptionalViewAsType(source, R.id.tvRupeeSymbol, "field 'tvRupeeSymbol'", TextView.class);
        target.tvPercentageSymbol = Utils.findOptionalViewAsType(source, R.id.tvPercentageSymbol, "field 'tvPercentageSymbol'", TextView.class);
        target.tvShareReferralCode = Utils.findOptionalViewAsType(source, R.id.tvShareReferralCode, "field 'tvShareReferralCode'", TextView.class);
        // Plain findViewById, with no type check and no error: the field becomes null if the id is
        // absent.
        target.viewSocialShare = source.findViewById(R.id.viewSocialShare);
        // Only a listener is bound here; no activity field receives this button.
        view = Utils.findRequiredView(source, R.id.buttonWhatsApp, "method 'onShareProductClicked'");
        viewWhatsApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareProductClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonTwitter, "method 'onShareProductClicked'");
        viewTwitter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareProductClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonInstagram, "method 'onShareProductClicked'");
        viewInstagram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareProductClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonTelegram, "method 'onShareProductClicked'");
        viewTelegram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareProductClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonFacebook, "method 'onShareProductClicked'");
        viewFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareProductClicked(p0);
            }
        });
        // The more-details text is also routed to onShareProductClicked and, like the buttons
        // above, must be present or binding throws.
        view = Utils.findRequiredView(source, R.id.tvMoreDetails, "method 'onShareProductClicked'");
        viewMoreDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareProductClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReferFriendNewActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so the guard above trips on any later call.
        this.target = null;

        target.tvFriendCashbackInfo = null;
        target.vsLoginReferral = null;
        target.cvReferredFriendStatus = null;
        target.recyclerViewFaqs = null;
        target.tvTotalReferralEarnings = null;
        target.ivReferralEarningInfo = null;
        target.tvTrackedAmount = null;
        target.tvReferralsCount = null;
        target.tvTransactionCount = null;
        target.tvDiscountPercent = null;
        target.tvRupeeSymbol = null;
        target.tvPercentageSymbol = null;
        target.tvShareReferralCode = null;
        target.viewSocialShare = null;

        // Removing the listeners stops the views from holding the anonymous listeners, each of
        // which captures the activity.
        viewReferralEarningInfo.setOnClickListener(null);
        viewReferralEarningInfo = null;
        viewWhatsApp.setOnClickListener(null);
        viewWhatsApp = null;
        viewTwitter.setOnClickListener(null);
        viewTwitter = null;
        viewInstagram.setOnClickListener(null);
        viewInstagram = null;
        viewTelegram.setOnClickListener(null);
        viewTelegram = null;
        viewFacebook.setOnClickListener(null);
        viewFacebook = null;
        viewMoreDetails.setOnClickListener(null);
        viewMoreDetails = null;

        // Superclass bindings are cleared last, the reverse of the constructor, which binds them
        // first.
        super.unbind();
    }
}
