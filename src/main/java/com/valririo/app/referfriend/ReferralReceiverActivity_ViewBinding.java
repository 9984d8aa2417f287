/*
 * Binds ReferralReceiverActivity's views. The sign-up button is required and is wired to
 * onLoginSignUpClicked. The claim stub, text views and FAQ list are optional and left null when
 * missing. unbind clears these fields and the button's listener, and may run only once.
 */
package com.valririo.app.referfriend;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class ReferralReceiverActivity_ViewBinding extends DDActivity_ViewBinding {
    private ReferralReceiverActivity target;

    private View viewSignupAndClaim;

    public ReferralReceiverActivity_ViewBinding(final ReferralReceiverActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Required: binding throws if the layout has no btnSignupAndClaim, so while bound this
        // field is never null.
        view = Utils.findRequiredView(source, R.id.btnSignupAndClaim, "method 'onLoginSignUpClicked'");
        target.btnSignupAndClaim = Utils.castView(view, R.id.btnSignupAndClaim, "field 'btnSignupAndClaim'", MaterialButton.class);
        viewSignupAndClaim = view;
        // The debouncing listener drops repeated taps before forwarding the clicked view to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginSignUpClicked(p0);
            }
        });
        // Each optional view becomes null when absent instead of failing the bind.
        target.vsClaimReferralInfo = Utils.findOptionalViewAsType(source, R.id.vsClaimReferralInfo, "field 'vsClaimReferralInfo'", ViewStub.class);
        target.tvFriendName = Utils.findOptionalViewAsType(source, R.id.tvFriendName, "field 'tvFriendName'", TextView.class);
        target.tvReferralAmount = Utils.findOptionalViewAsType(source, R.id.tvReferralAmount, "field 'tvReferralAmount'", TextView.class);
        target.tvSymbolRupee = Utils.findOptionalViewAsType(source, R.id.tvSymbolRupee, "field 'tvSymbolRupee'", TextView.class);
        target.tvSymbolPercentage = Utils.findOptionalViewAsType(source, R.id.tvSymbolPercentage, "field 'tvSymbolPercentage'", TextView.class);
        target.tvHowToClaim = Utils.findOptionalViewAsType(source, R.id.tvHowToClaim, "field 'tvHowToClaim'", TextView.class);
        target.recyclerViewFaqs = Utils.findOptionalViewAsType(source, R.id.recyclerViewFaqs, "field 'recyclerViewFaqs'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReferralReceiverActivity target = this.target;
        // A repeated unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnSignupAndClaim = null;
        target.vsClaimReferralInfo = null;
        target.tvFriendName = null;
        target.tvReferralAmount = null;
        target.tvSymbolRupee = null;
        target.tvSymbolPercentage = null;
        target.tvHowToClaim = null;
        target.recyclerViewFaqs = null;

        // Detaching the listener releases the anonymous listener, which captures the activity.
        viewSignupAndClaim.setOnClickListener(null);
        viewSignupAndClaim = null;

        super.unbind();
    }
}
