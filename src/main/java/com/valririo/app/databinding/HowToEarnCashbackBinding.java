/*
 * Exposes a view-all button, a thumbnail image, a RecyclerView and a YouTube player view, and
 * inflates activity_how_to_earn_cashback into a new binding. The concrete binding is picked by the
 * data-binding library for that layout, and the cast assumes it is this type.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.valririo.app.R;

public abstract class HowToEarnCashbackBinding extends ViewDataBinding
{
    public final MaterialButton btnViewAll;
    public final ImageView imgThumb;
    public final RecyclerView rcvStores;
    public final YouTubePlayerView ytPlayerView;
    
    protected HowToEarnCashbackBinding(final Object bindingComponent, final View root, final int localFieldCount, final MaterialButton btnViewAll, final ImageView imgThumb, final RecyclerView rcvStores, final YouTubePlayerView ytPlayerView) {
        super(bindingComponent, root, localFieldCount);
        this.btnViewAll = btnViewAll;
        this.imgThumb = imgThumb;
        this.rcvStores = rcvStores;
        this.ytPlayerView = ytPlayerView;
    }
    
    /**
     * Inflates a fresh tree each call with no parent and without attaching, so the caller must set
     * the returned root as content or add it to a container.
     */
    public static HowToEarnCashbackBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static HowToEarnCashbackBinding inflate(final LayoutInflater layoutInflater, final Object component) {
        // A null parent with attach false means no parent layout params are applied to the root at
        // inflation time.
        return (HowToEarnCashbackBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_how_to_earn_cashback, null, false, component);
    }
}
