/*
 * Renders the start-steps consent screen and passes user actions to the presenter. Injection
 * builds the component from the activity's SDK component, which sets the presenter. onCreateView
 * inflates the layout and caches its views. The presenter then calls initTnc, which fills
 * placeholders, parses the HTML terms, makes the "Terms and Conditions" label in the checkbox text
 * clickable, and shows, hides and renumbers the three step rows. The proceed button sends the
 * checkbox state to the presenter, and the back key is always consumed and forwarded to it.
 */
package com.lantelio.videoidkyc.flow.modules.kycstartsteps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;
import com.lantelio.base.di.FragmentScope;
import com.lantelio.base.ui.FragmentComponent;
import com.lantelio.base.ui.base.BaseActivity;
import com.lantelio.base.ui.mvp.MvpFragment;
import com.lantelio.base.util.CustomTypefaceSpan;
import com.lantelio.base.util.Util;
import com.lantelio.videoidkyc.R;
import com.lantelio.videoidkyc.flow.modules.kycstartsteps.KycStartStepsContract.KycStartStepsPresenter;
import com.lantelio.videoidkyc.flow.modules.kycstartsteps.KycStartStepsContract.KycStartStepsPresenterImpl;
import com.lantelio.videoidkyc.flow.modules.kycstartsteps.KycStartStepsContract.KycStartStepsView;
import com.lantelio.videoidkyc.ui.init.VideoIdKycInitRequest;

import java.util.HashSet;

