/*
 * Unbinder for SectionHeaderItem$SectionHeaderVH that looks up the required categoryTitle view as
 * an AppCompatTextView in the source view.
 */
package com.valririo.app.store.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class SectionHeaderItem$SectionHeaderVH_ViewBinding
  implements Unbinder
{
  public SectionHeaderItem$SectionHeaderVH_ViewBinding(SectionHeaderItem$SectionHeaderVH target, View source)
  {
    // The lookup fails when that id is missing or the view has another type, and the error names
    // headerTextView.
    AppCompatTextView view = Utils.findRequiredViewAsType(source, R.id.categoryTitle, "field 'headerTextView'", AppCompatTextView.class);
    throw null;
  }
  
  @Override
  public void unbind()
  {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
