/*
 * Binds an existing view from the match-info layout and exposes its parts: a radio group and three
 * radio buttons, a RecyclerView with an empty-state container and text, a show-more text, three
 * arrow images, a logo and two Space views. No behaviour lives here; the class only holds the
 * references and offers static entry points named inflate that bind an already created view.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;

public abstract class IplMatchInfoBinding extends ViewDataBinding {
    public final AppCompatImageView arrowOne;
    public final AppCompatImageView arrowThree;
    public final AppCompatImageView arrowTow;
    public final AppCompatTextView emptyTextView;
    public final RelativeLayout emptyView;
    public final AppCompatImageView iplLogo;
    public final AppCompatRadioButton leaderBoardButton;
    /**
     * The three AppCompatRadioButton fields are declared apart from radioGroup; whether they sit
     * inside it is set by the layout, not by this class.
     */
    public final RadioGroup radioGroup;
    public final RecyclerView recyclerView;
    public final AppCompatRadioButton resultButton;
    public final AppCompatTextView showMoreButton;
    /**
     * Space views take room in the layout but draw nothing; holding them lets code change their
     * size or visibility.
     */
    public final Space tempView;
    public final Space tempView2;
    public final AppCompatRadioButton upcomingButton;

    /**
     * Three AppCompatImageView and three AppCompatRadioButton parameters share types, so their
     * order must match the fields or the wrong views are stored without any error.
     */
    protected IplMatchInfoBinding(final Object bindingComponent, final View root, final int localFieldCount, final AppCompatImageView arrowOne, final AppCompatImageView arrowThree, final AppCompatImageView arrowTow, final AppCompatTextView emptyTextView, final RelativeLayout emptyView, final AppCompatImageView iplLogo, final AppCompatRadioButton leaderBoardButton, final RadioGroup radioGroup, final RecyclerView recyclerView, final AppCompatRadioButton resultButton, final AppCompatTextView showMoreButton, final Space tempView, final Space tempView2, final AppCompatRadioButton upcomingButton) {
        super(bindingComponent, root, localFieldCount);
        this.arrowOne = arrowOne;
        this.arrowThree = arrowThree;
        this.arrowTow = arrowTow;
        this.emptyTextView = emptyTextView;
        this.emptyView = emptyView;
        this.iplLogo = iplLogo;
        this.leaderBoardButton = leaderBoardButton;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.resultButton = resultButton;
        this.showMoreButton = showMoreButton;
        this.tempView = tempView;
        this.tempView2 = tempView2;
        this.upcomingButton = upcomingButton;
    }

    /**
     * Binds, rather than inflates, the passed view, using the default component, which is null
     * unless the app sets one.
     */
    public static IplMatchInfoBinding inflate(final View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The passed view must come from layout_ipl_campaign_match_info for the cast binding to be of
     * this type.
     */
    @Deprecated
    public static IplMatchInfoBinding inflate(final View view, final Object component) {
        return (IplMatchInfoBinding) ViewDataBinding.bind(component, view, R.layout.layout_ipl_campaign_match_info);
    }
}
