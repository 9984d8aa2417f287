/*
 * Binds GiftRecipientActivity's annotated fields and click handlers to views under the given root.
 * The constructor assigns the four edit texts and four input layouts to the activity and wires the
 * cancel and save buttons to onCancel and onSave; unbind reverses this, clearing the fields and
 * the button listeners so the views no longer reach the activity.
 */
package com.valririo.app.cart.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class GiftRecipientActivity_ViewBinding extends DDActivity_ViewBinding {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private GiftRecipientActivity target;

  /**
   * The two buttons are kept so unbind can remove their listeners.
   */
  private View cancelButton;

  private View saveButton;

  public GiftRecipientActivity_ViewBinding(final GiftRecipientActivity target, View source) {
    // Base bindings are set up before this class's own.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, using the
    // quoted description in the message.
    target.nameInputEditText = Utils.findRequiredViewAsType(source, R.id.nameInputEditText, "field 'nameInputEditText'", TextInputEditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", TextInputEditText.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", TextInputEditText.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.messageEditText, "field 'messageEditText'", TextInputEditText.class);
    target.nameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.nameTextInputLayout, "field 'nameTextInputLayout'", TextInputLayout.class);
    target.emailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'emailTextInputLayout'", TextInputLayout.class);
    target.mobileTextInputLayout = Utils.findRequiredViewAsType(source, R.id.mobileTextInputLayout, "field 'mobileTextInputLayout'", TextInputLayout.class);
    target.messageTextInputLayout = Utils.findRequiredViewAsType(source, R.id.messageTextInputLayout, "field 'messageTextInputLayout'", TextInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onCancel'");
    cancelButton = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap cannot run onCancel or onSave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSave, "method 'onSave'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    GiftRecipientActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameInputEditText = null;
    target.emailEditText = null;
    target.mobileEditText = null;
    target.messageEditText = null;
    target.nameTextInputLayout = null;
    target.emailTextInputLayout = null;
    target.mobileTextInputLayout = null;
    target.messageTextInputLayout = null;

    // Listeners are removed so the buttons no longer hold the activity through these anonymous
    // classes.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    saveButton.setOnClickListener(null);
    saveButton = null;

    // Base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
