/*
 * Connects AboutUsActivity to its inflated layout. The constructor looks up the version text view
 * and four buttons by id and stores each one, either in the activity or in this object. It
 * attaches debounced click listeners that all forward to the activity's one onClick. unbind
 * reverses this work and may run only once. The button references are kept only so that unbind can
 * remove their listeners. Both methods defer to DDActivity_ViewBinding for the base class's own
 * views.
 */
package com.valririo.app.other;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class AboutUsActivity_ViewBinding extends DDActivity_ViewBinding {
    private AboutUsActivity target;

    private View termsButtonView;

    private View privacyButtonView;

    private View faqButtonView;

    private View logsButtonView;

    public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
        super(target, source);

        this.target = target;

        // A required lookup throws if the id is missing or has another type, so a layout without
        // this view fails at bind time, not on first use.
        target.mAppVersionTextView = Utils.findRequiredViewAsType(source, R.id.appVersion, "field 'mAppVersionTextView'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.termsButton, "method 'onClick'");
        termsButtonView = view;
        // The debouncing listener drops taps that come in quick succession, so a double tap does
        // not open the same page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacyButton, "method 'onClick'");
        privacyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.faqButton, "method 'onClick'");
        faqButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logsButton, "method 'onClick'");
        logsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be nulled first; a second call then reaches the exception
        // instead of detaching listeners again.
        AboutUsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mAppVersionTextView = null;
            // Each listener is removed before its reference is dropped, so the view stops calling
            // into the activity.
            termsButtonView.setOnClickListener(null);
            termsButtonView = null;
            privacyButtonView.setOnClickListener(null);
            privacyButtonView = null;
            faqButtonView.setOnClickListener(null);
            faqButtonView = null;
            logsButtonView.setOnClickListener(null);
            logsButtonView = null;

            // super runs last, so the base binding clears its own fields after this class has
            // cleared its fields.
            super.unbind();
        }
    }
}
