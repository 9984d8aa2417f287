/*
 * Turns a store URL, typed or passed in as the "store_url" extra, into a cashback link and a share
 * link through LinkPresenter, and lists the user's recent links. onCreate binds the views, sets
 * the signed-in or signed-out layout, and requests recent links; that reply loads the link-it
 * image and, for signed-in users, fills the RecyclerView. Tapping the get-link image checks the
 * URL and calls generateLink. onLinkLoaded stores cashBackUrl and shareUrl, which the shop and
 * share buttons read, and reloads recent links. Link-generation errors show as snackbars,
 * recent-link errors replace the list area, and a successful result for request code 10 restarts
 * the activity with its original extras.
 */
package com.valririo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.valririo.app.R;
import com.valririo.app.api.LinkCallback;
import com.valririo.app.api.LinkPresenter;
import com.valririo.app.domain.RecentLink;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.ui.adapter.RecentLinksAdapter;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.StringUtils;
import com.valririo.app.util.widget.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLinkActivity extends android.support.v7.a.ag implements View.OnClickListener,
        LinkCallback {

    private static final String TAG = GetLinkActivity.class.getSimpleName();
    private RecentLinksAdapter recentLinksAdapter;
    private CardView recentLinkCard;
    private LinearLayout mainLayout;
    private ImageView getLinkImageView;
    private EditText linkEditText, cashBackEditText;
    private TextInputLayout linkInputLayout;
    private Button signInButton;
    private UserPreferences userSession;
    private LinkPresenter linkPresenter;
    private RecyclerView recyclerView;
    private LinearLayout progressBarLayout;
    private TextView emptyTextView;
    private AVLoadingIndicatorView progressBar;
    /**
     * Both stay null until a link is generated and are reset to "" on a parse failure or one
     * server error class; openShop and shareLink test for emptiness, so null and "" both lead to
     * the generate-link-first snackbar.
     */
    private String shareUrl, cashBackUrl;
    private ImageView linkItImage;
    private TableRow shareLayout;
    /**
     * Extras of the launching intent, kept so the restart in onActivityResult reopens with the
     * same store_url prefilled.
     */
    private Bundle intentExtras;
    private TextInputLayout cashBackInputLayout;

    /**
     * A new adapter is built on every call, replacing the old list; an empty list shows the
     * no_recent_link text instead.
     */
    private void showRecentLinks(List recentLinkList) {
        if (recentLinkList.size() > 0) {
            progressBar.setVisibility(View.GONE);
    emptyTextView.setVisibility(View.GONE);
    recyclerView.setVisibility(View.VISIBLE);
    recentLinksAdapter = new RecentLinksAdapter(this, recentLinkList);
    recyclerView.setAdapter(recentLinksAdapter);
  } else {
            showEmptyMessage(getString(R.string.no_recent_link));
        }
    }

    private void showEmptyMessage(String message) {
        progressBar.setVisibility(View.GONE);
    emptyTextView.setVisibility(View.VISIBLE);
    emptyTextView.setText(message);
  }

    /**
     * The list starts hidden and only showRecentLinks makes it visible; nested scrolling is off so
     * it scrolls with the page, and -1 is MATCH_PARENT for both width and height.
     */
    private void bindViews() {
        recentLinkCard = (CardView) findViewById(R.id.recentLinkCardView);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        getLinkImageView = (ImageView) findViewById(R.id.getLinkImageView);
        getLinkImageView.setOnClickListener(this);
        linkEditText = (EditText) findViewById(R.id.linkEditText);
        linkEditText.setSelection(linkEditText.getText().length());
        cashBackEditText = (EditText) findViewById(R.id.cashBackLinkEditText);
        linkInputLayout = (TextInputLayout) findViewById(R.id.linkTextInputLayout);
        signInButton = (Button) findViewById(R.id.signin_layout);
        findViewById(R.id.card_view).setOnClickListener(this);
        progressBarLayout = (LinearLayout) findViewById(R.id.progressBarLL);
    progressBar = (AVLoadingIndicatorView) findViewById(R.id.progressBar);
    emptyTextView = (TextView) findViewById(R.id.emptyTextView);
    recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    recyclerView.setVisibility(View.GONE);
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setHasFixedSize(false);
    recyclerView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    findViewById(R.id.shareNowButton).setOnClickListener(this);
    findViewById(R.id.shopNowButton).setOnClickListener(this);
    linkItImage = (ImageView) findViewById(R.id.linkItImage);
    shareLayout = (TableRow) findViewById(R.id.shareLayout);
    cashBackInputLayout = (TextInputLayout) findViewById(R.id.cashBackLinkInputLayout);
  }

    /**
     * The link image and text field are only ever enabled here, never disabled; signed-out taps
     * are handled in onClick with a sign-in snackbar. Signed out, the recent-links card and
     * cashback field are hidden and the sign-in button gets its listener.
     */
    private void updateSignedInState() {
        if (userSession.isLoggedIn()) {
            recentLinkCard.setVisibility(View.VISIBLE);
            getLinkImageView.setEnabled(true);
            linkEditText.setEnabled(true);
            cashBackInputLayout.setVisibility(View.VISIBLE);
            signInButton.setVisibility(View.GONE);
        } else {
            recentLinkCard.setVisibility(View.GONE);
            cashBackInputLayout.setVisibility(View.GONE);
            signInButton.setVisibility(View.VISIBLE);
            signInButton.setOnClickListener(new SignInClickListener(this));
        }
    }

    /**
     * The tracking event fires before validation, so invalid attempts are counted too, while
     * logEvent and the network call run only for a URL that passes AppUtils.isValidUrl.
     */
    private void requestLink() {
        AppUtils.trackEvent(this, "Get Link", "Action");
    AppUtils.clearError(linkInputLayout);
    String storeUrl = linkEditText.getText().toString();
    if (!AppUtils.isValidUrl(storeUrl)) {
      AppUtils.showInputError(linkInputLayout, getString(R.string.invalid_link_error_message));
    } else {
      AppUtils.logEvent((Context) this, "Get_link");
      linkPresenter.generateLink(storeUrl);
    }
  }

    private void openShop() {
        AppUtils.trackEvent(this, "Shop Now", "Action");
    if (StringUtils.isNotEmpty(cashBackUrl)) {
      AppUtils.openUrl(cashBackUrl, this);
    } else {
      AppUtils.showSnackbar(mainLayout, getString(R.string.generate_link_error_message));
    }
  }

    /**
     * The shared text is share_link_body_text1, then shareUrl, then share_link_body_text2, sent as
     * plain text through a chooser so the user picks the app.
     */
    private void shareLink() {
        AppUtils.trackEvent(this, "Share Link", "Action");
    if (StringUtils.isNotEmpty(shareUrl)) {
      Intent sendIntent = new Intent();
      sendIntent.setType("text/plain");
      sendIntent.setAction("android.intent.action.SEND");
      sendIntent.putExtra("android.intent.extra.TEXT", getString(R.string.share_link_body_text1) + shareUrl + getString(R.string.share_link_body_text2));
      startActivity(Intent.createChooser(sendIntent, getString(R.string.share_link_using_text)));
    } else {
      AppUtils.showSnackbar(mainLayout, getString(R.string.generate_link_error_message));
    }
  }

    /**
     * The progress dialog is dismissed first, even for a null error. Only one error class clears
     * the cashback field and both stored links; the other classes leave the previous link usable
     * for share and shop.
     */
    @Override
    public void onGenerateLinkError(com.a.a.af error) {
        AppUtils.dismissProgressDialog();
        if (error != null) {
            Log.e(TAG, error.toString());
            if (error instanceof com.a.a.o) {
                AppUtils.showSnackbar(mainLayout, getString(R.string.no_internet_connection));
            } else if (error instanceof com.a.a.ad) {
                cashBackEditText.setText("");
                shareUrl = "";
                cashBackUrl = "";
                AppUtils.showSnackbar(mainLayout, AppUtils.getErrorMessage(error, this));
            } else if (error instanceof com.a.a.ae) {
                AppUtils.showSnackbar(mainLayout, getString(R.string.time_out_error));
            } else {
                AppUtils.showSnackbar(mainLayout, getString(R.string.somthing_went_wrong));
            }
        }
    }

    /**
     * The list area is put back into its loading state and recent links are requested again before
     * parsing, so the newly generated link can appear in the list.
     */
    @Override
    public void onLinkLoaded(String response) {
        AppUtils.dismissProgressDialog();
        Log.d(TAG, response);
        try {
            progressBar.setVisibility(View.VISIBLE);
      emptyTextView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.GONE);
      linkPresenter.loadRecentLinks();
      JSONObject jsonObject = new JSONObject(response);
      cashBackUrl = jsonObject.getString("url");
      // The share row is hidden when "url" is an empty string. A missing "url" or "share_url"
      // throws, and the link values are then cleared.
      shareLayout.setVisibility(TextUtils.isEmpty(cashBackUrl) ? View.GONE : View.VISIBLE);
      cashBackEditText.setText(cashBackUrl);
      shareUrl = jsonObject.getString("share_url");
      if (jsonObject.has("cashback_message")) {
        // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the cashback message stays on screen until
        // it is dismissed.
        Snackbar snackbar = Snackbar.make(mainLayout, jsonObject.getString("cashback_message"), -2);
        snackbar.setAction(getString(R.string.okay_text), new SnackbarActionListener(this, snackbar));
        snackbar.a();
      }
    } catch (JSONException e) {
            e.printStackTrace();
            cashBackEditText.setText("");
            shareUrl = "";
            cashBackUrl = "";
            AppUtils.showSnackbar(mainLayout, getString(R.string.somthing_went_wrong));
        }
    }

    /**
     * Failures of the recent-links request replace the list area with a message chosen by the
     * error's class, instead of a snackbar.
     */
    @Override
    public void onLinkError(com.a.a.af error) {
        Log.e(TAG, error.toString());
        if (error instanceof com.a.a.o) {
            showEmptyMessage(getString(R.string.no_internet_connection));
        } else if (error instanceof com.a.a.ae) {
            showEmptyMessage(getString(R.string.time_out_error));
        } else if (error instanceof com.a.a.ad) {
            showEmptyMessage(AppUtils.getErrorMessage(error, this));
        } else {
            showEmptyMessage(getString(R.string.somthing_went_wrong));
        }
    }

    /**
     * The link-it image is loaded for every user, but recent links are parsed only when signed in.
     * Each entry needs both store_image_url and url, and any missing key sends the whole list to
     * the generic error message.
     */
    @Override
    public void onRecentLinksLoaded(String response) {
        try {
            Log.d(TAG, response);
            JSONObject jsonObject = new JSONObject(response);
            com.c.a.ak.a(this).a(jsonObject.getString("link_it_image")).b(R.drawable.place_holder).a(linkItImage);
            if (userSession.isLoggedIn()) {
                JSONArray jsonArray = jsonObject.getJSONArray("recent_links");
                List recentLinkList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    recentLinkList.add(new RecentLink(jsonObj.getString("store_image_url"), jsonObj.getString("url")));
                }
                showRecentLinks(recentLinkList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showEmptyMessage(getString(R.string.somthing_went_wrong));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // restart with the same extras after a successful result
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, GetLinkActivity.class);
            if (intentExtras != null) {
                intent.putExtras(intentExtras);
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getLinkImageView:
                // The keyboard is hidden before either branch, so it closes even when the user is
                // told to sign in.
                AppUtils.hideKeyboard(linkEditText, this);
                if (userSession.isLoggedIn()) {
                    requestLink();
                    return;
                } else {
                    AppUtils.showSignInSnackbar(this, mainLayout, getString(R.string.sign_for_get_link_text));
                    return;
                }
            case R.id.shareNowButton:
                shareLink();
                return;
            case R.id.shopNowButton:
                openShop();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_link);
        AppUtils.trackScreen(this, "Get Link");
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (h() != null) {
      h().c(true);
    }
    userSession = new UserPreferences(this);
    linkPresenter = new LinkPresenter(this, this);
    bindViews();
    updateSignedInState();
    Bundle extras = getIntent().getExtras();
    intentExtras = extras;
    // The prefilled URL gets the cursor moved to its end, ready for editing.
    if (extras != null && extras.containsKey("store_url")) {
      linkEditText.setText(extras.getString("store_url"));
      linkEditText.setSelection(linkEditText.getText().length());
    }
    // Initial recent-links load; onLinkLoaded triggers the same call again after each generated
    // link.
    linkPresenter.loadRecentLinks();
  }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
    }
    return returnValue;
  }
}
