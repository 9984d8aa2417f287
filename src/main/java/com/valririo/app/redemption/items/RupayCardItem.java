/*
 * A list row for moving cashback onto a prepaid card. It shows the wallet's bank balance, a "Swipe
 * to Transfer ₹<amount>" label and an underlined know-more link, then picks a limit message or the
 * swipe control from the prepaid user's flags. limitReached, set from outside through
 * setLimitReached before binding, switches between a swipe handle and a plain confirm button. The
 * drag itself is handled by RupaySwipeTouchListener, which calls back into the static animation
 * helpers here and, like the confirm button, reports through the adapter's item click listener.
 */
package com.valririo.app.redemption.items;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.databinding.RedeemRupayCardBinding;
import com.valririo.app.networkapi.model.PrepaidCardUser;
import com.valririo.app.networkapi.model.RedemptionWallet;
import com.valririo.app.prepaidcard.activity.PrepaidCardIntroActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;

import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public final class RupayCardItem extends BaseRecyclerItem2<RupayCardItem.RupayCardViewHolder> {

    private final RedemptionWallet wallet;
    private final PrepaidCardUser prepaidUser;
    /**
     * Read only while binding, so a new value shows only after the row is bound again.
     */
    private boolean limitReached;

    public RupayCardItem(Context context, RedemptionWallet wallet, PrepaidCardUser prepaidUser) {
        super(context);
        this.wallet = wallet;
        this.prepaidUser = prepaidUser;
    }

    /**
     * Animates scaleX to the given value over 1.5 seconds with deceleration; pivot X of 0 makes
     * the view grow from its left edge.
     */
    private static final void animateScaleX(View view, float change) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "scaleX", change);
        oa.setDuration(1500L);
        oa.setInterpolator(new DecelerateInterpolator());
        oa.start();
        view.setPivotX(0.0F);
    }

    /**
     * Fades the view between the two alpha values for the given milliseconds using a view
     * Animation, which leaves the view's own alpha property unchanged, so it returns to full
     * opacity when the fade ends.
     */
    private final void animateAlpha(View view, float from, float to, int duration) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "scaleX", from, 1.0F);
        oa.setDuration(1000L);
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * Gives the touch listener the confirm button, amount label, swipe container and holder, so it
     * can animate them and report the row when a swipe completes.
     */
    private final void attachSwipeListener(RupayCardViewHolder holder) {
        AppCompatTextView tvAmount = holder.getBinding().txtPrepaidAmount;
        MaterialButton confirmBtn = holder.getBinding().btnConfirmTransfer;
        ConstraintLayout container = holder.getBinding().layoutSwipe;
        ObjectAnimator oa = ObjectAnimator.ofFloat(holder.getBinding().imgRupayBg, "translationX", 0.0F, 300.0F);
        oa.setDuration(1000L);
        holder.getBinding().imgSwipe.setOnTouchListener(new RupaySwipeTouchListener(confirmBtn, this, tvAmount, container, holder));
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter,
            RupayCardViewHolder holder, int position, List<Object> payloads) {
        // With a null wallet or prepaid user nothing is bound, so a recycled holder keeps the
        // views of the item it showed before.
        if (wallet != null && prepaidUser != null) {
            if (holder != null) {
                RedeemRupayCardBinding binding = holder.getBinding();
                if (binding != null && binding.txtRupayBalance != null) {
                    binding.txtRupayBalance.setText(AppUtils.formatRupees(context, wallet.bankAmount));
                }
            }


            // The same load amount is parsed as a number in the required-amount branch below.
            String text = "Swipe to Transfer ₹" + prepaidUser.getLoadMoneyAmount();
            if (holder != null) {
                RedeemRupayCardBinding binding = holder.getBinding();
                if (binding != null && binding.txtPrepaidAmount != null) {
                    binding.txtPrepaidAmount.setText(text);
                }
            }

            // Rebuilt on every bind; the know-more string is wrapped in an underline span.
            CharSequence otherTextStyled = new com.fueled.snippety.core.Truss()
                    .appendSelective(context.getString(R.string.know_more_prepaid), new com.fueled.snippety.core.Snippety().underline()).build();
            if (holder != null) {
                RedeemRupayCardBinding binding = holder.getBinding();
                if (binding != null && binding.txtKnowMore != null) {
                    binding.txtKnowMore.setText(otherTextStyled);
                }
            }

            if (holder != null) {
                RedeemRupayCardBinding binding = holder.getBinding();
                if (binding != null && binding.txtKnowMore != null) {
                    binding.txtKnowMore.setOnClickListener(view -> {
                        // Opens the prepaid card intro screen with the item's context, not the
                        // clicked view's.
                        PrepaidCardIntroActivity.Companion.start(context);
                    });
                }
            }

            String blance;
            try {
                PrepaidCardUser user = prepaidUser;
                String val;
                // The first true flag wins: full KYC limit, then minimum KYC limit, then required
                // amount. Each flag branch shows the limit text and hides the swipe layout and
                // txtEarnExtraCB. Only the no-flag branch shows the swipe.
                if (user.fullKycLimitFlag) {
                    if (holder != null) {
                        RedeemRupayCardBinding binding = holder.getBinding();

                        if (binding != null && binding.txtPrepaidLimit != null) {
                            binding.txtPrepaidLimit.setVisibility(View.VISIBLE);
                        }
                    }

                    val = context.getString(R.string.full_limit_crossed);
                    if (holder != null) {
                        RedeemRupayCardBinding binding = holder.getBinding();

                        if (binding != null) {
                            if (binding.txtPrepaidLimit != null) {
                                binding.txtPrepaidLimit.setText(val);
                            }
                        }
                    }

                    if (holder != null) {
                        RedeemRupayCardBinding binding = holder.getBinding();

                        if (binding != null && binding.layoutSwipe != null) {
                            binding.layoutSwipe.setVisibility(View.GONE);
                        }
                    }

                    if (holder != null) {
                        RedeemRupayCardBinding binding = holder.getBinding();

                        if (binding != null && binding.txtEarnExtraCB != null) {
                            binding.txtEarnExtraCB.setVisibility(View.GONE);
                        }
                    }
                } else if (user.minKycLimitFlag) {
                    if (holder != null) {
                        RedeemRupayCardBinding binding = holder.getBinding();

                        if (binding != null && binding.txtPrepaidLimit != null) {
                            binding.txtPrepaidLimit.setVisibility(View.VISIBLE);
                        }
                    }

                    val = context.getString(R.string.min_limit_crossed);
                    if (holder != null) {

                        RedeemRupayCardBinding binding = holder.getBinding();

                        if (binding != null) {
                            if (binding.txtPrepaidLimit != null) {
                                binding.txtPrepaidLimit.setText(val);
                            }
                        }
                    }

                    if (holder != null) {
                        RedeemRupayCardBinding binding = holder.getBinding();

                        if (binding != null && binding.layoutSwipe != null) {
                            binding.layoutSwipe.setVisibility(View.GONE);
                        }
                    }

                    if (holder != null) {
                        RedeemRupayCardBinding binding = holder.getBinding();

                        if (binding != null && binding.txtEarnExtraCB != null) {
                            binding.txtEarnExtraCB.setVisibility(View.GONE);
                        }
                    }
                } else if (user.requiredAmountFlag) {
                    if (holder != null) {
                        RedeemRupayCardBinding binding = holder.getBinding();

                        if (binding != null && binding.txtPrepaidLimit != null) {
                            binding.txtPrepaidLimit.setVisibility(View.VISIBLE);
                        }
                    }

                    // Example: requiredAmount 120.7 truncates to 120. With a load amount of "500"
                    // the text reads "less than ₹620 … earn ₹120 more". A decimal load amount
                    // such as "500.00" is truncated to 500. A non-numeric or missing load amount
                    // throws NumberFormatException (String.valueOf turns null into "null"); the
                    // handler below then shows only the amount still to earn and hides the swipe
                    // layout and txtEarnExtraCB.
                    blance = "You have less than ₹" + ((int) prepaidUser.requiredAmount + (int) Double.parseDouble(String.valueOf(prepaidUser.getLoadMoneyAmount()))) + " transferable Cashback. Please earn ₹" + (int) prepaidUser.requiredAmount + " more to load it to your Prepaid card.";
                    if (holder != null) {
                        RedeemRupayCardBinding binding = holder.getBinding();

                        if (binding != null) {
                            if (binding.txtPrepaidLimit != null) {
                                binding.txtPrepaidLimit.setText(blance);
                            }
                        }
                    }

                    if (holder != null) {
                        RedeemRupayCardBinding binding = holder.getBinding();

                        if (binding != null && binding.layoutSwipe != null) {
                            binding.layoutSwipe.setVisibility(View.GONE);
                        }
                    }

                    if (holder != null) {
                        RedeemRupayCardBinding binding = holder.getBinding();

                        if (binding != null && binding.txtEarnExtraCB != null) {
                            binding.txtEarnExtraCB.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // With no flag set, the limit text is hidden and the swipe layout and
                    // extra-cashback text are shown, which resets a recycled holder that had shown
                    // a limit message.
                    if (holder != null) {
                        RedeemRupayCardBinding binding = holder.getBinding();

                        if (binding != null && binding.txtPrepaidLimit != null) {
                            binding.txtPrepaidLimit.setVisibility(View.GONE);
                        }
                    }

                    if (holder != null) {
                        RedeemRupayCardBinding binding = holder.getBinding();

                        if (binding != null && binding.layoutSwipe != null) {
                            binding.layoutSwipe.setVisibility(View.VISIBLE);
                        }
                    }

                    if (holder != null) {
                        RedeemRupayCardBinding binding = holder.getBinding();

                        if (binding != null && binding.txtEarnExtraCB != null) {
                            binding.txtEarnExtraCB.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Redeem Prepaid Card Monthly Limit Number Format Exception " + e.getMessage());
                // txtPrepaidLimit was already made visible in that branch before the parse failed,
                // so this fallback text is shown.
                if (holder != null && holder.getBinding() != null) {
                    RedeemRupayCardBinding binding = holder.getBinding();
                    if (binding.txtPrepaidLimit != null) {
                        binding.txtPrepaidLimit.setText("Please earn ₹" + (int) prepaidUser.requiredAmount + " more to load it to your Prepaid card.");
                    }
                    if (binding.layoutSwipe != null) {
                        binding.layoutSwipe.setVisibility(View.GONE);
                    }
                    if (binding.txtEarnExtraCB != null) {
                        binding.txtEarnExtraCB.setVisibility(View.GONE);
                    }
                }
            }
            // Checked after the flag logic and independent of it, so the handle and button swap
            // applies even when the swipe layout is hidden.
            if (limitReached) {
                if (holder != null) {
                    RedeemRupayCardBinding binding = holder.getBinding();

                    if (binding != null && binding.imgSwipe != null) {
                        // INVISIBLE keeps the handle's space in the layout, unlike GONE.
                        binding.imgSwipe.setVisibility(View.INVISIBLE);
                    }
                }

                if (holder != null) {
                    RedeemRupayCardBinding binding = holder.getBinding();

                    if (binding != null && binding.btnConfirmTransfer != null) {
                        binding.btnConfirmTransfer.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (holder != null) {
                    RedeemRupayCardBinding binding = holder.getBinding();

                    if (binding != null && binding.imgSwipe != null) {
                        binding.imgSwipe.setVisibility(View.VISIBLE);
                    }
                }

                if (holder != null) {
                    RedeemRupayCardBinding binding = holder.getBinding();

                    if (binding != null && binding.btnConfirmTransfer != null) {
                        // In swipe mode the confirm button starts hidden; the touch listener shows
                        // it once a drag passes half the track or completes.
                        binding.btnConfirmTransfer.setVisibility(View.GONE);
                    }
                }

                if (holder != null) {
                    // A new listener replaces the old one on every bind, so no drag state carries
                    // over from an earlier bind.
                    attachSwipeListener(holder);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Null-safe mix of the wallet and prepaid user hashes; limitReached is left out, so
        // toggling it leaves the hash the same.
        RedemptionWallet wallet = this.wallet;
        int result = (wallet != null ? wallet.hashCode() : 0) * 31;
        PrepaidCardUser user = this.prepaidUser;
        return result + (user != null ? user.hashCode() : 0);
    }

    private final void scheduleScaleAnimation(View view, float scaleX) {
        // Posts the scale one second later on the view's queue; each move event past the halfway
        // point schedules its own animation.
        view.postDelayed(() -> animateScaleX(view, scaleX), 1000L);
    }

    public final void setLimitReached(boolean limitReached) {
        // Takes effect only at the next bind of this item.
        this.limitReached = limitReached;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_redeem_rupay_card;
    }

    @Override
    public boolean equals(Object o) {
        // Only the same instance is equal.
        return this == o;
    }

    @Override
    public RupayCardViewHolder createViewHolder(View view,
            eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
        return new RupayCardViewHolder(view, adapter);
    }

    /**
     * Static bridges that let RupaySwipeTouchListener reach this item's private animation helpers.
     */
    public static final void alphaAnimateStatic(RupayCardItem item, View view, float from, float to, int duration) {
        item.animateAlpha(view, from, to, duration);
    }

    public static final void scaleAnimateStatic(RupayCardItem item, View view, float change) {
        // Goes through the one-second delay in scheduleScaleAnimation rather than straight to
        // animateScaleX.
        item.scheduleScaleAnimation(view, change);
    }

    public static final class RupayCardViewHolder extends FlexibleViewHolder {

        /**
         * Field initialisers run after super(view, adapter) returns, so this holds whatever
         * mAdapter is then; the swipe listener reaches the click listener through it.
         */
        private eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> selectedAdapter = mAdapter;
        // Adapter position captured when the holder is created
        private int initialPosition = getFlexibleAdapterPosition();
        private RedeemRupayCardBinding binding;

        public RupayCardViewHolder(View view,
                eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
            super(view, adapter);
            // Uses bind on the already inflated view rather than inflating a new one.
            binding = RedeemRupayCardBinding.bind(view);
            // The confirm button reads getFlexibleAdapterPosition() at click time, whereas a completed swipe passes the
            // initialPosition captured at creation.
            binding.btnConfirmTransfer.setOnClickListener(view1 -> {
                mAdapter.mItemClickListener.onItemClick(view1, getFlexibleAdapterPosition());
            });
        }

        public final eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> getSelectedAdapter() {
            return selectedAdapter;
        }

        /**
         * Never updated after construction, so it stays the value read when the holder was built,
         * even after the holder is recycled for another row.
         */
        public final int getInitialPosition() {
            return initialPosition;
        }

        public final RedeemRupayCardBinding getBinding() {
            return binding;
        }
    }
}
