/*
 * A Fragment that shows a scanning instruction over the camera view. onCreateView inflates the
 * layout, and onViewCreated binds the text and container views, applies the asset font and hides
 * the container. showInstruction later fills in the text, shows the container and animates it in.
 * showInstruction relies on the views bound in onViewCreated, so it must not be called before that
 * point.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennetia.android.sdk.scanid.R;

public class ScannerInfoFragment extends Fragment {
    public TextView instructionText;
    public FrameLayout instructionLayout;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Sets the text, makes the container visible, then animates the text's alpha to 1 over 400 ms
     * with an anticipate-overshoot curve; the animator starts on its own.
     */
    public void showInstruction(String instruction){
        instructionText.setText(instruction);
        instructionLayout.setVisibility(View.VISIBLE);
        instructionText.animate()
                .alpha(1.0f)
                .setDuration(400)
                .setInterpolator(new AnticipateOvershootInterpolator());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scanner_info_front_form_16, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        instructionText = view.findViewById(R.id.tv_instruction);
        instructionLayout = view.findViewById(R.id.fl_instructions);
        // The font is loaded from assets each time the view is created, so that path must exist in
        // the app's assets.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham_book_regular.otf");
        instructionText.setTypeface(typeface);
        // The container stays hidden until showInstruction is called.
        instructionLayout.setVisibility(View.GONE);


    }

}
