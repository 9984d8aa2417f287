/*
 * Shows a single-choice list of captions for one of four filter kinds, picked by the
 * "fragment_tag" argument: "validity", "type", "price" or "seller_type". The tag decides which
 * FilterManager caption list feeds the adapter and which FilterManager string field holds the
 * chosen value. onViewCreated highlights the stored value, and onCaptionSelected writes the value
 * the adapter reports back into that same field. The tag has to arrive through the arguments, as
 * newInstance does, because both switches run on it and switching on a null String throws
 * NullPointerException. reset clears only the highlight and leaves FilterManager untouched.
 */
package com.valririo.app.filter.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.filter.FilterManager;
import com.valririo.app.filter.adapter.CaptionAdapter;
import com.valririo.app.networkapi.model.Captions;
import com.valririo.app.utilities.StringUtils;

public class CaptionFilterFragment extends Fragment implements CaptionAdapter.CaptionSelectListener {

    private CaptionAdapter adapter;
    /**
     * Filter kind read from the "fragment_tag" argument; it stays null when that argument is
     * missing.
     */
    private String tag;

    public CaptionFilterFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the tag in the arguments bundle so it is still there when the system recreates the
     * fragment.
     */
    public static CaptionFilterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("fragment_tag", tag);

        CaptionFilterFragment fragment = new CaptionFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public void reset() {
        if (null != adapter) {
            // -1 is used as "no row highlighted", the same value indexOf gives when a stored value
            // is not found.
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments && arguments.containsKey("fragment_tag")) {
            tag = arguments.getString("fragment_tag");

            // Registers with FilterManager under this tag once, when the fragment is created, not
            // each time the view is built.
            FilterManager.getInstance().setCurrentFragment(tag);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_common_store_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the shared layout's search box, select-all box and title; a plain vertical list is
        // enough for a single choice.
        view.findViewById(R.id.search).setVisibility(View.GONE);
        view.findViewById(R.id.selectAllCheckBox).setVisibility(View.GONE);
        view.findViewById(R.id.titleText).setVisibility(View.GONE);

        final RecyclerView recyclerView = view.findViewById(R.id.filterRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Preselect the caption stored in the filter, if any
        switch (tag) {
            case "validity":
                adapter = new CaptionAdapter(FilterManager.getInstance().validityCaptions, this);
                recyclerView.setAdapter(adapter);

                // A missing or empty stored value skips the lookup, so the adapter keeps its
                // default selection.
                if (StringUtils.hasValue(FilterManager.getInstance().validity)) {
                    Captions captions = new Captions();
                    captions.id = FilterManager.getInstance().validity;
                    adapter.selectedPosition =
                            FilterManager.getInstance().validityCaptions.indexOf(captions);
                    adapter.notifyDataSetChanged();
                }
                break;

            case "type":
                adapter = new CaptionAdapter(FilterManager.getInstance().typeCaptions, this);
                recyclerView.setAdapter(adapter);

                if (StringUtils.hasValue(FilterManager.getInstance().type)) {
                    Captions captions = new Captions();
                    captions.id = FilterManager.getInstance().type;
                    adapter.selectedPosition =
                            FilterManager.getInstance().typeCaptions.indexOf(captions);
                    adapter.notifyDataSetChanged();
                }
                break;

            case "price":
                adapter = new CaptionAdapter(FilterManager.getInstance().priceCaptions, this);
                recyclerView.setAdapter(adapter);

                if (StringUtils.hasValue(FilterManager.getInstance().price)) {
                    Captions captions = new Captions();
                    captions.id = FilterManager.getInstance().price;
                    adapter.selectedPosition =
                            FilterManager.getInstance().priceCaptions.indexOf(captions);
                    adapter.notifyDataSetChanged();
                }
                break;

            case "seller_type":
                adapter = new CaptionAdapter(FilterManager.getInstance().sellerTypeCaptions, this);
                recyclerView.setAdapter(adapter);

                if (StringUtils.hasValue(FilterManager.getInstance().sellerType)) {
                    Captions captions = new Captions();
                    captions.id = FilterManager.getInstance().sellerType;
                    adapter.selectedPosition =
                            FilterManager.getInstance().sellerTypeCaptions.indexOf(captions);
                    adapter.notifyDataSetChanged();
                }
                break;
        }

    }

    /**
     * The adapter passes a string, named a position here, which is stored as-is as this tag's
     * filter value. A tag outside the four stores nothing.
     */
    @Override
    public void onCaptionSelected(String selectedPosition) {
        Log.e("TypeFilterFragment", "offerType: " + selectedPosition);


        switch (tag) {
            case "validity":
                FilterManager.getInstance().validity = selectedPosition;
                break;

            case "type":
                FilterManager.getInstance().type = selectedPosition;
                break;

            case "price":
                FilterManager.getInstance().price = selectedPosition;
                break;

            case "seller_type":
                FilterManager.getInstance().sellerType = selectedPosition;
                break;
        }
    }


}
