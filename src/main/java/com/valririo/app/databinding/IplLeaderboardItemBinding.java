/*
 * Abstract binding for the item_ipl_match_leaderboard row. It exposes a header container and three
 * text views for rank, user name and correct predictions as final fields. Its bind methods attach
 * an already inflated row view by passing that layout id to ViewDataBinding.bind, and the
 * one-argument form supplies the default binding component.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public abstract class IplLeaderboardItemBinding extends ViewDataBinding {

    public final LinearLayout llHeaderView;

    public final AppCompatTextView tvCorrectPredictions;

    public final AppCompatTextView tvRank;

    public final AppCompatTextView tvUserName;

    protected IplLeaderboardItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout llHeaderView,
        AppCompatTextView tvCorrectPredictions, AppCompatTextView tvRank,
        AppCompatTextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llHeaderView = llHeaderView;
        this.tvCorrectPredictions = tvCorrectPredictions;
        this.tvRank = tvRank;
        this.tvUserName = tvUserName;
    }

    public static IplLeaderboardItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IplLeaderboardItemBinding bind(View view,
        Object component) {
        // The layout id decides which binding class is built for the view before the cast to this
        // type.
        return (IplLeaderboardItemBinding) ViewDataBinding.bind(component, view, R.layout.item_ipl_match_leaderboard);
    }
}
