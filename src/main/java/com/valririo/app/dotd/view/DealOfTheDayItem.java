/*
 * Renders one sale activity as a product row: image, name, deal price, an optional struck-through
 * price with percent off, an optional cashback line, and a badge or countdown that depends on the
 * sale type. bindViewHolder chooses that last part from sellActivity.saleType. For a future sale
 * it ties a CountDownTimer to the row's window attachment, starting it on attach and cancelling it
 * on detach. The timer and the attach listener live on the recycled holder, so each bind first
 * cancels the previous timer and removes the previous listener. When a countdown ends, the
 * DotdCallback from the constructor is told.
 */
package com.valririo.app.dotd.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.customview.image.SquareImageView;
import com.valririo.app.dotd.DotdCallback;
import com.valririo.app.networkapi.model.SellActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

public class DealOfTheDayItem extends BaseRecyclerItem<DealOfTheDayItem.DealOfTheDayVH> {

    private final SellActivity sellActivity;
    /**
     * May be null; a finished countdown then only changes the text.
     */
    private final DotdCallback timerListener;

    public DealOfTheDayItem(Context context, SellActivity sellActivity, DotdCallback timerListener) {
        super(context);
        this.sellActivity = sellActivity;
        this.timerListener = timerListener;
    }

    /**
     * Counts down to sellActivity.startAt in one-second ticks and keeps the timer on the holder so
     * a later bind or a detach can cancel it. If startAt has already passed, the duration is zero
     * or negative and CountDownTimer goes straight to onFinish.
     */
    private void startCountdown(final DealOfTheDayVH holder) {
        // The remaining time is recomputed at every start, so after a reattach the timer counts
        // from the real time left, not from where the last timer stopped.
        holder.countDownTimer = new CountDownTimer(sellActivity.startAt - System.currentTimeMillis(), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3,725,000 ms left gives 3725 s, 62 min and 1 h. The remainders turn
                // these into 5 s and 2 min, shown as 01h : 02m : 05s. Partial seconds are dropped
                // by integer division.
                long distance = millisUntilFinished;
                long timer = distance / 1000;
                long minutes = timer / 60;
                long hours = minutes / 60;
                // Skipping a remainder when the larger unit is zero changes nothing, because the
                // value is then already below 60.
                if (minutes > 0) {
                    timer = timer % 60;
                }
                // Hours are not wrapped into days, so a start 30 hours away shows 30h.
                if (hours > 0) {
                    minutes = minutes % 60;
                }
                try {
                    // A failure to set the text is printed and logged to Crashlytics rather than
                    // thrown out of the timer callback.
                    holder.textViewTimer.setText(String.format(Locale.getDefault(), "Starts in %02dh : %02dm : %02ds", hours, minutes, timer));
                } catch (Exception ix) {
                    ix.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(ix.getMessage());
                }
            }

            @Override
            public void onFinish() {
                try {
                    holder.textViewTimer.setText(context.getString(R.string.sale_started));
                } catch (Exception ix) {
                    ix.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(ix.getMessage());
                }
                // Fires on every finish, including a timer started after startAt has passed, such
                // as a future-sale row bound or reattached late.
                if (timerListener != null) {
                    timerListener.onAction();
                }
            }
        }.start();
    }

    @Override
    public boolean equals(Object o) {
        // Items match on sellActivityId alone; prices and sale type are not compared.
        return (o instanceof DealOfTheDayItem) && (sellActivity.sellActivityId ==
                ((DealOfTheDayItem) o).sellActivity.sellActivityId);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, DealOfTheDayVH holder, int position, List<Object> payloads) {
        holder.imageViewProduct.loadImage(sellActivity.imageUrl);
        holder.textViewProductName.setText(sellActivity.name);
        // Prices and cashback go through AppUtils formatters with the item's context. The
        // strike-through on textViewPrice is set once, in the holder constructor.
        holder.textViewDealPrice.setText(AppUtils.formatCashbackAmount(context, sellActivity.sellingPrice));
        // A zero offPercent hides the original price and the percent label together; otherwise
        // both are shown.
        if (sellActivity.offPercent != 0) {
            holder.textViewPrice.setVisibility(View.VISIBLE);
            holder.textViewOffPercent.setVisibility(View.VISIBLE);
            holder.textViewPrice.setText(AppUtils.formatCashbackAmount(context, sellActivity.mrp));
            holder.textViewOffPercent.setText(MessageFormat.format("{0}% Off", sellActivity.offPercent));
        } else {
            holder.textViewPrice.setVisibility(View.GONE);
            holder.textViewOffPercent.setVisibility(View.GONE);
        }
        if (sellActivity.discountRupees != 0) {
            holder.textViewCashback.setVisibility(View.VISIBLE);
            holder.textViewCashback.setText(MessageFormat.format("{0} Acme Cashback",
                    AppUtils.formatRupees(context, sellActivity.discountRupees)));
        } else {
            holder.textViewCashback.setVisibility(View.GONE);
        }
        // The holder may last have shown another item, whose timer would otherwise keep writing
        // that item's countdown into this row.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // Likewise the earlier item's attach listener, which would start that item's countdown here.
        holder.itemView.removeOnAttachStateChangeListener(holder.attachListener);
        // A null or empty saleType hides both the badge and the timer and skips the switch.
        if (!StringUtils.hasValue(sellActivity.saleType)) {
            holder.textViewZOTD.setVisibility(View.GONE);
            holder.textViewTimer.setVisibility(View.GONE);
            return;
        }
        // A saleType that matches no case leaves both views' visibility as the holder's previous
        // bind left it.
        switch (sellActivity.saleType) {
            case "stock_out_sale":
            case "stock_in_sale":
                holder.textViewZOTD.setVisibility(View.GONE);
                holder.textViewTimer.setVisibility(View.GONE);
                break;
            case "future_sale":
                holder.textViewZOTD.setVisibility(View.GONE);
                holder.textViewTimer.setVisibility(View.VISIBLE);
                // The countdown runs only while the row is attached to a window, so it stops when
                // the row or its screen goes, and starts again with the time left when it is back.
                holder.attachListener = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        startCountdown(holder);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        holder.countDownTimer.cancel();
                    }
                };
                holder.itemView.addOnAttachStateChangeListener(holder.attachListener);
                // An already attached row gets no new attach event, so the countdown is started
                // here directly.
                if (holder.itemView.getWindowToken() != null) {
                    startCountdown(holder);
                }
                break;
            case "current_sale":
                holder.textViewZOTD.setVisibility(View.VISIBLE);
                holder.textViewTimer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_product;
    }

    @Override
    public DealOfTheDayVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new DealOfTheDayVH(view, adapter);
    }

    public SellActivity activity() {
        return sellActivity;
    }

    static class DealOfTheDayVH extends BaseViewHolder {

        @BindView(R.id.imageViewProduct)
        protected SquareImageView imageViewProduct;
        @BindView(R.id.textViewProductName)
        protected AppCompatTextView textViewProductName;
        @BindView(R.id.textViewDealPrice)
        protected AppCompatTextView textViewDealPrice;
        @BindView(R.id.textViewPrice)
        protected AppCompatTextView textViewPrice;
        @BindView(R.id.textViewOffPercent)
        protected AppCompatTextView textViewOffPercent;
        @BindView(R.id.textViewTimer)
        protected AppCompatTextView textViewTimer;
        @BindView(R.id.textViewZOTD)
        protected AppCompatTextView textViewZOTD;
        @BindView(R.id.textViewCashback)
        protected AppCompatTextView textViewCashback;
        /**
         * Kept on the holder rather than the item, because the holder is rebound to different
         * items and each bind must reach the previous timer to cancel it.
         */
        private CountDownTimer countDownTimer;
        private View.OnAttachStateChangeListener attachListener;

        DealOfTheDayVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Strike-through is applied once per holder; bindViewHolder only changes this view's
            // text and visibility.
            textViewPrice.setPaintFlags(textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
