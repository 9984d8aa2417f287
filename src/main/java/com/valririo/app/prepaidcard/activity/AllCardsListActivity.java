/*
 * Shows the user's prepaid kits in a vertical list that loads one page at a time, filtered by a
 * category spinner, and opens a tapped kit's detail in an overlay frame. loadData asks
 * NetworkRequests for page 1, and the results come back through onKitList or onKitListError. The
 * scroll listener asks for the next page while hasMorePages is set and isLoading is clear.
 * currentPage, hasMorePages and isLoading are shared by the scroll listener, loadCards and both
 * callbacks, and a failed page rolls currentPage back so that page is asked for again. Choosing a
 * different category restarts at page 1.
 */
package com.valririo.app.prepaidcard.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.util.UserSession;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.api.NetworkRequests;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.AllKitResponse;
import com.valririo.app.networkapi.model.KitDetail;
import com.valririo.app.prepaidcard.adapter.CardSpinnerAdapter;
import com.valririo.app.prepaidcard.adapter.KitDetailAdapter;
import com.valririo.app.prepaidcard.view.PrepaidCardFragment;
import com.valririo.app.utilities.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class AllCardsListActivity extends DDContentActivity implements NetworkRequests.KitListListener, AdapterView.OnItemSelectedListener, KitDetailAdapter.KitSelectionListener {

    @BindView(R.id.spCategory)
    Spinner spCategory;
    @BindView(R.id.rcvCards)
    RecyclerView rcvCards;
    @BindView(R.id.lottieAnim)
    LottieAnimationView mLottieView;
    @BindView(R.id.txtEmptyDesc)
    AppCompatTextView mTxtEmptyDesc;
    @BindView(R.id.btnViewAllCards)
    MaterialButton mBtnViewAllCards;
    @BindView(R.id.frameSelectedCard)
    FrameLayout mFrameLayout;
    @BindView(R.id.txtThatsAll)
    AppCompatTextView txtThatsAll;

    KitDetailAdapter cardAdapter;
    ArrayAdapter<String> spinnerAdapter;
    CardSpinnerAdapter categorySpinnerAdapter;

    NetworkRequests cardListPresenter;

    Boolean isDetailShown = false;
    String selectedKitNo;

    String selectedCategory = "All";
    ArrayList<String> categories = new ArrayList<>();

    List<KitDetail> kits = new ArrayList<>();

    private LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

    private int currentPage = 1;
    private boolean hasMorePages = true;
    private boolean isLoading = false;

    /**
     * Fetches one page for selectedCategory. When offline it hides the progress dialog, clears
     * isLoading and rolls currentPage back to pageNumber - 1, so the next scroll to the end asks
     * for the same page again; for example, a failed page 3 leaves currentPage at 2.
     */
    private void loadCards(int pageNumber) {
        showProgressDialog(false);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            dismissSnackbar();
            dismissProgressDialog();
            isLoading = false;
            currentPage = pageNumber - 1;
            return;
        }
        showProgressDialog(false);
        cardListPresenter.fetchAllKits(selectedCategory, pageNumber);
    }

    /**
     * Launches the screen and passes the kit number under "selected_kit_no". onKitList reads it
     * back from the intent extras on every response and hands it to the adapter.
     */
    public static void start(Context context, String cardNo) {
        Intent starter = new Intent(context, AllCardsListActivity.class);
        starter.putExtra("selected_kit_no", cardNo);
        context.startActivity(starter);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.primary_text));
        }
    }

    @Override
    public void onKitListError(ApiError apiError, int pageNumber) {
        isLoading = false;
        currentPage = pageNumber - 1;
        dismissProgressDialog();
        showSnackbar(apiError.getMessage());
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getTitleRes() {
        return R.string.text_your_cards;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_all_cards;
    }

    @Override
    protected void loadData() {
        // The first load always starts at page 1, which makes onKitList build a fresh adapter.
        super.loadData();
        loadCards(1);
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();

        // The activity receives both the success and the error callback for every page it
        // requests.
        cardListPresenter = new NetworkRequests();
        cardListPresenter.setKitListListener(this);
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        // Seeds the spinner with "All", the same as the initial selectedCategory. Because of this,
        // setSelection(0) does not cause a reload: onItemSelected only fetches when the category
        // changes.
        categories.add("All");
        categorySpinnerAdapter = new CardSpinnerAdapter(this, categories);

        categorySpinnerAdapter.setHighlightColor(R.color.prepaid_card_spinner_bg);
        spinnerAdapter = categorySpinnerAdapter;

        spCategory.setAdapter(spinnerAdapter);
        spCategory.setOnItemSelectedListener(this);

        spCategory.setSelection(0);

        rcvCards.setLayoutManager(layoutManager);
        // Requests the next page once the list is scrolled to its end
        rcvCards.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                if (hasMorePages && !isLoading) {
                    // Fires once the last visible row reaches the end of the list. For example,
                    // with 10 items, first visible position 4 and 6 rows on screen, 4 + 6 >= 10.
                    // The pastVisiblesItems >= 0 check rules out an empty list, where the position
                    // is -1. isLoading is set before the page advances so that repeated scroll
                    // events do not send duplicate requests.
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount && pastVisiblesItems >= 0) {
                        isLoading = true;
                        currentPage++;
                        loadCards(currentPage);
                    }
                }
            }
        });
    }

    @Override
    public void onKitList(AllKitResponse response, int pageNumber) {
        dismissProgressDialog();
        isLoading = false;
        currentPage = pageNumber;
        selectedKitNo = getIntent().getExtras().getString("selected_kit_no");

        // A page with fewer than 10 kits is the last one
        if (response.getKitDetails() != null && response.getKitDetails().size() < 10) {
            // A null kit list leaves hasMorePages true and is handled as an empty page below.
            hasMorePages = false;
        } else {
            hasMorePages = true;
        }

        if (response.getKitDetails() != null && response.getKitDetails().size() > 0) {
            // Page 1 replaces the list and creates a new adapter, which happens on the first load
            // and after a category change. Later pages append to the same list and only refresh
            // the adapter.
            if (pageNumber == 1) {
                kits.clear();
                kits.addAll(response.getKitDetails());
                cardAdapter = new KitDetailAdapter(this, kits, selectedKitNo, this);
                rcvCards.setAdapter(cardAdapter);

            } else {
                kits.addAll(response.getKitDetails());
                cardAdapter.notifyDataSetChanged();
            }

            rcvCards.setVisibility(View.VISIBLE);
            mLottieView.setVisibility(View.GONE);
            mTxtEmptyDesc.setVisibility(View.GONE);
            mBtnViewAllCards.setVisibility(View.GONE);

            cardAdapter.notifyDataSetChanged();
        } else {
            // An empty page after page 1 just shows the end-of-list marker. An empty first page
            // switches to the empty state and names the category in its message, for example "You
            // do not have any All cards".
            if (currentPage > 1) {
                txtThatsAll.setVisibility(View.VISIBLE);
            } else {
                txtThatsAll.setVisibility(View.GONE);
                rcvCards.setVisibility(View.GONE);
                mLottieView.setVisibility(View.VISIBLE);
                mTxtEmptyDesc.setVisibility(View.VISIBLE);
                mBtnViewAllCards.setVisibility(View.VISIBLE);

                mLottieView.playAnimation();
                String emptyDescText = "You do not have any " + selectedCategory + " cards";
                mTxtEmptyDesc.setText(emptyDescText);
            }
        }

        if (response.getStatuses() != null && response.getStatuses().size() > 0) {
            // The statuses become the category list only while the spinner holds a single entry,
            // the "All" seed. Later pages and later categories therefore leave the list as it is.
            if (spCategory.getAdapter().getCount() <= 1) {
                categories.clear();
                categories.addAll(response.getStatuses());
            }
        }
    }

    @OnClick(R.id.llCategory)
    void onClickCategory(View view) {
        // Tapping anywhere on the category row opens the spinner dropdown.
        spCategory.performClick();
    }

    @OnClick(R.id.btnViewAllCards)
    void onViewAllCards(View view) {
        // Selects the first spinner entry. onItemSelected reloads page 1 only if that entry
        // differs from selectedCategory.
        spCategory.setSelection(0);
    }

    @Override
    public void onKitSelected(KitDetail kitDetail) {
        // Adds the detail fragment over the list and pushes it onto the back stack so that Back
        // removes it. isDetailShown tells onBackPressed to restore the list title and hide the
        // frame.
        mFrameLayout.setVisibility(View.VISIBLE);
        setToolbarTitle(getString(R.string.text_your_card_detail));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frameSelectedCard,
                PrepaidCardFragment.createWithKit(1, UserSession.getContactNumber(), kitDetail, true));
        transaction.addToBackStack(null);
        transaction.commit();
        isDetailShown = true;
    }

    @Override
    public void onBackPressed() {
        // super pops the detail fragment first. The block below then restores the list view and
        // resets the spinner to its first entry, which reloads only if the category changes.
        super.onBackPressed();
        AppLogger.log("getBackStackEntryCount : " + getSupportFragmentManager().getBackStackEntryCount());

        if (isDetailShown) {
            isDetailShown = false;
            setToolbarTitle(getString(R.string.text_your_cards));
            mFrameLayout.setVisibility(View.GONE);
            if (spCategory.getSelectedItemPosition() != 0) {
                spCategory.setSelection(0);
            }
        }
        // If exactly one back-stack entry is still left after super, it is popped too.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Highlights the chosen row every time, but refetches page 1 only on a real change of
        // category. Picking the current category again therefore does nothing else.
        categorySpinnerAdapter.setBoldPosition(position);
        if (!selectedCategory.equals(categories.get(position))) {
            selectedCategory = categories.get(position);
            loadCards(1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reports the menu as shown without inflating any items.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail frame is hidden on every resume.
        mFrameLayout.setVisibility(View.GONE);
    }
}
