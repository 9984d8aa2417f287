/*
 * Connects a ReportIssueActivity to its layout. It stores the file-name text view and the
 * description field in the activity, and routes clicks on the submit and file buttons to onSubmit
 * and onChooseImage through debouncing listeners. The two button views are kept here so that
 * unbind can detach their listeners. unbind may run only once.
 */
package com.valririo.app.myvoucher.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class ReportIssueActivity_ViewBinding extends DDActivity_ViewBinding {
  private ReportIssueActivity target;

  private View viewSubmitButton;

  private View viewButtonFile;

  /**
   * Calls super first, then binds views. A missing id or wrong view type throws
   * IllegalStateException, and the quoted description names the field or method.
   */
  public ReportIssueActivity_ViewBinding(final ReportIssueActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mFileNameTextView = Utils.findRequiredViewAsType(source, R.id.textViewFile, "field 'mFileNameTextView'", AppCompatTextView.class);
    target.mDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.descriptionEditText, "field 'mDescriptionEditText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onSubmit'");
    viewSubmitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });

    view = Utils.findRequiredView(source, R.id.buttonFile, "method 'onChooseImage'");
    viewButtonFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseImage();
      }
    });
  }

  /**
   * Nulls the target first so a repeat call throws. It then clears the activity's fields, detaches
   * both listeners, which capture target, and lets super clear the base bindings last.
   */
  @Override
  public void unbind() {
    ReportIssueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFileNameTextView = null;
    target.mDescriptionEditText = null;

    viewSubmitButton.setOnClickListener(null);
    viewSubmitButton = null;
    viewButtonFile.setOnClickListener(null);
    viewButtonFile = null;

    super.unbind();
  }
}
