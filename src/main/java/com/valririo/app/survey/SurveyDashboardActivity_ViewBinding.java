/*
 * Binds SurveyDashboardActivity's view fields to views looked up by id inside a given source view,
 * throwing if a required view is absent or of the wrong type. It also attaches debounced click
 * listeners that forward taps on the filter row and the two page arrows to onClickFilter and
 * onclickPageChange. unbind undoes this: it nulls every bound field, detaches the three listeners
 * and then lets DDActivity_ViewBinding release its own bindings; a second call throws.
 */
package com.valririo.app.survey;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;
import com.valririo.app.survey.CustomView.SurveyTipsViewPager;

public class SurveyDashboardActivity_ViewBinding extends DDActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses that null to detect a repeated call.
   */
  private SurveyDashboardActivity target;

  /**
   * Views that hold click listeners, kept so unbind can detach them.
   */
  private View filterLabelView;

  private View nextPageView;

  private View lastPageView;

  public SurveyDashboardActivity_ViewBinding(final SurveyDashboardActivity target, View source) {
    // The parent binding runs first with the same target and source.
    super(target, source);

    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvSurveyEarningAmount = Utils.findRequiredViewAsType(source, R.id.tvSurveyEarningAmount, "field 'tvSurveyEarningAmount'", TextView.class);
    target.tvSurveyTrackedAmount = Utils.findRequiredViewAsType(source, R.id.tvSurveyTrackedAmount, "field 'tvSurveyTrackedAmount'", TextView.class);
    target.llNoSurvey = Utils.findRequiredViewAsType(source, R.id.llNoSurvey, "field 'llNoSurvey'", LinearLayout.class);
    target.rcvSurveyList = Utils.findRequiredViewAsType(source, R.id.rcvSurveyList, "field 'rcvSurveyList'", RecyclerView.class);
    target.radioGroupSurvey = Utils.findRequiredViewAsType(source, R.id.radioGroupSurvey, "field 'radioGroupSurvey'", RadioGroup.class);
    target.rbAvailable = Utils.findRequiredViewAsType(source, R.id.rbAvailable, "field 'rbAvailable'", RadioButton.class);
    target.rbCompleted = Utils.findRequiredViewAsType(source, R.id.rbCompleted, "field 'rbCompleted'", RadioButton.class);
    target.vpTips = Utils.findRequiredViewAsType(source, R.id.vpTips, "field 'vpTips'", SurveyTipsViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabLayout.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
    // The filter row is looked up once as a plain View, then cast for the field and reused for the
    // click listener; the description names both uses so a missing view reports both.
    View view = Utils.findRequiredView(source, R.id.trFilterLabel, "field 'trFilterLabel' and method 'onClickFilter'");
    target.trFilterLabel = Utils.castView(view, R.id.trFilterLabel, "field 'trFilterLabel'", TableRow.class);
    filterLabelView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap toggles
    // the filter dropdown once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
    target.tvFilterLabel = Utils.findRequiredViewAsType(source, R.id.tvFilterLabel, "field 'tvFilterLabel'", TextView.class);
    target.rcvFilterItems = Utils.findRequiredViewAsType(source, R.id.rcvFilterItems, "field 'rcvFilterItems'", RecyclerView.class);
    target.rcvPageNumber = Utils.findRequiredViewAsType(source, R.id.rcvPageNumber, "field 'rcvPageNumber'", RecyclerView.class);
    target.llPageNumber = Utils.findRequiredViewAsType(source, R.id.llPageNumber, "field 'llPageNumber'", LinearLayout.class);
    target.tvNoSurvey = Utils.findRequiredViewAsType(source, R.id.tvNoSurvey, "field 'tvNoSurvey'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ivNextPage, "field 'ivNextPage' and method 'onclickPageChange'");
    target.ivNextPage = Utils.castView(view, R.id.ivNextPage, "field 'ivNextPage'", ImageView.class);
    nextPageView = view;
    // Both arrows share onclickPageChange and pass the clicked view, whose id selects the branch
    // there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickPageChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLastPage, "field 'ivLastPage' and method 'onclickPageChange'");
    target.ivLastPage = Utils.castView(view, R.id.ivLastPage, "field 'ivLastPage'", ImageView.class);
    lastPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickPageChange(p0);
      }
    });
    target.llEarningLayout = Utils.findRequiredViewAsType(source, R.id.llEarningLayout, "field 'llEarningLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SurveyDashboardActivity target = this.target;
    // A second unbind fails fast instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvSurveyEarningAmount = null;
    target.tvSurveyTrackedAmount = null;
    target.llNoSurvey = null;
    target.rcvSurveyList = null;
    target.radioGroupSurvey = null;
    target.rbAvailable = null;
    target.rbCompleted = null;
    target.vpTips = null;
    target.indicator = null;
    target.llFilter = null;
    target.trFilterLabel = null;
    target.tvFilterLabel = null;
    target.rcvFilterItems = null;
    target.rcvPageNumber = null;
    target.llPageNumber = null;
    target.tvNoSurvey = null;
    target.nestedScrollView = null;
    target.ivNextPage = null;
    target.ivLastPage = null;
    target.llEarningLayout = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the anonymous listeners.
    filterLabelView.setOnClickListener(null);
    filterLabelView = null;
    nextPageView.setOnClickListener(null);
    nextPageView = null;
    lastPageView.setOnClickListener(null);
    lastPageView = null;

    super.unbind();
  }
}
