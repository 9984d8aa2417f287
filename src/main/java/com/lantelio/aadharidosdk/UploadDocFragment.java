/*
 * Runs the upload-document screen: an instructions panel, a file picker card, a four-box share
 * code entry and a consent checkbox whose terms phrase is a link. Taps and results are forwarded
 * to the presenter, and the presenter drives the screen back through this view's show, hide and
 * set methods, which only change visibility and text. onCreateView inflates the layout, and initUi
 * binds views and listeners. The file chooser result comes back through passActivityResult. The
 * consent link fills tncDialogText, which showTncDialog later reads. The presenter arrives through
 * UploadDocFragmentComponentImpl in injectMvpDependencies.
 */
package com.lantelio.aadharidosdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.lantelio.aadharidosdk.customtabs.CustomTabActivityHelper;
import com.lantelio.base.BaseConstants;
import com.lantelio.base.di.FragmentScope;
import com.lantelio.base.ui.FragmentComponent;
import com.lantelio.base.ui.base.BaseActivity;
import com.lantelio.base.ui.mvp.MvpFragment;
import com.lantelio.base.ui.mvp.PermissionsView;
import com.lantelio.base.util.Util;
import com.lantelio.videoidkyc.R;

public class UploadDocFragment extends MvpFragment<UploadDocContract.UploadDocView, UploadDocContract.UploadDocPresenter> implements UploadDocContract.UploadDocView {
    /**
     * Tags the chooser started by startFileChooser, so that passActivityResult can pick out its
     * result and claim it.
     */
    private static final int SELECT_FILE_REQUEST_CODE = 10058;

    private Button proceedBtn;
    private TextView loadingTv;
    private TextView shareCodeLabelTv;
    private ImageButton tncImgRetryIb1, tncImgRetryIb2;
    private ImageView stepWebsite1Iv, stepWebsite2Iv;
    private Button xmlIdoTncProceedBtn;
    private TextView uploadDocLabelTv;
    private TextView uploadDocTv;
    private TextView fileNameTv;
    private TextView fileSizeTv;
    private CardView fileCv;
    private CardView deleteCv;
    private CardView uploadDocBtn;
    private AppCompatImageView uploadDocIv;
    private ConstraintLayout parentCl;
    private View loadingParentV;
    /**
     * Container for the four share code boxes; it is shown and hidden together with its label.
     */
    private View sharecodeV;
    /**
     * Instructions panel; its visibility is what areInstructionsVisible reports.
     */
    private View xmlIdoTncV;

    private EditText shareCodeEt1;
    private EditText shareCodeEt2;
    private EditText shareCodeEt3;
    private EditText shareCodeEt4;

    /**
     * Assigned in the instance initializer below, which runs before the constructor body, so the
     * final field is set for every instance.
     */
    private final String TAG;

    /**
     * Holds the terms text. The consent link fills it from an HTML string resource and
     * showTncDialog displays it, so it stays null until the link has been tapped once.
     */
    private Spanned tncDialogText;

    /**
     * Component interface this fragment is injected through; UploadDocFragmentComponentImpl
     * implements it.
     */
    @FragmentScope
    interface UploadDocFragmentComponent extends FragmentComponent<UploadDocFragment> {
    }

    {
        TAG = Util.getLogTag(this);
    }

    private AppCompatCheckBox checkBoxConsent;
    private Toolbar toolbar;
    private Toolbar insToolbar;

    /**
     * Builds the scrollable body of the terms dialog. It inflates the alert layout with no parent
     * because the dialog attaches it, puts the styled text into its TextView, and sets
     * LinkMovementMethod so that links inside the text respond to taps.
     */
    public static ScrollView createMessageView(Spanned tncDialogText, Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        ScrollView scrollView = (ScrollView) inflater.inflate(R.layout.vikyc_dialog_alert, null, false);

        TextView messageTv = scrollView.findViewById(R.id.tv);
        messageTv.setText(tncDialogText);
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());

