package com.zennetia.android.sdk.octus.imaging;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetia.android.sdk.scanid.R;

/**
 * The scan frame with its status line and the capture button (manual capture).
 * displayMode 1 shows guidance, 2 asks for a manual capture.
 */
public class ScanFragment extends Fragment {
    public View frameView;
    public TextView statusView;
    public FloatingActionButton captureButton;
    public Runnable onCaptureListener;
    public int displayMode = 1;

    public ScanFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_frame, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        frameView = view.findViewById(R.id.scan_frame_view);
        statusView = view.findViewById(R.id.scan_status_text);
        captureButton = view.findViewById(R.id.scan_capture_button);
        captureButton.setOnClickListener(v -> {
            if (onCaptureListener != null) onCaptureListener.run();
        });
    }

    /**
     * Shows the message in the status line (mode 1 guidance, 2 manual capture); shown only when
     * the mode matches the current display mode.
     */
    public void showMessage(String message, int mode) {
        if (statusView == null || mode != displayMode) return;
        statusView.setText(message);
        statusView.setVisibility(View.VISIBLE);
    }
}
