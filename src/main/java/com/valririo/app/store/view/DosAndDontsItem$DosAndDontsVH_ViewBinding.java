/*
 * Binding for the do's and don'ts view holder. The constructor looks up tvTitle and then throws,
 * and unbind throws IllegalStateException on every call.
 */
package com.valririo.app.store.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class DosAndDontsItem$DosAndDontsVH_ViewBinding implements Unbinder {
  public DosAndDontsItem$DosAndDontsVH_ViewBinding(final DosAndDontsItem$DosAndDontsVH target, View source) {
    // Throws if tvTitle is missing from the layout or is not a TextView; the result is not
    // assigned to the holder.
    TextView view = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
