package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;

/**
 * Base for the campaign details layout. The subclass supplies the views.
 */
public abstract class CampaignDetailsBinding extends ViewDataBinding {
	
    public final FrameLayout disableView;
    public final RecyclerView recyclerView;
    
    protected CampaignDetailsBinding(final Object bindingComponent, final View root, final int localFieldCount, final FrameLayout disableView, final RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.disableView = disableView;
        this.recyclerView = recyclerView;
    }
    
    public static CampaignDetailsBinding inflate(final LayoutInflater inflater) {
        // Uses the app's default binding component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static CampaignDetailsBinding inflateWithComponent(final LayoutInflater inflater, final Object component) {
        // Inflated with no parent and not attached, so the caller adds the root itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_campaign_details, null, false, component);
    }
}
