/*
 * Feeds Store suggestions to an autocomplete field. getItem and getCount read displayedStores
 * instead of ArrayAdapter's own list, and StoreFilter swaps that field for the stores matching the
 * typed prefix. The first filtering pass copies the full list into allStores, so later prefixes
 * are matched against every store and not only the last result. Clicking a row either puts the
 * store's url into GetLinkActivity's link field or opens the seller gift card screen for the
 * store's slug.
 */
package com.valririo.app.getlink;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;
import com.valririo.app.getlink.activity.GetLinkActivity;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.seller.activity.SellerGiftCardSubmitActivity;
import com.valririo.app.utilities.StringUtils;

import java.util.ArrayList;

public class StoreAutoCompleteAdapter extends ArrayAdapter<Store> {
  private Context context;
  private LayoutInflater inflater;
  private ArrayList<Store> displayedStores;
  private StoreFilter storeFilter = new StoreFilter();
  private ArrayList<Store> allStores;

  public StoreAutoCompleteAdapter(Context context, ArrayList<Store> mainList) {
    // Only the layout is passed to the parent, so ArrayAdapter's internal list stays empty and
    // every item access must go through the getItem and getCount overrides.
    super(context, R.layout.custom_autocomplete_row);
    this.context = context;
    this.displayedStores = mainList;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    StoreRowHolder holder;
    // A row is inflated only when no recycled view is given; its view lookups are cached in a
    // StoreRowHolder tag and reused after that.
    if (view == null) {
      view = inflater.inflate(R.layout.custom_autocomplete_row, parent, false);
      holder = new StoreRowHolder();
      holder.nameText = view.findViewById(R.id.storeNameText);
      holder.linkText = view.findViewById(R.id.storeLink);
      holder.imageView = view.findViewById(R.id.storeImage);
      view.setTag(holder);
    } else {
      holder = (StoreRowHolder) view.getTag();
    }

    final Store store = getItem(position);
    if (store != null) {
      holder.nameText.setText(store.name);
      // The GONE branch is needed because a recycled row may still show the previous store's link.
      if (StringUtils.hasValue(store.url)) {
        holder.linkText.setText(store.url);
        holder.linkText.setVisibility(View.VISIBLE);

      } else {
        holder.linkText.setVisibility(View.GONE);
      }
      holder.imageView.loadImage(store.photoUrlNew, R.drawable.store_default);
      // A new listener is set on every bind so it captures this position's store rather than one
      // from an earlier use of the recycled view.
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (context instanceof GetLinkActivity) {
            ((GetLinkActivity) context).setLinkEditText(store.url);
          } else {
            SellerGiftCardSubmitActivity.launch(context, store.slug, false);
          }
        }
      });
    }
    return view;
  }

  @Override
  public Store getItem(int position) {
    return displayedStores.get(position);
  }

  @Override
  public int getCount() {
    return displayedStores.size();
  }

  @Override
  public Filter getFilter() {
    return storeFilter;
  }

  @Override
  public long getItemId(int position) {
    // The id is the position, so it changes whenever filtering narrows the list.
    return position;
  }

  static class StoreRowHolder {
    AppCompatTextView nameText;

    AppCompatTextView linkText;
    DDImageView imageView;
  }

  public class StoreFilter extends Filter {

    private final Object lock = new Object();

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
      FilterResults results = new FilterResults();
      // For example, after typing "s" and then "sh", the second pass still scans the full snapshot
      // in allStores, not the narrowed "s" result.
      if (StoreAutoCompleteAdapter.this.allStores == null) {
        synchronized (lock) {
          StoreAutoCompleteAdapter.this.allStores =
              new ArrayList<>(StoreAutoCompleteAdapter.this.displayedStores);
        }
      }

      if (prefix == null) {
        synchronized (lock) {
          results.values = StoreAutoCompleteAdapter.this.allStores;
          results.count = StoreAutoCompleteAdapter.this.allStores.size();
        }
      } else {
        // Matching lowercases both sides and tests only the start of the name, so prefix "Sh"
        // matches "shop" and "Shoe Store" but not "Fresh Shop".
        final String prefixString = prefix.toString().toLowerCase();

        final ArrayList<Store> matchValues = new ArrayList<Store>();
        for (final Store store : StoreAutoCompleteAdapter.this.allStores) {
          if (store.name.toLowerCase().startsWith(prefixString)) {
            matchValues.add(store);
          }
        }

        results.values = matchValues;
        results.count = matchValues.size();
      }

      return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
      try {
        if (filterResults.values != null) {
          StoreAutoCompleteAdapter.this.displayedStores =
              (ArrayList<Store>) filterResults.values; // has the filtered values
        } else {
          StoreAutoCompleteAdapter.this.displayedStores = null;
        }

        // Zero matches take the invalidated path, so observers are told the data set is no longer
        // valid rather than only changed.
        if (filterResults.count > 0) {
          notifyDataSetChanged();
        } else {
          notifyDataSetInvalidated();
        }
      } catch (Exception e) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().log(e.getMessage());
      }
    }
  }
}
