/*
 * Binds a card layout holding smiley images, prediction labels, date and time labels, team names
 * with versus labels, winner labels, a LinearLayout and a description text view. mapBindings
 * resolves 19 slots from the id table. The CardView root is slot 0 and is kept here, while slots 1
 * to 18 go to the parent. There are no observed fields or variables, so the dirty flag only tracks
 * whether a bind pass is due, and that pass sets no view.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class MatchPredictionBinding extends IplCampaignGiftLoseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  /**
   * The CardView root from slot 0, held here because the parent receives only slots 1 to 18.
   */
  private final CardView rootCard;

  public MatchPredictionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));

  }

  private MatchPredictionBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order. Slot 13 (dateTime2TextView)
    // comes first and slot 8 (winnerTextView) last, and each of slots 1 to 18 appears exactly
    // once.
    super(bindingComponent, root, 0
      , (AppCompatTextView) bindings[13]
      , (AppCompatTextView) bindings[4]
      , (AppCompatTextView) bindings[18]
      , (LinearLayout) bindings[9]
      , (AppCompatTextView) bindings[11]
      , (AppCompatTextView) bindings[2]
      , (AppCompatImageView) bindings[12]
      , (AppCompatImageView) bindings[1]
      , (AppCompatImageView) bindings[10]
      , (AppCompatImageView) bindings[3]
      , (AppCompatTextView) bindings[16]
      , (AppCompatTextView) bindings[5]
      , (AppCompatTextView) bindings[14]
      , (AppCompatTextView) bindings[7]
      , (AppCompatTextView) bindings[15]
      , (AppCompatTextView) bindings[6]
      , (AppCompatTextView) bindings[17]
      , (AppCompatTextView) bindings[8]
      );
    // Replaced by 0x1 when invalidateAll runs at the end of the constructor.
    this.mDirtyFlags = -1L;
    this.rootCard = (CardView) bindings[0];
    this.rootCard.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag; no view values are set in this pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // True only between invalidateAll and the next executeBindings, since nothing else sets the
    // flag.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  static {
    // No included layouts; every slot from 1 to 18 comes from the id table below.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.smileyOneImageView, 1);
    sViewsWithIds.put(R.id.predictionTextView, 2);
    sViewsWithIds.put(R.id.smileyTwoImageView, 3);
    sViewsWithIds.put(R.id.dateTimeTextView, 4);
    sViewsWithIds.put(R.id.teamOneTextView, 5);
    sViewsWithIds.put(R.id.versusTextView, 6);
    sViewsWithIds.put(R.id.teamTwoTextView, 7);
    sViewsWithIds.put(R.id.winnerTextView, 8);
    sViewsWithIds.put(R.id.llMatch2, 9);
    sViewsWithIds.put(R.id.smileyThreeImageView, 10);
    sViewsWithIds.put(R.id.prediction2TextView, 11);
    sViewsWithIds.put(R.id.smileyFourImageView, 12);
    sViewsWithIds.put(R.id.dateTime2TextView, 13);
    sViewsWithIds.put(R.id.teamThreeTextView, 14);
    sViewsWithIds.put(R.id.versus2TextView, 15);
    sViewsWithIds.put(R.id.teamFourTextView, 16);
    sViewsWithIds.put(R.id.winner2TextView, 17);
    sViewsWithIds.put(R.id.descriptionTextView, 18);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
