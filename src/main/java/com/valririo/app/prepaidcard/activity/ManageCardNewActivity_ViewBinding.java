/*
 * Binds the radio group, two radio buttons, view pager and card-details layout of
 * ManageCardNewActivity. Both radio buttons send their check changes to the single
 * onCheckedChanged method, which receives the button itself so it can tell the two apart. The
 * button views are kept so unbind can remove their listeners after nulling the fields, before
 * calling the superclass unbind.
 */
package com.valririo.app.prepaidcard.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;
import com.valririo.app.customview.viewpager.WrapContentViewPagerNew;

public class ManageCardNewActivity_ViewBinding extends DDActivity_ViewBinding {
    private ManageCardNewActivity target;

    private View btnPrepaidView;
    private View btnGiftCardView;

    public ManageCardNewActivity_ViewBinding(final ManageCardNewActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rgPrepaidCard = Utils.findRequiredViewAsType(source, R.id.rgPrepaidCard, "field 'rgPrepaidCard'", RadioGroup.class);

        // Looked up as a plain View, cast to RadioButton for the field, and given its check-change
        // listener through a CompoundButton cast.
        View btnPrepaid = Utils.findRequiredView(source, R.id.btnPrepaid, "field 'btnPrepaid' and method 'onCheckedChanged'");
        target.btnPrepaid = Utils.castView(btnPrepaid, R.id.btnPrepaid, "field 'btnPrepaid'", RadioButton.class);
        btnPrepaidView = btnPrepaid;
        ((CompoundButton) btnPrepaid).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });

        // Same binding as btnPrepaid. Both buttons share the target's onCheckedChanged method.
        View btnGiftCard = Utils.findRequiredView(source, R.id.btnGiftCard, "field 'btnGiftCard' and method 'onCheckedChanged'");
        target.btnGiftCard = Utils.castView(btnGiftCard, R.id.btnGiftCard, "field 'btnGiftCard'", RadioButton.class);
        btnGiftCardView = btnGiftCard;
        ((CompoundButton) btnGiftCard).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });

        target.vpPrepaidCard = Utils.findRequiredViewAsType(source, R.id.vpPrepaidCard, "field 'vpPrepaidCard'", WrapContentViewPagerNew.class);
        target.rlCardDetails = Utils.findRequiredViewAsType(source, R.id.rlCardDetails, "field 'rlCardDetails'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ManageCardNewActivity target = this.target;
        // A second unbind throws because target was cleared on the first. After nulling the
        // fields, the check-change listeners are removed from both kept button views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rgPrepaidCard = null;
        target.btnPrepaid = null;
        target.btnGiftCard = null;
        target.vpPrepaidCard = null;
        target.rlCardDetails = null;

        ((CompoundButton) btnPrepaidView).setOnCheckedChangeListener(null);
        btnPrepaidView = null;
        ((CompoundButton) btnGiftCardView).setOnCheckedChangeListener(null);
        btnGiftCardView = null;

        super.unbind();
    }
}
