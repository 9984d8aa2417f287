/*
 * Shows the user's survey dashboard: a greeting, earnings totals, a tips pager and a list of
 * either available or completed surveys, chosen by two radio buttons and paged ten at a time.
 * Every page request goes through loadPage to SurveyRepository and comes back through onPageLoaded
 * or onPageError, which replace the shared surveys list in place and build the page-number strip
 * from totalCount while pageNumbers is empty. The strip, the next and last arrows and the
 * isLastPage flag form one paging state that onPageSelected, onclickPageChange, resetPageArrows
 * and the tab switch keep in step. A tapped survey passes registration and mobile checks, then
 * either loads profiling questions or opens the survey page. onResume depends on surveyApi and
 * pageNumberAdapter already being created by setupContentViews and setupAdditionalViews.
 */
package com.valririo.app.survey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.common.fragment.OtpBottomSheetFragment;
import com.valririo.app.networkapi.api.SurveyRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Survey;
import com.valririo.app.networkapi.model.SurveyProfilingResponse;
import com.valririo.app.networkapi.model.SurveyResponse;
import com.valririo.app.survey.CustomView.SurveyTipsViewPager;
import com.valririo.app.survey.adapter.FilterItemAdapter;
import com.valririo.app.survey.adapter.PaginationAdapter;
import com.valririo.app.survey.adapter.SurveyAdapter;
import com.valririo.app.survey.adapter.TipsPagerAdapter;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.LoginSession;
import com.valririo.app.util.SnackbarUtil;
import com.valririo.app.util.analytics.WebEngageTracker;
import com.valririo.app.util.recyclerview.flexible.HelperCallbacks;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * This class is used to show the lists of available and completed surveys.
 */
