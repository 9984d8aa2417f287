/*
 * Shows one order, passed in as a parcelled SellActivity through start, with its image, name,
 * price and cashback, and lets the user cancel it with a reason picked from a spinner. logExtras
 * reads the order from the intent, setupContentViews creates the ProductApi with this activity as
 * its callback, and setupAdditionalViews fills the views and the spinner. The cancel button checks
 * the network and the selection, then opens a confirmation dialog tagged with mode 224. A positive
 * click sends the cancel request, and the result arrives in onSuccess or onError. On success the
 * server message is shown, and once that snackbar is dismissed MyOrdersActivity opens in a cleared
 * task.
 */
package com.valririo.app.myvoucher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.customview.image.DDImageView;
import com.valririo.app.networkapi.api.ProductApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.SellActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.SnackbarUtil;
import com.valririo.app.utilities.DialogHelper;
import com.valririo.app.utilities.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance receives both the network results of the cancel request and the button clicks of
 * its own confirmation dialog.
 */
public class OrderCancellationActivity extends DDContentActivity implements ApiResultListener<Model>, DialogHelper.ButtonListener {

    @BindView(R.id.spinnerCancelReasons)
    protected AppCompatSpinner spinnerCancelReasons;
    @BindView(R.id.imageViewProduct)
    protected DDImageView imageViewProduct;
    @BindView(R.id.textViewProductName)
    protected AppCompatTextView textViewProductName;
    @BindView(R.id.textViewPrice)
    protected AppCompatTextView textViewPrice;
    @BindView(R.id.textViewCashback)
    protected AppCompatTextView textViewCashback;
    @BindView(R.id.bottomLayout)
    protected View bottomLayout;
    @BindView(R.id.viewShare)
    protected View viewShare;
    private ProductApi networkApi;
    /**
     * Null if the intent carried no "sell_activity" extra, in which case setupAdditionalViews
     * leaves every view unfilled.
     */
    private SellActivity sellActivity;

    /**
     * The extra key here must match the one read back in logExtras.
     */
    public static void start(Context context, SellActivity sellActivity) {
        Intent starter = new Intent(context, OrderCancellationActivity.class);
        starter.putExtra("sell_activity", sellActivity);
        context.startActivity(starter);
    }

    @Override
    public void onError(int pageNumber, String errorMessage, ApiError error, int mode) {
        dismissProgressDialog();
        showSnackbar(errorMessage);
    }

    @Override
    protected void logExtras(Bundle extras) {
        super.logExtras(extras);
        // The key must match the one written in start, or sellActivity stays null.
        sellActivity = extras.getParcelable("sell_activity");
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        // Must exist before onPositiveClick runs, since that method sends the request through it.
        networkApi = new ProductApi().setCallback(this);
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        if (sellActivity != null) {
            imageViewProduct.loadImage(sellActivity.imageUrl);
            textViewProductName.setText(sellActivity.name);
            textViewPrice.setText(AppUtils.formatCashbackAmount(this, sellActivity.currentPrice));
            AppUtils.setCashbackText(textViewCashback, sellActivity.cashbackEarned);
            bottomLayout.setVisibility(View.GONE);
            viewShare.setVisibility(View.GONE);
            // Index 0 is a prompt rather than a reason, and onCancelButtonClick treats position 0
            // as "nothing chosen".
            List<String> reasonsList = new ArrayList<>();
            reasonsList.add("Select cancellation reason");
            reasonsList.add("I did not like the product");
            reasonsList.add("The delivery time is too long");
            reasonsList.add("I have bought the product from elsewhere");
            reasonsList.add("I have found this product for a lower price");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.layout_spinner, reasonsList) {
                @Override
                public View getDropDownView(int position,
                                            View convertView,
                                            ViewGroup parent) {
                    // Dropdown rows are built with super.getView, so the open list uses the same
                    // layout as the closed spinner, and only the prompt row is made bold. The cast
                    // requires that layout's root to be an AppCompatTextView.
                    if (position == 0) {
                        AppCompatTextView textView = (AppCompatTextView) super.getView(position, convertView, parent);
                        textView.setTypeface(null, Typeface.BOLD);
                        return textView;
                    }
                    return super.getView(position, convertView, parent);
                }

                @Override
                public View getView(int position,
                                    View convertView,
                                    ViewGroup parent) {
                    if (position == 0) {
                        AppCompatTextView textView = (AppCompatTextView) super.getView(position, convertView, parent);
                        textView.setTypeface(null, Typeface.BOLD);
                        return textView;
                    }
                    return super.getView(position, convertView, parent);
                }
            };
            spinnerCancelReasons.setAdapter(adapter);
        }
    }

    @OnClick(R.id.buttonCancelOrder)
    void onCancelButtonClick() {
        // With no network, the only effect is dismissing any showing snackbar, and no dialog is
        // opened.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
        } else if (spinnerCancelReasons.getSelectedItemPosition() == 0) {
            showSnackbar("Please select reason for order cancellation");
        } else {
            // Mode 224 comes back in onPositiveClick, which acts only on that value.
            new DialogHelper(this, this).showFormattedMessage("Order Cancellation",
                    "Are you sure you want to cancel this order?", getString(R.string.okay_text),
                    getString(R.string.cancel), 224);
        }
    }

    @Override
    public void onSuccess(int pageNumber, Model result, int mode) {
        dismissProgressDialog();
        // The server's success text is the snackbar message, and navigation waits until the
        // snackbar is dismissed.
        SnackbarUtil.showSnackbarWithDismissCallback(rootLayout, result.success, new SnackbarUtil.SnackbarDismissListener() {

            @Override
            public void onSnackbarDismissed(int event) {
                Intent intent = new Intent(OrderCancellationActivity.this, MyOrdersActivity.class);
                // NEW_TASK together with CLEAR_TASK removes the existing task, this screen
                // included, so the orders list starts fresh with nothing behind it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }, -1);
    }

    @Override
    public void onProgress(int pageNumber, int mode) {
        dismissProgressDialog();
    }

    @Override
    protected String getScreenName() {
        return "Order Cancellation";
    }

    @Override
    protected int getTitleRes() {
        return R.string.order_cancellation;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_order_cancellation;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onPositiveClick(int mode, Object... extras) {
        // Ignores any other mode, so only the confirmation opened by onCancelButtonClick triggers
        // the request.
        if (mode == 224) {
            if (NetworkUtils.isNetworkUnavailable(this)) {
                dismissSnackbar();
            } else {
                showProgressDialog(false);
                HashMap<String, String> params = new HashMap<>();
                params.put("sell_activity_id", String.valueOf(sellActivity.sellActivityId));
                // The reason sent is the spinner's own text, for example "The delivery time is too
                // long", not its index.
                params.put("reason", (String) spinnerCancelReasons.getSelectedItem());
                // The same mode 224 is handed to the API and comes back in onSuccess or onError.
                networkApi.cancelOrder(sellActivity.orderDetailId, params, 224);
            }
        }
    }


    /**
     * Declining does nothing here, so the chosen reason stays selected.
     */
    @Override
    public void onNegativeClick(int mode) {

    }
}
