/*
 * A recycler row for one product. bindViewHolder fills in the image, name and deal price, shows
 * the cashback line and the struck-through original price with percent off only when those values
 * are nonzero, and uses the product's saleType to choose between a sale label and a countdown. The
 * countdown is a CountDownTimer stored on the holder. bind cancels any earlier timer before
 * possibly starting a new one, and unbindViewHolder cancels and drops it, so a reused holder is
 * not updated by a timer started for another product.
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
import com.valririo.app.networkapi.model.Products;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

public class SearchProductItem extends BaseRecyclerItem<SearchProductItem.SearchProductVH> {

	private final Products product;

	public SearchProductItem(Context context, Products product) {
		super(context);
		this.product = product;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof SearchProductItem) {
			SearchProductItem item = (SearchProductItem) o;
			// Items match by the zsku of their products.
			return product.zsku.equals(item.product.zsku);
		}
		return false;
	}

	@Override
	public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, final SearchProductVH holder, int position, List<Object> payloads) {
		holder.imageViewProduct.loadImage(product.imageUrl);
		holder.textViewProductName.setText(product.name);
		holder.textViewDealPrice.setText(AppUtils.formatCashbackAmount(context, product.sellingPrice));
		// A discount of 0 hides the cashback line; any other value is formatted by
		// AppUtils.formatRupees and shown as "<amount> Examplo Cashback".
		if (product.discountRupees != 0) {
			holder.textViewCashback.setVisibility(View.VISIBLE);
			holder.textViewCashback.setText(MessageFormat
					.format("{0} Examplo Cashback", AppUtils.formatRupees(context, product.discountRupees)));
		} else {
			holder.textViewCashback.setVisibility(View.GONE);
		}
		// For example, offPercent 12 shows the MRP beside the deal price and the text "12% Off",
		// while 0 hides both views.
		if (product.offPercent != 0) {
			holder.textViewPrice.setVisibility(View.VISIBLE);
			holder.textViewPrice.setText(AppUtils.formatCashbackAmount(context, product.mrp));
			holder.textViewOffPercent.setVisibility(View.VISIBLE);
			holder.textViewOffPercent.setText(MessageFormat.format("{0}% Off", product.offPercent));
		} else {
			holder.textViewPrice.setVisibility(View.GONE);
			holder.textViewOffPercent.setVisibility(View.GONE);
		}
		// Cancelling first matters because holders are reused: an old timer would otherwise keep
		// writing its countdown into this row's timer view.
		if (holder.countDownTimer != null) {
			holder.countDownTimer.cancel();
		}
		// A saleType that matches none of the four cases leaves both views as an earlier bind set
		// them.
		if (StringUtils.hasValue(product.saleType)) {
			switch (product.saleType) {
				case "stock_in_sale":
				case "stock_out_sale":
					holder.textViewZOTD.setVisibility(View.GONE);
					holder.textViewTimer.setVisibility(View.GONE);
					break;
				case "future_sale":
					holder.textViewZOTD.setVisibility(View.GONE);
					holder.textViewTimer.setVisibility(View.VISIBLE);
					// Only a future sale starts a countdown, and it counts toward product.startAt.
					startCountdown(holder);
					break;
				case "current_sale":
					holder.textViewZOTD.setVisibility(View.VISIBLE);
					holder.textViewTimer.setVisibility(View.GONE);
					break;
			}
		} else {
			holder.textViewZOTD.setVisibility(View.GONE);
			holder.textViewTimer.setVisibility(View.GONE);
		}

	}

	@Override
	public void unbindViewHolder(FlexibleAdapter<IFlexible> adapter, SearchProductVH holder, int position) {
		if (holder.countDownTimer != null) {
			holder.countDownTimer.cancel();
			// Setting the field to null leaves the holder with no timer once it is unbound.
			holder.countDownTimer = null;
		}
	}

	@Override
	public int getLayoutRes() {
		return R.layout.item_product;
	}

	@Override
	public SearchProductVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
		return new SearchProductVH(view, adapter);
	}

	public Products getProduct() {
		return product;
	}

	class SearchProductVH extends BaseViewHolder {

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
		 * The timer currently writing to textViewTimer, or null when none is running.
		 */
		private CountDownTimer countDownTimer;

		SearchProductVH(View view, FlexibleAdapter adapter) {
			super(view, adapter);
			// Strike through the original price
			textViewPrice.setPaintFlags(textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}

	}

	private void startCountdown(final SearchProductVH holder) {
		// startAt must use the same epoch-milliseconds units as System.currentTimeMillis. A start
		// time that has already passed gives a non-positive duration, and CountDownTimer then
		// calls onFinish at once.
		long millis = product.startAt - System.currentTimeMillis();
		holder.countDownTimer = new CountDownTimer(millis, 1000) {

			@Override
			public void onTick(long millis) {
				// Example: 3,725,000 ms left gives 3725 s, 62 min and 1 h; the remainders turn
				// these into 5 s and 2 min, shown as "Starts in 01h : 02m : 05s".
				long seconds = millis / 1000;
				long minutes = seconds / 60;
				long hours = minutes / 60;
				// A remainder is taken only when the larger unit is present, because below a
				// minute the seconds are already under 60, and below an hour the minutes are too.
				if (minutes > 0) {
					seconds = seconds % 60;
				}
				if (hours > 0) {
					minutes = minutes % 60;
				}

				try {
					holder.textViewTimer.setText(String.format(Locale.getDefault(), "Starts in %02dh : %02dm : %02ds",
							hours, minutes, seconds));
				} catch (Exception e) {
					e.printStackTrace();
					FirebaseCrashlytics.getInstance().log(e.getMessage());
				}
			}

			@Override
			public void onFinish() {
				try {
					// When the countdown ends, the timer view switches to the sale_started string
					// and stays visible.
					holder.textViewTimer.setText(context.getString(R.string.sale_started));
				} catch (Exception e) {
					e.printStackTrace();
					FirebaseCrashlytics.getInstance().log(e.getMessage());
				}
			}
		}.start();
	}
}
