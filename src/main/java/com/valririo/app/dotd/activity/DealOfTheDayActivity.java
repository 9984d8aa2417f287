/*
 * Shows one deal product, fetched by slug and zsku, and keeps it live after it loads. The product
 * response fills in prices, media, offers, stock and a countdown. Its success also subscribes to a
 * realtime database node for that sell activity, whose buyers and buzzers child events drive two
 * buyer strips and the golden buzzer button. Add-to-cart, the pincode check, the location lookup
 * and the buzzer claim each start from a click handler. ProductApi results return to one
 * onSuccess/onError pair and are told apart by request mode, while cart results arrive on the
 * CartListener callbacks. sellActivity is set only by the product response and is read by many
 * handlers; the timer, realtime listeners and location updates are stopped in onDestroy before the
 * views are unbound.
 */
package com.valririo.app.dotd.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.valririo.app.R;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.cart.activity.CartActivityNew;
import com.valririo.app.cart.activity.PaymentOffersActivity;
import com.valririo.app.common.activity.DDActivity;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.customview.CartCountDrawable;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.customview.image.DDImageView;
import com.valririo.app.customview.multistate.MultiStateView;
import com.valririo.app.domain.PromoLink;
import com.valririo.app.dotd.fragment.ProductShareDialogFragment;
import com.valririo.app.dotd.model.BuzzerRecord;
import com.valririo.app.dotd.model.OrderDetail;
import com.valririo.app.dotd.view.DealOfTheDayItem;
import com.valririo.app.dotd.view.PriceCompareItem;
import com.valririo.app.dotd.view.ProductImageItem;
import com.valririo.app.dotd.view.ProductVideoItem;
import com.valririo.app.html.HtmlTextView;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.myvoucher.view.ProductBuyerItem;
import com.valririo.app.networkapi.api.CartRepository;
import com.valririo.app.networkapi.api.ProductApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.CartList;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Products;
import com.valririo.app.networkapi.model.SellActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.SnackbarUtil;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.util.analytics.WebEngageTracker;
import com.valririo.app.util.chrometabs.ChromeTabs;
import com.valririo.app.util.chrometabs.ChromeTabsConfig;
import com.valririo.app.util.location.LocationChecker;
import com.valririo.app.utilities.AppBarStateListener;
import com.valririo.app.utilities.DialogHelper;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;
import com.valririo.app.utilities.ViewAnimationHelper;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Acts as the listener for five sources: ProductApi responses, pull-to-refresh, tap-to-retry on
 * the MultiStateView, item clicks on the price-compare strip (passed to that adapter in
 * setupViews), and CartRepository results.
 */
