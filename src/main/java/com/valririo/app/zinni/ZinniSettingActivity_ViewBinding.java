/*
 * Connects ZinniSettingActivity's views to its fields and forwards their clicks and check changes
 * to its handler methods, in the form ButterKnife bindings take. The constructor finds each view
 * by id in the source view, assigns it to the matching activity field, and keeps a reference to
 * each view that gets a listener. ButterKnife's Utils lookups throw if a view is missing or has
 * the wrong type. unbind may run only once: it clears the activity fields and the listeners, then
 * hands off to the parent binding.
 */
package com.valririo.app.zinni;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class ZinniSettingActivity_ViewBinding extends DDActivity_ViewBinding {

    /**
     * Becomes null once unbind runs, which is how a second unbind call is detected.
     */
    private ZinniSettingActivity target;
    /**
     * These view references exist only so unbind can later remove the listeners they were given.
     */
    private View skipView;
    private View selectAllView;

    private View overlayPermissionView;
    private View usageAccessView;
    private View zinniSwitchView;

    private View selectAllLayoutView;

    public ZinniSettingActivity_ViewBinding(final ZinniSettingActivity activity, View source) {
        // The parent binding runs first, with the same activity and source view.
        super(activity, source);

        this.target = activity;

        // The description string names the field and the method, and ButterKnife puts it into the
        // error message if the view is not found.
        View skipText = Utils.findRequiredView(source, R.id.textSkip, "field 'mSkipTextView' and method 'onSkip'");
        activity.mSkipTextView = Utils.castView(skipText, R.id.textSkip, "field 'mSkipTextView'", AppCompatButton.class);
        skipView = skipText;
        // A debouncing listener ignores further clicks until the main thread has handled the first
        // one, so a rapid double tap calls onSkip only once.
        skipText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onSkip();
            }
        });

        // Bound by field only, with no listener, so no view reference is kept for unbind to clean
        // up.
        activity.mPermissionLayout = Utils.findRequiredView(source, R.id.permissionLayout, "field 'mPermissionLayout'");
        // For Checkbox
        View selectAllCheckbox = Utils.findRequiredView(source, R.id.selectAllSwitch, "field 'mSelectAllCheckBox' and method 'onSelectAllCheckChange'");
        activity.mSelectAllCheckBox = Utils.castView(selectAllCheckbox, R.id.selectAllSwitch, "field 'mSelectAllCheckBox'", AppCompatCheckBox.class);
        selectAllView = selectAllCheckbox;
        ((CompoundButton) selectAllCheckbox).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Check changes are not debounced, and they also fire when the checkbox is set from
            // code, so onSelectAllCheckChange runs for changes made in code as well.
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean isChecked) {
                activity.onSelectAllCheckChange(isChecked);
            }
        });


        // findRequiredViewAsType finds the view and casts it in one step, and this view gets no
        // listener.
        activity.mMainLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'mMainLayout'", RelativeLayout.class);

        // For permission button
        View overlayButton = Utils.findRequiredView(source, R.id.requestPermissionButton, "field 'mDrawOverAppPermissionBtn' and method 'requestOverlayPermission'");
        activity.mDrawOverAppPermissionBtn = Utils.castView(overlayButton, R.id.requestPermissionButton, "field 'mDrawOverAppPermissionBtn'", MaterialButton.class);
        overlayPermissionView = overlayButton;
        overlayButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.requestOverlayPermission();
            }
        });

        View usageAccessButton = Utils.findRequiredView(source, R.id.requestUserAccessButton, "field 'mUserAccessPermissionBtn' and method 'requestUsageAccessPermission'");
        activity.mUserAccessPermissionBtn = Utils.castView(usageAccessButton, R.id.requestUserAccessButton, "field 'mUserAccessPermissionBtn'", MaterialButton.class);
        usageAccessView = usageAccessButton;
        usageAccessButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.requestUsageAccessPermission();
            }
        });


        View zinniSwitch = Utils.findRequiredView(source, R.id.zinniEnableSwitch, "field 'mZinniEnableSwitch' and method 'onZinniSwitch'");
        activity.mZinniEnableSwitch = Utils.castView(zinniSwitch, R.id.zinniEnableSwitch, "field 'mZinniEnableSwitch'", SwitchCompat.class);
        zinniSwitchView = zinniSwitch;
        // The switch gets a click listener rather than a check listener, so onZinniSwitch runs on
        // a click but not when the switch is toggled from code.
        zinniSwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onZinniSwitch();
            }
        });

        // This layout is bound only for its click handler, so the description names a method and
        // no field.
        View selectAllLayout = Utils.findRequiredView(source, R.id.selectAllLayout, "method 'onSelectAll'");
        selectAllLayoutView = selectAllLayout;
        selectAllLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onSelectAll();
            }
        });
    }

    @Override
    public void unbind() {
        final ZinniSettingActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so the binding counts as released before the individual
            // fields are nulled.
            this.target = null;
            target.mSkipTextView = null;
            target.mPermissionLayout = null;
            target.mSelectAllCheckBox = null;
            target.mMainLayout = null;
            target.mDrawOverAppPermissionBtn = null;
            target.mUserAccessPermissionBtn = null;
            // With these fields nulled, the activity no longer holds references to the bound
            // views.
            target.mZinniEnableSwitch = null;

            this.skipView.setOnClickListener(null);
            this.skipView = null;

            ((CompoundButton) this.selectAllView).setOnCheckedChangeListener(null);
            this.selectAllView = null;

            this.overlayPermissionView.setOnClickListener(null);
            this.overlayPermissionView = null;

            this.usageAccessView.setOnClickListener(null);
            this.usageAccessView = null;

            this.zinniSwitchView.setOnClickListener(null);
            this.zinniSwitchView = null;

            this.selectAllLayoutView.setOnClickListener(null);
            this.selectAllLayoutView = null;

            // The parent binding is released last, after this class has cleared its own fields and
            // listeners.
            super.unbind();
        }
    }
}
