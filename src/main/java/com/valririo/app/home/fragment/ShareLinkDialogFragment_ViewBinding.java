/*
 * Connects a ShareLinkDialogFragment to its inflated view. The constructor finds three display
 * views and writes them into the fragment's fields, then attaches click listeners to the copy
 * button and six share buttons; unbind undoes both. Each listener is a debouncing listener that
 * calls onButtonCopy, or onShareClick with the clicked view so the fragment can choose the target
 * by id. The button views are kept in fields only so that unbind can detach their listeners later.
 */
package com.valririo.app.home.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;

public class ShareLinkDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ShareLinkDialogFragment target;

  private View copyButton;

  private View whatsAppButton;

  private View telegramButton;

  private View facebookButton;

  private View twitterButton;

  private View instagramButton;

  private View shareButton;

  public ShareLinkDialogFragment_ViewBinding(final ShareLinkDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the layout has no view with that id or
    // the view has another type, so a layout mismatch fails at bind time rather than at first use.
    target.imageViewStore = Utils.findRequiredViewAsType(source, R.id.imageViewStore, "field 'imageViewStore'", DDImageView.class);
    target.textViewStoreName = Utils.findRequiredViewAsType(source, R.id.textViewStoreName, "field 'textViewStoreName'", AppCompatTextView.class);
    target.textViewLink = Utils.findRequiredViewAsType(source, R.id.textViewLink, "field 'textViewLink'", AppCompatTextView.class);
    // One local is reused for every button; each button is also copied into its own field for
    // unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.buttonCopy, "method 'onButtonCopy'");
    copyButton = view;
    // The debouncing listener ignores a second tap that arrives before the main thread has handled
    // the first, so one quick double tap copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonWhatsApp, "method 'onShareClick'");
    whatsAppButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on; all six share buttons call onShareClick, which tells them
        // apart by id.
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTelegram, "method 'onShareClick'");
    telegramButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFacebook, "method 'onShareClick'");
    facebookButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTwitter, "method 'onShareClick'");
    twitterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonInstagram, "method 'onShareClick'");
    instagramButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonShare, "method 'onShareClick'");
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareLinkDialogFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewStore = null;
    target.textViewStoreName = null;
    target.textViewLink = null;

    // The anonymous listeners capture target, so removing them stops the buttons from holding on
    // to the fragment.
    copyButton.setOnClickListener(null);
    copyButton = null;
    whatsAppButton.setOnClickListener(null);
    whatsAppButton = null;
    telegramButton.setOnClickListener(null);
    telegramButton = null;
    facebookButton.setOnClickListener(null);
    facebookButton = null;
    twitterButton.setOnClickListener(null);
    twitterButton = null;
    instagramButton.setOnClickListener(null);
    instagramButton = null;
    shareButton.setOnClickListener(null);
    shareButton = null;
  }
}
