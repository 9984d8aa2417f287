/*
 * Binds the expandable personal details card into zzzActivity after the parent's bindings. unbind
 * clears that field and the target, then lets the parent unbind; a second call throws because the
 * target is already null.
 */
package com.valririo.app.prepaidcard.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;
import com.valririo.app.customview.ExpandableCardView;

public class zzzActivity_ViewBinding extends DDActivity_ViewBinding {
  private zzzActivity target;

  public zzzActivity_ViewBinding(zzzActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent under source or the view is not an ExpandableCardView.
    target.ecvPersonalDetails = Utils.findRequiredViewAsType(source, R.id.ecvPersonalDetails, "field 'ecvPersonalDetails'", ExpandableCardView.class);
  }

  @Override
  public void unbind() {
    zzzActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ecvPersonalDetails = null;

    super.unbind();
  }
}
