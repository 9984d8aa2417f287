/*
 * Turns horizontal drags on the prepaid card's swipe handle into a swipe-to-confirm gesture.
 * Touch-down records the start point and fades the amount label; moves drag the handle and, past
 * half the track width, scale up the confirm button through RupayCardItem's delayed animation.
 * Release beyond 200 pixels slides the handle off, shows the button and reports the holder's
 * stored position to the adapter's item click listener; a shorter release or a cancel slides the
 * handle back and hides the button.
 */
package com.valririo.app.redemption.items;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class RupaySwipeTouchListener implements View.OnTouchListener {

    private float startX;
    private float offsetX;
    private float initialTranslationX;
    private float initialButtonTranslationX;
    final MaterialButton button;
    final RupayCardItem item;
    final AppCompatTextView amountView;
    final ConstraintLayout layout;
    final RupayCardItem.RupayCardViewHolder holder;

    RupaySwipeTouchListener(MaterialButton button, RupayCardItem item, AppCompatTextView amountView, ConstraintLayout layout, RupayCardItem.RupayCardViewHolder holder) {
        this.button = button;
        this.item = item;
        this.amountView = amountView;
        this.layout = layout;
        this.holder = holder;
        this.offsetX = 0.0F - (float) button.getWidth();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Log.e("ItemRupay", "eventAction : " + (event != null ? Integer.valueOf(event.getAction()) : null));
        Integer action = event != null ? Integer.valueOf(event.getAction()) : null;
        if (action != null && action == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used so the measured distance is not affected by the
            // handle moving under the finger.
            this.startX = event.getRawX();
            this.offsetX = event.getRawX() - (float) this.button.getWidth();
            // The handle's translation at touch-down is the base, so the drag continues from
            // wherever the handle currently sits.
            this.initialTranslationX = view != null ? view.getTranslationX() : 0.0F;
            this.initialButtonTranslationX = this.button.getTranslationX();
            RupayCardItem.alphaAnimateStatic(this.item, this.amountView, 1.0F, 0.5F, 500);
        } else if (action != null && action == MotionEvent.ACTION_MOVE) {
            // Example: down at raw x 100 and a move to 350 give dx 250; with a 400-pixel layout
            // that passes the halfway mark of 200, so scale = min(250 / 400, 1) = 0.625.
            float dx = event.getRawX() - this.startX;
            event.getRawX();
            if (view != null) {
                view.setTranslationX(this.initialTranslationX + dx);
            }

            // Past half the track: grow the confirm button with the swipe
            if (dx > (float) (this.layout.getWidth() / 2)) {
                float scale = Math.min(dx / (float) this.layout.getWidth(), 1.0F);
                RupayCardItem.scaleAnimateStatic(this.item, this.button, scale);
                this.button.setVisibility(View.VISIBLE);
            }
        } else if (action != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            float translationX = view != null ? view.getTranslationX() : 0.0F;
            // The 200 threshold is in pixels, not a share of the track. CANCEL always snaps back
            // without completing.
            if (action == MotionEvent.ACTION_UP && translationX > 200.0F) {
                // Slides from the current position to the layout width, the right end of the
                // track.
                ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationX", view != null ? view.getTranslationX() : 0.0F, (float) this.layout.getWidth());
                oa.start();
                RupayCardItem.scaleAnimateStatic(this.item, this.button, 1.0F);
                this.button.setVisibility(View.VISIBLE);
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }

                // The click is reported right after the slide starts, not when it ends.
                this.holder.getSelectedAdapter().mItemClickListener.onItemClick(view, this.holder.getInitialPosition());
            } else {
                ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationX", view != null ? view.getTranslationX() : 0.0F, 0.0F);
                oa.start();
                this.button.setVisibility(View.GONE);
            }
        }
        // Returning true consumes every event, so the handle keeps receiving the rest of the
        // gesture.
        return true;
    }
}
