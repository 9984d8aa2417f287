/*
 * Connects a ProductVideoVH to its row by finding the play button, thumbnail and YouTube player
 * views and storing them on the holder. It also routes clicks on the row's itemView to the
 * holder's onPlayClick, and unbind undoes both by clearing the fields and the click listener.
 */
package com.valririo.app.dotd.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;

public class ProductVideoItem$ProductVideoVH_ViewBinding implements Unbinder {
  private ProductVideoItem.ProductVideoVH target;

  private View itemView;

  public ProductVideoItem$ProductVideoVH_ViewBinding(final ProductVideoItem.ProductVideoVH target,
      View source) {
    this.target = target;

    target.buttonPlay = Utils.findRequiredViewAsType(source, R.id.buttonPlay, "field 'buttonPlay'", AppCompatImageView.class);
    target.imageViewItems = Utils.findRequiredViewAsType(source, R.id.imageViewItem, "field 'imageViewItems'", DDImageView.class);
    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youTubePlayerView, "field 'youTubePlayerView'", YouTubePlayerView.class);
    // The click target is fetched as a plain View and kept in a field, so that unbind can later
    // remove its listener.
    itemView = Utils.findRequiredView(source, R.id.itemView, "method 'onPlayClick'");
    // A debouncing listener drops a repeat click that arrives before the main thread has handled
    // the previous one, so one burst of taps calls onPlayClick once.
    itemView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProductVideoItem.ProductVideoVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonPlay = null;
    target.imageViewItems = null;
    target.youTubePlayerView = null;

    // Removing the listener stops the view from keeping the anonymous listener, which holds the
    // holder.
    itemView.setOnClickListener(null);
    itemView = null;
  }
}
