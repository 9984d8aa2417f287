/*
 * A recycler row that shows a video thumbnail with a play button and swaps in an embedded YouTube
 * player when tapped. The item turns the given URL into a video value and a thumbnail URL once, in
 * its constructor. bindViewHolder copies that value into the holder and resets the row to
 * thumbnail mode when the holder last showed a different video. A tap then runs onPlayClick, which
 * hides the thumbnail, shows the player and loads the holder's stored value once the player
 * reports ready.
 */
package com.valririo.app.dotd.view;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.VideoUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class ProductVideoItem extends BaseRecyclerItem<ProductVideoItem.ProductVideoVH> {

	private String thumbnailUrl;
	private String videoUrl;

	/**
	 * An activity is required rather than a plain Context, because each holder casts the item's
	 * context to AppCompatActivity to reach its lifecycle.
	 */
	public ProductVideoItem(AppCompatActivity activity, String url) {
		super(activity);
		// videoUrl holds what VideoUtils.getVideoId returns for the URL, and the thumbnail URL is
		// derived from that value, so the two always describe the same video.
		videoUrl = VideoUtils.getVideoId(url);
		thumbnailUrl = VideoUtils.getThumbnailUrl(videoUrl);
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ProductVideoItem) {
			ProductVideoItem item = (ProductVideoItem) o;
			// Items compare by that value; a null value matches nothing.
			return videoUrl != null && videoUrl.equals(item.videoUrl);
		}
		return false;
	}

	@Override
	public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, final ProductVideoVH holder, int position, List<Object> payloads) {
		// A holder that showed another video goes back to its thumbnail; one rebound to the same
		// video keeps its player.
		if (holder.videoUrl == null || !holder.videoUrl.equals(videoUrl)) {
			holder.imageViewItems.setVisibility(View.VISIBLE);
			holder.buttonPlay.setVisibility(View.VISIBLE);
			holder.youTubePlayerView.setVisibility(View.GONE);
		}
		holder.imageViewItems.loadImage(thumbnailUrl);
		// The value recorded on the holder is what the check above compares on the next bind, and
		// what onPlayClick loads.
		holder.videoUrl = videoUrl;
	}

	@Override
	public void unbindViewHolder(FlexibleAdapter<IFlexible> adapter, ProductVideoVH holder, int position) {
		super.unbindViewHolder(adapter, holder, position);
		// Clearing the thumbnail releases the old picture while the holder waits to be reused.
		holder.imageViewItems.clearImage();
	}

	@Override
	public int getLayoutRes() {
		return R.layout.item_product_video;
	}

	@Override
	public ProductVideoVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
		return new ProductVideoVH(view, adapter);
	}

	class ProductVideoVH extends BaseViewHolder {

		@BindView(R.id.buttonPlay)
		protected AppCompatImageView buttonPlay;
		@BindView(R.id.imageViewItem)
		protected DDImageView imageViewItems;
		@BindView(R.id.youTubePlayerView)
		protected YouTubePlayerView youTubePlayerView;

		private String videoUrl;

		ProductVideoVH(View view, FlexibleAdapter adapter) {
			super(view, adapter);
			((AppCompatActivity) ProductVideoItem.this.context).getLifecycle().addObserver(youTubePlayerView);
			// A fresh holder starts in thumbnail mode, the same state that bindViewHolder restores
			// for a different video.
			imageViewItems.setVisibility(View.VISIBLE);
			buttonPlay.setVisibility(View.VISIBLE);
			youTubePlayerView.setVisibility(View.GONE);
		}

		@OnClick(R.id.itemView)
		void onPlayClick() {
			try {
				AnalyticsHelper.logCategoryEvent("Zing of the Day", "click", "YouTube Play");
				imageViewItems.setVisibility(View.GONE);
				youTubePlayerView.setVisibility(View.VISIBLE);
				buttonPlay.setVisibility(View.GONE);
				youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
					@Override
					public void onReady(YouTubePlayer youTubePlayer) {
						super.onReady(youTubePlayer);
						// The video is loaded only from onReady, after the player has initialized,
						// starting at second 0 and using the holder's value from the latest bind.
						youTubePlayer.loadVideo(videoUrl, 0);
					}
				}, true);
			} catch (Exception e) {
				// A failure anywhere in the switch is logged to Crashlytics and printed, and any
				// visibility changes already made stay as they are.
				FirebaseCrashlytics.getInstance().log(e.getMessage());
				e.printStackTrace();
			}
		}
	}
}
