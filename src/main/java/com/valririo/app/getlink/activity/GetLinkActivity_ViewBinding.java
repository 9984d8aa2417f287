/*
 * Connects GetLinkActivity's views and click handlers when the activity is bound, and disconnects
 * them when it is released. The constructor looks up each view and assigns it to the matching
 * activity field. It also attaches a debouncing click listener to each of the six buttons, which
 * calls the matching activity method. unbind clears those fields and listeners, and it can run
 * only once per instance.
 */
package com.valririo.app.getlink.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class GetLinkActivity_ViewBinding extends DDActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind. A null value marks the bindings as already
   * cleared.
   */
  private GetLinkActivity target;

  /**
   * The six clicked views are kept so that unbind can remove their listeners.
   */
  private View viewShopNow;

  private View viewGetLink;

  private View viewShare;

  private View viewCopy;

  private View viewWhatsApp;

  private View viewInfo;

  public GetLinkActivity_ViewBinding(final GetLinkActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails at bind time when the view is missing or has the wrong type. The
    // activity can therefore use these three fields without null checks.
    target.mRecentLinkRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecentLinkRecyclerView'", RecyclerView.class);
    target.mLinkEditText = Utils.findRequiredViewAsType(source, R.id.linkEditText, "field 'mLinkEditText'", AppCompatAutoCompleteTextView.class);
    target.mLinkTextInputLayout = Utils.findRequiredViewAsType(source, R.id.linkTextInputLayout, "field 'mLinkTextInputLayout'", TextInputLayout.class);
    // A plain findViewById yields null when the layout lacks the view, which is why the activity
    // null-checks mShareLayout and mRecentLinkLayout.
    target.mShareLayout = source.findViewById(R.id.shareLayout);
    target.mRecentLinkLayout = source.findViewById(R.id.recentLinkLayout);
    target.linkTextView = Utils.findRequiredViewAsType(source, R.id.textViewLink, "field 'linkTextView'", AppCompatTextView.class);
    // Optional lookups allow these two text views to be missing, and the activity guards both
    // before using them.
    target.storeNameTextView = Utils.findOptionalViewAsType(source, R.id.textViewStoreName, "field 'storeNameTextView'", AppCompatTextView.class);
    target.trackingTextView = Utils.findOptionalViewAsType(source, R.id.textViewWebTracking, "field 'trackingTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.buttonShopNow, "method 'onShopNow'");
    // The same view found for the click handler is cast and stored as the button field, so the
    // field and the listener refer to one view.
    target.shopNowButton = Utils.castView(view, R.id.buttonShopNow, "field 'shopNowButton'", AppCompatButton.class);
    viewShopNow = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, which keeps double
    // taps from running a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopNow();
      }
    });
    // The get-link button is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.getLinkButton, "method 'createGetLink'");
    viewGetLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createGetLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonShare, "method 'onShare'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCopy, "method 'onCopyLink'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonWhatsApp, "method 'onWhatsAppShare'");
    viewWhatsApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhatsAppShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.infoImageView, "method 'onGetLinkInfo'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetLinkInfo();
      }
    });
  }

  @Override
  public void unbind() {
    GetLinkActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecentLinkRecyclerView = null;
    target.mLinkEditText = null;
    target.mLinkTextInputLayout = null;
    target.mShareLayout = null;
    target.mRecentLinkLayout = null;
    target.linkTextView = null;
    target.storeNameTextView = null;
    target.trackingTextView = null;
    target.shopNowButton = null;

    // Removing each listener stops the views from keeping references to the released activity.
    viewShopNow.setOnClickListener(null);
    viewShopNow = null;
    viewGetLink.setOnClickListener(null);
    viewGetLink = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewWhatsApp.setOnClickListener(null);
    viewWhatsApp = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;

    // The parent's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
