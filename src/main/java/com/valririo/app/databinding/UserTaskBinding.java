/*
 * Exposes the views of a user task bottom sheet: quest cards with thumbnail, name, description and
 * days, an opt-in button, a task list, and coin and bonus items. A subclass resolves every view
 * and passes it to the protected constructor, which assigns each to a final field once. Nothing
 * here inflates, binds or updates values; callers set content through these fields.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valririo.app.customview.ViewMoreTextView;
import com.valririo.app.customview.image.DDImageView;

public abstract class UserTaskBinding extends ViewDataBinding {
    public final MaterialButton optInButton;
    public final MaterialCardView daysCard;
    public final MaterialCardView questCard;
    public final MaterialCardView topCard;
    public final MaterialCardView zingCoinsCard;
    public final View bottomZingDivider;
    public final View topZingDivider;
    /**
     * Image, layout and text fields come in parallel sets with no suffix, 1 and 2 (addCircleImage,
     * zingCoinImage, zingCoinLayout, bonusText, zingCoinText), so a change to one set should keep
     * the suffixes aligned.
     */
    public final AppCompatImageView addCircleImage;
    public final AppCompatImageView addCircleImage1;
    public final AppCompatImageView addCircleImage2;
    public final DDImageView questThumbImage;
    /**
     * zingCoinIcon is separate from the three zingCoinImage fields and has no numbered siblings.
     */
    public final AppCompatImageView zingCoinIcon;
    public final AppCompatImageView zingCoinImage;
    public final AppCompatImageView zingCoinImage1;
    public final AppCompatImageView zingCoinImage2;
    /**
     * These ConstraintLayout fields are containers, so hiding one also hides its children.
     */
    public final ConstraintLayout bottomSheetLayout;
    public final ConstraintLayout zingCoinLayout;
    public final ConstraintLayout zingCoinLayout1;
    public final ConstraintLayout zingCoinLayout2;
    /**
     * The task list needs an adapter and layout manager from its caller; none is set here.
     */
    public final RecyclerView userTaskList;
    public final AppCompatTextView bonusText;
    public final AppCompatTextView bonusText1;
    public final AppCompatTextView bonusText2;
    /**
     * coinsText and questDaysText are MaterialTextView while most other texts are
     * AppCompatTextView, and questDescText is a ViewMoreTextView.
     */
    public final MaterialTextView coinsText;
    public final ViewMoreTextView questDescText;
    public final MaterialTextView questDaysText;
    public final AppCompatTextView questNameText;
    public final AppCompatTextView zingCoinText;
    public final AppCompatTextView zingCoinText1;
    public final AppCompatTextView zingCoinText2;

    /**
     * Parameters follow a different order than the fields: zingCoinIcon precedes addCircleImage,
     * and questDaysText precedes questDescText. Many arguments share a type (seven are
     * AppCompatImageView), so a subclass that passes them out of order still compiles but fills
     * the wrong fields.
     */
    protected UserTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton optInButton
            , MaterialCardView daysCard
            , MaterialCardView questCard
            , MaterialCardView topCard
            , MaterialCardView zingCoinsCard
            , View bottomZingDivider
            , View topZingDivider
            , AppCompatImageView zingCoinIcon
            , AppCompatImageView addCircleImage
            , AppCompatImageView addCircleImage1
            , AppCompatImageView addCircleImage2
            , DDImageView questThumbImage
            , AppCompatImageView zingCoinImage
            , AppCompatImageView zingCoinImage1
            , AppCompatImageView zingCoinImage2
            , ConstraintLayout bottomSheetLayout
            , ConstraintLayout zingCoinLayout
            , ConstraintLayout zingCoinLayout1
            , ConstraintLayout zingCoinLayout2
            , RecyclerView userTaskList
            , AppCompatTextView bonusText
            , AppCompatTextView bonusText1
            , AppCompatTextView bonusText2
            , MaterialTextView coinsText
            , MaterialTextView questDaysText
            , ViewMoreTextView questDescText
            , AppCompatTextView questNameText
            , AppCompatTextView zingCoinText
            , AppCompatTextView zingCoinText1
            , AppCompatTextView zingCoinText2
    ) {
        // The parent keeps the component and root, and _localFieldCount sizes its table of
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.optInButton = optInButton;
        this.daysCard = daysCard;
        this.questCard = questCard;
        this.topCard = topCard;
        this.zingCoinsCard = zingCoinsCard;
        this.bottomZingDivider = bottomZingDivider;
        this.topZingDivider = topZingDivider;
        this.zingCoinIcon = zingCoinIcon;
        this.addCircleImage = addCircleImage;
        this.addCircleImage1 = addCircleImage1;
        this.addCircleImage2 = addCircleImage2;
        this.questThumbImage = questThumbImage;
        this.zingCoinImage = zingCoinImage;
        this.zingCoinImage1 = zingCoinImage1;
        this.zingCoinImage2 = zingCoinImage2;
        this.bottomSheetLayout = bottomSheetLayout;
        this.zingCoinLayout = zingCoinLayout;
        this.zingCoinLayout1 = zingCoinLayout1;
        this.zingCoinLayout2 = zingCoinLayout2;
        this.userTaskList = userTaskList;
        this.bonusText = bonusText;
        this.bonusText1 = bonusText1;
        this.bonusText2 = bonusText2;
        this.coinsText = coinsText;
        this.questDaysText = questDaysText;
        this.questDescText = questDescText;
        this.questNameText = questNameText;
        this.zingCoinText = zingCoinText;
        this.zingCoinText1 = zingCoinText1;
        this.zingCoinText2 = zingCoinText2;
    }
}
