/*
 * Shows a scan hint over the camera overlay and steps it through timed stages. onViewCreated shows
 * the first hint and starts a ten-second timer that ticks once a second. At the second, sixth and
 * ninth elapsed seconds the timer swaps the text. At the ninth it also asks the hosting
 * IDScannerActivity to animate its guidelines and hides the overlay. The timer is cancelled and
 * cleared in onStop and onDestroy, so it does not touch views after the fragment leaves the
 * screen.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennetia.android.sdk.scanid.R;
import com.zennetia.android.sdk.scanid.activities.IDScannerActivity;
import com.zennetia.android.sdk.scanid.support.FrameOverlayView;

public class ScanHintFragment extends Fragment {
    /**
     * Null whenever no timer is running; it is set in onViewCreated and cleared on stop or
     * destroy.
     */
    public CountDownTimer countDownTimer;
    public FrameOverlayView overlayView;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public ScanHintFragment() {
        // Required empty public constructor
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

        return inflater.inflate(R.layout.fragment_scanner_info_front_cql, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset stop onStop followed by onDestroy from cancelling the timer
        // twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView hintText = (TextView) view.findViewById(R.id.id_card_type_cql);
        overlayView = (FrameOverlayView) view.findViewById(R.id.overlay_view);

        hintText.setVisibility(View.GONE);

        // Fonts are loaded from the app's assets each time the view is created, so the named files
        // must exist there.
        Typeface mediumTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/GothamMedium.ttf");
        Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham_book_regular.otf");

        hintText.setTypeface(mediumTypeface);
        hintText.setText(R.string.cql_scan_text);
        hintText.setVisibility(View.VISIBLE);
        hintText.animate().alpha(1.0f).setDuration(500).setInterpolator(new AnticipateOvershootInterpolator());


        // Runs for 10000 ms in total, with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(10000, 1000) {
            int diff;

            @Override
            public void onTick(long millisUntilFinished) {
                // Counts elapsed whole seconds using integer division of the time left. For
                // example, 3900 ms left gives 10 - 3 = 7.
                diff = (int) (10 - (millisUntilFinished / 1000));


                if (diff == 2) {
                    hintText.setText(R.string.cql_scan_text);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.animate().alpha(1.0f).setDuration(500).setInterpolator(new AnticipateOvershootInterpolator());
                }

                if (diff == 6) {
                    hintText.setText(R.string.cql_scan_wait_text);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.animate().alpha(1.0f).setDuration(500).setInterpolator(new AnticipateOvershootInterpolator());
                }

                // Reached when between 1000 and 1999 ms remain.
                if (diff == 9) {
                    // getActivity is null once the fragment is detached, and then the guideline
                    // animation is skipped.
                    if (getActivity() != null)
                        ((IDScannerActivity) getActivity()).animateGuidelines();
                    overlayView.setVisibility(View.GONE);
                    // The text fades out briefly before the new text fades in over a second.
                    hintText.animate().alpha(0f).setDuration(100);
                    hintText.setText(R.string.cql_focus_text1);
                    hintText.animate().alpha(1.0f).setDuration(1000).setInterpolator(new AnticipateOvershootInterpolator());
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }


    /**
     * Shows a notice in the hint line.
     */
    public void showNotice(String text) {
        // getView is null before onCreateView and after the view is destroyed; in that case the
        // notice is dropped.
        View view = getView();
        if (view != null) {
            ((TextView) view.findViewById(R.id.id_card_type_cql)).setText(text);
        }
    }
}
