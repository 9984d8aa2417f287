/*
 * Abstract list row for one missing-cashback record, where the user reports whether the order
 * shipped and when. bindViewHolder dims rows under 72 hours old and restores the Yes/No answer
 * kept in isShipped. The holder's listeners drive the rest: the order-date row either expands the
 * shipment question or submits an empty date, Yes shows the date section and No the not-shipped
 * note, and the picked date is compared with validationTime to choose between Submit and Continue
 * shopping. Subclasses supply the submit, continue and scroll actions.
 */
package com.valririo.app.support.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.MissingRecords;
import com.valririo.app.support.activity.MissingCashBackActivity;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.DateHelper;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class MissingCashbackItem extends BaseRecyclerItem<MissingCashbackItem.MissingCashbackVH> {

    private final MissingRecords missingRecords;
    /**
     * Cut-off in milliseconds: a picked shipping date at or before it leads to Submit, a later one
     * to the shipped note and Continue shopping.
     */
    private long validationTime;
    /**
     * When true, tapping the order-date row toggles the shipment question; when false, the tap
     * submits at once with an empty date.
     */
    private boolean shipmentDateRequired;
    /**
     * Set by the Yes/No radio group and read on bind; null until the user answers. It belongs to
     * the item, not to the holder.
     */
    private Boolean isShipped;

    public MissingCashbackItem(Context context, MissingRecords missingRecords, long shippingValidationTime, boolean shipmentDateRequired) {
        super(context);
        this.missingRecords = missingRecords;
        this.validationTime = shippingValidationTime;
        this.shipmentDateRequired = shipmentDateRequired;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, MissingCashbackVH holder, int position, List<Object> payloads) {
        // Points the holder at this item so the radio listener stores the answer on the record now
        // shown, not on the item that created the holder.
        holder.boundItem = this;
        holder.orderDateText.setText(DateHelper.formatDateTime(missingRecords.created_at));
        long currentTime = new Date().getTime();
        long oldTime = missingRecords.created_at;
        // When created_at is 0, the age is unknown and the row is shown enabled.
        if (currentTime != 0 && oldTime != 0) {
            // Whole hours since creation, truncated: 100 hours gives 360,000,000 ms / 3,600,000 =
            // 100 and an enabled row, while 71.9 hours gives 71 and a disabled one.
            int diffInHours = (int) ((currentTime - oldTime) / (1000 * 60 * 60));
            // Orders younger than 72 hours are shown disabled
            if (diffInHours < 72) {
                // A disabled row greys the arrow and date and has the host show its disable-track
                // text; context must be a MissingCashBackActivity or the cast fails.
                holder.itemView.setEnabled(false);
                holder.mArrowImageView.setColorFilter(ContextCompat.getColor(context, R.color.secondary_text), PorterDuff.Mode.SRC_ATOP);
                holder.orderDateText.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
                ((MissingCashBackActivity) context).showDisableTrackText();
            } else {
                // Rows at least 72 hours old get the accent arrow and primary text colour.
                holder.itemView.setEnabled(true);
                holder.mArrowImageView.setColorFilter(ContextCompat.getColor(context, R.color.accent), PorterDuff.Mode.SRC_ATOP);
                holder.orderDateText.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
            }
        } else {
            holder.itemView.setEnabled(true);
            holder.mArrowImageView.setColorFilter(ContextCompat.getColor(context, R.color.accent), PorterDuff.Mode.SRC_ATOP);
            holder.orderDateText.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
        }

        if (isShipped == null) {
            // clearCheck fires the group's listener with no checked id, which matches neither
            // case, so the date and info sections are hidden here explicitly.
            holder.rgOrderShipped.clearCheck();
            holder.llDate.setVisibility(View.GONE);
            holder.llShipmentInfo.setVisibility(View.GONE);
        } else if (isShipped) {
            // setChecked updates the group, so its checked-change listener sets the sections for
            // this record.
            holder.rbYes.setChecked(true);
        } else {
            holder.rbNo.setChecked(true);
        }

        // The holder's dialog took its lower bound from the item that created it; resetting it
        // here makes this record's creation time the earliest pickable date.
        holder.datePickerDialog.getDatePicker().setMinDate(oldTime);
    }

    @Override
    public boolean equals(Object o) {
        // Identity is the record's logId, so two items for the same log entry count as equal.
        if (o instanceof MissingCashbackItem) {
            MissingCashbackItem inItem = (MissingCashbackItem) o;
            return this.missingRecords.logId == inItem.missingRecords.logId;
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_missing_record_custom_row;
    }

    @Override
    public MissingCashbackVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new MissingCashbackVH(view, adapter);
    }

    /**
     * As an inner class, this holder's listeners reach the item that created it through
     * getOuter(). The shipped flag is written to the item last bound, through boundItem.
     */
    class MissingCashbackVH extends BaseViewHolder {

        @BindView(R.id.orderDateTextView)
        protected TextView orderDateText;
        @BindView(R.id.selectText)
        protected ImageView mArrowImageView;
        @BindView(R.id.mainLayout)
        protected LinearLayout mainLayout;
        @BindView(R.id.llOrderShipment)
        protected LinearLayout llOrderShipment;
        @BindView(R.id.rgOrderShipped)
        protected RadioGroup rgOrderShipped;
        @BindView(R.id.rbYes)
        protected RadioButton rbYes;
        @BindView(R.id.rbNo)
        protected RadioButton rbNo;
        @BindView(R.id.llDate)
        protected LinearLayout llDate;
        @BindView(R.id.trShippingDate)
        protected TableRow trShippingDate;
        @BindView(R.id.tvShippingDate)
        protected TextView tvShippingDate;
        @BindView(R.id.llShipmentInfo)
        protected LinearLayout llShipmentInfo;
        @BindView(R.id.tvShipmentInfo)
        protected TextView tvShipmentInfo;
        @BindView(R.id.btnContinueShopping)
        protected Button btnContinueShopping;
        @BindView(R.id.trOrderDate)
        protected TableRow trOrderDate;
        /**
         * One dialog per holder, built in the constructor and reused on every bind.
         */
        protected DatePickerDialog datePickerDialog;
        /**
         * Defaults to the creating item so the radio listener has a target before the first bind.
         */
        private MissingCashbackItem boundItem = MissingCashbackItem.this;

        MissingCashbackVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            // Listeners are set once and kept when the holder is recycled, so they read views,
            // boundItem or getOuter() at tap time instead of capturing a record.
            trOrderDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shipmentDateRequired) {
                        if (llOrderShipment.getVisibility() == View.GONE) {
                            llOrderShipment.setVisibility(View.VISIBLE);
                            // After expanding, asks the subclass to scroll to this row with offset
                            // 0.
                            getOuter().scrollToPosition(getBindingAdapterPosition(), 0);
                        } else {
                            llOrderShipment.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty date string is submitted when no shipment date is required.
                        getOuter().onSubmitDate("", getBindingAdapterPosition());
                    }
                }
            });

            rgOrderShipped.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Reads the group's checked id; only rbYes and rbNo change anything.
                    switch (group.getCheckedRadioButtonId()) {
                        case R.id.rbYes:
                            boundItem.isShipped = true;
                            llDate.setVisibility(View.VISIBLE);
                            llShipmentInfo.setVisibility(View.GONE);
                            btnContinueShopping.setText(getOuter().context.getResources().getString(R.string.text_submit));
                            llDate.requestFocus();
                            break;
                        case R.id.rbNo:
                            boundItem.isShipped = false;
                            llDate.setVisibility(View.GONE);
                            llShipmentInfo.setVisibility(View.VISIBLE);
                            tvShipmentInfo.setText(getOuter().context.getResources().getString(R.string.text_shipment_not_shipped));
                            btnContinueShopping.setText(getOuter().context.getResources().getString(R.string.continue_shopping));
                            break;
                    }
                }
            });

            trShippingDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker();
                }
            });

            btnContinueShopping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's label is its state: the Submit label submits the date, any
                    // other label runs the subclass's continue action. The radio listener and the
                    // date callback set the label.
                    if (btnContinueShopping.getText().toString().equals(context.getResources().getString(R.string.text_submit))) {
                        if (rbYes.isChecked() || rbNo.isChecked()) {
                            // Submits the date text as displayed, in day-month-year form without
                            // zero padding.
                            getOuter().onSubmitDate(tvShippingDate.getText().toString(), getBindingAdapterPosition());
                        } else {
                            // With neither option chosen, a toast asks the user to pick one.
                            AppUtils.showToast(context, context.getResources().getString(R.string.text_select_option));
                        }
                    } else {
                        onContinueClicked();
                    }
                }
            });

            Calendar calendar = Calendar.getInstance();
            String currentTime = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(calendar.getTimeInMillis());
            Log.i("currentTime******* ", currentTime);
            // The dialog opens on today's date.
            datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.MONTH, month);
                    // Only year, month and day are set, so cal keeps the current time of day for
                    // the comparison with validationTime.
                    cal.set(Calendar.DATE, dayOfMonth);
                    // month is zero-based: day 5 of month index 2 shows as 5-3-year, with no zero
                    // padding.
                    tvShippingDate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                    // A date at or before the cut-off allows Submit; a later date shows the
                    // shipped note and switches the button to Continue shopping.
                    if (cal.getTimeInMillis() <= validationTime) {
                        btnContinueShopping.setText(getOuter().context.getResources().getString(R.string.text_submit));
                        llShipmentInfo.setVisibility(View.GONE);
                    } else {
                        llShipmentInfo.setVisibility(View.VISIBLE);
                        tvShipmentInfo.setText(getOuter().context.getResources().getString(R.string.text_shipment_shipped));
                        btnContinueShopping.setText(getOuter().context.getResources().getString(R.string.continue_shopping));
                    }
                    // Passes the row view's bottom coordinate as the scroll offset.
                    getOuter().scrollToPosition(getBindingAdapterPosition(), view.getBottom());
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // Future dates cannot be picked; the minimum is the creating record's time until
            // bindViewHolder resets it.
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            datePickerDialog.getDatePicker().setMinDate(missingRecords.created_at);
        }

        private void showDatePicker() {
            datePickerDialog.show();
        }

        /**
         * Returns the item that created this holder, which after recycling may differ from
         * boundItem.
         */
        final MissingCashbackItem getOuter() {
            return MissingCashbackItem.this;
        }
    }

    /**
     * Runs when the action button is tapped while it is not labelled Submit.
     */
    public abstract void onContinueClicked();

    /**
     * Receives the shown date text, or an empty string from the order-date tap, plus the holder's
     * binding adapter position.
     */
    public abstract void onSubmitDate(String date, int position);

    /**
     * Called with offset 0 after the shipment question expands, and with the row's bottom as
     * offset after a date is set.
     */
    public abstract void scrollToPosition(int position, int voffset);

}
