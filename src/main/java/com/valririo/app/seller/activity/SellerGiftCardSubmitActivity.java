/*
 * Presents a form for listing a gift card for sale under one store, or for editing an existing
 * listing, and turns the entered values into a create or update request. The store is chosen by
 * the slug in the launch extras. loadData asks the SellerStoreLoader for store details, and
 * onStoreDetailsLoaded stores them and then fills the header, related products, fee table,
 * verification banner, field watchers and any prefilled values. Confirm runs submitListing, which
 * checks every field through validateAll before sending form parameters; the reply comes back
 * through onStoreResponse or onStoreError. The storeDetails field is the shared state: the
 * validators, fee maths and most click handlers read its storeProviderDetail, so they only work
 * after details have loaded.
 */
package com.valririo.app.seller.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.util.UserSession;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.cart.KycVerificationFlow;
import com.valririo.app.common.activity.DDContentActivityNew;
import com.valririo.app.customview.ViewTooltip;
import com.valririo.app.databinding.StoreBannerBinding;
import com.valririo.app.databinding.SellerSubmitGiftCardBinding;
import com.valririo.app.domain.PromoLink;
import com.valririo.app.html.ClickableLinkHandler;
import com.valririo.app.networkapi.api.SellerStoreLoader;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.SellerStoreDetails;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.other.ContactUsActivity;
import com.valririo.app.seller.CheckableSpinnerAdapter;
import com.valririo.app.seller.RelatedProductsAdapter;
import com.valririo.app.seller.SellerProcessingFeesAdapter;
import com.valririo.app.seller.view.SellGiftCardBanner;
import com.valririo.app.store.activity.StoreDetailsActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.JsonUtil;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;
import com.valririo.app.utilities.ViewAnimationHelper;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SellerGiftCardSubmitActivity extends DDContentActivityNew implements SellerStoreLoader.StoreDetailsListener, SellerStoreLoader.StoreResponseListener, KycVerificationFlow.KycFlowListener {

    /**
     * Multi-select list of sub-categories taken from a string-array resource, created in
     * setupViews. Its selectedItems are joined into the request by submitListing and must be
     * non-empty in validateAll when categories are required. fillExistingCardDetails also uses it,
     * so setupViews has to run before details load.
     */
    CheckableSpinnerAdapter subCategoryAdapter;

    /**
     * Built in onContentReady with this activity as both listeners. Detail loads report to
     * onStoreDetailsLoaded or onStoreDetailsError, and create or update calls report to
     * onStoreResponse or onStoreError. loadData needs it to exist already.
     */
    private SellerStoreLoader giftCardApi;
    /**
     * Stays null until onStoreDetailsLoaded sets it. submitListing, openStore, showTerms and
     * onContactUsClick return early while it is null, but the validators and help icons
     * dereference it directly.
     */
    private SellerStoreDetails storeDetails;
    /**
     * Read from the "slug" extra with an empty default, and passed to loadStoreDetails.
     */
    private String storeSlug;
    /**
     * Built in setupViews from an inflated stub layout; showStoreHeader binds the store name and
     * photo into it when it is non-null.
     */
    private SellGiftCardBanner formHeader;
    /**
     * Read from the "is_edit_gift_card" extra. It is passed to loadStoreDetails, picks
     * updateProduct over createProduct in submitListing, and makes validateNrp use the server's
     * applied fee instead of a fee tier.
     */
    private boolean isEdit;

    /**
     * Created in attachTextWatchers once details are known; until then showExpiryPicker does
     * nothing.
     */
    private DatePickerDialog expiryDatePicker;

    /**
     * Assigned as a side effect of getContentBinding; every view access in this class goes through
     * it.
     */
    private SellerSubmitGiftCardBinding binding;
    /**
     * Holds the tooltip currently shown so showTooltip can close it before opening another, which
     * keeps at most one visible.
     */
    private ViewTooltip tooltip;
    /**
     * KYC helper built in onContentReady. It receives forwarded activity results, is started by
     * onContactUsClick for unverified sellers, and reports back through onKycComplete.
     */
    private KycVerificationFlow cartHelper;

    /**
     * Redemption type codes sent as product[redemption_type] in decimal text: online is "0",
     * offline "1" and both "2".
     */
    private final int ONLINE_TYPE = 0;
    private final int OFFLINE_TYPE = 1;
    private final int BOTH_TYPE = 2;

    /**
     * Returns the highest price a seller may ask, which is the actual price reduced by the
     * provider's minimum discount percent. Example: actual 500 with minDiscount 10 gives 500 * 90
     * / 100 = 450.
     */
    private double applyMinDiscount(double actualPrice){
        // Stays 0 when the price is not positive or details are missing; validateNrp then rejects
        // any positive asking price as above the ceiling.
        double price = 0;
        if(actualPrice>0 && storeDetails != null){
            // A minDiscount of zero or less puts no cap below the actual price, so the ceiling is
            // the price itself.
            if(storeDetails.storeProviderDetail.minDiscount>0){
                price = (actualPrice * (100-storeDetails.storeProviderDetail.minDiscount))/100;
            }else{
                price = actualPrice;
            }
        }
        return price;
    }

    /**
     * Looks up the processing fee percent for a discount by scanning the fee tiers in order and
     * returning the first one whose range covers it.
     */
    private double findFeePercent(double discountPercent){
        if( storeDetails != null && ListUtils.isNotEmpty(storeDetails.processingFee)){
            for(int i = 0; i < storeDetails.processingFee.size(); i++){
                ArrayList<Integer> range = storeDetails.processingFee.get(i).range;
                // Only the first two entries of range are read, as the low and high bounds of the
                // tier.
                if(range != null && range.size() <= 2) {
                    // The upper test against high + 1 makes the integer high bound inclusive and
                    // also admits fractions below the next integer. Example: range [10, 20]
                    // matches 10, 15 and 20.9, but not 21 or 9.5.
                    if(range.get(0) <= discountPercent && discountPercent < range.get(1) + 1)
                        return storeDetails.processingFee.get(i).cashbackPercent;
                }
            }
        }
        // No matching tier, or no tiers at all, gives 0. computeMaxDiscountAmount then keeps its
        // fallback, and the expected payout in validateNrp is the asking price unchanged.
        return 0;
    }

    // Without a matching fee tier the discount percent itself is returned.
    private double computeMaxDiscountAmount(double actualPrice, double discountPercent){
        double price = discountPercent;
        // Example: actual 500 at a 20 percent discount whose tier fee is 5 gives 500 * 5 / 100 =
        // 25. validateNrp uses this as the lowest allowed asking price.
        if(discountPercent>0){
            double feePercent = findFeePercent(discountPercent);
            if( feePercent > 0 ) price = actualPrice * (feePercent/100);
        }else{
            // A zero or negative discount, where the asking price is at or above the actual price,
            // gives a floor of 0.
            price = 0;
        }
        return price;
    }

    /**
     * Prefills the form in edit mode and only acts when the server sent editableColumns. Every
     * field is filled and locked first, and then only the fields named in editableColumns are
     * unlocked.
     */
    private void fillExistingCardDetails(SellerStoreDetails sellerStoreDetails) {
        try {
            if (ListUtils.isNotEmpty(sellerStoreDetails.editableColumns)) {
                binding.inLayoutSellerFormPage.codeEditText.setText(sellerStoreDetails.voucher.code);
                binding.inLayoutSellerFormPage.pinEditText.setText(sellerStoreDetails.voucher.pin);
                binding.inLayoutSellerFormPage.expiryEditText.setText(sellerStoreDetails.voucher.expiryDate);
                binding.inLayoutSellerFormPage.mrpEditText.setText(sellerStoreDetails.product.mrp);
                binding.inLayoutSellerFormPage.nrpEditText.setText(sellerStoreDetails.product.nrp);
                binding.inLayoutSellerFormPage.commentEditText.setText(sellerStoreDetails.product.comment);
                binding.inLayoutSellerFormPage.commentEditText.setText(sellerStoreDetails.product.comment);
                binding.inLayoutSellerFormPage.minRedemptionEditText.setText(sellerStoreDetails.product.minRedemptionValue);
                // "eVoucher" checks the e-voucher radio and "offline" checks the offline radio;
                // any other value, including null, checks both.
                String type = sellerStoreDetails.product.redemptionType;
                if (type != null && type.equals("eVoucher"))
                    binding.inLayoutSellerFormPage.eVoucherRadio.setChecked(true);
                else if (type != null && type.equals("offline")) {
                    binding.inLayoutSellerFormPage.offlineRadio.setChecked(true);
                } else {
                    binding.inLayoutSellerFormPage.bothRadio.setChecked(true);
                }
                // Disabled
                binding.inLayoutSellerFormPage.codeEditText.setEnabled(false);
                binding.inLayoutSellerFormPage.pinEditText.setEnabled(false);
                binding.inLayoutSellerFormPage.expiryEditText.setEnabled(false);
                binding.inLayoutSellerFormPage.mrpEditText.setEnabled(false);
                binding.inLayoutSellerFormPage.nrpEditText.setEnabled(false);
                binding.inLayoutSellerFormPage.commentEditText.setEnabled(false);
                binding.inLayoutSellerFormPage.minRedemptionEditText.setEnabled(false);
                binding.inLayoutSellerFormPage.eVoucherRadio.setEnabled(false);
                binding.inLayoutSellerFormPage.offlineRadio.setEnabled(false);
                binding.inLayoutSellerFormPage.bothRadio.setEnabled(false);
                // The saved categories are restored here with false, and set again with true only
                // when travel_categories appears in editableColumns.
                subCategoryAdapter.setCheckedItems(sellerStoreDetails.product.travelCategories, false);
                // Enabled
                for (int i = 0; i < sellerStoreDetails.editableColumns.size(); i++) {
                    switch (sellerStoreDetails.editableColumns.get(i)) {
                        case "code":
                            binding.inLayoutSellerFormPage.codeEditText.setEnabled(true);
                            break;
                        case "pin":
                            binding.inLayoutSellerFormPage.pinEditText.setEnabled(true);
                            break;
                        case "expiry_date":
                            binding.inLayoutSellerFormPage.expiryEditText.setEnabled(true);
                            break;
                        case "mrp":
                            binding.inLayoutSellerFormPage.mrpEditText.setEnabled(true);
                            break;
                        case "nrp":
                            binding.inLayoutSellerFormPage.nrpEditText.setEnabled(true);
                            break;
                        case "comment":
                            binding.inLayoutSellerFormPage.commentEditText.setEnabled(true);
                            break;
                        case "min_redemption_value":
                            binding.inLayoutSellerFormPage.minRedemptionEditText.setEnabled(true);
                            break;
                        case "redemption_type":
                            binding.inLayoutSellerFormPage.eVoucherRadio.setEnabled(true);
                            binding.inLayoutSellerFormPage.offlineRadio.setEnabled(true);
                            binding.inLayoutSellerFormPage.bothRadio.setEnabled(true);
                            break;
                        case "travel_categories":
                            subCategoryAdapter.setCheckedItems(sellerStoreDetails.product.travelCategories, true);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // A failure partway through, such as a missing voucher or product object, leaves the
            // fields set so far in place and logs the message to Crashlytics instead of crashing
            // the screen.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    /**
     * Fills the fee card from the verified and non-verified fee lists, and hides the card unless
     * both lists have entries.
     */
    private void showProcessingFees(SellerStoreDetails details) {
        if (isFinishing()) {
            return;
        }
        if (!ListUtils.isNotEmpty(details.nonVerifiedProcessingFee) || !ListUtils.isNotEmpty(details.verfiedProcessingFee)) {
            binding.feesCardView.setVisibility(View.GONE);
            return;
        } else {
            binding.feesCardView.setVisibility(View.VISIBLE);
        }
        // Verified sellers see only one column, so the non-verified column is hidden and the
        // remaining header is relabelled "Fees".
        findViewById(R.id.unVerified).setVisibility(details.fullProfileVerified ? View.GONE : View.VISIBLE);
        if (details.fullProfileVerified) {
            ((TextView) findViewById(R.id.verified)).setText("Fees");
        } else {
            ((TextView) findViewById(R.id.verified)).setText("Verified");
        }
        // Nested scrolling is off so the list scrolls with the outer page instead of on its own.
        binding.feesRecyclerView.setNestedScrollingEnabled(false);
        binding.feesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        SellerProcessingFeesAdapter feesAdapter = new SellerProcessingFeesAdapter(details.verfiedProcessingFee, details.nonVerifiedProcessingFee, details.fullProfileVerified);
        binding.feesRecyclerView.setAdapter(feesAdapter);
    }

    /**
     * Shows the related products list in the rate card, or hides the card when the list is null or
     * empty.
     */
    private void showRelatedProducts(ArrayList<SellerStoreDetails.RelatedProducts> relatedProducts) {
        if (isFinishing()) {
            return;
        }
        if (!ListUtils.isNotEmpty(relatedProducts)) {
            binding.rateCardView.setVisibility(View.GONE);
            return;
        } else {
            binding.rateCardView.setVisibility(View.VISIBLE);
        }
        binding.rateViewRecycler.setNestedScrollingEnabled(false);
        binding.rateViewRecycler.setLayoutManager(new LinearLayoutManager(this));
        RelatedProductsAdapter relatedProductsAdapter = new RelatedProductsAdapter(relatedProducts, this);
        binding.rateViewRecycler.setAdapter(relatedProductsAdapter);

    }

    /**
     * Sets the collapsing title, banner, listings label and the "About" card from the store; a
     * null store leaves all of them as they are.
     */
    private void showStoreHeader(Store store) {
        if (isFinishing()) {
            return;
        }
        if (store == null) {
            return;
        }
        // MessageFormat puts the store name in place of {0}; a store named Foo gives "Sell Foo
        // Gift Card".
        setCollapsingTitle(MessageFormat.format("Sell {0} Gift Card", store.name));
        if (formHeader != null) {
            formHeader.bindStore(store.name, store.photoUrlNew);
        }
        binding.currentListingTextView.setText(MessageFormat.format("Current {0} Listings", store.name));
        // The description is HTML rendered through Html.fromHtml; without one the whole details
        // card is hidden.
        if (StringUtils.hasValue(store.descriptionHtml)) {
            binding.mDetailsCardView.setVisibility(View.VISIBLE);
            binding.detailTextView.setText(MessageFormat.format("About Selling {0} Gift Cards", store.name));
            binding.storeDetailsText.setText(Html.fromHtml(store.descriptionHtml));
        } else {
            binding.mDetailsCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a watcher to each form field so every keystroke re-runs that field's validator, which
     * updates its error text and success icon. It also builds the expiry date picker from the
     * provider's expiryDays.
     */
    private void attachTextWatchers(final SellerStoreDetails details) {
        binding.inLayoutSellerFormPage.codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // validateCode checks length against the provider's code limits read from
                // storeDetails.
                validateCode(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The pin field and its watcher exist only for providers that need a pin; otherwise the
        // layout is hidden and validatePin always passes.
        if (details.storeProviderDetail.pinRequired) {
            binding.inLayoutSellerFormPage.pinLayout.setVisibility(View.VISIBLE);
            binding.inLayoutSellerFormPage.pinEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    validatePin(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            binding.inLayoutSellerFormPage.pinLayout.setVisibility(View.GONE);
        }
        binding.inLayoutSellerFormPage.mrpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The asking price field is enabled only while the current value is valid.
                // validateMrp also clears it when the value is invalid, so an asking price is
                // never judged against a missing value.
                boolean valid = validateMrp(s.toString());
                binding.inLayoutSellerFormPage.nrpEditText.setEnabled(valid);
            }



            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.inLayoutSellerFormPage.nrpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke recomputes the discount, checks the allowed price range and
                // refreshes the expected payout text.
                validateNrp(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.inLayoutSellerFormPage.commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateComment(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.inLayoutSellerFormPage.expiryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateExpiry(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // expiry date
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picked day is written as dd-MM-yyyy with an English locale so the digits and
                // layout do not depend on the device locale. Writing the text also fires the
                // expiry watcher, which clears that field's error.
                Calendar tempCal = Calendar.getInstance(Locale.getDefault());
                tempCal.set(year, monthOfYear, dayOfMonth);
                String date = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(tempCal.getTime());
                binding.inLayoutSellerFormPage.expiryEditText.setText(date);
            }

        };
        // The picker opens on today plus expiryDays. With expiryDays of 30 it starts 30 days
        // ahead, and setMinDate blocks any earlier day.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, details.storeProviderDetail.expiryDays);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        expiryDatePicker = new DatePickerDialog(this, date, year, month, day);
        expiryDatePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());
    }

    /**
     * Switches the verification banner between two states. Verified sellers get a primary-tinted
     * icon, a two-tone bulk-selling prompt and "Contact Us"; others get a green icon, a prompt to
     * verify and "Verify Now". The button label matches the branch onContactUsClick takes.
     */
    private void updateVerificationUi(boolean verified) {
        if (verified) {
            ((ImageView) findViewById(R.id.verifiedImageView))
                    .setColorFilter(ContextCompat.getColor(this, R.color.primary), PorterDuff.Mode.SRC_ATOP);
            StringUtils.setTwoToneText(this, (TextView) findViewById(R.id.textView21),
                    "Selling in Bulk? Partner with us &\n", "Become a Premium Seller",
                    R.color.primary_text, R.color.primary);
            ViewCompat.setBackgroundTintList(findViewById(R.id.contactUsButton), ContextCompat.getColorStateList(this, R.color.accent));
            ((Button) findViewById(R.id.contactUsButton)).setText("Contact Us");
        } else {
            ((Button) findViewById(R.id.contactUsButton)).setText("Verify Now");
            ((ImageView) findViewById(R.id.verifiedImageView))
                    .setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_ATOP);
            ViewCompat.setBackgroundTintList(findViewById(R.id.contactUsButton),
                    ContextCompat.getColorStateList(this, R.color.primary));
            ((TextView) findViewById(R.id.textView21)).setText("Become a Verified Seller and Save 2% on Processing fees");
        }
    }

    /**
     * Marks the server's field errors on the form. getJSONObject throws when "errors" is not an
     * object, so callers wrap this in their own catch. Because of the else-if chain, only the
     * first key present in the order code, pin, expiry_date, mrp, nrp, comment, seller_voucher is
     * shown.
     */
    private void showFieldErrors(JSONObject response) throws JSONException {
        JSONObject errors = response.getJSONObject("errors");
        if (errors.has("code")) {
            // The field is re-enabled so the seller can correct it, even when
            // fillExistingCardDetails had locked it, and its success icon is removed.
            binding.inLayoutSellerFormPage.codeEditText.setEnabled(true);
            ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.codeEditText, 0, 0);
            AppUtils.setFieldError(binding.inLayoutSellerFormPage.codeLayout, errors.optString("code"));
        } else if (errors.has("pin")) {
            binding.inLayoutSellerFormPage.pinEditText.setEnabled(true);
            ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.pinEditText, 0, 0);
            AppUtils.setFieldError(binding.inLayoutSellerFormPage.pinLayout, errors.optString("pin"));
        } else if (errors.has("expiry_date")) {
            binding.inLayoutSellerFormPage.expiryEditText.setEnabled(true);
            ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.expiryEditText, 0, 0);
            AppUtils.setFieldError(binding.inLayoutSellerFormPage.expiryLayout, errors.optString("expiry_date"));
        } else if (errors.has("mrp")) {
            binding.inLayoutSellerFormPage.mrpEditText.setEnabled(true);
            ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.mrpEditText, 0, 0);
            AppUtils.setFieldError(binding.inLayoutSellerFormPage.mrpLayout, errors.optString("mrp"));
        } else if (errors.has("nrp")) {
            binding.inLayoutSellerFormPage.nrpEditText.setEnabled(true);
            ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.nrpEditText, 0, 0);
            AppUtils.setFieldError(binding.inLayoutSellerFormPage.nrpLayout, errors.optString("nrp"));
        } else if (errors.has("comment")) {
            binding.inLayoutSellerFormPage.commentEditText.setEnabled(true);
            ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.commentEditText, 0, 0);
            AppUtils.setFieldError(binding.inLayoutSellerFormPage.commentLayout, errors.optString("comment"));
        } else if (errors.has("seller_voucher")) {
            // A seller_voucher error belongs to no single field, so it appears as a snackbar.
            showSnackbar(errors.optString("seller_voucher"));
        }
    }

    /**
     * Closes any open tooltip, then shows a new one above the view. It hides itself after 4000 ms
     * or when tapped.
     */
    private void showTooltip(View view, String text) {
        if (tooltip != null) {
            tooltip.close();
        }
        tooltip = ViewTooltip.on(view, false)
                .autoHide(true, 4000L)
                .corner(30)
                .clickToHide(true)
                .withShadow(true)
                .textSize(TypedValue.COMPLEX_UNIT_SP, 12.0F)
                .textColor(Color.WHITE)
                .color(Color.BLACK)
                .position(ViewTooltip.Position.TOP)
                .text(text);
        tooltip.show();
    }

    /**
     * The extra keys here must match the ones read in handleExtras.
     */
    public static void launch(Context ctx, String storeSlug, boolean isEdit) {
        Intent intent = new Intent(ctx, SellerGiftCardSubmitActivity.class);
        intent.putExtra("slug", storeSlug);
        intent.putExtra("is_edit_gift_card", isEdit);
        ctx.startActivity(intent);
    }

    /**
     * Sends the listing once validateAll passes. It builds form parameters from the fields,
     * composes the readable offer_detail summary, and calls updateProduct when editing or
     * createProduct otherwise.
     */
    private void submitListing() {
        if (storeDetails == null) {
            return;
        }
        if(validateAll()) {
            Map<String, String> params = new HashMap<>();
            // Keys use the bracketed product[...] form, except the comment, which goes as a
            // top-level "comment" parameter.
            params.put("product[mrp]", binding.inLayoutSellerFormPage.mrpEditText.getText().toString());
            params.put("product[nrp]", binding.inLayoutSellerFormPage.nrpEditText.getText().toString());
            params.put("product[code]", binding.inLayoutSellerFormPage.codeEditText.getText().toString());
            // The pin is always sent, as empty text for providers that need no pin.
            params.put("product[pin]", binding.inLayoutSellerFormPage.pinEditText.getText().toString());
            params.put("product[expiry_date]", binding.inLayoutSellerFormPage.expiryEditText.getText().toString());
            params.put("comment", binding.inLayoutSellerFormPage.commentEditText.getText().toString());

            // offer_detail joins up to three parts with " | ": categories, a redemption type other
            // than both, and the minimum redemption value.
            StringBuilder offerDetailBuilder = new StringBuilder();

            if (storeDetails.storeProviderDetail.travelCategoriesRequired) {
                offerDetailBuilder.append("Applicable on: ");
                // Selected categories are joined with commas. Picking A and B sends "A,B" and
                // starts the summary with "Applicable on: A,B".
                String category = String.join(",", subCategoryAdapter.selectedItems);
                offerDetailBuilder.append(category);
                params.put("product[travel_categories]", category);
            }

            RadioButton type = findViewById(binding.inLayoutSellerFormPage.redemptionRadioGroup.getCheckedRadioButtonId());
            // The checked radio's label text decides both the summary text and the numeric code,
            // by comparing it with the string resources.
            String redemptionType = "" + type.getText();
            // The both choice is left out of the summary. The separator is added only when a
            // categories part already precedes this one.
            if(!redemptionType.equals(getString(R.string.txt_both))) {
                offerDetailBuilder.append(storeDetails.storeProviderDetail.travelCategoriesRequired ? " | Redemption Type: " : "Redemption Type: ");
                offerDetailBuilder.append(redemptionType);
            }

            // An online label maps to 0, offline to 1, and any other label to 2.
            if (redemptionType.equals(getString(R.string.txt_online))) {
                params.put("product[redemption_type]", ONLINE_TYPE + "");
            } else if(redemptionType.equals(getString(R.string.txt_offline))) {
                params.put("product[redemption_type]", OFFLINE_TYPE + "");
            } else {
                params.put("product[redemption_type]",BOTH_TYPE + "");
            }
            if (storeDetails.storeProviderDetail.minRedemptionValRequired) {
                // The leading separator is dropped only when nothing came before it, that is the
                // type is both and categories are not required. Example with categories A and an
                // online label: "Applicable on: A | Redemption Type: <label> | Minimum Redemption
                // Order Value: 100".
                offerDetailBuilder.append(redemptionType.equals(getString(R.string.txt_both)) && !storeDetails.storeProviderDetail.travelCategoriesRequired ? "Minimum Redemption Order Value: " : " | Minimum Redemption Order Value: ");
                offerDetailBuilder.append(binding.inLayoutSellerFormPage.minRedemptionEditText.getText());
                params.put("product[min_redemption_value]", binding.inLayoutSellerFormPage.minRedemptionEditText.getText() + "");
            }
            String offerDetail = offerDetailBuilder.toString();
            params.put("product[offer_detail]", offerDetail);

            // The dialog stays up until onStoreResponse or onStoreError dismisses it.
            showProgressDialog(false);

            if (isEdit) {
                // Editing addresses the existing product by its slug, while a new listing is
                // created under the store's slug.
                giftCardApi.updateProduct(storeDetails.product.slug, params);
            } else {
                giftCardApi.createProduct(storeDetails.store.slug, params);
            }
        }
    }

    /**
     * Wires each field's end icon to a tooltip. The code and pin texts come from the provider and
     * are skipped when empty; the other texts are fixed. storeDetails is read at tap time, so taps
     * before details load are not guarded.
     */
    private void setHelpIconListeners() {
        binding.inLayoutSellerFormPage.codeLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.hasValue(storeDetails.storeProviderDetail.cardHelpText)) {
                    showTooltip(v, storeDetails.storeProviderDetail.cardHelpText);
                }
            }
        });
        binding.inLayoutSellerFormPage.pinLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.hasValue(storeDetails.storeProviderDetail.pinHelpText)) {
                    showTooltip(v, storeDetails.storeProviderDetail.pinHelpText);
                }
            }
        });
        binding.inLayoutSellerFormPage.expiryLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTooltip(v, "The expiry date or the date till which your Gift Card is valid. Eg: - 20 Dec 2018");
            }
        });
        binding.inLayoutSellerFormPage.mrpLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTooltip(v, "The Current Balance in your Gift Card, if not partially used the Gift Card balance is the denomination of the Gift Card. Eg:- Rs 500");
            }
        });
        binding.inLayoutSellerFormPage.nrpLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTooltip(v, "The price at which you are willing to sell the gift card on the Marketplace. Eg:- Rs 400");
            }
        });
        binding.inLayoutSellerFormPage.commentLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTooltip(v, "Any additional terms applicable for the gift card Eg;- Applicable only on certain categories, Applicable on certain outlets, Applicable only on app or in store or any other restrictions. If none please mention 'None'");
            }
        });
        binding.inLayoutSellerFormPage.minRedemptionLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTooltip(v, "Enter minimum order amount(if any) eligible to redeem the gift card.");
            }
        });
    }

    /**
     * Accepts a code whose length lies within codeLengthMin and codeLengthMax, both inclusive.
     * With limits 10 and 16, 9 or 17 characters fail and 10 to 16 pass. The length is measured on
     * the edit text, while the argument decides only whether it is empty.
     */
    private boolean validateCode(CharSequence code) {
        if (StringUtils.hasValue(code.toString())) {
            if(binding.inLayoutSellerFormPage.codeEditText.getText().length() > storeDetails.storeProviderDetail.codeLengthMax) {
                AppUtils.setFieldError(binding.inLayoutSellerFormPage.codeLayout, getString(R.string.seller_card_error));
                ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.codeEditText, 0, 0);
                return false;
            } else if (binding.inLayoutSellerFormPage.codeEditText.getText().length() < storeDetails.storeProviderDetail.codeLengthMin ) {
                ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.codeEditText, 0, 0);
                AppUtils.setFieldError(binding.inLayoutSellerFormPage.codeLayout, getString(R.string.seller_card_error));
                return false;
            } else {
                AppUtils.clearFieldError(binding.inLayoutSellerFormPage.codeLayout);
                ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.codeEditText, R.drawable.ic_success, Gravity.END);
                return true;
            }
        } else {
            AppUtils.setFieldError(binding.inLayoutSellerFormPage.codeLayout, getString(R.string.seller_card_error));
            ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.codeEditText, 0, 0);
            return false;
        }
    }

    /**
     * Any non-empty comment passes; the tooltip asks for "None" instead of leaving it blank.
     */
    private boolean validateComment(CharSequence comment) {
        if (StringUtils.hasValue(comment.toString())) {
            AppUtils.clearFieldError(binding.inLayoutSellerFormPage.commentLayout);
            ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.commentEditText, R.drawable.ic_success, Gravity.END);
            return true;
        } else {
            AppUtils.setFieldError(binding.inLayoutSellerFormPage.commentLayout, getString(R.string.seller_comment_error));
            ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.commentEditText, 0, 0);
            return false;
        }
    }

    /**
     * Clears the field errors, then checks fields in order with short-circuit &&, so only the
     * first invalid field gets marked. After that it requires the terms checkbox and, when needed,
     * at least one category, showing a snackbar for whichever is missing. The minimum redemption
     * value is not checked here.
     */
    private boolean validateAll() {
        AppUtils.clearFieldError(binding.inLayoutSellerFormPage.codeLayout);
        AppUtils.clearFieldError(binding.inLayoutSellerFormPage.pinLayout);
        AppUtils.clearFieldError(binding.inLayoutSellerFormPage.expiryLayout);
        AppUtils.clearFieldError(binding.inLayoutSellerFormPage.mrpLayout);
        AppUtils.clearFieldError(binding.inLayoutSellerFormPage.nrpLayout);
        AppUtils.clearFieldError(binding.inLayoutSellerFormPage.commentLayout);
        if (validateCode(binding.inLayoutSellerFormPage.codeEditText.getText().toString()) &&
                validatePin(binding.inLayoutSellerFormPage.pinEditText.getText().toString()) &&
                validateExpiry(binding.inLayoutSellerFormPage.expiryEditText.getText().toString()) &&
                validateMrp(binding.inLayoutSellerFormPage.mrpEditText.getText().toString()) &&
                validateNrp(binding.inLayoutSellerFormPage.nrpEditText.getText().toString()) &&
                validateComment(binding.inLayoutSellerFormPage.commentEditText.getText().toString())
        ) {
            if (!binding.inLayoutSellerFormPage.termsCheckBox.isChecked()) {
                showSnackbar(getString(R.string.seller_terms_error));
            } else if (storeDetails.storeProviderDetail.travelCategoriesRequired) {
                if (subCategoryAdapter == null || subCategoryAdapter.selectedItems.isEmpty()) {
                    showSnackbar(getString(R.string.txt_mandatory_sub_categories));
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Only presence is checked; the text normally comes from the date picker in dd-MM-yyyy form.
     */
    private boolean validateExpiry(String expiry) {
        if (StringUtils.hasValue(expiry)) {
            AppUtils.clearFieldError(binding.inLayoutSellerFormPage.expiryLayout);
            ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.expiryEditText, R.drawable.ic_success, Gravity.END);
            return true;
        } else {
            AppUtils.setFieldError(binding.inLayoutSellerFormPage.expiryLayout, getString(R.string.seller_expiry_error));
            ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.expiryEditText, 0, 0);
            return false;
        }
    }

    private boolean validateMrp(String mrp) {
        // A lone "." is rejected with empty input because it is not a parseable number, and
        // validateNrp parses this field as a double.
        if (StringUtils.hasValue(mrp) && !".".equals(mrp)) {
            AppUtils.clearFieldError(binding.inLayoutSellerFormPage.mrpLayout);
            ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.mrpEditText, R.drawable.ic_success, Gravity.END);
            return true;
        } else {
            // An invalid current value also empties the asking price and clears its error, because
            // that price is only judged against a valid current value.
            binding.inLayoutSellerFormPage.nrpEditText.setText("");
            AppUtils.clearFieldError(binding.inLayoutSellerFormPage.nrpLayout);
            AppUtils.setFieldError(binding.inLayoutSellerFormPage.mrpLayout, getString(R.string.seller_current_value_error));
            ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.mrpEditText, 0, 0);
            return false;
        }
    }

    /**
     * Applies the same inclusive length bounds as validateCode, using pinLengthMin and
     * pinLengthMax, but only when the provider needs a pin.
     */
    private boolean validatePin(String pin) {
        if (storeDetails.storeProviderDetail.pinRequired) {
            if (StringUtils.hasValue(pin)) {
                if(pin.length() > storeDetails.storeProviderDetail.pinLengthMax) {
                    AppUtils.setFieldError(binding.inLayoutSellerFormPage.pinLayout, getString(R.string.seller_pin_error));
                    ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.pinEditText, 0, 0);
                    return false;
                } else if (pin.length() < storeDetails.storeProviderDetail.pinLengthMin ) {
                    ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.pinEditText, 0, 0);
                    AppUtils.setFieldError(binding.inLayoutSellerFormPage.pinLayout, getString(R.string.seller_pin_error));
                    return false;
                } else {
                    AppUtils.clearFieldError(binding.inLayoutSellerFormPage.pinLayout);
                    ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.pinEditText, R.drawable.ic_success, Gravity.END);
                    return true;
                }
            } else {
                AppUtils.setFieldError(binding.inLayoutSellerFormPage.pinLayout, getString(R.string.seller_pin_error));
                ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.pinEditText, 0, 0);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Accepts an asking price between the fee-based floor and the minimum-discount ceiling, then
     * shows the expected payout. Example: current 500, asking 400, minDiscount 10 and a 5 percent
     * tier give discount 20, ceiling 450 and floor 25, so 400 passes.
     */
    private boolean validateNrp(String nrp) {
        if (StringUtils.hasValue(nrp) && !".".equals(nrp)) {
            String nrpEditText = binding.inLayoutSellerFormPage.nrpEditText.getText().toString();
            double mrp = Double.parseDouble(binding.inLayoutSellerFormPage.mrpEditText.getText().toString());
            double nrpVal = Double.parseDouble(nrpEditText);
            // Discount as a percent of the current value: (500 - 400) / 500 * 100 = 20.0.
            double discountPercent = (mrp - nrpVal) / mrp * 100.0;
            Double maxVal =  applyMinDiscount(mrp);
            Double minVal = computeMaxDiscountAmount(mrp , discountPercent);
            if (nrpVal < minVal) {
                binding.inLayoutSellerFormPage.expectedPriceTextView.setVisibility(View.GONE);
                // The floor value goes into the message so the seller sees the lowest accepted
                // price.
                AppUtils.setFieldError(binding.inLayoutSellerFormPage.nrpLayout, getString(R.string.seller_price_should_upto_error, minVal));
                ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.nrpEditText, 0, 0);
                return false;
            }  else if (nrpVal > maxVal) {
                binding.inLayoutSellerFormPage.expectedPriceTextView.setVisibility(View.GONE);
                AppUtils.setFieldError(binding.inLayoutSellerFormPage.nrpLayout, getString(R.string.seller_price_can_upto_error, maxVal));
                ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.nrpEditText, 0, 0);
                return false;
            } else {
                if (isEdit) {
                    // In edit mode the payout uses the fee the server already applied to this
                    // listing instead of a tier looked up from the new discount.
                    double min = ( nrpVal - ((mrp * storeDetails.processingFeeApplied)/100));
                    binding.inLayoutSellerFormPage.expectedPriceTextView.setVisibility(View.VISIBLE);
                    binding.inLayoutSellerFormPage.expectedPriceTextView.setText(getString(R.string.seller_expected_price, discountPercent, min));
                }else{
                    double myPercent = findFeePercent(discountPercent);
                    // Expected payout is the asking price minus the fee on the current value: 400
                    // - 500 * 5 / 100 = 375.
                    double min = ( nrpVal - ((mrp * myPercent)/100));
                    binding.inLayoutSellerFormPage.expectedPriceTextView.setVisibility(View.VISIBLE);
                    binding.inLayoutSellerFormPage.expectedPriceTextView.setText(getString(R.string.seller_expected_price, discountPercent, min));
                }
                AppUtils.clearFieldError(binding.inLayoutSellerFormPage.nrpLayout);
                ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.nrpEditText, R.drawable.ic_success, Gravity.END);
                return true;
            }
        } else {
            // Empty text or a lone "." hides the payout line and marks the field.
            binding.inLayoutSellerFormPage.expectedPriceTextView.setVisibility(View.GONE);
            AppUtils.setFieldError(binding.inLayoutSellerFormPage.nrpLayout, getString(R.string.seller_expected_value_error));
            ImageUtils.setCompoundDrawableByGravity(binding.inLayoutSellerFormPage.nrpEditText, 0, 0);
            return false;
        }
    }

    /**
     * Reads the store slug and edit flag written by launch, defaulting to an empty slug and a new
     * listing.
     */
    @Override
    protected void handleExtras(Bundle args) {
        super.handleExtras(args);
        storeSlug = args.getString("slug", "");
        isEdit = args.getBoolean("is_edit_gift_card", false);
    }

    /**
     * Handles failed create or update calls. For error code 8 the raw body is parsed for field
     * errors or a single error message, with a generic message as fallback. Any other code shows
     * the exception's own message.
     */
    @Override
    public void onStoreError(ApiError exception) {
        dismissProgressDialog();
        if (exception.getCode() == 8) {
                try {
                    String rawBody = exception.getRawBody();
                    if (StringUtils.hasValue(rawBody)) {
                        JSONObject object = new JSONObject(rawBody);
                        if (object.has("errors")) {
                            showFieldErrors(object);
                        } else if (object.has("error")) {
                            showSnackbar(object.optString("error"));
                        } else {
                            showSnackbar(getString(R.string.somthing_went_wrong));
                        }
                    } else {
                        showSnackbar(getString(R.string.somthing_went_wrong));
                    }
                } catch (Exception e) {
                    // Bad JSON, or a showFieldErrors failure, falls back to the generic message
                    // and is logged to Crashlytics.
                    showSnackbar(getString(R.string.somthing_went_wrong));
                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                }


        } else {
            showSnackbar(exception.getMessage());
        }
    }

    /**
     * Opens the store's gift card page from the loaded details; it does nothing until both the
     * details and their store exist.
     */
    protected void openStore() {
        if (storeDetails == null) {
            return;
        }
        Store store = storeDetails.store;
        if (store == null) {
            return;
        }
        StoreDetailsActivity.start(this, store.slug, store.name, getString(R.string.gift_cards));
    }

    /**
     * Handles a create or update reply. On success it opens the listed screen for the new product
     * slug and finishes, so Back does not return to the filled form. Otherwise it shows field
     * errors, the error message or a generic message.
     */
    @Override
    public void onStoreResponse(String response) {
        dismissProgressDialog();
        try {
            JSONObject object = new JSONObject(response);
            if (object.has("success")) {
                // optJSONObject returns null when "product" is missing; the resulting exception is
                // caught below and shown as the generic message.
                String slug = object.optJSONObject("product").optString("slug");
                SellerGiftCardListedActivity.start(this, slug);
                finish();
            } else if (object.has("errors")) {
                showFieldErrors(object);
            } else if (object.has("error")){
                showSnackbar(object.optString("error"));
            } else {
                showSnackbar(getString(R.string.somthing_went_wrong));
            }
        } catch (Exception e) {
            showSnackbar(getString(R.string.something_went_wrong));
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Results go to the KYC helper first so it can finish its own flow. A result of RESULT_OK for
     * request 205 reloads the screen through onRefresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        cartHelper.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 205 && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    /**
     * Sends clicks to their handler by view id after the base class has handled the click.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.confirmSellerBtn) {
            onConfirmClick();
        } else if (view.getId() == R.id.expireInputEditText) {
            showExpiryPicker();
        } else if (view.getId() == R.id.contactUsButton) {
            onContactUsClick();
        } else if (view.getId() == R.id.processingFeesTextView) {
            toggleProcessingFees();
        } else if (view.getId() == R.id.currentListingTextView) {
            toggleListings();
        } else if (view.getId() == R.id.allListingTextView) {
            openStore();
        } else if (view.getId() == R.id.redemptionTerms) {
            showTerms();
        }
    }

    /**
     * Logged-in users submit; everyone else is sent to login first.
     */
    protected void onConfirmClick() {
        if (UserSession.isLoggedIn()) {
            submitListing();
        } else {
            LoginActivity.launch(this, false);
        }
    }

    /**
     * Verified sellers go to the contact screen, while others start KYC. Finishing KYC calls
     * onKycComplete, which reloads the page.
     */
    protected void onContactUsClick() {
        if (storeDetails == null) {
            return;
        }
        if (storeDetails.fullProfileVerified) {
            ContactUsActivity.launch(this);
        } else {
            cartHelper.startKyc();
        }
    }

    /**
     * The arrow angle is chosen before the toggle: a hidden section is about to open, so it turns
     * to 90, and an open one returns to 0.
     */
    protected void toggleListings() {
        findViewById(R.id.listingArrow).setRotation(findViewById(R.id.listingView).getVisibility() == View.GONE ? 90f : 0f);
        ViewAnimationHelper.toggle(findViewById(R.id.listingView));
    }

    /**
     * Handles a failed details load. A code 8 body with a true "redirect" flag sends the user to
     * SellerGiftCardActivity and closes this screen. Every other case, including an unreadable
     * body, shows the error view with the exception's message.
     */
    @Override
    public void onStoreDetailsError(ApiError exception) {

        if (exception.getCode() == 8) {
            String rawBody = exception.getRawBody();
            if (StringUtils.hasValue(rawBody)) {
                try {
                    JSONObject object = new JSONObject(rawBody);
                    boolean redirect = JsonUtil.getBoolean(object, "redirect");
                    if (redirect) {
                        SellerGiftCardActivity.start(this);
                        finish();
                    } else {
                        showError(exception.getMessage());
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                    e.printStackTrace();
                    showError(exception.getMessage());
                }
            } else {
                showError(exception.getMessage());
            }
        } else {
            showError(exception.getMessage());
        }
    }

    /**
     * Same arrow-then-toggle order as toggleListings, applied to the processing fee section.
     */
    protected void toggleProcessingFees() {
        findViewById(R.id.feesArrow).setRotation(findViewById(R.id.processingView).getVisibility() == View.GONE ? 90f : 0f);
        ViewAnimationHelper.toggle(findViewById(R.id.processingView));
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    /**
     * Loads store details when a network is available, showing the loading state first; without
     * one it shows the empty state and makes no request.
     */
    @Override
    protected void loadData() {
        super.loadData();
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoading();
            giftCardApi.loadStoreDetails(storeSlug, isEdit);
        } else {
            showEmpty();
        }
    }

    /**
     * Builds the loader with this activity as its listeners, and the KYC helper. loadData and
     * onActivityResult rely on both existing.
     */
    @Override
    protected void onContentReady() {
        super.onContentReady();
        giftCardApi = new SellerStoreLoader()
                .setStoreDetailsListener(this)
                .setStoreResponseListener(this);
        cartHelper = new KycVerificationFlow(this).setListener(this);
    }

    @Override
    protected String getScreenName() {
        return "Sell Gift Card Form";
    }

    /**
     * Shows the store's terms HTML in a dialog once details are loaded.
     */
    protected void showTerms() {
        if (storeDetails == null) {
            return;
        }
        DialogUtils.showHtmlAlert(this, getString(R.string.text_terms_and_offer), storeDetails.terms);
    }

    /**
     * Does nothing until attachTextWatchers has built the picker.
     */
    protected void showExpiryPicker() {
        if(expiryDatePicker != null) {
            expiryDatePicker.show();
        }
    }

    /**
     * Runs the screen setup in a fixed order. storeDetails is set before the helpers that read it,
     * and watchers are attached before fillExistingCardDetails. Prefilled text therefore runs the
     * validators and shows success icons, and the locks applied after each setText win over the
     * enabling done by the current value's watcher.
     */
    @Override
    public void onStoreDetailsLoaded(SellerStoreDetails storeDetails) {
        if (isFinishing()) {
            return;
        }
        showContent();
        this.storeDetails = storeDetails;
        // Saves the cart count, unread notification count and user flags that come with this reply
        // through AppUtils.
        AppUtils.saveCartAndUserFlags(storeDetails.cart, storeDetails.unreadNotificationCount, storeDetails.activeUser, storeDetails.appRatingFeedback);
        onAppIndexReady(new PromoLink(storeDetails.metaTitle, storeDetails.metaDescription, storeDetails.webUrl));
        // Category and minimum-redemption rows are shown only for providers that require them,
        // which matches the optional parts submitListing adds.
        if (storeDetails.storeProviderDetail != null) {
            binding.inLayoutSellerFormPage.travelCategoriesLayout.setVisibility(storeDetails.storeProviderDetail.travelCategoriesRequired ? View.VISIBLE : View.GONE);
            binding.inLayoutSellerFormPage.minRedemptionLayout.setVisibility(storeDetails.storeProviderDetail.minRedemptionValRequired ? View.VISIBLE : View.GONE);
        }
        // Later steps dereference storeProviderDetail without a null check, so any failure there
        // is caught and logged instead of crashing.
        try {
            showStoreHeader(storeDetails.store);
            showRelatedProducts(storeDetails.relatedProducts);
            showProcessingFees(storeDetails);
            binding.inLayoutSellerFormPage.offerTermsView.setVisibility(StringUtils.hasValue(storeDetails.terms)
                    ? View.VISIBLE
                    : View.GONE);
            updateVerificationUi(storeDetails.fullProfileVerified);
            attachTextWatchers(storeDetails);
            fillExistingCardDetails(storeDetails);
            // A logged-in user who is inactive or has no verified mobile gets a login dialog, with
            // a separate request code for each case.
            if (UserSession.isLoggedIn()) {
                if (!Boolean.parseBoolean(storeDetails.activeUser)) {
                    DialogUtils.showLoginDialog(this, 102);
                } else if (!storeDetails.mobileVerified) {
                    DialogUtils.showLoginDialog(this, 103);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }


    /**
     * setupViews runs before the click listeners are attached because it prepares the views and
     * adapter that those clicks use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        binding.inLayoutSellerFormPage.confirmButton.setOnClickListener(this);
        binding.inLayoutSellerFormPage.expiryEditText.setOnClickListener(this);
        binding.contactUsButton.setOnClickListener(this);
        binding.processingFeesTextView.setOnClickListener(this);
        binding.currentListingTextView.setOnClickListener(this);
        binding.allListingTextView.setOnClickListener(this);
        binding.inLayoutSellerFormPage.offerTermsView.setOnClickListener(this);
    }

    /**
     * Sets up the parts of the form that do not depend on store details. Logged-out users get a
     * login dialog, a "Login to Continue" label and a disabled terms checkbox. It also builds the
     * terms link, category adapter, help icons and banner.
     */
    void setupViews() {
        setOverlayTopOffset(80);
        if (!UserSession.isLoggedIn()) {
            DialogUtils.showLoginDialog(this, 101);
        }
        binding.inLayoutSellerFormPage.confirmButton.setText(UserSession.isLoggedIn() ? "Confirm" : "Login to Continue");
        binding.inLayoutSellerFormPage.termsCheckBox.setEnabled(UserSession.isLoggedIn());
        binding.inLayoutSellerFormPage.termsLinkTextView.setText(new com.fueled.snippety.core.Truss()
                .appendSelective("Terms & Conditions", new com.fueled.snippety.core.Snippety().url("https://www.giftmarket.example/terms#sellGiftCard"))
                .build());


        subCategoryAdapter = new CheckableSpinnerAdapter(SellerGiftCardSubmitActivity.this,
                Arrays.asList(getResources().getStringArray(R.array.SellerSubCategories)));

        binding.inLayoutSellerFormPage.subCategorySpinner.setAdapter(subCategoryAdapter);

        // Taps on links in the terms text are opened through AppUtils.openUri instead of the
        // default link handling.
        binding.inLayoutSellerFormPage.termsLinkTextView.setMovementMethod(new ClickableLinkHandler() {
            @Override
            public void onLinkClicked(String s) {
                AppUtils.openUri(Uri.parse(s), SellerGiftCardSubmitActivity.this);
            }
        });
        setHelpIconListeners();

        formHeader = new SellGiftCardBanner((StoreBannerBinding) inflateStubBinding(R.layout.layout_seller_form_header));

    }

    @Override
    public ViewBinding getContentBinding() {
        // Inflates the layout and stores it in binding in one step; the rest of the class reads
        // views through this field.
        return binding = SellerSubmitGiftCardBinding.inflate(getLayoutInflater());
    }

    /**
     * Reloads the page after KYC so the verification banner and fee table reflect the new status.
     */
    @Override
    public void onKycComplete() {
        onRefresh();
    }
}
