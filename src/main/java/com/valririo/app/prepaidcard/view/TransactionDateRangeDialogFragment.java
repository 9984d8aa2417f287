/*
 * Lets the user pick a from date and a to date in a bottom sheet and hands both to a
 * DateRangeListener. The listener travels as a Parcelable in the fragment arguments and is read
 * back in logArguments. Tapping either date field opens a date picker whose choice is written into
 * that field as text. Apply checks that both fields are filled, passes the trimmed texts to the
 * listener and dismisses, while Cancel only dismisses.
 */
package com.valririo.app.prepaidcard.view;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.common.fragment.BaseBottomSheetFragment;
import com.valririo.app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TransactionDateRangeDialogFragment extends BaseBottomSheetFragment {

    /**
     * Null until logArguments reads it from the arguments; the Apply branch needs it to be set by
     * then.
     */
    private DateRangeListener dateRangeListener;
    @BindView(R.id.tvFromDate)
    TextView tvFromDate;
    @BindView(R.id.tvToDate)
    TextView tvToDate;
    /**
     * Replaced on every showDatePicker call, and the date-set callback dismisses whichever dialog
     * it holds at that moment.
     */
    private DatePickerDialog datePickerDialog;

    public static TransactionDateRangeDialogFragment newInstance(DateRangeListener dateRangeSelectionListener) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("date_range_selection_listener", dateRangeSelectionListener);
        TransactionDateRangeDialogFragment transactionDateRangeDialogFragment = new TransactionDateRangeDialogFragment();
        transactionDateRangeDialogFragment.setArguments(bundle);
        return transactionDateRangeDialogFragment;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_transaction_date_range;
    }

    private void showDatePicker(final boolean isFromDate) {
        Calendar currentCalendar = Calendar.getInstance();
        // Locale.US keeps the digits ASCII whatever the device locale, so the field text is always
        // a four-digit year, two-digit month and two-digit day joined by hyphens.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        // monthOfYear is zero-based like Calendar.MONTH, so 0 becomes January and
                        // formats as month 01.
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DATE, dayOfMonth);

                        if (isFromDate) {
                            tvFromDate.setText(dateFormat.format(calendar.getTime()));
                        } else {
                            tvToDate.setText(dateFormat.format(calendar.getTime()));
                        }
                        datePickerDialog.dismiss();
                    }
                }, currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH));
        // Caps selection at the current moment so no future date can be picked; the picker opens
        // on today's date.
        datePickerDialog.getDatePicker()
                .setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
    }

    @Override
    protected void logArguments(Bundle bundle) {
        super.logArguments(bundle);
        dateRangeListener = bundle.getParcelable("date_range_selection_listener");
    }

    @OnClick({R.id.tvFromDate, R.id.tvToDate, R.id.btnApply, R.id.btnCancel})
    protected void onClickDate(View view) {
        switch (view.getId()) {
            case R.id.tvFromDate:
                showDatePicker(true);
                break;
            case R.id.tvToDate:
                showDatePicker(false);
                break;
            case R.id.btnApply:
                // The checks run in order and stop at the first empty field, so with both fields
                // empty only the from-date message is shown.
                if (TextUtils.isEmpty(tvFromDate.getText().toString().trim())) {
                    AppUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.text_error_empty_from_date));
                } else if (TextUtils.isEmpty(tvToDate.getText().toString().trim())) {
                    AppUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.text_error_empty_to_date));
                } else {
                    // The listener gets the same yyyy-MM-dd text shown in the fields.
                    dateRangeListener.onDateRangeSelected(tvFromDate.getText().toString().trim(), tvToDate.getText().toString().trim());
                    this.dismiss();
                }
                break;
            case R.id.btnCancel:
                this.dismiss();
                break;
        }
    }

    public interface DateRangeListener extends Parcelable {
        void onDateRangeSelected(String fromDate, String toDate);
    }
}
