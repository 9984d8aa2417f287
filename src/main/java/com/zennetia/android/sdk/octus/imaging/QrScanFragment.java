/*
 * Shows the QR scanning screen. It inflates the layout, finds the hint texts, scan frame, scan
 * line and overlay views, and applies two bundled fonts. It starts with both hints hidden and with
 * the dot view and second hint fully transparent. After the scan frame is laid out, a
 * ScanLineAnimator registered on its view tree receives this fragment, and its public fields are
 * the state that helper can reach. A 500 ms timer then shows the first hint; onDestroy cancels the
 * timer and the animator.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennetia.android.sdk.scanid.R;
import com.zennetia.android.sdk.scanid.support.DrawCircles;
import com.zennetia.android.sdk.scanid.support.PointsOverlayView;

public class QrScanFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public CountDownTimer hideTimer;
    public TextView hintText1;
    public LinearLayout scanFrame;
    public View scanLine;
    public ValueAnimator lineAnimator;
    public boolean scanActive;
    public TextView hintText2;
    public DrawCircles circlesView;
    public PointsOverlayView pointsOverlay;

    public QrScanFragment() {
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_qrscan_ui, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from touching views after the fragment is destroyed.
        if (hideTimer != null) {
            hideTimer.cancel();
        }

        if (lineAnimator != null)
            lineAnimator.cancel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hintText1 = view.findViewById(R.id.scan_qr_tv1);
        hintText2 = view.findViewById(R.id.scan_qr_tv2);

        scanFrame = view.findViewById(R.id.capture_scan_frame);
        scanLine = view.findViewById(R.id.capture_scan_line);
        circlesView = view.findViewById(R.id.dotView);
        pointsOverlay = view.findViewById(R.id.points_overlay_view);
        // createFromAsset throws if either font file is missing from the assets.
        Typeface mFontRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/Gotham_bold_regular.ttf");

        Typeface mFontMedium = Typeface.createFromAsset(getContext().getAssets(), "fonts/GothamMedium.ttf");

        hintText1.setTypeface(mFontRegular);
        hintText2.setTypeface(mFontMedium);
        hintText1.setVisibility(View.GONE);
        hintText2.setVisibility(View.GONE);
        scanFrame.setVisibility(View.VISIBLE);
        circlesView.setAlpha(0f);
        hintText2.setAlpha(0f);

        // onViewCreated already runs on the UI thread, so this Runnable runs at once rather than
        // later.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A global layout listener fires after layout passes, once the frame has its
                // measured size.
                scanFrame.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ScanLineAnimator(QrScanFragment.this));
            }
        });


        // The interval equals the total time, so onTick does no work and only onFinish matters,
        // 500 ms after start.
        hideTimer = new CountDownTimer(500L, 500L) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            //the method that gets called when the timer finishes
            @Override
            public void onFinish() {
                hintText1.setVisibility(View.VISIBLE);
            }
        };
        hideTimer.start();
    }
}
