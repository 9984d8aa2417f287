/*
 * Shows a five-column grid of letters and keeps the user's letter picks in the shared
 * FilterManager singleton. The letters come from a string-array resource, and populateAlphabets
 * marks the ones already in FilterManager's selectedAlphabets. Each tap the adapter reports
 * arrives at onAlphabetSelected or onAlphabetDeselected, which add or remove that letter in
 * FilterManager. reset rebuilds the list from the same two sources and refreshes the adapter, so
 * the grid shows whatever FilterManager holds at that moment.
 */
package com.valririo.app.filter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.filter.FilterManager;
import com.valririo.app.filter.adapter.AlphabetAdapter;
import com.valririo.app.filter.model.AlphabetChoice;

import java.util.ArrayList;

public class AlphabetFilterFragment extends Fragment implements AlphabetAdapter.OnAlphabetFilterListener {

    /**
     * The adapter gets this list by reference, so it is cleared and refilled in place and never
     * replaced; otherwise the adapter would keep showing the old list.
     */
    private ArrayList<AlphabetChoice> alphabets = new ArrayList<>();
    private AlphabetAdapter adapter;


    public AlphabetFilterFragment() {
        // Required empty public constructor
    }

    public static AlphabetFilterFragment newInstance() {
        AlphabetFilterFragment fragment = new AlphabetFilterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers this screen with FilterManager as "alphabet" each time its view is built.
        FilterManager.getInstance().setCurrentFragment("alphabet");

        return inflater.inflate(R.layout.layout_common_store_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clearing first is required because populateAlphabets only ever adds; if the view is
        // rebuilt while the fragment lives on, skipping this would leave every letter in the list
        // twice.
        alphabets.clear();
        populateAlphabets();

        // The shared filter layout is also used for other filters, so here its search box and
        // select-all box are hidden and its title is shown instead.
        view.findViewById(R.id.search).setVisibility(View.GONE);
        view.findViewById(R.id.selectAllCheckBox).setVisibility(View.GONE);
        TextView title = view.findViewById(R.id.titleText);
        title.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.apply_alphabet_filter_text));

        final RecyclerView storeRecyclerView = view.findViewById(R.id.filterRecyclerView);

        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        storeRecyclerView.setLayoutManager(layoutManager);

        adapter = new AlphabetAdapter(getActivity(), this, alphabets);
        storeRecyclerView.setAdapter(adapter);

    }

    /**
     * Before onViewCreated the adapter is still null, so only the list is rebuilt.
     */
    public void reset() {
        if (null != alphabets) {
            alphabets.clear();

            populateAlphabets();

            if (null != adapter)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * Works in two passes: first one unselected choice per letter, in resource order, then each
     * choice whose title matches a selected entry, ignoring case, is replaced by a selected copy.
     * For example, with "b" in the selection, the "B" choice becomes selected. The list must be
     * empty on entry, and the fragment must be attached for getResources.
     */
    public void populateAlphabets() {
        ArrayList<String> selectedAlphabets = FilterManager.getInstance().selectedAlphabets;
        String[] alphabetArray = getResources().getStringArray(R.array.alphabet_filter_array);
        for (int i = 0; i < alphabetArray.length; i++) {
            alphabets.add(i, new AlphabetChoice(alphabetArray[i], false));
        }

        // Mark the letters that are already part of the filter
        for (int i = 0; i < alphabets.size(); i++) {
            // A null or empty selection leaves every letter unselected.
            if (selectedAlphabets != null && selectedAlphabets.size() > 0) {
                for (int j = 0; j < selectedAlphabets.size(); j++) {
                    if (alphabets.get(i).title.equalsIgnoreCase(selectedAlphabets.get(j))) {
                        alphabets.set(i, new AlphabetChoice(alphabets.get(i).title, true));
                    }
                }
            }
        }
    }

    @Override
    public void onAlphabetSelected(String alphabet) {
        FilterManager.getInstance().addAlphabet(alphabet);
    }

    @Override
    public void onAlphabetDeselected(String alphabet) {
        FilterManager.getInstance().removeAlphabet(alphabet);
    }

}
