/*
 * Fills every view field of a ReferredFriendItem.ReferredFriendVH from the row view and hooks the
 * reminder text and the status info icon to the holder's click handlers. Each lookup is required,
 * so a layout that lacks any of these ids, or holds one of the wrong type, throws during binding
 * instead of failing later in bindViewHolder. unbind reverses the work: the nine fields become
 * null and both listeners are removed.
 */
package com.valririo.app.referfriend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.customview.image.CircleImageView;

public class ReferredFriendItem$ReferredFriendVH_ViewBinding implements Unbinder {
  private ReferredFriendItem.ReferredFriendVH target;

  private View reminderView;

  private View statusInfoView;

  public ReferredFriendItem$ReferredFriendVH_ViewBinding(
      final ReferredFriendItem.ReferredFriendVH target, View source) {
    this.target = target;

    View view;
    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageViewUser, "field 'imageViewUser'", CircleImageView.class);
    target.textViewUser = Utils.findRequiredViewAsType(source, R.id.textViewUser, "field 'textViewUser'", AppCompatTextView.class);
    target.textViewSignUp = Utils.findRequiredViewAsType(source, R.id.textViewSignUp, "field 'textViewSignUp'", AppCompatTextView.class);
    target.textViewTransaction = Utils.findRequiredViewAsType(source, R.id.textViewTransaction, "field 'textViewTransaction'", AppCompatTextView.class);
    // The reminder view serves as both field and click source, so it is found once, cast for the
    // field and kept in reminderView for unbind.
    view = Utils.findRequiredView(source, R.id.textViewReminder, "field 'textViewReminder' and method 'onSendReminderClicked'");
    target.textViewReminder = Utils.castView(view, R.id.textViewReminder, "field 'textViewReminder'", AppCompatTextView.class);
    reminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the holder can report it to the adapter's item click
        // listener.
        target.onSendReminderClicked(p0);
      }
    });
    target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", AppCompatTextView.class);
    // The divider is only recoloured, so it is kept as a plain View without a type check.
    target.verticalDivider = Utils.findRequiredView(source, R.id.verticalDivider, "field 'verticalDivider'");
    target.trTransactionStatusInfo = Utils.findRequiredViewAsType(source, R.id.trTransactionStatusInfo, "field 'trTransactionStatusInfo'", TableRow.class);
    view = Utils.findRequiredView(source, R.id.ivTransactionStatusInfo, "field 'ivTransactionStatusInfo' and method 'onTransStatusInfoClicked'");
    target.ivTransactionStatusInfo = Utils.castView(view, R.id.ivTransactionStatusInfo, "field 'ivTransactionStatusInfo'", ImageView.class);
    statusInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransStatusInfoClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReferredFriendItem.ReferredFriendVH target = this.target;
    // Reading and then clearing target first makes a second unbind throw before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewUser = null;
    target.textViewUser = null;
    target.textViewSignUp = null;
    target.textViewTransaction = null;
    target.textViewReminder = null;
    target.textViewAmount = null;
    target.verticalDivider = null;
    target.trTransactionStatusInfo = null;
    target.ivTransactionStatusInfo = null;

    // Both listeners are removed because each anonymous listener holds the target holder.
    reminderView.setOnClickListener(null);
    reminderView = null;
    statusInfoView.setOnClickListener(null);
    statusInfoView = null;
  }
}
