/*
 * Binds RejectedCashBackActivity's five view fields from the given root after the base binding,
 * and nulls them in unbind. The spinner, list and description layout are looked up with a type
 * check. The record layout and dropdown wrapper are taken as plain Views with no cast. A missing
 * id fails the lookup in either case.
 */
package com.valririo.app.support.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class RejectedCashBackActivity_ViewBinding extends DDActivity_ViewBinding {
  private RejectedCashBackActivity target;

  public RejectedCashBackActivity_ViewBinding(RejectedCashBackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mStoreSpinner = Utils.findRequiredViewAsType(source, R.id.storeNameSpinner, "field 'mStoreSpinner'", Spinner.class);
    target.mStoreRecordsRecyclerView = Utils.findRequiredViewAsType(source, R.id.storeRecordRecyclerView, "field 'mStoreRecordsRecyclerView'", RecyclerView.class);
    target.mDescriptionHtmlLayout = Utils.findRequiredViewAsType(source, R.id.descriptionHtmlLayout, "field 'mDescriptionHtmlLayout'", LinearLayout.class);
    target.mRejectRecordLayout = Utils.findRequiredView(source, R.id.rejectRecordLayout, "field 'mRejectRecordLayout'");
    target.mStoreDropdownWrapper = Utils.findRequiredView(source, R.id.storeDropdownWrapper, "field 'mStoreDropdownWrapper'");
  }

  @Override
  public void unbind() {
    RejectedCashBackActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreSpinner = null;
    target.mStoreRecordsRecyclerView = null;
    target.mDescriptionHtmlLayout = null;
    target.mRejectRecordLayout = null;
    target.mStoreDropdownWrapper = null;

    // The base class's bindings are released after this class's own fields.
    super.unbind();
  }
}
