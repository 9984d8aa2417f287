/*
 * Binds an existing view to the campaign layout and exposes its square image view and title text.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;
import com.valririo.app.customview.image.SquareImageView;

public abstract class CampaignBinding extends ViewDataBinding {
    public final SquareImageView campaignImageView;
    public final AppCompatTextView titleTextView;

    protected CampaignBinding(final Object bindingComponent, final View root, final int localFieldCount, final SquareImageView campaignImageView, final AppCompatTextView titleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.campaignImageView = campaignImageView;
        this.titleTextView = titleTextView;
    }

    /**
     * Despite the name, nothing is inflated: the given view is bound to layout_campaign using the
     * app-wide default binding component.
     */
    public static CampaignBinding inflate(final View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload; the component is passed to bind and the result is cast, so the view is
     * expected to come from layout_campaign.
     */
    @Deprecated
    public static CampaignBinding inflate(final View view, final Object component) {
        return (CampaignBinding) ViewDataBinding.bind(component, view, R.layout.layout_campaign);
    }
}
