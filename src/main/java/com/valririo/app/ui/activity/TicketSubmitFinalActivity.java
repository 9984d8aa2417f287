/*
 * Handles the final step of filing a ticket. It shows the store record passed in by the previous
 * screen, collects order number, order value, coupon, message and picked images, and sends them as
 * a QueryRequest through a TicketSubmitter. onCreate inflates the layout, binds views, reads the
 * extras, and only then creates the preferences, the submitter and the image path list that
 * submitTicket and onActivityResult use. The submitter reports back through this activity's
 * TicketSubmitListener methods: on success the stored ticket count goes up and ShowTicketActivity
 * opens with the new id, and on error a snackbar appears. Image picking is a
 * startActivityForResult round trip with request code 2000.
 */
package com.valririo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valririo.app.R;
import com.valririo.app.a.TicketSubmitter;
import com.valririo.app.a.TicketSubmitListener;
import com.valririo.app.domain.Image;
import com.valririo.app.domain.QueryRequest;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DateFormatter;
import com.valririo.app.util.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketSubmitFinalActivity extends AppCompatActivity implements TicketSubmitListener {

    private static final String TAG = TicketSubmitFinalActivity.class.getSimpleName();

    /**
     * After a submit attempt only one of these is visible: the form container when a network is
     * available, otherwise the no-internet wrapper with its retry button.
     */
    LinearLayout containerLayout;
    LinearLayout noInternetWrapper;
    TextView noInternetText;
    private CardView cardLayoutOne, cardLayoutTwo;
    private EditText orderNoInput;
    private EditText orderValueInput;
    private EditText couponNoInput;
    private EditText messageInput;
    private TextView attachText;
    private RelativeLayout rootLayout;
    private Button retryButton;
    private Button submitButton;
    private Toolbar toolbar;
    private TextView storeText;
    private TextView storeDateText;
    private TextView amountText;
    private TextView earningText;
    private TableRow rejectionTableRow;
    /**
     * Filled from intent extras in readIntentExtras and later sent in the QueryRequest. storeDate
     * stays a numeric string, which is parsed to a long only for display.
     */
    private String ticketType;
    private String storeType;
    private String storeName;
    private String storeDate;
    private String storeAmount;
    private String storeEarning;
    private TicketSubmitter submitter;
    private String recordId;
    private UserPreferences preferences;
    private CardView attachCardView;
    /**
     * Paths of the currently picked images. The list is created empty in onCreate, cleared and
     * refilled on every accepted pick, and handed by reference to each QueryRequest.
     */
    private List selectedImagePaths;

    /**
     * Rebuilds the thumbnail strip from scratch; removeAllViews drops earlier thumbnails, so
     * picking again does not add duplicates. Each thumbnail is 50dp square, converted with the
     * display density, so a density of 2.0 gives 100 x 100 px. An empty list hides the whole
     * attach card instead.
     */
    private void showSelectedImages(List selectedImages) {

        if (selectedImages.size() > 0) {

            attachCardView.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.selectedImageLayout);
            float scale = getResources().getDisplayMetrics().density;
            int dpWidthInPx = (int) (50 * scale);
            int dpHeightInPx = (int) (50 * scale);
            // One LayoutParams instance is shared by every thumbnail; none of them modifies it.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dpWidthInPx, dpHeightInPx);
            ImageView imageView;
            linearLayout.removeAllViews();
            for (int i = 0; i < selectedImages.size(); i++) {

                imageView = new ImageView(TicketSubmitFinalActivity.this);
                imageView.setLayoutParams(lp);
                imageView.setPadding(5, 5, 5, 5);
                // Picasso loads each path as a File into its thumbnail view asynchronously, so the
                // strip appears before the images finish loading.
                Picasso.with(TicketSubmitFinalActivity.this)
                        .load(new File((String) selectedImages.get(i)))
                        .a(100, 100)
                        .a(R.drawable.place_holder)
                        .into(imageView);
                linearLayout.addView(imageView);
            }
        } else attachCardView.setVisibility(View.GONE);
    }

    /**
     * Must run before readIntentExtras, which writes into storeText, storeDateText, amountText,
     * earningText and rejectionTableRow found here. The submit, attach and retry listeners are
     * separate classes constructed with this activity.
     */
    private void bindViews() {

        cardLayoutOne = (CardView) findViewById(R.id.cardLayoutOne);
        cardLayoutTwo = (CardView) findViewById(R.id.cardLayoutTwo);
        rootLayout = (RelativeLayout) findViewById(R.id.mainLayout);

        storeText = (TextView) findViewById(R.id.storeTextView);
        storeDateText = (TextView) findViewById(R.id.storeDateText);
        amountText = (TextView) findViewById(R.id.amountText);
        earningText = (TextView) findViewById(R.id.earningText);
        rejectionTableRow = (TableRow) findViewById(R.id.rejectionTableRow);

        orderNoInput = (EditText) findViewById(R.id.edtOrderNo);
        orderValueInput = (EditText) findViewById(R.id.edtOrderValue);
        couponNoInput = (EditText) findViewById(R.id.edtCouponNo);
        messageInput = (EditText) findViewById(R.id.edtMessage);
        attachText = (TextView) findViewById(R.id.attachTextView);
        submitButton = (Button) findViewById(R.id.btnSubmit);

        submitButton.setOnClickListener(new SubmitClickListener(TicketSubmitFinalActivity.this));
        attachText.setOnClickListener(new AttachClickListener(TicketSubmitFinalActivity.this));

        containerLayout = (LinearLayout) findViewById(R.id.container_layout);
        noInternetWrapper = (LinearLayout) findViewById(R.id.noInternetConnectionWrapper);
        noInternetText = (TextView) findViewById(R.id.textView);
        retryButton = (Button) findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(new RetryClickListener2(TicketSubmitFinalActivity.this));

        attachCardView = (CardView) findViewById(R.id.attachCardView);
    }

    /**
     * Branches on store_type. For "missing_store", compared ignoring case, it hides the rejection
     * row and shows a date-only string. Any other value, including a missing one, also reads
     * amount and earning, shows the rejection row and formats the date with time. Both branches
     * parse store_date as a long, so it must be a numeric string, and both show the store name
     * upper-cased.
     */
    private void readIntentExtras() {

        Intent myIntent = getIntent();
        Bundle extras = myIntent.getExtras();

        storeType = extras.getString("store_type");

        if ("missing_store".equalsIgnoreCase(storeType)) {

            storeName = extras.getString("store_name");
            storeDate = extras.getString("store_date");
            ticketType = extras.getString("ticket_type");
            recordId = extras.getString("record_id");

            rejectionTableRow.setVisibility(View.GONE);

            storeText.setText(storeName.toUpperCase());
            storeDateText.setText(DateFormatter.formatDateOnly(Long.valueOf(storeDate)));

        } else {

            storeName = extras.getString("store_name");
            storeDate = extras.getString("store_date");
            storeAmount = extras.getString("store_amount");
            storeEarning = extras.getString("store_earning");
            ticketType = extras.getString("ticket_type");
            recordId = extras.getString("record_id");

            rejectionTableRow.setVisibility(View.VISIBLE);

            storeText.setText(storeName.toUpperCase());
            storeDateText.setText(DateFormatter.formatDateTime(new Long(storeDate)));
            amountText.setText("" + storeAmount);
            earningText.setText("" + storeEarning);
        }
    }

    /**
     * Passes a "limit" extra of 5 to AlbumSelectActivity. Request code 2000 must match the check
     * in onActivityResult, or the picked images are ignored.
     */
    final void openImagePicker() {

        Intent intent = new Intent(TicketSubmitFinalActivity.this, AlbumSelectActivity.class);
        intent.putExtra("limit", 5);
        startActivityForResult(intent, 2000);
    }

    /**
     * The toolbar has to be set as the support action bar before getSupportActionBar can return a
     * bar to configure; the null check covers the case where no bar is returned.
     */
    private void setupToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.a(getString(R.string.ticket_submit_text));
            actionBar.c(true);
        }
    }

    @Override
    public void onError(com.a.a.af volleyError) {

        if (volleyError != null) {

            Log.e(TAG, "" + volleyError.toString());

            if (volleyError instanceof com.a.a.o) {

                AppUtils.showSnackbar(rootLayout, getString(R.string.no_internet_connection));

            } else if (volleyError instanceof com.a.a.ae) {

                AppUtils.showSnackbar(rootLayout, getString(R.string.time_out_error));

            } else if (volleyError instanceof com.a.a.ad) {

                // For this type the text comes from the error itself through AppUtils rather than
                // from a fixed string resource.
                String errorMessage = AppUtils.getErrorMessage(volleyError, TicketSubmitFinalActivity.this);
                AppUtils.showSnackbar(rootLayout, errorMessage);

            } else AppUtils.showSnackbar(rootLayout, getString(R.string.somthing_went_wrong));
        }
    }

    @Override
    public void onSubmitSuccess(String response) {

        Log.d(TAG, response);

        try {

            preferences.setTicketCount(preferences.getTicketCount() + 1);

            JSONObject object = new JSONObject(response);

            Intent intent = new Intent(TicketSubmitFinalActivity.this, ShowTicketActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("ticket_id", object.getLong("id"));
            bundle.putBoolean("is_submit_ticket", true);
            intent.putExtras(bundle);

            startActivity(intent);
            finish();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows validation messages from submitTicket as a LENGTH_LONG snackbar anchored on
     * rootLayout.
     */
    public void showSnackbar(String message) {

        Snackbar snackbar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG);
        snackbar.a();
    }

    /**
     * Checks the order number first, so when both fields are empty only its message shows.
     * Emptiness means zero characters, so a single space passes. Coupon and message may be empty
     * and are sent as empty strings. With a network it shows the form and hands a request to the
     * submitter; without one it swaps the form for the no-internet panel and sends nothing.
     */
    public void submitTicket() {

        if (orderNoInput.getText().length() == 0) {

            showSnackbar(getString(R.string.text_please_enter_order_no));

        } else if (orderValueInput.getText().length() == 0)
            showSnackbar(getString(R.string.text_please_enter_order_value));
        else {

            if (NetworkUtil.isNetworkAvailable(TicketSubmitFinalActivity.this)) {

                containerLayout.setVisibility(View.VISIBLE);
                noInternetWrapper.setVisibility(View.GONE);

                // The argument order must match the QueryRequest constructor. ticketType,
                // storeDate, storeName and recordId come from the intent extras, and
                // selectedImagePaths may be empty.
                QueryRequest request = new QueryRequest(
                        ticketType,
                        preferences.getUserId(),
                        orderNoInput.getText().toString(),
                        orderValueInput.getText().toString(),
                        storeDate,
                        storeName,
                        recordId,
                        selectedImagePaths,
                        messageInput.getText().toString(),
                        couponNoInput.getText().toString());
                submitter.submit(request);

            } else {

                containerLayout.setVisibility(View.GONE);
                noInternetWrapper.setVisibility(View.VISIBLE);
                noInternetText.setText(getString(R.string.no_internet_connection));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // All three checks are needed: another request code, a cancelled picker or a null intent
        // leave the current selection as it was.
        if (requestCode == 2000 && resultCode == RESULT_OK && data != null) {

            ArrayList<Image> selectedImages = data.getParcelableArrayListExtra("images");
            // Clearing first makes each pick replace the previous set rather than add to it;
            // picking 3 images and then 2 leaves 2.
            selectedImagePaths.clear();

            for (int i = 0; i < selectedImages.size(); i++) {

                Log.d(TAG, "Name: " + selectedImages.get(i).name);
                Log.d(TAG, "Path: " + selectedImages.get(i).path);
                selectedImagePaths.add(selectedImages.get(i).path);
            }

            showSelectedImages(selectedImagePaths);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_submit_final);

        setupToolbar();
        bindViews();
        readIntentExtras();

        preferences = new UserPreferences(TicketSubmitFinalActivity.this);
        submitter = new TicketSubmitter(TicketSubmitFinalActivity.this, this);
        // Created last, after bindViews and readIntentExtras, neither of which uses these three
        // fields.
        selectedImagePaths = new ArrayList<>();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource, so no menu items are added.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The home item acts like back, and the item is still passed to the superclass afterwards.
        if (id == android.R.id.home) {

            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
