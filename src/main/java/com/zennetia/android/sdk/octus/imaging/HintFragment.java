/*
 * Inflates the scan hint layout and, once the view exists, stores the primary text, secondary
 * text, hint text and dots view in public fields for other code to drive. Those fields stay null
 * until onViewCreated has run. Both the primary and secondary texts start hidden. scanActive is
 * not changed here.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennetia.android.sdk.scanid.R;
import com.zennetia.android.sdk.scanid.support.DrawCircles;

/**
 * Hint texts over the scan frame for OCR scans: a primary hint (what was found), a secondary
 * instruction and the reading dots.
 */
public class HintFragment extends Fragment {
    public TextView primaryText;
    public TextView secondaryText;
    public TextView hintText;
    public DrawCircles circlesView;
    public boolean scanActive;

    public HintFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // framework.
        return inflater.inflate(R.layout.fragment_scan_hint, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        primaryText = view.findViewById(R.id.hint_primary_text);
        secondaryText = view.findViewById(R.id.hint_secondary_text);
        hintText = view.findViewById(R.id.hint_text);
        circlesView = view.findViewById(R.id.hint_dots);
        // These two texts stay hidden until other code makes them visible.
        primaryText.setVisibility(View.GONE);
        secondaryText.setVisibility(View.GONE);
    }
}
