/*
 * Connects GeneralQueriesActivity to its layout. Each annotated field is looked up in the source
 * view, cast and stored on the activity, and four views get debounced click listeners that call
 * attachFile, onClickSubject or submitTicket. Both the attachment field and the attachment layout
 * lead to attachFile. References to the clickable views are kept so that unbind can remove their
 * listeners. unbind then nulls the activity's fields and runs the parent's unbind, and it may be
 * called only once.
 */
package com.valririo.app.support.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class GeneralQueriesActivity_ViewBinding extends DDActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private GeneralQueriesActivity target;

  /**
   * This and the next three views are held only so that unbind can detach their click listeners.
   */
  private View attachmentEditTextView;

  private View subjectLayoutView;

  private View attachmentLayoutView;

  private View submitButtonView;

  public GeneralQueriesActivity_ViewBinding(final GeneralQueriesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup's message points at
    // what has no matching view in the layout.
    view = Utils.findRequiredView(source, R.id.attachmentEditText, "field 'mAttachmentEditText' and method 'attachFile'");
    target.mAttachmentEditText = Utils.castView(view, R.id.attachmentEditText, "field 'mAttachmentEditText'", TextInputEditText.class);
    attachmentEditTextView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attachFile();
      }
    });
    target.mMessageInputEditText = Utils.findRequiredViewAsType(source, R.id.messageInputEditText, "field 'mMessageInputEditText'", TextInputEditText.class);
    target.spSubject = Utils.findRequiredViewAsType(source, R.id.spSubject, "field 'spSubject'", Spinner.class);
    target.mMessageInputLayout = Utils.findRequiredViewAsType(source, R.id.messageTextInputLayout, "field 'mMessageInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.rlSubject, "field 'rlSubject' and method 'onClickSubject'");
    target.rlSubject = Utils.castView(view, R.id.rlSubject, "field 'rlSubject'", RelativeLayout.class);
    subjectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubject();
      }
    });
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    // attachmentLayout has no field on the activity; it is looked up only to give attachFile a
    // second trigger.
    view = Utils.findRequiredView(source, R.id.attachmentLayout, "method 'attachFile'");
    attachmentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attachFile();
      }
    });
    // submitButton likewise exists here only for its click handler.
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'submitTicket'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitTicket();
      }
    });
  }

  @Override
  public void unbind() {
    GeneralQueriesActivity target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAttachmentEditText = null;
    target.mMessageInputEditText = null;
    target.spSubject = null;
    target.mMessageInputLayout = null;
    target.rlSubject = null;
    target.tvSubject = null;

    // Removing the listeners releases the anonymous handlers, which each hold the activity as
    // their captured target.
    attachmentEditTextView.setOnClickListener(null);
    attachmentEditTextView = null;
    subjectLayoutView.setOnClickListener(null);
    subjectLayoutView = null;
    attachmentLayoutView.setOnClickListener(null);
    attachmentLayoutView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
