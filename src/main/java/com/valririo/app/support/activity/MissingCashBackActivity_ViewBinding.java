/*
 * Binds the six views MissingCashBackActivity uses to its fields from the given root view, after
 * the base binding class binds its own, and clears them again in unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when the id is absent or the view has a different
 * type. The layout must therefore contain all six ids with these types.
 */
package com.valririo.app.support.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class MissingCashBackActivity_ViewBinding extends DDActivity_ViewBinding {
  private MissingCashBackActivity target;

  public MissingCashBackActivity_ViewBinding(MissingCashBackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mStoreSpinner = Utils.findRequiredViewAsType(source, R.id.storeNameSpinner, "field 'mStoreSpinner'", Spinner.class);
    target.mStoreRecordsRecyclerView = Utils.findRequiredViewAsType(source, R.id.storeRecordRecyclerView, "field 'mStoreRecordsRecyclerView'", RecyclerView.class);
    target.mDescriptionHtmlLayout = Utils.findRequiredViewAsType(source, R.id.descriptionHtmlLayout, "field 'mDescriptionHtmlLayout'", LinearLayout.class);
    target.mDisableTrackTextView = Utils.findRequiredViewAsType(source, R.id.disableTrackText, "field 'mDisableTrackTextView'", TextView.class);
    target.mOrderDetailsWrapper = Utils.findRequiredViewAsType(source, R.id.orderDetailsWrapper, "field 'mOrderDetailsWrapper'", CardView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", androidx.core.widget.NestedScrollView.class);
  }

  @Override
  public void unbind() {
    MissingCashBackActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; the base class is unbound
    // last.
    target.mStoreSpinner = null;
    target.mStoreRecordsRecyclerView = null;
    target.mDescriptionHtmlLayout = null;
    target.mDisableTrackTextView = null;
    target.mOrderDetailsWrapper = null;
    target.nestedScrollView = null;

    super.unbind();
  }
}
