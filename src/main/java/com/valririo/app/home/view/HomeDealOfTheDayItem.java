/*
 * Shows a deal-of-the-day row with a product banner and a live countdown of days, hours, minutes
 * and seconds to the deal's end. bindViewHolder loads the banner, cancels any timer left on a
 * recycled holder, and hooks an attach-state listener so a CountDownTimer runs only while the row
 * is attached. startCountDown builds that timer from the time left until endAt. Each one-second
 * tick splits the remaining milliseconds into two-digit fields; on finish every field shows 00 and
 * the optional DotdCallback is notified.
 */
package com.valririo.app.home.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;
import com.valririo.app.dotd.DotdCallback;
import com.valririo.app.networkapi.model.SellActivity;
import com.valririo.app.util.analytics.WebEngageTracker;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HomeDealOfTheDayItem extends BaseRecyclerItem<HomeDealOfTheDayItem.HomeDealOfTheDayVH> {

    private final SellActivity sellActivity;
    private DotdCallback dealTimerListener;
    /**
     * 1 picks the home layout; every other value picks the top layout.
     */
    private int viewType;

    public HomeDealOfTheDayItem(Context context, SellActivity sellActivity, DotdCallback dealTimerListener, int viewType) {
        super(context);
        this.dealTimerListener = dealTimerListener;
        this.sellActivity = sellActivity;
        this.viewType = viewType;
    }

    /**
     * Two items are equal when their deals share the same zsku, whatever their viewType or
     * callback.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HomeDealOfTheDayItem) {
            HomeDealOfTheDayItem item = (HomeDealOfTheDayItem) obj;
            return sellActivity.zsku.equals(item.sellActivity.zsku);
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return viewType == 1 ? R.layout.item_home_dotd_item : R.layout.item_top_dotd_item;
    }

    @Override
    public HomeDealOfTheDayVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new HomeDealOfTheDayVH(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, HomeDealOfTheDayVH holder, int position, List<Object> payloads) {
        holder.imageViewProduct.loadImage(sellActivity.sellActivityBanner);

        // A recycled holder may still carry a timer from an earlier bind, which would keep writing
        // another deal's time into these views.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }

        // The timer runs only while the row is attached to a window, and starts again with the
        // remaining time when the row is attached once more.
        if (holder.attachListener != null) {
            // Each bind adds a new listener, so the one from the previous bind is removed first;
            // otherwise several listeners would each start a timer on attach.
            holder.itemView.removeOnAttachStateChangeListener(holder.attachListener);
        }
        holder.attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                startCountDown(holder);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
            }
        };
        holder.itemView.addOnAttachStateChangeListener(holder.attachListener);
        // A non-null window token means the view is already attached, so the attach callback will
        // not fire for this bind and the timer is started here.
        if (holder.itemView.getWindowToken() != null) {
            startCountDown(holder);
        }
    }

    private void startCountDown(HomeDealOfTheDayVH holder) {
        // The duration is endAt minus now, in milliseconds; once the deal has ended it is zero or
        // negative and CountDownTimer calls onFinish at once. Each call replaces
        // holder.countDownTimer, so the detach callback cancels the newest timer.
        holder.countDownTimer = new CountDownTimer(sellActivity.endAt - System.currentTimeMillis(), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 90,061,000 ms left gives 90061 s, 1501 min, 25 h and 1 day; the modulo
                // steps then give 1 h, 1 min and 1 s, shown as 01 01 01 01.
                long seconds = millisUntilFinished / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;
                long days = hours / 24;

                long hourTick = hours % 24;
                long minTick = minutes % 60;
                long secTick = seconds % 60;

                // Errors while writing the views are logged to stderr and Crashlytics rather than
                // thrown out of the timer callback.
                try {
                    holder.textViewDays.setText(String.format(Locale.getDefault(), "%02d", days));
                    holder.textViewHours.setText(String.format(Locale.getDefault(), "%02d", hourTick));
                    holder.textViewMinutes.setText(String.format(Locale.getDefault(), "%02d", minTick));
                    holder.textViewSeconds.setText(String.format(Locale.getDefault(), "%02d", secTick));
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                try {
                    holder.textViewDays.setText(String.format(Locale.getDefault(), "%02d", 0));
                    holder.textViewHours.setText(String.format(Locale.getDefault(), "%02d", 0));
                    holder.textViewMinutes.setText(String.format(Locale.getDefault(), "%02d", 0));
                    holder.textViewSeconds.setText(String.format(Locale.getDefault(), "%02d", 0));
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                }

                // The callback is optional. It runs once per finished timer, so a row attached
                // again after the deal ends calls it again.
                if (dealTimerListener != null) {
                    dealTimerListener.onAction();
                }
            }
        }.start();
    }

    public SellActivity getSellActivity() {
        return sellActivity;
    }

    class HomeDealOfTheDayVH extends BaseViewHolder {

        @BindView(R.id.textViewDays)
        protected AppCompatTextView textViewDays;
        @BindView(R.id.textViewHours)
        protected AppCompatTextView textViewHours;
        @BindView(R.id.textViewMinutes)
        protected AppCompatTextView textViewMinutes;
        @BindView(R.id.textViewSeconds)
        protected AppCompatTextView textViewSeconds;
        @BindView(R.id.imageViewProduct)
        protected DDImageView imageViewProduct;
        private CountDownTimer countDownTimer;
        private View.OnAttachStateChangeListener attachListener;

        HomeDealOfTheDayVH(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
            // Fresh holders show 00 in every field until the first tick writes real values.
            textViewDays.setText(String.format(Locale.getDefault(), "%02d", 0));
            textViewHours.setText(String.format(Locale.getDefault(), "%02d", 0));
            textViewMinutes.setText(String.format(Locale.getDefault(), "%02d", 0));
            textViewSeconds.setText(String.format(Locale.getDefault(), "%02d", 0));
        }

        @OnClick
        void onItemClick(View view) {
            // Without an adapter click listener the tap is ignored and no analytics event is sent.
            if (mAdapter.mItemClickListener != null) {
                HashMap<String, String> eventDataMap = new HashMap<>();
                eventDataMap.put("click", "ZOTD Banner");
                WebEngageTracker.trackEvent("Click", eventDataMap);

                mAdapter.mItemClickListener.onItemClick(view, getFlexibleAdapterPosition());
            }
        }
    }
}