public class DealOfTheDayActivity extends DDActivity implements ApiResultListener<Model>, SwipeRefreshLayout.OnRefreshListener, MultiStateView.OnTapToRetryClickListener, FlexibleAdapter.OnItemClickListener, CartRepository.CartListener {
    @BindView(R.id.app_bar)
    protected AppBarLayout appBarLayout;
    @BindView(R.id.bottomLayout)
    protected View bottomLayout;
    @BindView(R.id.buttonCod)
    protected MaterialButton buttonCod;
    @BindView(R.id.buttonFree)
    protected MaterialButton buttonFree;
    @BindView(R.id.buttonGoldenBuzzer)
    protected AppCompatImageView buttonGoldenBuzzer;
    @BindView(R.id.buttonNonCancellable)
    protected MaterialButton buttonNonCancellable;
    @BindView(R.id.buttonNonReturnable)
    protected MaterialButton buttonNonReturnable;
    @BindView(R.id.buttonOutOfStock)
    protected MaterialButton buttonOutOfStock;
    @BindView(R.id.buttonPinApply)
    protected MaterialButton buttonPinApply;
    @BindView(R.id.buttonPrice)
    protected MaterialButton buttonPrice;
    @BindView(R.id.editTextPinCode)
    protected AppCompatEditText editTextPinCode;
    @BindView(R.id.imageViewLocate)
    protected AppCompatImageView imageViewLocate;
    @BindView(R.id.layoutPinCode)
    protected View layoutPinCode;
    @BindView(R.id.layoutPopularProducts)
    protected View layoutPopularProducts;
    /**
     * Switched between its content, loading, offline and error layouts only through showContent,
     * showLoading, showOffline and showError; setupViews replaces its loading layout with a
     * deal-specific one.
     */
    @BindView(R.id.multiStateContentView)
    protected MultiStateView mMultiStateContentView;
    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mainLayout)
    protected RelativeLayout mainView;
    @BindView(R.id.nestedScrollView)
    protected NestedScrollView nestedScrollView;
    @BindView(R.id.offerCountImageView)
    protected AppCompatImageView offerCountImageView;
    @BindView(R.id.offerCountTextView)
    protected AppCompatTextView offerCountTextView;
    @BindView(R.id.offerLayout)
    protected LinearLayout offerLayout;
    @BindView(R.id.recyclerViewFreeBuyers)
    protected RecyclerView recyclerViewFreeBuyers;
    @BindView(R.id.recyclerViewFreePurchased)
    protected RecyclerView recyclerViewFreePurchased;
    @BindView(R.id.recyclerViewPopularProducts)
    protected RecyclerView recyclerViewPopularProducts;
    @BindView(R.id.recyclerViewPriceCompare)
    protected RecyclerView recyclerViewPriceCompare;
    @BindView(R.id.recyclerViewProductImages)
    protected RecyclerView recyclerViewProductImages;
    @BindView(R.id.textViewCashback)
    protected AppCompatTextView textViewCashback;
    @BindView(R.id.textViewDays)
    protected AppCompatTextView textViewDays;
    @BindView(R.id.textViewDealPrice)
    protected AppCompatTextView textViewDealPrice;
    @BindView(R.id.textViewDeliveryNote)
    protected AppCompatTextView textViewDeliveryNote;
    @BindView(R.id.textViewEffectivePrice)
    protected AppCompatTextView textViewEffectivePrice;
    @BindView(R.id.textViewEffectivePriceBottom)
    protected AppCompatTextView textViewEffectivePriceBottom;
    @BindView(R.id.textViewFutureSale)
    protected AppCompatTextView textViewFutureSale;
    @BindView(R.id.textViewHours)
    protected AppCompatTextView textViewHours;
    @BindView(R.id.textViewMinutes)
    protected AppCompatTextView textViewMinutes;
    @BindView(R.id.textViewNextSale)
    protected AppCompatTextView textViewNextSale;
    @BindView(R.id.textViewOffPercent)
    protected AppCompatTextView textViewOffPercent;
    @BindView(R.id.textViewPinError)
    protected AppCompatTextView textViewPinError;
    @BindView(R.id.textViewPrice)
    protected AppCompatTextView textViewPrice;
    @BindView(R.id.textViewPriceCompare)
    protected AppCompatTextView textViewPriceCompare;
    @BindView(R.id.textViewProductDescription)
    protected HtmlTextView textViewProductDescription;
    @BindView(R.id.textViewProductName)
    protected AppCompatTextView textViewProductName;
    @BindView(R.id.textViewSeconds)
    protected AppCompatTextView textViewSeconds;
    @BindView(R.id.textViewSellerInfo)
    protected AppCompatTextView textViewSellerInfo;
    @BindView(R.id.textViewStockLeft)
    protected AppCompatTextView textViewStockLeft;
    /**
     * Its drawable is cast to a LayerDrawable by updateCartBadge, which swaps the ic_cart_count
     * layer to show the count; a click on it opens the cart.
     */
    @BindView(R.id.viewAnimationSource)
    protected AppCompatImageView viewAnimationSource;
    @BindView(R.id.viewElevation)
    protected View viewElevation;
    @BindView(R.id.viewExpired)
    protected View viewExpired;
    @BindView(R.id.viewInStock)
    protected View viewInStock;
    @BindView(R.id.viewPayoutDiscount)
    protected View viewPayoutDiscount;
    @BindView(R.id.viewPriceCompare)
    protected View viewPriceCompare;
    /**
     * Written by the app bar listener only for the EXPANDED and COLLAPSED states, so it keeps the
     * last of those two while the bar is between them.
     */
    private AppBarStateListener.State appBarState;
    private ProductApi apiClient;
    private CartRepository cartApi;
    private Query buyersQuery;
    /**
     * Mirrors the children of the buzzers node in the order onChildAdded delivered them.
     * onGolderBuzzerClick claims only the first entry, and an empty list keeps the buzzer button
     * hidden.
     */
    private List<BuzzerRecord> buzzers = new ArrayList<>();
    private DatabaseReference buzzersQuery;
    /**
     * Wall-clock time taken in onCreate; showBuyerAnimation skips any buyer whose updatedAt is
     * earlier, so history loaded on first subscription is listed but not animated.
     */
    private long createdAt;
    private String productSlug;
    private String zsku;
    /**
     * Null until the first product request succeeds; handlers that need product data check it
     * before use.
     */
    public SellActivity sellActivity;
    private Unbinder unbinder;
    private ItemAdapter productImagesAdapter;
    private LinearLayoutManager imageLayoutManager;
    private ItemAdapter priceCompareAdapter;
    private ItemAdapter popularAdapter;
    private CountDownTimer countDownTimer;
    /**
     * Both buyer adapters exist from construction, before setupViews attaches them to their
     * RecyclerViews, so the buyers listener always has a non-null adapter to write into.
     */
    private ItemAdapter freePurchasedAdapter = new ItemAdapter(null);
    private ItemAdapter freeBuyersAdapter = new ItemAdapter(null);
    /**
     * Keeps the buzzers list and the golden buzzer button in step with the database; each write is
     * wrapped so that a record that fails to deserialize is logged and skipped.
     */
    private com.google.firebase.database.ChildEventListener buzzersListener = new com.google.firebase.database.ChildEventListener() {
        @Override
        public void onChildChanged(com.google.firebase.database.DataSnapshot snapshot, String prevChildKey) {
            AppLogger.e(snapshot);
            try {
                BuzzerRecord buzzerRecord = snapshot.getValue(BuzzerRecord.class);
                if (buzzerRecord == null) {
                    return;
                }
                // Matching uses BuzzerRecord.equals, so a changed record that equals no stored
                // entry is dropped rather than added.
                int pos = buzzers.indexOf(buzzerRecord);
                if (pos != -1) {
                    buzzers.set(pos, buzzerRecord);
                }
                // The button shows only when the golden buzzer preference is on and at least one
                // record is held; the same test runs after every add, change and removal.
                buttonGoldenBuzzer.setVisibility((preferences.isGoldenBuzzerEnabled() && ListUtils.isNotEmpty(buzzers)) ? View.VISIBLE : View.GONE);
            } catch (Exception ex) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
                ex.printStackTrace();
            }
        }

        @Override
        public void onChildAdded(com.google.firebase.database.DataSnapshot snapshot, String prevChildKey) {
            AppLogger.e(snapshot);
            try {
                BuzzerRecord buzzerRecord = snapshot.getValue(BuzzerRecord.class);
                if (buzzerRecord == null) {
                    return;
                }
                // Appended without a duplicate check, so arrival order decides which record a
                // buzzer click claims.
                buzzers.add(buzzerRecord);
                buttonGoldenBuzzer.setVisibility((preferences.isGoldenBuzzerEnabled() && ListUtils.isNotEmpty(buzzers)) ? View.VISIBLE : View.GONE);
            } catch (Exception ex) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
                ex.printStackTrace();
            }
        }

        @Override
        public void onChildMoved(com.google.firebase.database.DataSnapshot snapshot, String prevChildKey) {
            AppLogger.e(snapshot);
        }

        @Override
        public void onChildRemoved(com.google.firebase.database.DataSnapshot snapshot) {
            try {
                BuzzerRecord buzzerRecord = snapshot.getValue(BuzzerRecord.class);
                if (buzzerRecord == null) {
                    return;
                }
                // Removes only the first equal entry; a record not present leaves the list as it
                // is, but the button visibility is still recomputed.
                int pos = buzzers.indexOf(buzzerRecord);
                if (pos != -1) {
                    buzzers.remove(pos);
                }
                buttonGoldenBuzzer.setVisibility((preferences.isGoldenBuzzerEnabled() && ListUtils.isNotEmpty(buzzers)) ? View.VISIBLE : View.GONE);
            } catch (Exception ex) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
                ex.printStackTrace();
            }
        }

        @Override
        public void onCancelled(com.google.firebase.database.DatabaseError error) {
            AppLogger.e(error);
        }
    };
    /**
     * Feeds two horizontal strips from the buyers query: freePurchasedAdapter gets every buyer,
     * freeBuyersAdapter only those with isFree set. Both are kept newest-first by inserting new
     * items at position 0.
     */
    private com.google.firebase.database.ChildEventListener buyersListener = new com.google.firebase.database.ChildEventListener() {
        @Override
        public void onChildChanged(com.google.firebase.database.DataSnapshot snapshot, String prevChildKey) {
            try {
                OrderDetail buyer = snapshot.getValue(OrderDetail.class);
                if (buyer == null) {
                    return;
                }
                // A changed buyer replaces its item and is animated again if its updatedAt is not
                // older than createdAt; the free strip is touched only when the buyer is free.
                freePurchasedAdapter.updateItem(new ProductBuyerItem(DealOfTheDayActivity.this, buyer));
                showBuyerAnimation(buyer);
                if (buyer.isFree) {
                    freeBuyersAdapter.updateItem(new ProductBuyerItem(DealOfTheDayActivity.this, buyer));
                }
            } catch (Exception ex) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
                ex.printStackTrace();
            }
        }

        @Override
        public void onChildAdded(com.google.firebase.database.DataSnapshot snapshot, String prevChildKey) {
            try {
                OrderDetail buyer = snapshot.getValue(OrderDetail.class);
                if (buyer == null) {
                    return;
                }
                // One item object is built and reused for the presence checks in both adapters, so
                // whether a buyer counts as new depends on how ProductBuyerItem compares.
                ProductBuyerItem buyerItem = new ProductBuyerItem(DealOfTheDayActivity.this, buyer);
                if (freePurchasedAdapter.getGlobalPositionOf(buyerItem) == -1) {
                    freePurchasedAdapter.addItem(0, buyerItem);
                    try {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerViewFreePurchased.getLayoutManager();
                        if (linearLayoutManager != null) {
                            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                            // Jumps near the top before animating, so the smooth scroll covers at
                            // most ten items. With the first visible position at 40, the list
                            // jumps to 10 and then glides to 0; at 5 it only glides; at 0 it stays
                            // where it is.
                            if (firstVisiblePosition > 10) {
                                recyclerViewFreePurchased.scrollToPosition(10);
                            }
                            if (firstVisiblePosition > 0) {
                                recyclerViewFreePurchased.smoothScrollToPosition(0);
                            }
                        }
                    } catch (Exception scrollError) {
                        scrollError.printStackTrace();
                    }
                    showBuyerAnimation(buyer);
                } else {
                    // A buyer already present is updated in place without scrolling or animation.
                    freePurchasedAdapter.updateItem(buyerItem);
                }
                // The free strip is kept separately: a free buyer is added at the front when
                // absent and updated otherwise.
                if (buyer.isFree) {
                    if (freeBuyersAdapter.getGlobalPositionOf(buyerItem) == -1) {
                        freeBuyersAdapter.addItem(0, buyerItem);
                    } else {
                        freeBuyersAdapter.updateItem(buyerItem);
                    }
                }
            } catch (Exception ex) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
                ex.printStackTrace();
            }
        }

        @Override
        public void onChildMoved(com.google.firebase.database.DataSnapshot snapshot, String prevChildKey) {
        }

        @Override
        public void onChildRemoved(com.google.firebase.database.DataSnapshot snapshot) {
            try {
                OrderDetail buyer = snapshot.getValue(OrderDetail.class);
                if (buyer == null) {
                    return;
                }
                ProductBuyerItem buyerItem = new ProductBuyerItem(DealOfTheDayActivity.this, buyer);
                // The removed buyer is looked up and deleted in each strip independently, so it is
                // removed from whichever strips hold it.
                int position = freePurchasedAdapter.getGlobalPositionOf(buyerItem);
                if (position != -1) {
                    freePurchasedAdapter.removeItem(position);
                }
                int freePosition = freeBuyersAdapter.getGlobalPositionOf(buyerItem);
                if (freePosition != -1) {
                    freeBuyersAdapter.removeItem(freePosition);
                }
            } catch (Exception ex) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
                ex.printStackTrace();
            }
        }

        @Override
        public void onCancelled(com.google.firebase.database.DatabaseError error) {
        }
    };
    private LocationRequest locationRequest;
    private com.google.android.gms.location.LocationCallback locationCallback;
    private com.google.android.gms.location.FusedLocationProviderClient locationClient;

    /**
     * Builds the floating buyer view from layout_floating_animation, shows the free badge or the
     * cart icon according to isFree, and loads the buyer photo asynchronously. Any exception is
     * printed and sent to Crashlytics.
     */
    private void showBuyerAnimation(OrderDetail buyer) {
        try {
            // Buyers updated before this screen was opened are not animated
            if (createdAt > buyer.updatedAt) {
                return;
            }
            final View view = LayoutInflater.from(this).inflate(R.layout.layout_floating_animation, null, false);
            DDImageView priceView = (DDImageView) view.findViewById(R.id.imageViewPrice);
            priceView.setImageResource(buyer.isFree ? R.drawable.ic_free : R.drawable.ic_shopping_cart);
            final DDImageView imageViewUser = (DDImageView) view.findViewById(R.id.imageViewUser);
            // The callback may run after this method returns; a null drawable leaves the user
            // image as inflated.
            ImageUtils.loadDrawable(this, buyer.photoUrl, new ImageUtils.DrawableCallback() {
                @Override
                public void onDrawableLoaded(Drawable drawable) {
                    if (drawable != null) {
                        imageViewUser.setImageDrawable(drawable);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
        }
    }

    /**
     * Detaches each listener from its query and nulls the field, so a later subscribeToFirebase
     * attaches fresh ones; a second call finds both fields null and does nothing.
     */
    private void removeFirebaseListeners() {
        Query query = buyersQuery;
        if (query != null) {
            query.removeEventListener(buyersListener);
            buyersQuery = null;
        }
        DatabaseReference reference = buzzersQuery;
        if (reference != null) {
            reference.removeEventListener(buzzersListener);
            buzzersQuery = null;
        }
    }

    /**
     * With no permission, starts the permission flow, which returns through
     * onRequestPermissionsResult and calls this again. With permission, the location is read only
     * if LocationChecker reports GPS enabled.
     */
    private void requestLocation() {
        try {
            if (!hasLocationPermission()) {
                checkLocationPermission();
            } else {
                new LocationChecker(this).checkGpsEnabled(new LocationChecker.GpsCheckListener() {
                    @Override
                    public void onGpsStatusChecked(boolean isGPSEnable) {
                        if (isGPSEnable) {
                            fetchLastLocation();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When the system says a rationale is due, an indefinite snackbar explains it and its action
     * sends the request; otherwise the request goes out at once. Both paths use request code 221.
     */
    private void checkLocationPermission() {
        if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            AppLogger.e("Displaying permission rationale to provide additional context.");
            SnackbarUtil.showIndefiniteSnackbarWithAction(rootLayout, getString(R.string.permission_rationale), getString(R.string.okay_text), new SnackbarUtil.SnackbarActionListener() {
                @Override
                public void onActionClick(View view, int requestMode) {
                    requestLocationPermission();
                }
            }, -1);
        } else {
            AppLogger.e("Requesting permission");
            requestLocationPermission();
        }
    }

    /**
     * Cancels the current timer but keeps the reference; startCountDown overwrites it, and a
     * second cancel is harmless.
     */
    private void cancelCountDown() {
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Reuses the existing CartCountDrawable layer when there is one, otherwise creates a badge in
     * the accent colour, then writes the count as text. mutate() keeps the layer change from
     * spreading to other drawables that share the same constant state.
     */
    private void updateCartBadge(int cartCount) {
        try {
            LayerDrawable icon = (LayerDrawable) viewAnimationSource.getDrawable();
            CartCountDrawable badge;
            Drawable reuse = icon.findDrawableByLayerId(R.id.ic_cart_count);
            if (reuse instanceof CartCountDrawable) {
                badge = (CartCountDrawable) reuse;
            } else {
                badge = new CartCountDrawable(this, R.color.dotd_accent);
            }
            badge.setCount(String.valueOf(cartCount));
            icon.mutate();
            icon.setDrawableByLayerId(R.id.ic_cart_count, badge);
        } catch (Exception ex) {
            ex.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
        }
    }

    /**
     * Shows the buzzer result as HTML in a title-less dialog with a transparent window background.
     * It cannot be cancelled by back or outside taps, so only the OK button closes it.
     */
    private void showBuzzerWinDialog(String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_buzzer_win);
        dialog.setCancelable(false);
        ((HtmlTextView) dialog.findViewById(R.id.textViewTitle)).setHtml(message);
        dialog.findViewById(R.id.buttonOkay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * The extra keys "slug" and "zsku" must match the ones logExtras reads. Launching from a
     * popular product item starts a new instance on top of the current one.
     */
    public static void launch(Context context, String slug, String zsku) {
        Intent intent = new Intent(context, DealOfTheDayActivity.class);
        intent.putExtra("slug", slug);
        intent.putExtra("zsku", zsku);
        context.startActivity(intent);
    }

    /**
     * Cancels any earlier timer first, so reloads never run two timers. A zero or negative end
     * time, or one already past, starts nothing and leaves the digits as they were, "00" after
     * setupViews.
     */
    private void startCountDown(long endMillis) {
        cancelCountDown();
        if (endMillis <= 0) {
            return;
        }
        long diffMillis = endMillis - System.currentTimeMillis();
        if (diffMillis <= 0) {
            return;
        }
        // Ticks once a second over the remaining span, computed once here from the device clock.
        this.countDownTimer = new CountDownTimer(diffMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long millis = millisUntilFinished;
                // Splits the remaining time into fields by successive remainders. For 90,061,000
                // ms that gives 1 day, 3,661,000 ms left, so 1 hour, then 61,000 ms, so 1 minute
                // and 1 second.
                long days = millis / 86400000L;
                long hours = (millis % 86400000L) / 3600000L;
                long minutes = ((millis % 86400000L) % 3600000L) / 60000L;
                long seconds = (((millis % 86400000L) % 3600000L) % 60000L) / 1000;
                try {
                    // Each field is shown with at least two digits, so 5 becomes "05"; a span of
                    // 100 days or more shows three day digits.
                    DealOfTheDayActivity.this.textViewDays.setText(String.format(Locale.getDefault(), "%02d", days));
                    DealOfTheDayActivity.this.textViewHours.setText(String.format(Locale.getDefault(), "%02d", hours));
                    DealOfTheDayActivity.this.textViewMinutes.setText(String.format(Locale.getDefault(), "%02d", minutes));
                    DealOfTheDayActivity.this.textViewSeconds.setText(String.format(Locale.getDefault(), "%02d", seconds));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // When the deal ends, or a future sale begins, the whole screen is restarted so
                // the next product response decides the new state.
                restartActivity();
            }
        };
        this.countDownTimer.start();
    }

    /**
     * Uses the fused provider's cached fix when there is one. Otherwise it asks for live updates,
     * and locationCallback handles the first result.
     */
    private void fetchLastLocation() {
        try {
            AppLogger.d();
            this.locationClient.getLastLocation().addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        resolvePincode(location);
                    } else {
                        // The update callback removes itself after the first non-null result, so
                        // this yields a single fix rather than a stream.
                        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                    }
                }
            });
        } catch (Exception ex) {
            // A failure to start the request, such as a SecurityException when permission was
            // revoked, is reported as no location detected.
            AppLogger.d();
            showSnackbar(getString(R.string.no_location_detected));
            ex.printStackTrace();
        }
    }

    /**
     * Turns a fix into a postal code through the platform Geocoder and writes it into the pincode
     * field. The pincode check itself is not sent; the user still has to apply it.
     */
    private void resolvePincode(Location location) {
        if (location == null) {
            AppLogger.d();
            showSnackbar(getString(R.string.no_location_detected));
            return;
        }
        AnalyticsHelper.logCategoryEvent(getScreenName(), "click", "Pincode Check");
        AppLogger.d();
        List<Address> addresses;
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // Asks for at most one address. IOException means the geocoding service could not be
            // reached, and IllegalArgumentException means the latitude or longitude is out of
            // range.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException ex) {
            showSnackbar(getString(R.string.service_not_available));
            ex.printStackTrace();
            return;
        } catch (IllegalArgumentException ex) {
            showSnackbarRes(R.string.invalid_lat_long_used);
            return;
        }
        if (ListUtils.isEmpty(addresses)) {
            showSnackbarRes(R.string.no_address_found);
            return;
        }
        try {
            AppLogger.d();
            // The first and only address is used; a failure reading it is shown as no address
            // found.
            Address address = addresses.get(0);
            editTextPinCode.setText(address.getPostalCode());
            AppLogger.e(address.getPostalCode());
        } catch (Exception ex) {
            ex.printStackTrace();
            showSnackbarRes(R.string.no_address_found);
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
        }
    }

    /**
     * Must run before fetchLastLocation or onDestroy use locationClient and locationCallback;
     * onCreate guarantees this through initApis. The request asks for high accuracy at a 10 s
     * interval, and accepts updates as often as every 5 s.
     */
    private void initLocationClient() {
        this.locationClient = LocationServices.getFusedLocationProviderClient(this);
        this.locationRequest = LocationRequest.create();
        this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        this.locationRequest.setInterval(10000L);
        this.locationRequest.setFastestInterval(5000L);
        this.locationCallback = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                if (locationResult != null) {
                    // Resolves first, then unregisters, so only the first delivered result is
                    // used.
                    resolvePincode(locationResult.getLastLocation());
                    locationClient.removeLocationUpdates(locationCallback);
                }
            }
        };
    }

    /**
     * Subscribes to two children of /sell_activity/<id>. Each query is attached only when its
     * field is null, so a reload through pull-to-refresh or retry calls this again without adding
     * duplicate listeners.
     */
    private void subscribeToFirebase(int sellActivityId) {
        try {
            DatabaseReference activityRef = FirebaseDatabase.getInstance().getReference().child("/sell_activity/" + sellActivityId);
            if (buyersQuery == null) {
                // Buyers are ordered by updated_at, so the initial onChildAdded events arrive
                // oldest first; inserting each at position 0 leaves the newest buyer at the front
                // of the strip.
                buyersQuery = activityRef.child("/buyers/").orderByChild("updated_at");
                buyersQuery.addChildEventListener(buyersListener);
            }
            if (buzzersQuery == null) {
                buzzersQuery = activityRef.child("/buzzers/");
                buzzersQuery.addChildEventListener(buzzersListener);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
        }
    }

    /**
     * Routes ProductApi failures by request mode. The product load (213) switches to the error
     * state, the pincode check (214) marks the field with the server's message, and the buzzer
     * claim (225) shows a dialog or a snackbar. Any other mode is ignored.
     */
    @Override
    public void onError(int pageNumber, String message, ApiError error, int requestMode) {
        if (requestMode == 213) {
            showError(message);
        } else if (requestMode != 214) {
            if (requestMode == 225) {
                dismissProgressDialog();
                // For error type 8 the message goes into a formatted dialog; other buzzer failures
                // get a snackbar.
                if (error.getErrorType() == 8) {
                    new DialogHelper(this, null).showFormattedMessage(null, message, getString(R.string.okay_text), null, -1);
                } else {
                    showSnackbar(message);
                }
            }
        } else {
            dismissProgressDialog();
            try {
                // Mirrors the failure branch of the pincode success path: error icon on the field,
                // apply button hidden until the text changes again, and the server message shown
                // under it.
                editTextPinCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
                buttonPinApply.setVisibility(View.GONE);
                textViewPinError.setVisibility(View.VISIBLE);
                textViewPinError.setText(error.getErrorMessage());
            } catch (Exception ex) {
                ex.printStackTrace();
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
            }
        }
    }

    /**
     * The swipe spinner is stopped at once, because loadProduct shows its own loading state.
     */
    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
        loadProduct();
    }

    /**
     * Missing extras default to empty strings, and loadProduct then rejects them and shows the
     * error state.
     */
    @Override
    protected void logExtras(Bundle bundle) {
        super.logExtras(bundle);
        productSlug = bundle.getString("slug", "");
        zsku = bundle.getString("zsku", "");
    }

    /**
     * Must run after ButterKnife.bind, because every step touches bound views. It configures the
     * lists, state views and app bar but loads no data.
     */
    protected void setupViews() {
        mMultiStateContentView.setLoadingLayoutResourceId(R.layout.layout_dotd_progress_item);
        mMultiStateContentView.setOnTapToRetryClickListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.dotd_accent);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Strikes through the MRP.
        textViewPrice.setPaintFlags(textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Countdown digits start at "00" and stay that way when no timer is started.
        textViewDays.setText(String.format(Locale.getDefault(), "%02d", 0));
        textViewHours.setText(String.format(Locale.getDefault(), "%02d", 0));
        textViewMinutes.setText(String.format(Locale.getDefault(), "%02d", 0));
        textViewSeconds.setText(String.format(Locale.getDefault(), "%02d", 0));
        recyclerViewPriceCompare.addItemDecoration(new SpacingItemDecoration(this));
        // Orientation 0, not reversed; the same manager setup is used for the image, buyer and
        // free-buyer strips.
        recyclerViewPriceCompare.setLayoutManager(new LinearLayoutManager(this, 0, false));
        priceCompareAdapter = new ItemAdapter(null, this);
        recyclerViewPriceCompare.setAdapter(priceCompareAdapter);
        // Nested scrolling is turned off on these lists so they do not take part in nested
        // scrolling with the enclosing NestedScrollView.
        ViewCompat.setNestedScrollingEnabled(recyclerViewPriceCompare, false);
        imageLayoutManager = new LinearLayoutManager(this, 0, false);
        recyclerViewProductImages.setLayoutManager(imageLayoutManager);
        // Snaps the image strip to one item per fling; onProductImageArrow relies on the first and
        // last visible positions this produces.
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerViewProductImages);
        productImagesAdapter = new ItemAdapter(null);
        recyclerViewProductImages.setAdapter(productImagesAdapter);
        ViewCompat.setNestedScrollingEnabled(recyclerViewProductImages, false);
        // Runs the text-change handler once with empty text, giving the initial state: locate icon
        // visible, apply button hidden and disabled, no error.
        onPinCodeChanged("");
        recyclerViewFreePurchased.addItemDecoration(new SpacingItemDecoration(this, R.dimen.padding_very_small));
        recyclerViewFreePurchased.setLayoutManager(new LinearLayoutManager(this, 0, false));
        recyclerViewFreePurchased.setAdapter(freePurchasedAdapter);
        ViewCompat.setNestedScrollingEnabled(recyclerViewFreePurchased, false);
        recyclerViewFreeBuyers.setVisibility(View.VISIBLE);
        recyclerViewFreeBuyers.addItemDecoration(new SpacingItemDecoration(this, R.dimen.padding_very_small));
        recyclerViewFreeBuyers.setLayoutManager(new LinearLayoutManager(this, 0, false));
        recyclerViewFreeBuyers.setAdapter(freeBuyersAdapter);
        // Two-column grid. Its click listener opens the tapped product in a new screen, and only
        // DealOfTheDayItem entries react.
        recyclerViewPopularProducts.setLayoutManager(new GridLayoutManager(this, 2));
        popularAdapter = new ItemAdapter(null, new FlexibleAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                eu.davidea.flexibleadapter.items.AbstractFlexibleItem item = (eu.davidea.flexibleadapter.items.AbstractFlexibleItem) popularAdapter.getItem(position);
                if (item instanceof DealOfTheDayItem) {
                    SellActivity activity = ((DealOfTheDayItem) item).activity();
                    DealOfTheDayActivity.launch(DealOfTheDayActivity.this, activity.productSlug, activity.zsku);
                }
                return false;
            }
        });
        recyclerViewPopularProducts.setAdapter(popularAdapter);
        // In the expanded bar the purchased strip is INVISIBLE, which keeps its space, and the
        // elevation shadow is removed. Collapsing shows both; intermediate states change nothing.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                try {
                    switch (state) {
                        case EXPANDED:
                            DealOfTheDayActivity.this.appBarState = state;
                            recyclerViewFreePurchased.setVisibility(View.INVISIBLE);
                            viewElevation.setVisibility(View.GONE);
                            return;
                        case COLLAPSED:
                            DealOfTheDayActivity.this.appBarState = state;
                            recyclerViewFreePurchased.setVisibility(View.VISIBLE);
                            viewElevation.setVisibility(View.VISIBLE);
                            return;
                        default:
                            return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
                }
            }
        });
        // The buzzer button's image comes from a raw resource, and the badge starts from the
        // stored cart count before any network result.
        ImageUtils.loadThumbnail(buttonGoldenBuzzer, R.raw.golden_buzzer_bg);
        updateCartBadge(preferences.getCartCount());
    }

    /**
     * The show* methods map to MultiStateView states 0 to 3 and do nothing when the view field is
     * null.
     */
    public void showContent() {
        if (this.mMultiStateContentView != null) {
            this.mMultiStateContentView.setState(0);
        }
    }

    public void showError(String errorMessage) {
        if (this.mMultiStateContentView != null) {
            this.mMultiStateContentView.setState(3);
            this.mMultiStateContentView.setGeneralErrorTitleString(errorMessage);
        }
    }

    public void showLoading() {
        if (this.mMultiStateContentView != null) {
            this.mMultiStateContentView.setState(1);
        }
    }

    public void showOffline() {
        if (this.mMultiStateContentView != null) {
            this.mMultiStateContentView.setState(2);
        }
    }

    /**
     * Only the price-compare strip uses this listener. A comparison tap logs product and sell
     * activity ids, then opens the comparison URL. It returns false whatever was tapped.
     */
    @Override
    public boolean onItemClick(View view, int position) {
        eu.davidea.flexibleadapter.items.AbstractFlexibleItem item = (eu.davidea.flexibleadapter.items.AbstractFlexibleItem) this.priceCompareAdapter.getItem(position);
        if (item instanceof PriceCompareItem) {
            SellActivity.PriceComparisons comparisons = ((PriceCompareItem) item).getComparison();
            Bundle bundle = new Bundle();
            bundle.putString("product_id", String.valueOf(this.sellActivity.productId));
            bundle.putString("sell_activity_id", String.valueOf(this.sellActivity.sellActivityId));
            AnalyticsHelper.logFirebaseEvent("Zod_Price_Compare", bundle);
            AppUtils.openUrl(comparisons.url, this);
        }
        return false;
    }

    /**
     * Runs after the createCart call made by onAddToCartClick. It updates the session and the badge,
     * records analytics, then always opens the cart. The tracking map is sent only when the
     * product is not null.
     */
    @Override
    public void onCartCreated(CartList list, Products product, int cartItemAdded, int addedFrom) {
        dismissProgressDialog();
        // Copies the cart, notification count, user and rating flags from the response into the
        // session, which is why the badge read just below picks up the new count.
        AppUtils.updateUserSession(list.cart, list.unreadNotificationCount, list.activeUser, list.appRatingFeedback);
        AnalyticsHelper.logSellActivityEvent("add_to_cart", this.sellActivity);
        // currentPrice is held as a string and parsed here for the add-to-cart value.
        AnalyticsHelper.trackFacebookAddToCart(this, String.valueOf(this.sellActivity.productId), this.sellActivity.name, "product", Double.parseDouble(this.sellActivity.currentPrice));
        updateCartBadge(preferences.getCartCount());
        if (product != null) {
            HashMap<String, String> event = new HashMap<>();
            event.put("product_name", product.name);
            event.put("product_id", product.id);
            event.put("brand", product.storeName);
            event.put("price", product.currentPrice);
            event.put("category", list.cart.cartType);
            event.put("quantity", String.valueOf(product.quantity));
            WebEngageTracker.trackEvent("AddToCart", event);
        }
        CartActivityNew.start(this, null);
    }

    /**
     * Only refreshes the session; the badge is not updated here.
     */
    @Override
    public void onLineItemRemoved(CartList response, Products product, int cartItemAdded, int addedFrom) {
        dismissProgressDialog();
        AppUtils.updateUserSession(response.cart, response.unreadNotificationCount, response.activeUser, response.appRatingFeedback);
    }

    /**
     * Handles cart failures. For error type 8 the error body is parsed as JSON, and a true
     * "redirect" flag sends the user to the cart instead of showing the message.
     */
    @Override
    public void onError(ApiError error, int addedFrom) {
        dismissProgressDialog();
        if (error.getErrorType() == 8) {
            try {
                if (new JSONObject(error.getErrorBody()).optBoolean("redirect", false)) {
                    CartActivityNew.start(this, null);
                } else {
                    showSnackbar(error.getErrorMessage());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
                showSnackbarRes(R.string.something_went_wrong);
            }
        } else {
            showSnackbar(error.getErrorMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location is fetched only when request 223 comes back OK.
        if (requestCode == 223 && resultCode == RESULT_OK) {
            fetchLastLocation();
        }
    }

    /**
     * Offline, it only dismisses any snackbar, and a guest user is sent to login. Otherwise it
     * creates a cart for one unit of this product. The result returns to onCartCreated or
     * onError(ApiError, int), not to onSuccess.
     */
    @OnClick(R.id.buttonPrice)
    void onAddToCartClick() {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
        } else if (preferences.isGuestUser()) {
            LoginActivity.launch(this, false);
        } else {
            try {
                AnalyticsHelper.logCategoryEvent(getScreenName(), "click", "Pay");
                // The progress dialog shown here is dismissed by whichever cart callback runs.
                showProgressDialog(false);
                HashMap<String, String> params = new HashMap<>();
                params.put("device_type", "android");
                params.put("cart[product_id]", String.valueOf(sellActivity.productId));
                // Quantity is fixed at one; the form keys use the bracketed cart[...] names.
                params.put("cart[quantity]", "1");
                params.put("guest_id", preferences.getGuestId());
                cartApi.createCart(null, 1, params, 101);
            } catch (Exception ex) {
                ex.printStackTrace();
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
            }
        }
    }

    /**
     * The timer is cancelled here as well as in onDestroy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelCountDown();
    }

    /**
     * Hides the keyboard first. It sends the check only when the product has loaded and AppUtils
     * accepts the pincode; an invalid pincode is silently ignored, matching the disabled apply
     * button.
     */
    @OnClick(R.id.buttonPinApply)
    void onButtonPinApply() {
        AppUtils.hideKeyboard(editTextPinCode, this);
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
        } else if (!(sellActivity == null || editTextPinCode.getText() == null)) {
            String pinCode = editTextPinCode.getText().toString();
            if (AppUtils.isValidPinCode(pinCode)) {
                showProgressDialog(false);
                // Sent with request mode 214, so the result lands in the 214 branches of onSuccess
                // and onError.
                apiClient.fetchPincode(pinCode, sellActivity.sellActivityId, 214);
            }
        }
    }

    /**
     * Runs only when a WhatsApp number came with the product, and pre-fills a bulk-purchase
     * message naming the product.
     */
    @OnClick(R.id.viewBuyContactUs)
    void onBuyContactUs() {
        if (sellActivity != null && !StringUtils.isEmpty(sellActivity.whatsappNo)) {
            AppUtils.openWhatsApp(this, sellActivity.whatsappNo, "Hi, I am interested to buy " + sellActivity.name + " in bulk");
        }
    }

    /**
     * Order matters: views are bound before setup, createdAt is fixed before any listener can
     * deliver buyers, and initApis creates apiClient and the location client before loadProduct
     * and onDestroy use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        createdAt = System.currentTimeMillis();
        setupToolbar();
        initApis();
        setupViews();
        loadProduct();
    }

    /**
     * The timer and the database listeners are stopped before super.onDestroy and before
     * unbinding, because their callbacks write to bound views and those fields are no longer
     * usable after unbinder.unbind().
     */
    @Override
    protected void onDestroy() {
        cancelCountDown();
        removeFirebaseListeners();
        // Relies on initApis having created the client and callback; it is called whether or not
        // updates were ever requested.
        locationClient.removeLocationUpdates(locationCallback);
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Does nothing before the product loads; guests go to login. Otherwise it logs the referral
     * click and opens the share dialog for the current product.
     */
    @OnClick(R.id.buttonFree)
    public void onFreeButtonClick() {
        if (sellActivity != null) {
            if (preferences.isGuestUser()) {
                LoginActivity.launch(this, false);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("product_id", String.valueOf(sellActivity.productId));
            bundle.putString("sell_activity_id", String.valueOf(sellActivity.sellActivityId));
            AnalyticsHelper.logFirebaseEvent("ZOD_Earn_With_Referral_Button_Click", bundle);
            ProductShareDialogFragment fragment = ProductShareDialogFragment.newInstance(sellActivity);
            fragment.show(getSupportFragmentManager(), fragment.getTag());
        }
    }

    /**
     * Shared by the golden buzzer image and the non-cancellable badge. Offline it only dismisses
     * the snackbar, and guests see a sign-in message. It claims only the first held buzzer, and
     * with an empty list nothing is sent.
     */
    @OnClick({R.id.buttonGoldenBuzzer, R.id.buttonNonCancellable})
    void onGolderBuzzerClick() {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
        } else if (preferences.isGuestUser()) {
            showErrorMessage(getString(R.string.sign_in_common_text));
        } else {
            try {
                if (ListUtils.isNotEmpty(buzzers)) {
                    BuzzerRecord buzzerRecord = buzzers.get(0);
                    if (buzzerRecord == null) {
                        return;
                    }
                    showProgressDialog(false);
                    JSONObject params = new JSONObject();
                    // The sell activity id comes from the buzzer record, not the loaded product;
                    // the order detail id is added only when the product is loaded and the id is
                    // non-zero.
                    params.putOpt("sell_activity_id", buzzerRecord.sellActivityId);
                    if (sellActivity != null && sellActivity.orderDetailActivityId != 0) {
                        params.putOpt("order_detail_activity_id", sellActivity.orderDetailActivityId);
                    }
                    // Sent with request mode 225; success shows the win dialog, and failure is
                    // handled in onError.
                    apiClient.postBuzzerActivity(buzzerRecord.buzzerId, buzzerRecord.id, params, 225);
                    AnalyticsHelper.logCategoryEvent(getScreenName(), "click", "Golden Buzzer");
                }
            } catch (Exception ex) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shows the discount info as an HTML alert once a product is loaded.
     */
    @OnClick(R.id.imageViewInfo)
    void onInfoClick() {
        if (sellActivity != null) {
            DialogUtils.showHtmlAlert(this, null, sellActivity.discountInfo);
        }
    }

    /**
     * Toggles the offer list open or shut. It is also bound to the scroll view and the list
     * itself, so taps there toggle it too.
     */
    @OnClick({R.id.offerCountTextView, R.id.offerCountImageView, R.id.nestedScrollView, R.id.offerLayout})
    void onOfferExpand() {
        if (offerLayout.getVisibility() == View.VISIBLE) {
            offerLayout.setVisibility(View.GONE);
        } else {
            offerLayout.setVisibility(View.VISIBLE);
        }
        // The arrow points down when collapsed (0°) and is flipped to 180° when expanded.
        offerCountImageView.setRotation(offerLayout.getVisibility() == View.GONE ? 0.0f : 180.0f);
    }

    /**
     * Each check flips a view only when its current visibility disagrees with the text. Empty text
     * shows the locate icon and hides the apply button; any text does the reverse.
     */
    @OnTextChanged
    void onPinCodeChanged(CharSequence text) {
        if (text.length() > 0 && imageViewLocate.getVisibility() == View.VISIBLE) {
            imageViewLocate.setVisibility(View.GONE);
        } else if (text.length() == 0 && imageViewLocate.getVisibility() == View.GONE) {
            imageViewLocate.setVisibility(View.VISIBLE);
        }
        if (text.length() > 0 && buttonPinApply.getVisibility() == View.GONE) {
            buttonPinApply.setVisibility(View.VISIBLE);
        } else if (text.length() == 0 && buttonPinApply.getVisibility() == View.VISIBLE) {
            buttonPinApply.setVisibility(View.GONE);
        }
        // The apply button is enabled only while AppUtils accepts the pincode, so a partly typed
        // code shows a disabled button.
        buttonPinApply.setEnabled(AppUtils.isValidPinCode(text.toString()));
        // Any edit clears the success or error icon and the error line left by an earlier check.
        editTextPinCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        textViewPinError.setVisibility(View.GONE);
    }

    /**
     * Ignores taps while there are no images. Right scrolls to the item after the last visible
     * one. Left goes to the one before the first visible item, or stays at 0. With item 2 snapped
     * in place, right goes to 3 and left to 1.
     */
    @OnClick({R.id.imageViewLeftArrow, R.id.imageViewRightArrow})
    void onProductImageArrow(View view) {
        if (productImagesAdapter != null && productImagesAdapter.getItemCount() != 0) {
            int id = view.getId();
            if (id != R.id.imageViewLeftArrow) {
                if (id == R.id.imageViewRightArrow) {
                    recyclerViewProductImages.smoothScrollToPosition(imageLayoutManager.findLastVisibleItemPosition() + 1);
                }
            } else if (imageLayoutManager.findFirstVisibleItemPosition() > 0) {
                recyclerViewProductImages.smoothScrollToPosition(imageLayoutManager.findFirstVisibleItemPosition() - 1);
            } else {
                recyclerViewProductImages.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Handles only request 221 from requestLocationPermission. Empty results mean the dialog was
     * dismissed. A grant re-enters requestLocation, which now passes the permission check. A
     * denial shows an indefinite snackbar whose action opens the app's settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppLogger.e("onRequestPermissionResult");
        if (requestCode == 221) {
            if (grantResults.length <= 0) {
                AppLogger.e("User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            } else {
                SnackbarUtil.showIndefiniteSnackbarWithAction(rootLayout, getString(R.string.permission_denied_explanation), getString(R.string.action_settings), new SnackbarUtil.SnackbarActionListener() {
                    @Override
                    public void onActionClick(View view, int requestMode) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The settings page is chosen by the package name written here, not
                            // read from the context.
                            intent.setData(Uri.fromParts("package", "com.valririo.app", null));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, -1);
            }
        }
    }

    /**
     * The cart can change on other screens, so the badge is refreshed from the stored count each
     * time this screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateCartBadge(preferences.getCartCount());
    }

    /**
     * Same guard as onBuyContactUs; it pre-fills a message about selling rather than buying.
     */
    @OnClick(R.id.viewSellContactUs)
    void onSellContactUs() {
        if (sellActivity != null && !StringUtils.isEmpty(sellActivity.whatsappNo)) {
            AppUtils.openWhatsApp(this, sellActivity.whatsappNo, "Hi, I am interested to sell my product on ShopCo");
        }
    }

    /**
     * Offline shows the offline state without any request. Missing identifiers show the error
     * state. Otherwise the bottom bar slides out until a fetchZprProduct success slides it back in.
     */
    protected void loadProduct() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (StringUtils.allHaveValue(true, productSlug, zsku)) {
                showLoading();
                ViewAnimationHelper.slideOut(bottomLayout);
                apiClient.fetchZprProduct(productSlug, zsku, 213);
                return;
            }
            showError(getString(R.string.something_went_wrong));
            return;
        }
        showOffline();
    }

    /**
     * Both API clients deliver their results back to this activity; the location client is set up
     * here as well.
     */
    protected void initApis() {
        cartApi = new CartRepository().setCartListener(this);
        apiClient = new ProductApi().setCallback(this);
        initLocationClient();
    }

    @Override
    public void onSuccess(int pageNumber, Model data, int requestMode) {
        Bundle bundle;
        Bundle fbParams;
        // Responses that arrive after the screen has started finishing are dropped.
        if (!isFinishing()) {
            // Request mode 213 is the fetchZprProduct call made by loadProduct, 214 is the pincode
            // check and 225 is the golden buzzer update. Each mode is handled in its own branch,
            // both here and in onError.
            if (requestMode == 213) {
                try {
                    AppUtils.updateUserSession(data.cart, data.unreadNotificationCount, data.activeUser, data.appRatingFeedback);
                    updateCartBadge(preferences.getCartCount());
                    if (StringUtils.allHaveValue(true, data.metaTitle, data.metaDescription, data.webUrl)) {
                        // The app index entry is published only when title, description and web
                        // URL are all present.
                        onAppIndexReady(new PromoLink(data.metaTitle, data.metaDescription, data.webUrl));
                    }
                    // Slides the bottom bar back in after loadProduct slid it out. Visibility is
                    // set again further down for expired deals.
                    ViewAnimationHelper.slideIn(bottomLayout);
                    showContent();
                    // sellActivity is set only here. The click handlers that check it for null do
                    // nothing until the first fetchZprProduct call succeeds.
                    sellActivity = data.sellActivity;
                    bundle = new Bundle();
                    bundle.putString("product_id", String.valueOf(data.sellActivity.productId));
                    bundle.putString("product_name", data.sellActivity.name);
                    bundle.putString("product_category", "Zing of the day");
                    bundle.putString("sell_activity_id", String.valueOf(data.sellActivity.sellActivityId));
                    bundle.putString("product_price", sellActivity.currentPrice);
                    bundle.putString("product_currency", "INR");
                    bundle.putString("product_action", "detail_view");
                    bundle.putString("value", sellActivity.currentPrice);
                    bundle.putString("currency", "INR");
                    AnalyticsHelper.logFirebaseEvent("product_detail_view", bundle);
                    fbParams = new Bundle();
                    fbParams.putString("fb_content_type", "product");
                    fbParams.putString("fb_content_id", String.valueOf(sellActivity.productId));
                    fbParams.putString("fb_content", String.valueOf(sellActivity.name));
                    fbParams.putString("fb_currency", "INR");
                    // currentPrice is parsed as a double here; a value that does not parse throws,
                    // and the catch below turns that into the error state.
                    AppEventsLogger.newLogger(this).logEvent("fb_mobile_content_view", Double.valueOf(sellActivity.currentPrice), fbParams);
                    // Subscription happens only after a successful load, because the node path
                    // needs the sell activity id; repeated loads are absorbed by the null checks
                    // in subscribeToFirebase.
                    subscribeToFirebase(sellActivity.sellActivityId);
                    textViewProductName.setText(sellActivity.name);
                    // A zero offPercent hides both the struck-through MRP and the badge. Otherwise
                    // MessageFormat prints the number, so 25.0 gives "25% Off" and 12.5 gives
                    // "12.5% Off".
                    if (sellActivity.offPercent != 0.0d) {
                        textViewPrice.setVisibility(View.VISIBLE);
                        textViewOffPercent.setVisibility(View.VISIBLE);
                        textViewPrice.setText(AppUtils.formatPrice(this, sellActivity.mrp));
                        textViewOffPercent.setText(MessageFormat.format("{0}% Off", sellActivity.offPercent));
                    } else {
                        textViewPrice.setVisibility(View.GONE);
                        textViewOffPercent.setVisibility(View.GONE);
                    }
                    String priceString = AppUtils.formatPrice(this, sellActivity.currentPrice);
                    textViewDealPrice.setText(priceString);
                    buttonPrice.setText(MessageFormat.format("{0}", priceString));
                    // The free button shows only with a non-zero referral percentage, but its
                    // label is computed either way: price minus referral cashback in rupees, so
                    // "499" with 100 gives 399.0 before formatting.
                    buttonFree.setVisibility(sellActivity.referralCashbackPercent == 0.0d ? View.GONE : View.VISIBLE);
                    double free = Double.parseDouble(sellActivity.currentPrice) - sellActivity.referralCashbackRupees;
                    AppLogger.e(free);
                    AppLogger.e(AppUtils.formatAmount(this, free));
                    buttonFree.setText(AppUtils.formatAmount(this, free));
                    // A non-zero discount shows the cashback line and the effective selling price
                    // in two places; zero hides the payout view and the bottom effective price.
                    if (sellActivity.discountRupees != 0.0d) {
                        String cashbackString = AppUtils.formatAmount(this, sellActivity.discountRupees);
                        textViewCashback.setText(MessageFormat.format("+ {0} ShopCo Cashback", cashbackString));
                        String sellingPrice = AppUtils.formatPrice(this, sellActivity.sellingPrice);
                        textViewEffectivePrice.setText(MessageFormat.format("Effective Price {0}", sellingPrice));
                        textViewEffectivePriceBottom.setText(MessageFormat.format("Effective Price : {0}", sellingPrice));
                        viewPayoutDiscount.setVisibility(View.VISIBLE);
                    } else {
                        viewPayoutDiscount.setVisibility(View.GONE);
                        textViewEffectivePriceBottom.setVisibility(View.GONE);
                    }
                    textViewProductDescription.setHtml(sellActivity.description);
                    textViewNextSale.setText(StringUtils.hasValue(sellActivity.nextSale) ? sellActivity.nextSale : "");
                    textViewSellerInfo.setText(sellActivity.sellerName);
                    // Videos are added before images, so the media strip always opens on a video
                    // when there is one; an empty result clears the strip.
                    List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> items = new ArrayList<>();
                    if (ListUtils.isNotEmpty(sellActivity.videoUrls)) {
                        for (String videoUrl : sellActivity.videoUrls) {
                            items.add(new ProductVideoItem(this, videoUrl));
                        }
                    }
                    if (ListUtils.isNotEmpty(sellActivity.imageList)) {
                        for (String imageUrl : sellActivity.imageList) {
                            items.add(new ProductImageItem(this, imageUrl));
                        }
                    }
                    productImagesAdapter.updateDataSet(items);
                    if (ListUtils.isNotEmpty(sellActivity.priceComparisons)) {
                        List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> priceComparisonItems = new ArrayList<>();
                        for (SellActivity.PriceComparisons comparison : sellActivity.priceComparisons) {
                            priceComparisonItems.add(new PriceCompareItem(this, comparison));
                        }
                        priceCompareAdapter.updateDataSet(priceComparisonItems);
                        viewPriceCompare.setVisibility(View.VISIBLE);
                    } else {
                        viewPriceCompare.setVisibility(View.GONE);
                    }
                    // The offer list is read through offers.paymentGateWays; a null anywhere on
                    // that path throws into the catch below and shows the error state.
                    if (ListUtils.isNotEmpty(sellActivity.offers.paymentGateWays.offers)) {
                        offerCountTextView.setVisibility(View.VISIBLE);
                        offerCountImageView.setVisibility(View.VISIBLE);
                        int count = sellActivity.offers.paymentGateWays.count;
                        // The header text uses the server's count, which may differ from the
                        // number of rows built below.
                        offerCountTextView.setText(getResources().getQuantityString(R.plurals.gateway_offer, count, count));
                        offerLayout.setVisibility(View.GONE);
                        // Old rows are cleared before rebuilding, so a reload does not duplicate
                        // offers, and the list starts collapsed.
                        offerLayout.removeAllViews();
                        for (int index = 0; index < sellActivity.offers.paymentGateWays.offers.size(); index++) {
                            // A final copy of the index is needed for the click span, which opens
                            // payment offers by that offer's name.
                            final int offerIndex = index;
                            View view = LayoutInflater.from(this).inflate(R.layout.layout_payment_gateway_offer, offerLayout, false);
                            AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.offerTextView);
                            // LinkMovementMethod lets the "More" clickable span receive taps.
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            textView.setText(new com.fueled.snippety.core.Truss().append(sellActivity.offers.paymentGateWays.offers.get(index).title).append(" ").appendSelective("More", new com.fueled.snippety.core.Snippety().clickable(new com.fueled.snippety.core.Snippety.OnClickListener() {
                                @Override
                                public void onClick() {
                                    String title = sellActivity.offers.paymentGateWays.offers.get(offerIndex).name;
                                    PaymentOffersActivity.start(DealOfTheDayActivity.this, title);
                                }
                            })).build());
                            offerLayout.addView(view);
                        }
                    } else {
                        offerCountImageView.setVisibility(View.GONE);
                        offerCountTextView.setVisibility(View.GONE);
                        offerLayout.setVisibility(View.GONE);
                    }
                    if (ListUtils.isNotEmpty(data.popularProducts)) {
                        layoutPopularProducts.setVisibility(View.VISIBLE);
                        List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> popularProductItems = new ArrayList<>();
                        for (SellActivity activity : data.popularProducts) {
                            popularProductItems.add(new DealOfTheDayItem(this, activity, null));
                        }
                        popularAdapter.updateDataSet(popularProductItems);
                    } else {
                        layoutPopularProducts.setVisibility(View.GONE);
                    }
                    // Each badge marks a restriction or a feature: non-cancellable and
                    // non-returnable show when the flag is false, and COD shows when it is true.
                    buttonNonCancellable.setVisibility(sellActivity.isCancellable ? View.GONE : View.VISIBLE);
                    buttonNonReturnable.setVisibility(sellActivity.isReturnable ? View.GONE : View.VISIBLE);
                    buttonCod.setVisibility(sellActivity.codAvailable ? View.VISIBLE : View.GONE);
                    if (StringUtils.hasValue(sellActivity.deliveryNote)) {
                        textViewDeliveryNote.setText(sellActivity.deliveryNote);
                    }
                    // An expired deal hides the bottom buy bar and shows the expired view; the
                    // pincode row is shown in both cases.
                    bottomLayout.setVisibility(sellActivity.isExpired ? View.GONE : View.VISIBLE);
                    layoutPinCode.setVisibility(View.VISIBLE);
                    viewExpired.setVisibility(sellActivity.isExpired ? View.VISIBLE : View.GONE);
                    // A future sale hides all stock indicators and counts down to startAt,
                    // returning before the stock and endAt logic.
                    if ("future_sale".equals(sellActivity.saleType)) {
                        textViewFutureSale.setVisibility(View.VISIBLE);
                        textViewStockLeft.setVisibility(View.GONE);
                        viewInStock.setVisibility(View.GONE);
                        buttonOutOfStock.setVisibility(View.GONE);
                        startCountDown(sellActivity.startAt);
                        return;
                    }
                    textViewFutureSale.setVisibility(View.GONE);
                    if (sellActivity.isInstock) {
                        viewInStock.setVisibility(View.VISIBLE);
                        buttonOutOfStock.setVisibility(View.GONE);
                        // The low-stock line shows only for 1 to 9 units. With 3 it reads "Only 3
                        // product left" in bold accent text at 1.2× size, followed by a second
                        // line.
                        if (sellActivity.availableQty >= 10 || sellActivity.availableQty < 1) {
                            textViewStockLeft.setVisibility(View.GONE);
                        } else {
                            textViewStockLeft.setVisibility(View.VISIBLE);
                            textViewStockLeft.setText(new com.fueled.snippety.core.Truss().appendSelective(MessageFormat.format("Only {0} product left", sellActivity.availableQty), new com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD).relativeSize(1.2f).textColor(ContextCompat.getColor(this, R.color.dotd_accent))).appendln().append("Buy now before its too late!").build());
                        }
                    } else {
                        textViewStockLeft.setVisibility(View.GONE);
                        viewInStock.setVisibility(View.GONE);
                        buttonOutOfStock.setVisibility(View.VISIBLE);
                    }
                    // Counts down to the deal end; reaching it restarts the screen through
                    // onFinish.
                    startCountDown(sellActivity.endAt);
                } catch (Exception ex) {
                    // Any failure while binding the product replaces the content with the generic
                    // error state; fields set earlier, such as sellActivity, keep their values.
                    ex.printStackTrace();
                    showError(getString(R.string.something_went_wrong));
                }
            } else if (requestMode == 214) {
                dismissProgressDialog();
                try {
                    // A non-null pinCode in the response means success: success icon and apply
                    // button hidden. A null one is shown with the error icon and a generic
                    // message.
                    if (data.pinCode != null) {
                        editTextPinCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_success, 0);
                        buttonPinApply.setVisibility(View.GONE);
                        textViewPinError.setVisibility(View.GONE);
                        return;
                    }
                    editTextPinCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
                    buttonPinApply.setVisibility(View.GONE);
                    textViewPinError.setVisibility(View.VISIBLE);
                    textViewPinError.setText(getString(R.string.something_went_wrong));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (requestMode == 225) {
                dismissProgressDialog();
                // The server's success text is shown as HTML in the non-cancellable win dialog.
                showBuzzerWinDialog(data.success);
            }
        }
    }

    /**
     * The request code 221 here must match the check in onRequestPermissionsResult.
     */
    private void requestLocationPermission() {
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 221);
    }

    /**
     * Only fine location is checked; coarse-only access counts as no permission.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Retry goes through the same network and extra checks as the first load.
     */
    @Override
    public void onTapToRetry() {
        loadProduct();
    }

    @Override
    public void onProgress(int pageNumber, int requestCode) {
    }

    /**
     * Used as the category label for the click events logged by this screen.
     */
    @Override
    protected String getScreenName() {
        return "Zing of the Day";
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_dotd;
    }

    /**
     * Zero means no title resource, which the base class is given instead of a title.
     */
    @Override
    protected int getTitleRes() {
        return 0;
    }

    /**
     * Both the cart icon and the in-stock view open the cart screen.
     */
    @OnClick({R.id.viewAnimationSource, R.id.viewInStock})
    void onCartClick() {
        CartActivityNew.start(this, null);
    }

    /**
     * Returns true without adding items, so the toolbar gets no menu entries from this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Both the locate icon and the out-of-stock button start the permission, GPS and location flow
     * that fills the pincode field.
     */
    @OnClick({R.id.imageViewLocate, R.id.buttonOutOfStock})
    void onFetchLocation() {
        requestLocation();
    }

    /**
     * Opens a fixed information page in a custom tab with the default tab configuration.
     */
    @OnClick(R.id.viewGoldenBuzzer)
    void onGoldenBuzzerInfo() {
        ChromeTabs.openCustomTab(this, Uri.parse("https://www.shopco.example/golden-buzzer"), new ChromeTabsConfig());
    }

    /**
     * Only editor action id 6 runs the pincode check and consumes the event; other ids return
     * false and keep their default handling.
     */
    @OnEditorAction
    protected boolean onPinCodeEditor(int actionId) {
        if (actionId != 6) {
            return false;
        }
        onButtonPinApply();
        return true;
    }

    /**
     * Opens the full product listing screen.
     */
    @OnClick(R.id.buttonViewAllProducts)
    void onViewAllProducts() {
        AllProductsActivity.start(this);
    }

    @OnClick(R.id.textViewWhySell)
    void onWhySellWithUs() {
    }
}
