/*
 * Exposes the views of a quest section: a banner image, active and opt-in quest lists with their
 * labels, view-all buttons, dividers and a barrier, plus the binding of an included empty-state
 * layout. A subclass resolves the views and passes them to the protected constructor in its
 * parameter order.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.customview.image.DDImageView;

public abstract class QuestBinding extends ViewDataBinding {
    public final Barrier emptyBarrier;
    public final MaterialButton viewAllButton;
    public final MaterialButton viewAllAvailableButton;
    public final AppCompatTextView descOptInText;
    public final View bottomDivider;
    public final View topDivider;
    public final DDImageView questBannerImage;
    /**
     * Typed as a binding, not a View, so the empty layout's views are reached through this nested
     * binding and its root through getRoot().
     */
    public final EmptyQuestBinding emptyLayout;
    public final AppCompatTextView optInLabel;
    /**
     * Both lists need an adapter and layout manager from their caller; nothing here sets them.
     */
    public final RecyclerView activeQuestList;
    public final RecyclerView optInQuestList;
    public final AppCompatTextView activeQuestText;
    public final AppCompatTextView completeQuestText;

    /**
     * Parameter order matches field order, but both dividers are plain Views, so swapping them
     * would still compile and wire them the wrong way round.
     */
    protected QuestBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Barrier emptyBarrier
            , MaterialButton viewAllButton
            , MaterialButton viewAllAvailableButton
            , AppCompatTextView descOptInText
            , View bottomDivider
            , View topDivider
            , DDImageView questBannerImage
            , EmptyQuestBinding emptyLayout
            , AppCompatTextView optInLabel
            , RecyclerView activeQuestList
            , RecyclerView optInQuestList
            , AppCompatTextView activeQuestText
            , AppCompatTextView completeQuestText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyBarrier = emptyBarrier;
        this.viewAllButton = viewAllButton;
        this.viewAllAvailableButton = viewAllAvailableButton;
        this.descOptInText = descOptInText;
        this.bottomDivider = bottomDivider;
        this.topDivider = topDivider;
        this.questBannerImage = questBannerImage;
        this.emptyLayout = emptyLayout;
        this.optInLabel = optInLabel;
        this.activeQuestList = activeQuestList;
        this.optInQuestList = optInQuestList;
        this.activeQuestText = activeQuestText;
        this.completeQuestText = completeQuestText;
    }
}
