/*
 * Holds the views of a store information section: FAQ and more-info buttons, two dividers, an info
 * container, two RecyclerViews and two text views. A subclass supplies them through the protected
 * constructor. This class sets no adapters, text or listeners, so callers configure every view.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class StoreInfoBinding extends ViewDataBinding {
    public final MaterialButton faqButton;
    public final MaterialButton moreInfoButton;
    public final View aboutDivider;
    public final View faqDivider;
    public final ConstraintLayout infoLayout;
    /**
     * A RecyclerView shows rows only once it has both a layout manager and an adapter. Neither is
     * set in this class.
     */
    public final RecyclerView faqList;
    public final RecyclerView similarStoresList;
    public final AppCompatTextView aboutText;
    public final AppCompatTextView similarStoreLabel;


    /**
     * The short layout names map to field names: btnFAQ → faqButton, revFaq → faqList,
     * revSimilarStores → similarStoresList, txtLabelSimilarStore → similarStoreLabel. The two View
     * parameters and the two RecyclerView parameters must not be swapped.
     */
    protected StoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton btnFAQ, MaterialButton btnMoreInfo
            , View dividerAbout, View dividerFAQ
            , ConstraintLayout layoutInfo, RecyclerView revFaq
            , RecyclerView revSimilarStores, AppCompatTextView txtAbout
            , AppCompatTextView txtLabelSimilarStore
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.faqButton = btnFAQ;
        this.moreInfoButton = btnMoreInfo;
        this.aboutDivider = dividerAbout;
        this.faqDivider = dividerFAQ;
        this.infoLayout = layoutInfo;
        this.faqList = revFaq;
        this.similarStoresList = revSimilarStores;
        this.aboutText = txtAbout;
        this.similarStoreLabel = txtLabelSimilarStore;
    }

}
