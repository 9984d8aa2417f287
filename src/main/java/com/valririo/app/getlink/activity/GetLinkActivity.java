/*
 * Turns a store link typed by a logged-in user into a shareable link and shows the user's recent
 * links. createGetLink validates the input, may append voucher-source query parameters, and passes
 * it to LinkRepository. The repository answers through onLinkSuccess or onLinkError. A success
 * stores the result in currentLink, which the copy, share, WhatsApp-package and shop-now buttons
 * read. loadData requests recent links, and onRecentLinksLoaded shows them as rows whose buttons
 * are routed through onItemClick. setupContentViews must create linkPresenter before either
 * request runs, and setupAdditionalViews fills the input's autocomplete from stores kept in the
 * local database.
 */
package com.valririo.app.getlink.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.getlink.StoreAutoCompleteAdapter;
import com.valririo.app.getlink.view.RecentLinkItem;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.api.LinkRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.GetLink;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.RecentLink;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.room.AppDatabase;
import com.valririo.app.room.entities.StoreEntity;
import com.valririo.app.room.repositories.StoreRepository;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.SnackbarUtil;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.util.analytics.EventTracker;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for both the link request and the recent-links request, and as the
 * click listener for recent-link rows.
 */
public class GetLinkActivity extends DDContentActivity implements LinkRepository.LinkListener, LinkRepository.RecentLinksListener, FlexibleAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    protected RecyclerView mRecentLinkRecyclerView;

    @BindView(R.id.linkEditText)
    protected AppCompatAutoCompleteTextView mLinkEditText;

    @BindView(R.id.linkTextInputLayout)
    protected TextInputLayout mLinkTextInputLayout;

    @BindView(R.id.shareLayout)
    protected View mShareLayout;

    @BindView(R.id.recentLinkLayout)
    protected View mRecentLinkLayout;

    @BindView(R.id.textViewLink)
    protected AppCompatTextView linkTextView;

    @BindView(R.id.textViewStoreName)
    protected AppCompatTextView storeNameTextView;

    @BindView(R.id.textViewWebTracking)
    protected AppCompatTextView trackingTextView;

    @BindView(R.id.buttonShopNow)
    protected AppCompatButton shopNowButton;

    /**
     * Holds the last successful link response. It stays null until onLinkSuccess runs, so the four
     * action buttons do nothing before the first successful request.
     */
    private GetLink currentLink;

    private LinkRepository linkPresenter;
    private ItemAdapter recentLinkAdapter;

    /**
     * Opens this screen without extras, because all input comes from the user.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, GetLinkActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onRecentLinksLoaded(Model response) {
        // An empty recent-links response hides the whole section rather than showing an empty
        // list.
        if (!ListUtils.isNotEmpty(response.recentLinks)) {
            if (this.mRecentLinkLayout != null)
                mRecentLinkLayout.setVisibility(View.GONE);
            return;
        }

        if (this.mRecentLinkLayout != null)
            mRecentLinkLayout.setVisibility(View.VISIBLE);

        List<AbstractFlexibleItem> recentLinkItems = new ArrayList<>();
        for (RecentLink recentLink : response.recentLinks) {
            RecentLinkItem recentLinkItem = new RecentLinkItem(GetLinkActivity.this, recentLink);
            recentLinkItems.add(recentLinkItem);
        }

        // The adapter is replaced on every recent links response. onItemClick reads from this field,
        // so row clicks do nothing until a list has loaded.
        if (mRecentLinkRecyclerView != null) {
            recentLinkAdapter = new ItemAdapter(recentLinkItems, this);
            mRecentLinkRecyclerView.setAdapter(recentLinkAdapter);
        }
    }

    @Override
    public void onRecentLinksError(String error) {
        // A failed recent-links request hides the section and shows no message.
        if (this.mRecentLinkLayout != null) {
            mRecentLinkLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onItemClick(View view, int position) {
        if (recentLinkAdapter == null) return false;

        // The position indexes the adapter built in onRecentLinksLoaded. Items that are not
        // RecentLinkItem are skipped.
        IFlexible rawItem = recentLinkAdapter.getItem(position);
        if (rawItem instanceof RecentLinkItem) {
            RecentLink item = ((RecentLinkItem) rawItem).getRecentLink();
            switch (view.getId()) {
                case R.id.buttonWhatsApp: {
                    try {
                        AnalyticsHelper.logCategoryEvent("WhatsApp Share Link", "select_content", "Action");
                        // shareContent is URL-decoded before it is joined to the link.
                        // UnsupportedEncodingException, or a malformed percent escape, lands in
                        // the catch, which shows a generic snackbar and logs to Crashlytics.
                        AppUtils.shareTextToApp(GetLinkActivity.this, URLDecoder.decode(item.shareContent, "UTF-8") + " " + item.url, "com.whatsapp");
                    } catch (Exception exception) {
                        showSnackbar(getString(R.string.something_went_wrong));
                        exception.printStackTrace();
                        FirebaseCrashlytics.getInstance().log(exception.getMessage());
                    }
                }
                break;

                case R.id.buttonCopy: {
                    AnalyticsHelper.logCategoryEvent("Copy Link", "select_content", "Action");
                    AppUtils.copyToClipboard(item.url, GetLinkActivity.this);
                }
                break;

                case R.id.buttonShare: {
                    try {
                        AnalyticsHelper.logCategoryEvent("Share Link", "select_content", "Action");
                        // Row shares send item.url as the link, while the top-level share button
                        // sends currentLink.shareUrl.
                        AppUtils.shareEarnLink(GetLinkActivity.this, URLDecoder.decode(item.shareContent, "UTF-8"), item.url);
                    } catch (Exception exception) {
                        showSnackbar(getString(R.string.something_went_wrong));
                        exception.printStackTrace();
                        FirebaseCrashlytics.getInstance().log(exception.getMessage());
                    }

                }
                break;

                case R.id.rootView: {
                    AnalyticsHelper.logCategoryEvent("Recent Link Shop Now", "select_content", "Action");
                    AppUtils.openUrlInBrowser(item.url, GetLinkActivity.this);
                }
                break;
            }
        }

        return false;
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (preferences.isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                linkPresenter.fetchRecentCashbackLinks();
            } else {
                if (this.mRecentLinkLayout != null)
                    mRecentLinkLayout.setVisibility(View.GONE);
            }
        } else {
            if (this.mRecentLinkLayout != null)
                mRecentLinkLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.getLinkButton)
    protected void createGetLink() {
        // The keyboard is hidden first, so it closes even when a check below stops the request.
        AppUtils.hideKeyboard(mLinkEditText, this);

        if (NetworkUtils.isNetworkUnavailable(this)) {
            // When offline, the method only dismisses any current snackbar and returns, and no
            // request is made.
            dismissSnackbar();
            return;
        }

        if (!preferences.isLoggedIn()) {
            showErrorMessage(getString(R.string.sign_for_get_link_text));
            return;
        }

        AppUtils.clearInputError(mLinkTextInputLayout);
        String storeUrl = mLinkEditText.getText().toString();
        // Only the part before the query string is validated; the full link is sent
        String urlToValidate = storeUrl;
        if (storeUrl.contains("?")) {
            // lastIndexOf is used, so when the input has several '?' characters, only the text
            // after the last one is dropped for validation.
            urlToValidate = storeUrl.substring(0, storeUrl.lastIndexOf("?"));
        }

        if (!AppUtils.isValidUrl(urlToValidate)) {
            AppUtils.showInputError(mLinkTextInputLayout, getString(R.string.invalid_link_error_message));
            return;
        }

        // The progress dialog opened here is dismissed in onLinkSuccess or onLinkError.
        showProgressDialog(false);
        // When the voucher source is not valid, or the saved signup source does not parse to a
        // map, storeUrl is sent exactly as typed, without device_type.
        if (AppUtils.isVoucherSourceValid()) {
            Map<String, String> voucherSources = StringUtils.parseJsonToMap(preferences.getSignupSource());
            if (voucherSources != null) {
                // Each voucher source becomes a query parameter: the first uses '?' unless the link
                // already has a query string, later ones use '&', and the device type is added
                // last. For example, {a=1, b=2} gives
                // storeUrl + "?a=1&b=2&device_type=android". Parameter order follows the map's
                // iteration order.
                int counter = 0;
                StringBuilder urlBuilder = new StringBuilder(storeUrl);
                for (Map.Entry<String, String> entry : voucherSources.entrySet()) {
                    if (counter == 0 && urlBuilder.indexOf("?") < 0) {
                        urlBuilder.append("?").append(entry.getKey()).append("=").append(entry.getValue());
                    } else {
                        urlBuilder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
                    }
                    counter++;
                }
                urlBuilder.append(urlBuilder.indexOf("?") < 0 ? "?" : "&").append("device_type").append("=").append("android");
                storeUrl = urlBuilder.toString();
                AppLogger.i("final Store URL", "********* " + storeUrl);
            }
        }

        linkPresenter.fetchLink(storeUrl);
    }

    @Override
    public void onLinkSuccess(GetLink response) {
        // Returns before touching any views once the activity is finishing. In that case the
        // progress dialog is left alone.
        if (isFinishing())
            return;

        AnalyticsHelper.logCategoryEvent("Get Link", "select_content", "Action");
        dismissProgressDialog();

        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("url", response.url);
        EventTracker.trackEvent("ShareLinkAndEarn", attributes);

        // Stored before the views are updated, so the action buttons work as soon as the share
        // layout becomes visible.
        currentLink = response;

        if (mShareLayout != null)
            mShareLayout.setVisibility(View.VISIBLE);

        if (storeNameTextView != null)
            storeNameTextView.setText(response.storeName);

        if (linkTextView != null)
            linkTextView.setText(response.url);

        if (StringUtils.hasValue(response.cashbackMessage)) {
            // An indefinite snackbar stays up until the user presses its action, so the cashback
            // message is not missed.
            SnackbarUtil.showIndefiniteSnackbarWithAction(rootLayout, response.cashbackMessage, "Okay", null, -1);
        }

        boolean isAppTrackingAvailable = response.appTracking;
        boolean mobileTracking = response.mobileTracking;

        // Either tracking flag enables shop-now at full opacity. With neither flag, the button is
        // dimmed to 0.3, disabled, and the tracking notice is shown.
        if (isAppTrackingAvailable || mobileTracking) {
            if (shopNowButton != null) {
                shopNowButton.setEnabled(true);
                shopNowButton.setAlpha(1f);
            }

            if (trackingTextView != null)
                trackingTextView.setVisibility(View.GONE);
        }else {
            if (trackingTextView != null)
                trackingTextView.setVisibility(View.VISIBLE);

            if (shopNowButton != null) {
                shopNowButton.setAlpha(0.3f);
                shopNowButton.setEnabled(false);
            }
        }

    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        // Both the recent links fetch in loadData and the link fetch use this without a null check,
        // so it has to exist before either runs.
        linkPresenter = new LinkRepository()
                .setLinkListener(this)
                .setRecentLinksListener(this);
    }

    @Override
    public void onLinkError(ApiError exception) {
        dismissProgressDialog();
        showSnackbar(exception.getErrorMessage());
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        if (mRecentLinkRecyclerView != null) {
            // Nested scrolling is turned off so the list scrolls with its parent instead of inside
            // it.
            mRecentLinkRecyclerView.setNestedScrollingEnabled(false);
            mRecentLinkRecyclerView.addItemDecoration(new SpacingItemDecoration(this, R.dimen.padding_small));
            mRecentLinkRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        AppDatabase database = AppDatabase.getDatabase(this);
        // Without a database, the input gets no autocomplete, but the rest of the screen still
        // works.
        if (database == null) {
            return;
        }

        StoreRepository repo = new StoreRepository(database);

        // The observer is tied to this activity's lifecycle. Each non-empty update builds a new
        // autocomplete adapter, and an empty update keeps the previous one.
        repo.getStores().observe(this, new Observer<List<StoreEntity>>() {
            @Override
            public void onChanged(List<StoreEntity> storeEntities) {
                if (ListUtils.isNotEmpty(storeEntities)) {
                    ArrayList<Store> stores = new ArrayList<>();
                    for (StoreEntity storeEntity : storeEntities) {
                        // Only id, name, url and both photo URLs are copied from each entity into
                        // the Store shown in the dropdown.
                        Store store = new Store();
                        store.id = storeEntity.getId();
                        store.name = storeEntity.getName();
                        store.url = storeEntity.getUrl();
                        store.photoUrl = storeEntity.getPhotoUrl();
                        store.photoUrlNew = storeEntity.getPhotoUrlNew();
                        stores.add(store);
                    }

                    StoreAutoCompleteAdapter storeAutoCompleteAdapter = new StoreAutoCompleteAdapter(GetLinkActivity.this, stores);
                    mLinkEditText.setAdapter(storeAutoCompleteAdapter);
                }
            }
        });

    }

    @Override
    protected String getScreenName() {
        return "Get Link";
    }

    @Override
    protected int getTitleRes() {
        return R.string.get_link_text;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_get_link;
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Pull-to-refresh is turned off, so recent links are loaded only through loadData.
        return false;
    }

    @OnClick(R.id.buttonCopy)
    protected void onCopyLink() {
        if (currentLink == null)
            return;

        AnalyticsHelper.logCategoryEvent("Copy Link", "select_content", "Action");
        AppUtils.copyToClipboard(currentLink.url, this);
    }

    @OnClick(R.id.buttonShare)
    protected void onShare() {
        if (currentLink == null)
            return;

        try {
            AnalyticsHelper.logCategoryEvent("Share Link", "select_content", "Action");
            // Unlike the row share, a failure here is only logged, and the user sees no snackbar.
            AppUtils.shareEarnLink(this, URLDecoder.decode(currentLink.shareContent, "UTF-8"), currentLink.shareUrl);
        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().log(exception.getMessage());
        }
    }

    @OnClick(R.id.buttonShopNow)
    protected void onShopNow() {
        if (currentLink == null)
            return;

        // A response with an empty url shows a message instead of opening the browser.
        if (StringUtils.isEmpty(currentLink.url)) {
            showSnackbar(getString(R.string.generate_link_error_message));
            return;
        }

        // This button logs a Firebase event, while the other actions log category events.
        AnalyticsHelper.logFirebaseEvent("Get_link_outgoing_click", null);
        AppUtils.openUrlInBrowser(currentLink.url, this);
    }

    @OnClick(R.id.buttonWhatsApp)
    protected void onWhatsAppShare() {
        if (currentLink == null)
            return;

        try {
            AnalyticsHelper.logCategoryEvent("WhatsApp Share Link", "select_content", "Action");
            // Builds the same text as the row action, but uses shareUrl rather than url.
            AppUtils.shareTextToApp(GetLinkActivity.this, URLDecoder.decode(currentLink.shareContent, "UTF-8") + " " + currentLink.shareUrl, "com.whatsapp");
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().log(exception.getMessage());
            exception.printStackTrace();
        }


    }

    /**
     * Fills the input with the given text, closes the keyboard and the suggestion dropdown, and
     * moves the cursor to the end so the user can keep typing.
     */
    public void setLinkEditText(String storeTitle) {
        if (mLinkEditText != null) {
            mLinkEditText.setText(storeTitle);
            AppUtils.hideKeyboard(mLinkEditText, GetLinkActivity.this);
            mLinkEditText.dismissDropDown();
            mLinkEditText.setSelection(mLinkEditText.getText().toString().length());
        }
    }

    @OnClick(R.id.infoImageView)
    protected void onGetLinkInfo() {
        // Shows a static info dialog built from a layout.
        DialogUtils.showLayoutDialog(this, R.layout.layout_get_link_info_dialog);
    }
}
