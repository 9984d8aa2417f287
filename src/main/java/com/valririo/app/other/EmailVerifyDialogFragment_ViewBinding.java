/*
 * Connects EmailVerifyDialogFragment's annotated fields and click handlers to the views in its
 * layout, and releases them again. The constructor looks up each required view by id and assigns
 * it to the fragment. It then attaches debounced click listeners: the yes button calls
 * verifyEmail, and the okay and cancel buttons both call onCancel. unbind reverses all of this and
 * may be called only once.
 */
package com.valririo.app.other;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;

public class EmailVerifyDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private EmailVerifyDialogFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View yesButtonView;
  private View okayButtonView;
  private View cancelButtonView;

  public EmailVerifyDialogFragment_ViewBinding(final EmailVerifyDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // names the field in the error message.
    target.mEmailRelativeLayout = Utils.findRequiredViewAsType(source, R.id.emailRelativeLayout, "field 'mEmailRelativeLayout'", RelativeLayout.class);
    target.mEmailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'mEmailTextInputLayout'", TextInputLayout.class);
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'mEdtEmail'", TextInputEditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mStatusImageView = Utils.findRequiredViewAsType(source, R.id.statusImageView, "field 'mStatusImageView'", ImageView.class);
    target.mNoteText = Utils.findRequiredViewAsType(source, R.id.noteText, "field 'mNoteText'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.yesButton, "field 'mYesButton' and method 'verifyEmail'");
    target.mYesButton = Utils.castView(view, R.id.yesButton, "field 'mYesButton'", Button.class);
    yesButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap sends only one
    // verification request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyEmail();
      }
    });
    target.mSuccessLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'mSuccessLayout'", RelativeLayout.class);
    target.mSuccessMessage = Utils.findRequiredViewAsType(source, R.id.successMessage, "field 'mSuccessMessage'", TextView.class);

    // The okay and cancel buttons are bound to a method only, with no field, and both close the
    // dialog.
    view = Utils.findRequiredView(source, R.id.okayBtn, "method 'onCancel'");
    okayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });

    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancel'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    EmailVerifyDialogFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailRelativeLayout = null;
    target.mEmailTextInputLayout = null;
    target.mEdtEmail = null;
    target.mProgressBar = null;
    target.mStatusImageView = null;
    target.mNoteText = null;
    target.mYesButton = null;
    target.mSuccessLayout = null;
    target.mSuccessMessage = null;

    // Removing the listeners stops the views from keeping the fragment reachable after release.
    yesButtonView.setOnClickListener(null);
    yesButtonView = null;
    okayButtonView.setOnClickListener(null);
    okayButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