public class KycStartStepsFragment extends MvpFragment<
        KycStartStepsView, KycStartStepsPresenter> implements
        KycStartStepsView {

    @FragmentScope
    interface KycStartStepsComponent extends FragmentComponent<KycStartStepsFragment> {
    }

    public static abstract class DiModule {
        public abstract KycStartStepsPresenter presenter(KycStartStepsPresenterImpl presenterImpl);
    }

    private final String TAG = Util.getLogTag(this);

    private View loadingParentV;
    private TextView loadingTv;
    private ConstraintLayout parentCl;
    private Button proceedBtn;
    private AppCompatCheckBox tncCb;
    private TextView titleTv;
    private TextView step1Tv;
    private TextView step2Tv;
    private TextView step3Tv;
    private View straightMark1;
    private TextView step1TvDescription;
    private TextView step2TvDescription;
    private TextView step3TvDescription;
    /**
     * Parsed terms set by initTnc and null before it runs; the dialog shows this text and
     * getConsentMessage returns it for the consent upload.
     */
    private Spanned tncDialogMessage;

    @Override
    public int getBannerView() {
        return R.id.banner;
    }

    @Override
    public int getClientLogoIvResId() {
        return R.id.clientLogoIv;
    }


    /**
     * Inflates the dialog layout without a parent and casts its root to ScrollView, so that
     * layout's root must stay a ScrollView holding a TextView with id tv. The LinkMovementMethod
     * makes links inside the HTML terms respond to taps.
     */
    public static ScrollView createMessageView(final Spanned tncMessage, Context context) {
        // let's create the tv
        LayoutInflater inflater = LayoutInflater.from(context);
        ScrollView scrollView = (ScrollView) inflater.inflate(R.layout.vikyc_dialog_alert, null, false);
        TextView messageTv = scrollView.findViewById(R.id.tv);
        messageTv.setText(tncMessage);
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        return scrollView;
    }


    @Override
    public boolean passActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false, so no activity result is consumed here.
        return false;
    }

    @Override
    protected void injectMvpDependencies(BaseActivity baseActivity) {
        // The SDK component must be non-null, because the builder's null check throws otherwise.
        KycStartStepsComponentImpl.builder()
                .setSdkComponent(baseActivity.getSdkComponent())
                .build()
                .inject(this);
    }

    @Override
    public boolean onBackPressed() {
        presenter.onModuleBack();
        // Returning true consumes the back press, and the presenter asks the SDK bus for the
        // previous module.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.vikyc_fragment_kyc_start_steps, container, false);

        initUi(v);

        return v;
    }

    private void initUi(View v) {
        proceedBtn = v.findViewById(R.id.proceedBtn);
        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tncCb is read at click time, so assigning it after this listener is set still
                // works.
                presenter.onProceedClicked(tncCb.isChecked());
            }
        });
        tncCb = v.findViewById(R.id.tncCb);
        titleTv = v.findViewById(R.id.titleTv);
        step1Tv = v.findViewById(R.id.tvStep1);
        step2Tv = v.findViewById(R.id.tvStep2);
        step3Tv = v.findViewById(R.id.tvStep3);
        straightMark1 = v.findViewById(R.id.straight_mark1);
        step1TvDescription = v.findViewById(R.id.tvStep1description);
        step2TvDescription = v.findViewById(R.id.tvStep2Description);
        step3TvDescription = v.findViewById(R.id.tvStep3Description);
        loadingParentV = v.findViewById(R.id.loadingParentV);
        loadingTv = v.findViewById(R.id.loadingTv);
        parentCl = v.findViewById(R.id.parentCl);

    }

    @Override
    public void hideLoading() {
        loadingTv.setText("");
        loadingParentV.setVisibility(View.GONE);
    }

    @Override
    public void initTnc(String tncTitle, String tncMessage, String clientName, String purpose,String title,
                        HashSet<String> requiredPoints) {
        // replace swaps every occurrence literally; a null client name or purpose makes it throw a
        // NullPointerException.
        tncMessage = tncMessage.replace("{client_name}", clientName);
        tncMessage = tncMessage.replace("{purpose}", purpose);

        // API 24 and above takes the flag form of fromHtml; older versions use the single-argument
        // call.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below android N
            // we are using this flag to give a consistent behaviour
            tncDialogMessage = Html.fromHtml(tncMessage, Html.FROM_HTML_MODE_LEGACY);
        } else {
            tncDialogMessage = Html.fromHtml(tncMessage);
        }

        tncTitle = tncTitle.replace("{client_name}", clientName);
        tncTitle = tncTitle.replace("{purpose}", purpose);

        // A SpannableString is needed so that the typeface and clickable spans can be attached to
        // the label.
        final SpannableString consentText = new SpannableString(tncTitle);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.d(TAG, "onClick: TNC clicked.");
                presenter.onDetailedTncClicked();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(Color.BLACK);
                paint.setFakeBoldText(true);
                paint.setUnderlineText(true);
            }
        };

        String TNC_LABEL = "Terms and Conditions";
        // If the title lacks this exact label, indexOf returns -1 and the clickable-span setSpan
        // below throws, so consent titles must contain the phrase verbatim.
        int startPosition = tncTitle.indexOf(TNC_LABEL);

        // The activity intent must carry an "init_request" extra, or getFont is called on null. A
        // font of null or 0 leaves the default typeface.
        Integer font = ((VideoIdKycInitRequest) activity.getIntent().getParcelableExtra("init_request")).getFont();
        Typeface clientTypeface = null;
        if (font != null && font != 0) {
            clientTypeface = ResourcesCompat.getFont(activity, font);
            // The span covers the whole label, from 0 to its length.
            consentText.setSpan(new CustomTypefaceSpan("", clientTypeface), 0, consentText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        TextAppearanceSpan tncTextAppearance = new TextAppearanceSpan(activity,R.style.VideoIdKycSdkTheme_TextAppearance_TncLink);
        TextAppearanceSpan tncLabelTextAppearance = new TextAppearanceSpan(activity,R.style.VideoIdKycSdkTheme_TextAppearance_TncLabel);
        consentText.setSpan(clickableSpan, startPosition, startPosition + TNC_LABEL.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tncCb.setText(consentText, TextView.BufferType.SPANNABLE);
        // Without a LinkMovementMethod, taps on the ClickableSpan inside the checkbox text would
        // not reach onClick.
        tncCb.setMovementMethod(LinkMovementMethod.getInstance());

        if(title!=null){
            titleTv.setText(title);
        }


        // Hidden rows shift the numbers of later rows. With {"2","3"}, step 2 shows as 1 and step
        // 3 as 2. With {"1","3"}, step 3 shows as 2. With {"3"}, step 3 is first set to 2 and then
        // to 1. straightMark1 is hidden only when step 1 is absent.
        if(requiredPoints.contains("1")){
            step1Tv.setVisibility(View.VISIBLE);
            step1TvDescription.setVisibility(View.VISIBLE);
        }else{
            step1Tv.setVisibility(View.GONE);
            step1TvDescription.setVisibility(View.GONE);
            step2Tv.setText("1");
            step3Tv.setText("2");
            straightMark1.setVisibility(View.GONE);
        }

        if(requiredPoints.contains("2")){
            step2Tv.setVisibility(View.VISIBLE);
            step2TvDescription.setVisibility(View.VISIBLE);
        }else{
            step2Tv.setVisibility(View.GONE);
            step2TvDescription.setVisibility(View.GONE);
            step3Tv.setText(requiredPoints.contains("1") ? "2" : "1");
        }

        if(requiredPoints.contains("3")){
            step3Tv.setVisibility(View.VISIBLE);
            step3TvDescription.setVisibility(View.VISIBLE);
        }else{
            step3Tv.setVisibility(View.GONE);
            step3TvDescription.setVisibility(View.GONE);
        }

    }

    @Override
    public Spanned getConsentMessage() {
        return tncDialogMessage;
    }

    @Override
    public void showToast(String message) {
        // The Snackbar is anchored to the proceed button, so this works only after onCreateView
        // has run.
        Snackbar.make(proceedBtn, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading(String message) {
        loadingParentV.setVisibility(View.VISIBLE);
        loadingTv.setText(message);
    }

    @Override
    public void showTncDialog(String clientName, String purpose) {
        final AlertDialog dialog;

                // A new message view is inflated for each dialog, built from the stored parsed
                // terms rather than the name and purpose passed in.
                dialog= new AlertDialog.Builder(activity)
                        .setTitle("Terms & Conditions")
                        .setView(createMessageView(tncDialogMessage, activity))
                        .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.cancel();
                            }
                        }).create();

        // The color is applied in onShow because AlertDialog creates its buttons only once the
        // dialog is shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener(){
            @Override
            public void onShow(DialogInterface dialogInterface) {
                TypedValue typedValue = new TypedValue();
                Resources.Theme theme = requireActivity().getTheme();
                // resourceId is used as a color resource, so colorPrimary in the activity theme
                // must resolve to a color resource rather than a literal value.
                theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
                int color = ContextCompat.getColor(requireActivity(), typedValue.resourceId);
                Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

                button.setTextColor(color);
            }
        });

        dialog.show();

    }


}
