/*
 * Fragment that, once its view exists, fades in a document-type label, flips the scan prompt with
 * an animator and, in manual mode, shows an alignment hint. The document type code and the scan
 * mode arrive as fragment arguments read in onCreate. onViewCreated depends on both, so the
 * fragment must be created with arguments under ARG_PARAM1 and ARG_PARAM2 before it is shown.
 * onCreateView only inflates the layout whose view ids onViewCreated then looks up.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennetia.android.sdk.scanid.R;
import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;

/**
 * Shows the document type and scan hints while the back side of an ID is scanned.
 */
public class ScanInfoBackFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * ARG_PARAM1 holds the document type code, compared with Document names, and ARG_PARAM2 holds
     * the scan mode, compared with ScanMode names.
     */
    private static final String ARG_PARAM2 = "param2";

    public TextView cardTypeView;

    public TextView errorView;
    public TextView scanTextView;
    /**
     * Both fields stay null until onCreate reads the arguments; onViewCreated calls equals on
     * them, so a fragment without arguments throws there.
     */
    public String documentType;
    public String scanMode;


    public ScanInfoBackFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardTypeView = (TextView) view.findViewById(R.id.id_card_type_back);
        errorView = (TextView) view.findViewById(R.id.id_error_back_side);
        scanTextView = (TextView) view.findViewById(R.id.scan_id_back_text);
        //initialize  to GONE
        cardTypeView.setVisibility(View.GONE);
        cardTypeView.setAlpha(0);
        Typeface mediumFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/GothamMedium.ttf");
        Typeface boldFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Gotham_bold_regular.ttf");
        Typeface regularFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham_book_regular.otf");
        cardTypeView.setTypeface(mediumFont);
        errorView.setTypeface(mediumFont);
        scanTextView.setTypeface(boldFont);
        // This local label text shadows the field. A code outside the five handled types leaves
        // the label empty, but the label is still made visible.
        String documentType = "";
        if(this.documentType.equals(Document.ADR.toString())){
            documentType = "Aadhaar Card";
        }else if(this.documentType.equals(Document.PPT.toString())){
            documentType = "Passport Address Page";
        }else if(this.documentType.equals(Document.DRV.toString())){
            documentType = "Driving Licence";
        }else if(this.documentType.equals(Document.VID.toString())){
            documentType = "Voter ID Card";
        }else if(this.documentType.equals(Document.NID.toString())){
            documentType = "National Identity Card";
        }
        cardTypeView.setText(documentType);

       cardTypeView.setVisibility(View.VISIBLE);
       cardTypeView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator());

        // The duration and curve from the resource are replaced with 300 ms and
        // accelerate-decelerate, matching the label fade.
        ObjectAnimator objectAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), R.animator.flip_view);
        objectAnimator.setTarget(scanTextView);
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
        // Only manual mode sets the hint text and shows errorView; in other modes its text and
        // visibility stay as the layout defines them.
        if(scanMode.equals(Utility.ScanMode.MANUAL.toString())){
            errorView.setText("Align your ID within the box");
            errorView.setVisibility(View.VISIBLE);
        }



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            documentType = getArguments().getString(ARG_PARAM1);
            scanMode = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scanner_info_back, container, false);
    }

    /**
     * Writes nothing to outState; documentType and scanMode come back from the fragment arguments,
     * which Android keeps when the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