        return scrollView;
    }


    /**
     * Declares a binding from the concrete presenter to the presenter interface the fragment uses.
     */
    public abstract static class DiModule {
        public abstract UploadDocContract.UploadDocPresenter presenter(UploadDocContract.UploadDocPresenterImpl impl);
    }

    /**
     * Joins the four boxes in order; for example, boxes holding 1, 2, 3 and 4 give "1234". An
     * empty box adds nothing, so a partial entry yields a shorter string, which the presenter must
     * check.
     */
    private String getShareCode() {
        return shareCodeEt1.getText().toString()
                + shareCodeEt2.getText().toString()
                + shareCodeEt3.getText().toString()
                + shareCodeEt4.getText().toString();
    }

    /**
     * Binds every view from the inflated layout and routes each tap to a presenter call. It runs
     * from onCreateView and calls the presenter, so the presenter must already be injected.
     * checkBoxConsent is bound before setSpanInCheckBox, which reads its text.
     */
    private void initUi(View v) {
        proceedBtn = v.findViewById(R.id.proceedBtn);
        parentCl = v.findViewById(R.id.parentCl);
        loadingParentV = v.findViewById(R.id.loadingParentV);
        checkBoxConsent = v.findViewById(R.id.consentText);
        setSpanInCheckBox();
        loadingTv = v.findViewById(R.id.loadingTv);
        uploadDocLabelTv = v.findViewById(R.id.uploadDocLabelTv);
        uploadDocBtn = v.findViewById(R.id.uploadDocBtn);
        uploadDocIv = v.findViewById(R.id.uploadDocIv);
        uploadDocTv = v.findViewById(R.id.uploadDocTv);
        fileCv = v.findViewById(R.id.fileCv);
        deleteCv = v.findViewById(R.id.deleteCv);
        fileNameTv = v.findViewById(R.id.fileNameTv);
        fileSizeTv = v.findViewById(R.id.fileSizeTv);
        ImageButton deleteIb = v.findViewById(R.id.deleteIb);
        shareCodeLabelTv = v.findViewById(R.id.shareCodeLabelTv);
        xmlIdoTncV = v.findViewById(R.id.xmlIdoTncV);
        stepWebsite1Iv = v.findViewById(R.id.stepWebsite1Iv);
        stepWebsite2Iv = v.findViewById(R.id.stepWebsite2Iv);
        tncImgRetryIb1 = v.findViewById(R.id.tncImgRetryIb1);
        tncImgRetryIb2 = v.findViewById(R.id.tncImgRetryIb2);
        xmlIdoTncProceedBtn = v.findViewById(R.id.xmlIdoTncProceedBtn);

        uploadDocBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onUploadDocClicked();
            }
        });

        // Sends the joined share code with the current consent state; checking both is left to the
        // presenter.
        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onProceedClicked(getShareCode(), checkBoxConsent.isChecked());
            }
        });

        xmlIdoTncProceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tells the presenter whether read access to external storage is already granted,
                // so it can decide whether to ask before moving on.
                if (requireActivity().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    presenter.onTncProceedClicked(true);
                } else
                    presenter.onTncProceedClicked(false);
            }
        });

        deleteIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onDeleteClicked();
            }
        });

        // Both retry buttons lead to the same presenter call.
        tncImgRetryIb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onTncImgRetryClicked();
            }
        });

        tncImgRetryIb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onTncImgRetryClicked();
            }
        });

        // Back on the main toolbar goes to the activity's back handling, while back on the
        // instructions toolbar asks the presenter to close the instructions.
        toolbar = v.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
        insToolbar = v.findViewById(R.id.insToolbar);
        insToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onTncCloseClicked();
            }
        });

        //Title
        String title = presenter.getScreenTitle().equals("Video ID KYC") ? "Instructions" : presenter.getScreenTitle();
        // When the presenter's title equals the default title string tested above, both toolbars
        // show "Instructions"; any other title is shown as it is.
        toolbar.setTitle(title);
        insToolbar.setTitle(title);


        // The four boxes live inside shareCodeView. Each box gets its own DocTextWatcher, so focus
        // moves between boxes as characters are typed or erased.
        sharecodeV = v.findViewById(R.id.shareCodeView);
        shareCodeEt1 = sharecodeV.findViewById(R.id.sharecode1Et);
        shareCodeEt2 = sharecodeV.findViewById(R.id.sharecode2Et);
        shareCodeEt3 = sharecodeV.findViewById(R.id.sharecode3Et);
        shareCodeEt4 = sharecodeV.findViewById(R.id.sharecode4Et);
        shareCodeEt1.addTextChangedListener(new DocTextWatcher(shareCodeEt1));
        shareCodeEt2.addTextChangedListener(new DocTextWatcher(shareCodeEt2));
        shareCodeEt3.addTextChangedListener(new DocTextWatcher(shareCodeEt3));
        shareCodeEt4.addTextChangedListener(new DocTextWatcher(shareCodeEt4));

    }

    /**
     * Turns the "Terms & Conditions" phrase inside the consent text into a tappable link drawn
     * bold, underlined and black.
     */
    private void setSpanInCheckBox() {
        String txt = checkBoxConsent.getText().toString();


        SpannableStringBuilder spanTxt = new SpannableStringBuilder(txt);
        // Start of the phrase in the checkbox text. The span covers the phrase's 18 characters, so
        // a phrase starting at index 10 gives a span from 10 to 28.
        int indexOfTnC = txt.indexOf("Terms & Conditions");


        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the
                // one-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tncDialogText = Html.fromHtml(getResources().getString(R.string.daildogDemo), Html.FROM_HTML_MODE_LEGACY);
                } else {
                    tncDialogText = Html.fromHtml(getResources().getString(R.string.daildogDemo));
                }

                // tncDialogText is set before the presenter is told, because showTncDialog reads it.
                presenter.onDetailedTncClicked();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLACK);
                ds.setFakeBoldText(true);
                ds.setUnderlineText(true);
            }
        }, indexOfTnC, indexOfTnC + 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The SPANNABLE buffer keeps the span, and LinkMovementMethod is what lets the
        // ClickableSpan receive taps.
        checkBoxConsent.setText(spanTxt, TextView.BufferType.SPANNABLE);
        checkBoxConsent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void hideFile() {
        fileCv.setVisibility(View.GONE);
        deleteCv.setVisibility(View.GONE);
    }

    @Override
    public void hideShareCodeInput() {
        shareCodeLabelTv.setVisibility(View.GONE);
        sharecodeV.setVisibility(View.GONE);
    }

    @Override
    public void hideTncImgRetryBtns() {
        tncImgRetryIb1.setVisibility(View.GONE);
        tncImgRetryIb2.setVisibility(View.GONE);
    }

    @Override
    public void hideUploadDoc() {
        uploadDocBtn.setVisibility(View.GONE);
        uploadDocIv.setVisibility(View.GONE);
        uploadDocTv.setVisibility(View.GONE);
    }

    @Override
    protected void injectMvpDependencies(BaseActivity activity) {
        UploadDocFragmentComponentImpl.builder().setComponent(activity.getSdkComponent()).build().inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.vikyc_fragment_upload_doc, container, false);

        initUi(v);
        return v;
    }

    @Override
    public boolean passActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_FILE_REQUEST_CODE) {
            Log.d(TAG, "passActivityResult: Handling file chooser result.");
            presenter.handleFileChooserResult(resultCode, data);
            return true;
        }

        return false;
    }

    @Override
    public void setFileName(String fileName) {
        fileNameTv.setSingleLine(false);
        fileNameTv.setMaxLines(2);
        fileNameTv.setText(fileName);
    }

    @Override
    public void setTitle(int title) {
        toolbar.setTitle(title);
        insToolbar.setTitle(title);
    }

    @Override
    public void showFile() {
        fileCv.setVisibility(View.VISIBLE);
        deleteCv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(String label) {
        loadingTv.setText(label);
        loadingParentV.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPermissionHintDialog(String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(requireActivity())
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .create();

        // The dialog's buttons exist only once it is shown, so the color is applied in the show
        // listener, using the theme's colorPrimary resolved to a color resource.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                TypedValue typedValue = new TypedValue();
                requireActivity().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                int primaryColor = ContextCompat.getColor(requireActivity(), typedValue.resourceId);
                Button okBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                okBtn.setTextColor(primaryColor);
            }
        });

        alertDialog.show();
    }

    @Override
    public void showShareCodeInput() {
        shareCodeLabelTv.setVisibility(View.VISIBLE);
        sharecodeV.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTncDialog(String title, String content) {
        // The body comes from tncDialogText, which the consent link fills. The title is fixed.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Terms & Conditions")
                .setView(createMessageView(tncDialogText, activity))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .create();

        // As in the permission dialog, the button is colored once the dialog is shown, here with
        // the red color resource.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button okBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                okBtn.setTextColor(getResources().getColor(R.color.red));
            }
        });

        dialog.show();
    }

    @Override
    public void showTncImgRetryBtns() {
        tncImgRetryIb1.setVisibility(View.VISIBLE);
        tncImgRetryIb2.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUploadDoc() {
        uploadDocBtn.setVisibility(View.VISIBLE);
        uploadDocIv.setVisibility(View.VISIBLE);
        uploadDocTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void startFileChooser(String title, String... types) {
        Intent intent = new Intent();
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(Intent.createChooser(intent, title), SELECT_FILE_REQUEST_CODE);
    }

    @Override
    public void startUidaiPortal(BaseConstants.AadhaarDocType docType) {
        Uri uidaiPortalUri = null;
        if (docType == BaseConstants.AadhaarDocType.UIDAI_PORTAL_XML_IDO)
            uidaiPortalUri = Uri.parse("https://resident.uidai.gov.in/offline-kyc");
        else if (docType == BaseConstants.AadhaarDocType.EAADHAAR)
            uidaiPortalUri = Uri.parse("https://eaadhaar.uidai.gov.in/#/");

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        TypedValue typedValue = new TypedValue();
        requireActivity().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        builder.setToolbarColor(ContextCompat.getColor(requireActivity(), typedValue.resourceId));
        CustomTabActivityHelper.openCustomTab(activity, builder.build(), uidaiPortalUri, new CustomTabActivityHelper.CustomTabFallback() {
            @Override
            public void openUri(Activity activity, Uri uri) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });

    }

    @Override
    public boolean areInstructionsVisible() {
        return xmlIdoTncV.getVisibility() == View.VISIBLE;
    }

    @Override
    public void askPermissions(PermissionsView.PermissionsResultListener permissionsResultListener, String... permissions) {
        activity.askPermissions(permissionsResultListener, permissions);
    }

    @Override
    public PermissionsView.PermissionStatus checkPermissions(String... permissions) {
        return activity.checkPermissions(permissions);
    }

    @Override
    public int getBannerView() {
        return R.id.banner;
    }

    @Override
    public int getClientLogoIvResId() {
        return R.id.clientLogoIv;
    }

    @Override
    public float getScaledDensity() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.density;
    }

    @Override
    public void hideInstructions() {
        xmlIdoTncV.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        loadingParentV.setVisibility(View.GONE);
    }

    @Override
    public void hideProceedBtn() {
        proceedBtn.setVisibility(View.GONE);
        checkBoxConsent.setVisibility(View.GONE);
    }

    @Override
    public void hideTncProceedBtn() {
        xmlIdoTncProceedBtn.setVisibility(View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        presenter.onBackPressed();
        return true;
    }

    @Override
    public void setFileSize(String label) {
        fileSizeTv.setText(label);
    }

    @Override
    public void setScreenTitle(String screenTitle) {
        uploadDocLabelTv.setText(screenTitle);
    }

    @Override
    public void setShareCode(String sharecode) {

    }

    @Override
    public void setShareCodeLabel(String label) {
        shareCodeLabelTv.setText(label);
    }

    @Override
    public void setUploadDocLabel(int uploadDocLabel) {
        uploadDocLabelTv.setText(uploadDocLabel);
    }

    @Override
    public void showError(String error) {
        Snackbar.make(parentCl, error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showInstructions() {
        xmlIdoTncV.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProceedBtn() {
        proceedBtn.setVisibility(View.VISIBLE);
        checkBoxConsent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showShareCodeError(String error) {
        if (error != null)
            Snackbar.make(parentCl, error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showTncImage1(Bitmap image) {
        stepWebsite1Iv.setImageBitmap(image);
    }

    @Override
    public void showTncImage2(Bitmap image) {
        stepWebsite2Iv.setImageBitmap(image);
    }

    @Override
    public void showTncProceedBtn() {
        xmlIdoTncProceedBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String msg) {
        Snackbar.make(activity.findViewById(R.id.parentCl), msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Moves focus between the four share code boxes. Filling a box advances to the next one,
     * emptying a box steps back, and filling the last box clears focus and closes the keyboard.
     */
    class DocTextWatcher implements TextWatcher {
        /**
         * The box this watcher serves; afterTextChanged branches on its id.
         */
        private View targetView;

        private DocTextWatcher(View targetView) {
            this.targetView = targetView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        private void hideKeyboard() {
            // Hides the soft keyboard for the window the target box belongs to.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(targetView.getWindowToken(), 0);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // For example, erasing the character in box 3 leaves length 0, so focus goes back to
            // box 2, while emptying box 1 keeps focus on box 1.
            String text = editable.toString();
            int viewId = targetView.getId();
            // Library R.id values are not constants, so no switch here
            if (viewId == R.id.sharecode1Et) {
                if (text.length() == 1)
                    shareCodeEt2.requestFocus();
                else if (text.length() == 0) {
                    shareCodeEt1.requestFocus();
                }
            } else if (viewId == R.id.sharecode2Et) {
                if (text.length() == 1)
                    shareCodeEt3.requestFocus();
                else if (text.length() == 0) {
                    shareCodeEt1.requestFocus();
                }
            } else if (viewId == R.id.sharecode3Et) {
                if (text.length() == 1)
                    shareCodeEt4.requestFocus();
                else if (text.length() == 0)
                    shareCodeEt2.requestFocus();
            } else if (viewId == R.id.sharecode4Et) {
                // The last box has no next box, so filling it ends typing by clearing focus and
                // hiding the keyboard.
                if (text.length() == 0) shareCodeEt3.requestFocus();
                else if (text.length() == 1) {
                    shareCodeEt4.clearFocus();
                    hideKeyboard();
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (shareCodeEt1.getText().length() == 1) {
                shareCodeEt1.clearFocus();
                shareCodeEt2.requestFocus();
            }
            if (shareCodeEt2.getText().length() == 1) {
                shareCodeEt2.clearFocus();
                shareCodeEt3.requestFocus();
            }
            if (shareCodeEt3.getText().length() == 1) {
                shareCodeEt3.clearFocus();
                shareCodeEt4.requestFocus();
            }
            if (shareCodeEt4.getText().length() == 1) {
                shareCodeEt4.clearFocus();
            }
        }
    }

}