public class SurveyDashboardActivity extends DDContentActivity implements
        SurveyRepository.SurveyPageListener,
        HelperCallbacks,
        CompoundButton.OnCheckedChangeListener,
        SurveyAdapter.SurveyClickListener,
        SurveyRepository.ProfilingDataListener,
        OtpBottomSheetFragment.OnOtpVerifiedListener {

    @BindView(R.id.tvUserName)
    protected TextView tvUserName;
    @BindView(R.id.tvSurveyEarningAmount)
    protected TextView tvSurveyEarningAmount;
    @BindView(R.id.tvSurveyTrackedAmount)
    protected TextView tvSurveyTrackedAmount;
    @BindView(R.id.llNoSurvey)
    protected LinearLayout llNoSurvey;
    @BindView(R.id.rcvSurveyList)
    protected RecyclerView rcvSurveyList;

    @BindView(R.id.radioGroupSurvey)
    protected RadioGroup radioGroupSurvey;
    @BindView(R.id.rbAvailable)
    protected RadioButton rbAvailable;
    @BindView(R.id.rbCompleted)
    protected RadioButton rbCompleted;
    @BindView(R.id.vpTips)
    protected SurveyTipsViewPager vpTips;
    @BindView(R.id.indicator)
    protected TabLayout indicator;
    @BindView(R.id.llFilter)
    protected LinearLayout llFilter;
    @BindView(R.id.trFilterLabel)
    protected TableRow trFilterLabel;
    @BindView(R.id.tvFilterLabel)
    protected TextView tvFilterLabel;
    @BindView(R.id.rcvFilterItems)
    protected RecyclerView rcvFilterItems;
    @BindView(R.id.rcvPageNumber)
    protected RecyclerView rcvPageNumber;
    @BindView(R.id.llPageNumber)
    protected LinearLayout llPageNumber;
    @BindView(R.id.tvNoSurvey)
    protected TextView tvNoSurvey;
    @BindView(R.id.nestedScrollView)
    protected NestedScrollView nestedScrollView;
    @BindView(R.id.ivNextPage)
    protected ImageView ivNextPage;
    @BindView(R.id.ivLastPage)
    protected ImageView ivLastPage;
    @BindView(R.id.llEarningLayout)
    protected LinearLayout llEarningLayout;


    /**
     * Replaced on every first-page load in onPageLoaded by an adapter whose empty-state callback
     * toggles tvNoSurvey and the list; the instance built in setupAdditionalViews has a no-op
     * callback.
     */
    private SurveyAdapter surveyListAdapter;
    private String selectedFilter;
    /**
     * Backing list handed to every SurveyAdapter; it is declared as List but created as an
     * ArrayList, which the cast in onPageLoaded relies on, and it is cleared and refilled in place
     * rather than reassigned.
     */
    private List<Survey> surveys = new ArrayList<>();
    /**
     * Page numbers 1 to totalPages, shared with pageNumberAdapter; the list is filled only while
     * empty, so clearing it on a tab change makes the next load rebuild it from that tab's
     * totalCount.
     */
    private ArrayList<Integer> pageNumbers = new ArrayList<>();
    private PaginationAdapter pageNumberAdapter;
    /**
     * True when the arrows point backward: the next arrow then steps to the previous page and the
     * last arrow jumps to page 1; kept in step with the 180-degree rotation of both arrows.
     */
    private boolean isLastPage;

    /**
     * Set in setupContentViews; every page and profiling request goes through it.
     */
    private SurveyRepository surveyApi;

    /**
     * Returns both arrows to forward mode (unrotated, default icons, isLastPage false); called
     * whenever the selection goes back to page 1 on a tab switch or resume.
     */
    private void resetPageArrows() {
        isLastPage = false;
        ivNextPage.setRotation(0);
        ivLastPage.setRotation(0);
        ivNextPage.setImageResource(R.drawable.ic_next);
        ivLastPage.setImageResource(R.drawable.ic_last_page);
    }

    /**
     * Opens the OTP sheet with this activity as listener, so the verification result comes back
     * through onOtpVerified.
     */
    private void showMobileVerifyDialog() {
        OtpBottomSheetFragment otpBottomSheetFragment = OtpBottomSheetFragment.newInstance(null);
        otpBottomSheetFragment.setListener(this);
        otpBottomSheetFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Each view is null-checked because unbind sets these fields to null; the tracked amount gets
     * the tracked label appended after a space.
     */
    private void updateEarningAmounts(double validatedEarning, double trackedEarning) {
        if (tvSurveyEarningAmount != null) {
            tvSurveyEarningAmount.setText(AppUtils.formatRupees(this, validatedEarning));
        }
        if (tvSurveyTrackedAmount != null) {
            tvSurveyTrackedAmount.setText(AppUtils.formatRupees(this, trackedEarning) + " " + getResources().getString(R.string.text_tracked));
        }
    }

    /**
     * Fills the filter dropdown from the survey_filter_items array; the click handler reacts only
     * while the dropdown is open, always closes it, and re-filters only when the chosen item
     * differs from selectedFilter.
     */
    private void setupFilterList() {

        if (rcvFilterItems != null) {
            rcvFilterItems.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            rcvFilterItems.setAdapter(new FilterItemAdapter(new ArrayList<>(Arrays.asList(getResources()
                    .getStringArray(R.array.survey_filter_items)))) {
                @Override
                public void onItemClick(String filterItem, int position) {
                    if (rcvFilterItems != null && rcvFilterItems.getVisibility() == View.VISIBLE) {
                        tvFilterLabel.setText(filterItem);
                        rcvFilterItems.setVisibility(View.GONE);
                        if (!selectedFilter.equals(filterItem)) {
                            selectedFilter = filterItem;
                            applyFilter(filterItem, position);
                        }
                    }
                }

            });
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SurveyDashboardActivity.class));
    }

    /**
     * Position 0 is treated as the all entry: instead of filtering locally it clears the list and
     * reloads the selected page of completed surveys. Any other position filters the loaded page
     * through the adapter's Filter by the item's label text.
     */
    private void applyFilter(String filterKey, int position) {
        if (position != 0) {
            surveyListAdapter.getFilter().filter(filterKey);
        } else {
            surveys.clear();
            loadAllSurveys();
        }
    }

    /**
     * Acts only on the available tab. Profiling surveys, primary or secondary, fetch their
     * questions first and continue in onProfilingLoaded or onProfilingError; other surveys open
     * SurveyPageActivity directly. Each path logs an initiateSurvey event whose property key and
     * value are the same label.
     */
    private void initiateSurvey(final Survey survey) {
        if (rbAvailable.isChecked()) {
            HashMap<String, String> properties = new HashMap<>();
            if (survey.isProfilingSurvey() || survey.isSecondaryProfiling()) {
                properties.put("Profile Surveys", "Profile Surveys");
                WebEngageTracker.trackEvent("initiateSurvey", properties);
                surveyApi.loadSurveyProfiling(survey, DeviceUtils.getVersionCode(this));
            } else {
                properties.put("Vendor Surveys", "Vendor Surveys");
                WebEngageTracker.trackEvent("initiateSurvey", properties);
                SurveyPageActivity.launch(this, survey);
            }
        }
    }

    /**
     * Called only from applyFilter, and the filter bar is made visible only on the completed tab,
     * so this reloads completed surveys for the page currently selected.
     */
    private void loadAllSurveys() {
        selectedFilter = getResources().getString(R.string.text_all);
        tvFilterLabel.setText(getResources().getString(R.string.text_all));
        showLoadingState();
        surveyApi.loadCompletedSurveys(pageNumberAdapter.getSelectedPageNumber());
    }

    /**
     * The radio state picks the endpoint, and available surveys also send the app version code;
     * results arrive in onPageLoaded or onPageError.
     */
    private void loadPage(int pageNumber) {
        showLoadingState();
        if (rbAvailable.isChecked()) {
            surveyApi.loadSurveysByType(pageNumber, DeviceUtils.getVersionCode(this));
        } else {
            surveyApi.loadCompletedSurveys(pageNumber);
        }
    }

    @Override
    public void requestLoadMore() {

    }



    /**
     * A non-empty question list opens InternalSurveyActivity; otherwise the response's success
     * message, if any, is toasted, and with neither the only effect is leaving the loading state.
     */
    @Override
    public void onProfilingLoaded(SurveyProfilingResponse response, Survey survey) {
        showContent();
        if (response.getQuestions() != null && response.getQuestions().size() > 0) {
            InternalSurveyActivity.start(this, response, survey);
        } else if (response.getSuccess() != null) {
            AppUtils.showToast(this, response.getSuccess());
        }
    }

    /**
     * A failure on page 1 is shown as the no-survey layout with the list and pager hidden; on any
     * later page the error message is shown instead.
     */
    @Override
    public void onPageError(ApiError exception) {
        if (pageNumberAdapter.getSelectedPageNumber() == 1) {
            if (llPageNumber != null) {
                llPageNumber.setVisibility(View.GONE);
            }
            if (rcvSurveyList != null) {
                rcvSurveyList.setVisibility(View.GONE);
            }
            if (llNoSurvey != null) {
                llNoSurvey.setVisibility(View.VISIBLE);
            }
        } else {
            showErrorState(exception.getMessage());
        }
        showContent();
    }

    @Override
    public void onProfilingError(ApiError exception) {
        showContent();
        showSnackbar(exception.getMessage());
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        // One repository serves both callbacks; surveyApi keeps whatever the second setter
        // returns.
        SurveyRepository repository = new SurveyRepository();
        surveyApi = repository.setSurveyPageListener(this);
        surveyApi = repository.setProfilingDataListener(this);
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        // Starting at the all label gives the filter click handler a non-null value for its equals
        // check.
        selectedFilter = getResources().getString(R.string.text_all);
        swipeRefreshLayout.setEnabled(false);
        // Users not registered for surveys see no earnings block.
        if (!LoginSession.isSurveyRegistered()) {
            llEarningLayout.setVisibility(View.GONE);
        }
        if (tvUserName != null) {
            tvUserName.setText(getResources().getString(R.string.text_hello) + " " + LoginSession.getUserName()+ "!");
        }
        if (rcvSurveyList != null) {
            // The list scrolls with nestedScrollView rather than on its own, which is why each
            // loaded page scrolls that view back to the top.
            rcvSurveyList.setNestedScrollingEnabled(false);
        }

        if (rbAvailable != null) {
            rbAvailable.setOnCheckedChangeListener(this);
        }

        if (rbCompleted != null) {
            rbCompleted.setOnCheckedChangeListener(this);
        }

        if (vpTips != null) {
            // Keeps up to five tip pages on each side of the current one alive.
            vpTips.setOffscreenPageLimit(5);
            vpTips.setAdapter(new TipsPagerAdapter(this));

            if (indicator != null) {
                indicator.setupWithViewPager(vpTips);
            }
        }
        if (rcvPageNumber != null) {
            rcvPageNumber.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        }
        setupFilterList();
        rcvSurveyList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Placeholder adapter with a no-op empty-state callback; it is not attached to the list
        // here, only the page-1 adapter from onPageLoaded is.
        surveyListAdapter = new SurveyAdapter(this, surveys, rbCompleted.isChecked(), this) {
            @Override
            public void showEmptyState(boolean empty) {

            }
        };
        // Picking the last page flips the arrows backward, picking page 1 flips them forward, and
        // any page in between keeps the current direction. For example with pages 1 to 3, tapping
        // 3 sets isLastPage, then tapping 2 leaves it set so the next arrow steps back toward 1.
        pageNumberAdapter = new PaginationAdapter(this, pageNumbers) {
            @Override
            public void onPageSelected(int position) {
                if (position == pageNumbers.size()) {
                    isLastPage = true;
                    ivNextPage.setRotation(180);
                    ivLastPage.setRotation(180);
                } else if (position == 1) {
                    isLastPage = false;
                    ivNextPage.setRotation(0);
                    ivLastPage.setRotation(0);
                    ivNextPage.setImageResource(R.drawable.ic_next);
                    ivLastPage.setImageResource(R.drawable.ic_last_page);
                }
                loadPage(position);
            }

        };
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both buttons report here directly; each branch unchecks the other button, and that
        // button's resulting unchecked callback does nothing because only isChecked true is
        // handled.
        switch (buttonView.getId()) {
            case R.id.rbAvailable: {
                if (isChecked) {
                    if (rcvSurveyList != null) {
                        surveys.clear();
                        rbCompleted.setChecked(false);
                        llFilter.setVisibility(View.GONE);
                        pageNumberAdapter.resetSelection();
                        resetPageArrows();
                        // Clearing pageNumbers before loading page 1 makes onPageLoaded rebuild
                        // the page strip from the new tab's totalCount.
                        pageNumbers.clear();
                        pageNumberAdapter.notifyDataSetChanged();
                        loadPage(1);
                    }
                }

                break;
            }
            case R.id.rbCompleted: {
                if (isChecked) {
                    // The completed tab needs a survey registration; without one the user is sent
                    // to SurveyWelcomeActivity and this screen finishes.
                    if (LoginSession.isSurveyRegistered()) {
                        if (rcvSurveyList != null) {
                            rbAvailable.setChecked(false);
                            selectedFilter = getResources().getString(R.string.text_all);
                            tvFilterLabel.setText(getResources().getString(R.string.text_all));
                            pageNumberAdapter.resetSelection();
                            resetPageArrows();
                            surveys.clear();
                            pageNumbers.clear();
                            pageNumberAdapter.notifyDataSetChanged();
                            // The filter bar appears only on the completed tab, with its dropdown
                            // closed.
                            llFilter.setVisibility(View.VISIBLE);
                            rcvFilterItems.setVisibility(View.GONE);
                            loadPage(1);
                        }

                    } else {
                        SurveyWelcomeActivity.start(this);
                        finish();
                    }

                }
                break;
            }
        }
    }

    /**
     * Toggles the filter dropdown; the no-survey text is hidden while it is open and shown again
     * on close only if the adapter holds no surveys.
     */
    @OnClick(R.id.trFilterLabel)
    protected void onClickFilter() {
        if (rcvFilterItems != null) {
            if (rcvFilterItems.getVisibility() == View.GONE) {
                rcvFilterItems.setVisibility(View.VISIBLE);
                tvNoSurvey.setVisibility(View.GONE);
            } else {
                rcvFilterItems.setVisibility(View.GONE);
                if (surveyListAdapter.getItemCount() == 0) {
                    tvNoSurvey.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Every return to the screen resets the selection, arrows and filter and reloads page 1 of the
     * current tab; pageNumbers is kept, so the strip is not rebuilt.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNumberAdapter.resetSelection();
        pageNumberAdapter.notifyDataSetChanged();
        resetPageArrows();
        selectedFilter = getResources().getString(R.string.text_all);
        tvFilterLabel.setText(getResources().getString(R.string.text_all));
        loadPage(1);
    }

    /**
     * In forward mode the next arrow advances and flips to backward mode on reaching the last
     * page; in backward mode it steps back and flips forward at page 1. Example with three pages:
     * from page 2 going forward, next selects 3, equal to pageNumbers.size(), so isLastPage turns
     * true; next again selects 2 and stays backward; once more selects 1 and restores forward
     * mode.
     */
    @OnClick({R.id.ivNextPage, R.id.ivLastPage})
    protected void onclickPageChange(View view) {
        switch (view.getId()) {
            case R.id.ivNextPage:
                if (isLastPage) {
                    pageNumberAdapter.selectPrevious();
                    if (pageNumberAdapter.getSelectedPageNumber() == 1) {
                        isLastPage = false;
                        ivNextPage.setRotation(0);
                        ivLastPage.setRotation(0);
                        ivNextPage.setImageResource(R.drawable.ic_next);
                        ivLastPage.setImageResource(R.drawable.ic_last_page);
                    }
                } else {
                    pageNumberAdapter.selectNext();
                    if (pageNumberAdapter.getSelectedPageNumber() == pageNumbers.size()) {
                        isLastPage = true;
                        ivNextPage.setRotation(180);
                        ivLastPage.setRotation(180);
                        pageNumberAdapter.selectLast();
                    }
                }
                // Paging always drops any filter back to the all entry before the load.
                selectedFilter = getResources().getString(R.string.text_all);
                tvFilterLabel.setText(getResources().getString(R.string.text_all));
                loadPage(pageNumberAdapter.getSelectedPageNumber());
                break;
            // The last arrow toggles between the last page and page 1 according to the current
            // mode.
            case R.id.ivLastPage:
                if (!isLastPage) {
                    isLastPage = true;
                    ivNextPage.setRotation(180);
                    ivLastPage.setRotation(180);
                    pageNumberAdapter.selectLast();
                } else {
                    isLastPage = false;
                    ivNextPage.setRotation(0);
                    ivLastPage.setRotation(0);
                    ivNextPage.setImageResource(R.drawable.ic_next);
                    ivLastPage.setImageResource(R.drawable.ic_last_page);
                    pageNumberAdapter.selectFirst();

                }
                selectedFilter = getResources().getString(R.string.text_all);
                tvFilterLabel.setText(getResources().getString(R.string.text_all));
                loadPage(pageNumberAdapter.getSelectedPageNumber());
                break;
        }
    }

    /**
     * Unregistered users go to SurveyWelcomeActivity without this screen finishing; registered
     * users must also have a verified mobile number, otherwise the OTP sheet opens.
     */
    @Override
    public void onSurveyClick(Survey survey) {
        if (LoginSession.isSurveyRegistered()) {
            if (LoginSession.isMobileVerified()) {
                initiateSurvey(survey);
            } else {
                showMobileVerifyDialog();
            }
        } else {
            SurveyWelcomeActivity.start(this);
        }
    }


    @Override
    public void onSurveyInfoClick(Survey survey) {
        DialogUtils.showSurveyTrackingDialog(this, survey);
    }

    /**
     * Re-reads the verification state: if it is still unverified, an indefinite snackbar offers to
     * reopen the OTP sheet; otherwise a confirmation snackbar is shown.
     */
    @Override
    public void onOtpVerified() {
        if (!LoginSession.isMobileVerified()) {
            SnackbarUtil.showIndefiniteSnackbarWithAction(rootLayout, getString(R.string.text_verify_mobile_number), getString(R.string.text_verify), new SnackbarUtil.SnackbarActionListener() {
                @Override
                public void onActionClick(View view, int requestCode) {
                    showMobileVerifyDialog();
                }
            }, -1);
        } else {
            showSnackbar(getResources().getString(R.string.text_mobile_number_verified));
        }

    }

    /**
     * Ignored when the response is null or the list view has been cleared. The page's surveys
     * replace the shared list in place; on page 1 a fresh adapter with a working empty-state
     * callback is built and, if the page has surveys, attached along with the page strip, while
     * later pages just notify the existing adapters.
     */
    @Override
    public void onPageLoaded(final int pageNumber, final Model response) {
        if (response != null && rcvSurveyList != null) {
            surveys.clear();
            surveys.addAll(response.surveys);
            if (pageNumber == 1) {
                surveyListAdapter = new SurveyAdapter(this, surveys, rbCompleted.isChecked(), this) {
                    @Override
                    public void showEmptyState(boolean emptyState) {
                        if (emptyState) {
                            tvNoSurvey.setVisibility(View.VISIBLE);
                            rcvSurveyList.setVisibility(View.GONE);
                        } else {
                            tvNoSurvey.setVisibility(View.GONE);
                            rcvSurveyList.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            surveyListAdapter.updateSurveys((ArrayList<Survey>) surveys);
            // The page strip is built once per tab, while pageNumbers is empty, and only when the
            // first survey is not a profiling survey; otherwise the strip is hidden.
            if (response.surveys.size() > 0 && !response.surveys.get(0).isProfilingSurvey()) {
                if (ListUtils.isEmpty(pageNumbers)) {
                    if (response.totalCount > 0) {
                        // ten surveys per page
                        int totalPages = (int) Math.ceil(response.totalCount / 10.0);
                        if (totalPages > 1) {
                            llPageNumber.setVisibility(View.VISIBLE);
                            for (int i = 1; i <= totalPages; i++) {
                                pageNumbers.add(i);
                            }
                            ivNextPage.setVisibility(View.VISIBLE);
                            ivLastPage.setVisibility(View.VISIBLE);
                        } else {
                            llPageNumber.setVisibility(View.GONE);
                            ivNextPage.setVisibility(View.GONE);
                            ivLastPage.setVisibility(View.GONE);
                        }

                    } else {
                        ivNextPage.setVisibility(View.GONE);
                        ivLastPage.setVisibility(View.GONE);
                    }

                }
            } else {
                llPageNumber.setVisibility(View.GONE);
            }
            SurveyResponse.SurveyDashBoard surveyDashBoard = response.surveyDashBoard;
            if (surveyDashBoard != null) {
                updateEarningAmounts(surveyDashBoard.getValidatedCommission(), response.surveyDashBoard.getTrackedCommission());
            }
            // An empty first page shows the no-survey layout; an empty later page leaves the list
            // views as they were.
            if (pageNumber == 1 && ListUtils.isEmpty(response.surveys)) {
                rcvSurveyList.setVisibility(View.GONE);
                llNoSurvey.setVisibility(View.VISIBLE);
                llPageNumber.setVisibility(View.GONE);
            } else if (ListUtils.isEmpty(response.surveys)) {
                if (pageNumber == 1) {
                    llPageNumber.setVisibility(View.GONE);
                    rcvSurveyList.setVisibility(View.GONE);
                    llNoSurvey.setVisibility(View.VISIBLE);
                }
            } else {
                rcvSurveyList.setVisibility(View.VISIBLE);
                if (llNoSurvey != null) {
                    llNoSurvey.setVisibility(View.GONE);

                }

                if (pageNumber == 1) {
                    if (rcvPageNumber != null) {
                        rcvPageNumber.setAdapter(pageNumberAdapter);
                    }

                    if (rcvSurveyList != null) {
                        rcvSurveyList.setAdapter(surveyListAdapter);
                    }
                } else {
                    surveyListAdapter.notifyDataSetChanged();
                    pageNumberAdapter.notifyDataSetChanged();
                }
                if (!pageNumbers.isEmpty()) {
                    // Page values start at 1, so page p sits at index p - 1; scrolling there keeps
                    // the selected number on screen, and the outer scroll view then returns to the
                    // top for the new page.
                    rcvPageNumber.scrollToPosition(pageNumbers.indexOf(pageNumber));
                }
                nestedScrollView.scrollTo(0, 0);
            }
            showContent();

        }
    }


    @Override
    protected int getContentRes() {
        return R.layout.activity_survey_dashboard;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_survey_dashboard;
    }

    @Override
    protected String getScreenName() {
        return "Survey Dashboard Screen";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
