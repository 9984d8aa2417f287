/*
 * Holds the views of an empty-state screen, including a nested SearchBarBinding for an included
 * layout. It also offers static bind factories that attach a binding to an already-inflated view
 * of the layout_my_listing_empty_screen layout. bind(View) uses DataBindingUtil's default
 * component and delegates to the deprecated overload, which calls ViewDataBinding.bind and casts
 * the result.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public abstract class MyListingEmptyBinding extends ViewDataBinding {
    public final CardView emptyScreenCard;
    public final AppCompatImageView image;
    /**
     * This is another binding object, not a View. Reach the included layout's own views through
     * its fields, or its root through getRoot().
     */
    public final SearchBarBinding includedLayout;
    public final AppCompatTextView emptyText;
    public final ConstraintLayout searchCard;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;


    /**
     * The parameters include, listingEmptyTextView, searchCardView and subTitle fill
     * includedLayout, emptyText, searchCard and subtitleText respectively.
     */
    protected MyListingEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView emptyScreen, AppCompatImageView image, SearchBarBinding include
            , AppCompatTextView listingEmptyTextView, ConstraintLayout searchCardView
            , AppCompatTextView subTitle, AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyScreenCard = emptyScreen;
        this.image = image;
        this.includedLayout = include;
        this.emptyText = listingEmptyTextView;
        this.searchCard = searchCardView;
        this.subtitleText = subTitle;
        this.titleText = title;
    }

    /**
     * Use this when the view already exists, for example a row inflated elsewhere. Nothing is
     * inflated here.
     */
    public static MyListingEmptyBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyListingEmptyBinding bind(View view, Object component) {
        // ViewDataBinding.bind builds the binding for the given layout over the existing view. The
        // cast throws ClassCastException if that layout does not produce this type.
        return (MyListingEmptyBinding) ViewDataBinding.bind(component, view, R.layout.layout_my_listing_empty_screen);
    }
}
