/*
 * Builds and shows the app's pop-up dialogs from static helpers, each call standing alone with no
 * state shared between calls. Each helper inflates a layout into a plain Dialog or a Material
 * alert and fills its views from arguments, string resources or the stored user prefs. It then
 * wires button listeners that dismiss the dialog and act, such as opening a URL or store page,
 * starting sign-in or verification, finishing the activity or logging out. Helpers that check
 * isFinishing on a plain Context cast it to AppCompatActivity, so those callers must pass an
 * activity.
 */
package com.valririo.app.util;

import android.app.Activity;
import android.text.Layout;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fueled.snippety.core.Snippety;
import com.fueled.snippety.core.Truss;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.auth.viewmodel.AuthViewModel;
import com.valririo.app.common.activity.DDActivity;
import com.valririo.app.common.activity.DDActivityNew;
import com.valririo.app.common.fragment.OtpBottomSheetFragment;
import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.model.Option;
import com.valririo.app.networkapi.model.Survey;
import com.valririo.app.other.EmailVerifyDialogFragment;
import com.valririo.app.survey.adapter.OptionAdapter;
import com.valririo.app.survey.adapter.SelectionListener;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.utilities.DialogHelper;
import com.valririo.app.utilities.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields; every dialog's listeners capture the locals they need
 * from the call that built them.
 */
public class DialogUtils {

    /**
     * Shows an interstitial before leaving the app for url. With isTracking true, a non-empty
     * couponCode is copied to the clipboard and shown in the title, or else redirectText is shown,
     * and url opens by itself after 2500 ms unless a button is tapped first. With isTracking
     * false, a static web-tracking notice is shown, and url opens only when its go-to-site button
     * is tapped. context must be an AppCompatActivity, because it is cast for every isFinishing
     * check.
     */
    public static void showTrackingDialog(final Context context, final String url, String couponCode, boolean isTracking, String redirectText) {
        if (isTracking) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.redirecting_to_browser_dialog);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCanceledOnTouchOutside(false);
            // Neither the back key nor an outside tap closes it, so only the timer or a button
            // ends the tracking variant.
            dialog.setCancelable(false);
            TextView title = dialog.findViewById(R.id.title);
            TextView text = dialog.findViewById(R.id.text);

            // A null or empty code takes the plain redirect text; a code such as "SAVE10" is
            // instead copied and gives the title "Coupon Code SAVE10 Copied!".
            if (TextUtils.isEmpty(couponCode)) {
                text.setVisibility(View.VISIBLE);
                title.setText(context.getString(R.string.redirecting_text));
                text.setText(redirectText);
            } else {
                AppUtils.copyToClipboard(couponCode, context);
                title.setText(MessageFormat.format("Coupon Code {0} Copied!", couponCode));
                text.setVisibility(View.VISIBLE);
                text.setText(context.getString(R.string.redeem_generic_coupon_popup_text));
            }

            TextView emailTxt = dialog.findViewById(R.id.emailVerified);
            // The email notice is visible only while the stored user prefs say the email is not
            // yet verified.
            emailTxt.setVisibility(ValririoApplication.getInstance().getUserPrefs().isEmailVerified() ? View.GONE : View.VISIBLE);

            // Show is skipped while the activity is finishing, but the timer below is still
            // posted, so url can open even if no dialog appeared.
            if (!((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }
            // The handler and runnable are final locals so that both button listeners can cancel
            // the same pending callback.
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // State is checked again here because this runs 2500 ms later, when the
                    // activity may be finishing or the dialog already dismissed.
                    if (!((AppCompatActivity) context).isFinishing() && dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    AppUtils.openUrl(Uri.parse(url), context);
                }
            };

            // Opens the link automatically after a short delay unless cancelled
            handler.postDelayed(runnable, 2500L);

            dialog.findViewById(R.id.cancel_coupon_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the callback first keeps the timer from opening url after the user
                    // chose to cancel.
                    handler.removeCallbacks(runnable);
                    if (!((AppCompatActivity) context).isFinishing() && dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });

            dialog.findViewById(R.id.redeem_coupon_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling the timer before opening url keeps the link from opening twice:
                    // once now and once when the delay ends.
                    handler.removeCallbacks(runnable);
                    if (!((AppCompatActivity) context).isFinishing() && dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    AppUtils.openUrl(Uri.parse(url), context);
                }
            });

        } else {
            // In this variant the layout's cancel button is relabeled as go-to-site and no timer
            // is posted, so nothing opens on its own.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_store_tracking_popup);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            TextView title = dialog.findViewById(R.id.trackingText);
            TextView text = dialog.findViewById(R.id.text);
            Button gotoSite = dialog.findViewById(R.id.cancel_btn);
            Button okay = dialog.findViewById(R.id.okayBtn);
            gotoSite.setText(context.getString(R.string.go_to_site_text));
            okay.setText(context.getString(R.string.okay_text));
            title.setText(context.getString(R.string.web_tracking_text));
            text.setText(context.getString(R.string.web_only_tracking_text_body));


            TextView emailTxt = dialog.findViewById(R.id.emailVerified);
            emailTxt.setVisibility(ValririoApplication.getInstance().getUserPrefs().isEmailVerified() ? View.GONE : View.VISIBLE);

            if (!((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }
            // Okay only closes the notice and leaves url unopened.
            okay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!((AppCompatActivity) context).isFinishing() && dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            gotoSite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!((AppCompatActivity) context).isFinishing() && dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    AppUtils.openUrl(Uri.parse(url), context);
                }
            });

        }
    }

    /**
     * Shows a non-cancelable upgrade prompt. With type 0 it acts as an optional update: accepting
     * dismisses the dialog and opens the store, and declining only dismisses it. With type 1 it
     * acts as a forced update: accepting and declining both finish the activity. Any other type
     * still shows the dialog, but both buttons then do nothing. The method is package-private, so
     * only code in this package can call it.
     */
    static void showVersionUpdateDialog(final AppCompatActivity activity, final int type) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setContentView(R.layout.layout_custom_app_upgradation_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (!activity.isFinishing()) {
            dialog.show();
        }

        // The views are looked up after show, which works because setContentView has already
        // inflated them.
        final Button update = dialog.findViewById(R.id.update_btn);
        Button cancel = dialog.findViewById(R.id.cancel_btn);

        // Any type other than 0 takes the same labels as type 1.
        String okTxt = type == 0 ? activity.getString(R.string.version_dialog_OKText_one) : activity.getString(R.string.version_dialog_OKText_two);
        String cancelTxt = type == 0 ? activity.getString(R.string.version_dialog_cancelText_two) : activity.getString(R.string.version_dialog_cancelText_one);

        update.setText(okTxt);
        cancel.setText(cancelTxt);

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    }
                    // The market: URI opens an installed store app. When no activity handles it,
                    // the ActivityNotFoundException falls back to the store's https page in a
                    // browser.
                    try {
                        activity.startActivity(
                                new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=com.valririo.app")
                                )
                        );
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        activity.startActivity(
                                new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.valririo.app")
                                )
                        );
                    }

                    AnalyticsHelper.logCategoryEvent("Version Check", "Recommended update accept", "Action");

                } else if (type == 1) {

                    // The forced path opens the store first, then dismisses the dialog and
                    // finishes the activity, so the user is left on the store page with this
                    // screen closed.
                    try {
                        activity.startActivity(
                                new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=com.valririo.app")
                                )
                        );
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        activity.startActivity(
                                new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.valririo.app")
                                )
                        );
                    }

                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    }

                    AnalyticsHelper.logCategoryEvent("Force Update accept", "Force update accept", "Action");
                    activity.finish();
                }
            }
        });

        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining an optional update only closes the dialog; declining a forced one also
                // finishes the activity. Each choice logs its own analytics label.
                if (type == 0) {
                    dialog.dismiss();
                    AnalyticsHelper.logCategoryEvent("Force Update Deny", "Recommended update deny", "Action");
                } else if (type == 1) {
                    dialog.dismiss();
                    AnalyticsHelper.logCategoryEvent("Force Update Deny", "Force Update deny", "Action");
                    activity.finish();
                }
            }
        });
    }

    /**
     * Shows a message through DialogHelper with no button listener, passing null labels and
     * request code -1 straight through. A null context or a finishing activity shows nothing.
     */
    public static void showAlert(Context ctx, String title, CharSequence msg) {
        if (ctx != null && !((AppCompatActivity) ctx).isFinishing()) {
            DialogHelper dialogHelper = new DialogHelper(ctx, null);
            dialogHelper.showMessage(title, msg, null, null, -1);
        }
    }

    /**
     * Converts msg from HTML to styled text before delegating; showAlert repeats the same null and
     * finishing checks.
     */
    public static void showHtmlAlert(Context ctx, String title, String msg) {
        if (ctx != null && !((AppCompatActivity) ctx).isFinishing()) {
            DialogUtils.showAlert(ctx, title, StringUtils.fromHtmlCompat(msg));
        }
    }


    /**
     * Builds a three-step explainer in which each step is a centered icon above a bold black
     * caption, and shows it as the message of a Material alert. If any of the three drawables
     * fails to load and comes back null, nothing is shown.
     */
    public static void showGiftCardInfoDialog(Context activity) {

        Drawable sellerShopIcon = ContextCompat.getDrawable(activity, R.drawable.ic_seller_shop);
        Drawable giftCardShoppingIcon = ContextCompat.getDrawable(activity, R.drawable.ic_gift_card_shopping);
        Drawable giftCardIcon = ContextCompat.getDrawable(activity, R.drawable.ic_gc);
        if (sellerShopIcon != null && giftCardShoppingIcon != null && giftCardIcon != null) {
            // Each image span is attached to a single space character, because a span needs text
            // to cover; appendln calls between entries put every icon and caption on its own line.
            CharSequence gcText = new Truss()
                    .appendSelective(" ", new Snippety().align(Layout.Alignment.ALIGN_CENTER).image(sellerShopIcon)).appendln()
                    .appendSelectiveln("Pick your favourite Gift Card", new Snippety().align(Layout.Alignment.ALIGN_CENTER).textStyle(Snippety.TextStyle.BOLD).textColor(Color.BLACK)).appendln()
                    .appendSelective(" ", new Snippety().align(Layout.Alignment.ALIGN_CENTER).image(giftCardShoppingIcon)).appendln()
                    .appendSelectiveln("Choose the gift cards with best cashback rates", new Snippety().align(Layout.Alignment.ALIGN_CENTER).textStyle(Snippety.TextStyle.BOLD).textColor(Color.BLACK)).appendln()
                    .appendSelective(" ", new Snippety().align(Layout.Alignment.ALIGN_CENTER).image(giftCardIcon)).appendln()
                    .appendSelective("Pay Securely and redeem your gift cards", new Snippety().align(Layout.Alignment.ALIGN_CENTER).textStyle(Snippety.TextStyle.BOLD).textColor(Color.BLACK)).build();

            new MaterialAlertDialogBuilder(activity)
                    .setMessage(gcText)
                    .show();
        }
    }

    /**
     * Shows a full-width, searchable checklist of options. Typing filters the adapter, Cancel
     * closes without reporting, and Done reports the adapter's selected names to listener together
     * with id, so one listener can tell apart the questions it serves.
     */
    public static void showMultiChoiceDialog(Context activity, final int id, final List<Option> options, final SelectionListener listener) {
        OptionAdapter adapter;

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multichoice_spinner);
        // The layout size is set after setContentView so that the dialog spans the screen width
        // while its height follows the content.
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // An outside tap cannot close it, but the back key still can, because the dialog stays
        // cancelable; either way the listener is not called.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // This list is filled only when Done is tapped, and that same list object is handed to the
        // listener.
        final List<String> selected = new ArrayList<>();

        RecyclerView rcvOption = dialog.findViewById(R.id.rcvMultiChoice);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        rcvOption.setLayoutManager(linearLayoutManager);
        adapter = new OptionAdapter(activity, options);
        rcvOption.setAdapter(adapter);

        EditText etSearch = dialog.findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change runs the adapter's Filter on the whole current text; Filter works
                // asynchronously, so the list updates after this call returns.
                if (adapter != null)
                    adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        TextView tvCancel = dialog.findViewById(R.id.tvDialogCancel);
        TextView tvDone = dialog.findViewById(R.id.tvDone);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first; then the selection is copied from the adapter and
                // reported.
                dialog.dismiss();
                selected.clear();
                selected.addAll(adapter.getSelectedNames());
                listener.onSelectionChanged(id, selected);

            }
        });

    }
    /**
     * Signs the user out after a password change. The API client's credentials are cleared at
     * once; then a non-cancelable notice is shown whose only button dismisses it and calls logout
     * on a fresh AuthViewModel. A null or finishing activity returns before credentials are
     * touched. Any exception during setup is printed and swallowed, so credentials can end up
     * cleared while no dialog appears.
     */
    public static void showPasswordChangedDialog(final DDActivity context, final String title, final String description) {
        if (context == null) {
            return;
        }

        if (context.isFinishing()) {
            return;
        }

        try {
            // Credentials are cleared before any view is built, so this happens even if the user
            // never taps the button.
            ApiClient.setCredentials(null, null);
            // init is called with the activity before the button can ever call logout.
            final AuthViewModel authViewModel = new AuthViewModel(context);
            authViewModel.init(context);
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_password_changed_dialog);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);
            }
            dialog.setCancelable(false);

            TextView titleTextView = dialog.findViewById(R.id.title);
            TextView descriptionTextView = dialog.findViewById(R.id.description);

            titleTextView.setText(title);
            descriptionTextView.setText(description);

            dialog.findViewById(R.id.okayBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    authViewModel.logout();
                }
            });

            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Same flow as showPasswordChangedDialog, for hosts of type DDActivityNew instead of
     * DDActivity. The two bodies are otherwise identical, so a change made to one does not reach
     * the other unless both are edited.
     */
    public static void showPasswordChangedDialogNew(final DDActivityNew context, final String title, final String description) {
        if (context == null) {
            return;
        }

        if (context.isFinishing()) {
            return;
        }

        try {
            ApiClient.setCredentials(null, null);
            final AuthViewModel authViewModel = new AuthViewModel(context);
            authViewModel.init(context);
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_password_changed_dialog);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);
            }
            dialog.setCancelable(false);

            TextView titleTextView = dialog.findViewById(R.id.title);
            TextView descriptionTextView = dialog.findViewById(R.id.description);

            titleTextView.setText(title);
            descriptionTextView.setText(description);

            dialog.findViewById(R.id.okayBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    authViewModel.logout();
                }
            });

            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Confirms leaving a transaction. The message is the confirm text followed by a note at 0.8
     * times normal text size. Yes sets RESULT_OK with is_backpress true on the result intent and
     * finishes the activity, so a caller waiting on the result receives that extra; the No
     * callback is empty.
     */
    public static void showCancelTransactionDialog(final AppCompatActivity context) {

        CharSequence message = new Truss()
                .append(context.getString(R.string.cancel_transaction_confirm_msg)).appendln()
                .appendSelective("Note : In case your Valririo Earnings were used in this order, the amount will be refunded within 1 hour.",
                        new Snippety().relativeSize(0.8f)).build();

        DialogHelper dialogHelper = new DialogHelper(context, new DialogHelper.ButtonListener() {
            @Override
            public void onPositiveClick(int request, Object... arg) {
                Intent intent = new Intent();
                intent.putExtra("is_backpress", true);
                context.setResult(Activity.RESULT_OK, intent);
                context.finish();
            }

            @Override
            public void onNegativeClick(int request) {

            }
        });
        dialogHelper.showMessage(context.getString(R.string.cancel_transaction), message,
                context.getString(R.string.yes_text), context.getString(R.string.no_text), -1);
    }

    /**
     * Shows a non-cancelable error card whose title, message and image all come from resources,
     * and whose close button is the only way to dismiss it. A null context or a finishing activity
     * shows nothing.
     */
    public static void showCashbackNotAllowedDialog(final Context context) {
        if (context != null && !((AppCompatActivity) context).isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_claim_cashback_not_allowed_popup);
            // The views are filled after show, which works because setContentView has already
            // inflated them.
            dialog.show();

            TextView titleText = dialog.findViewById(R.id.titleText);
            titleText.setText(context.getString(R.string.oops_string));

            String firstLine = context.getString(R.string.claim_cashback_not_allow_prefix);

            TextView messageText = dialog.findViewById(R.id.messageText);
            messageText.setText(firstLine);

            ImageView dialogImage = dialog.findViewById(R.id.dialogImage);
            dialogImage.setImageResource(R.drawable.claim_cashback_not_allowed);

            dialog.findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }
    }

    /**
     * Prompts a gated user to take one step before listing a gift card: 101 asks the user to sign
     * in, 102 to verify the email and 103 to verify the mobile number. Any other type keeps the
     * layout's default title and label and leaves the button doing nothing.
     */
    public static void showLoginDialog(final AppCompatActivity activity, final int type) {

        if (activity.isFinishing()) return;

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_login_dialog);
        TextView title = dialog.findViewById(R.id.title);
        TextView signInButton = dialog.findViewById(R.id.signInButton);
        dialog.setCanceledOnTouchOutside(false);


        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);
        }


        // These prompt texts are fixed strings here, not resources.
        switch (type) {
            case 101:
                title.setText("You are just a step away from listing your Gift Card on Valririo Marketplace.");
                signInButton.setText("Sign In");
                break;
            case 102:
                title.setText("Simply Verify your Email and list your Gift Card on Valririo Marketplace.");
                signInButton.setText("Confirm Email");
                break;

            case 103:
                title.setText("Simply Verify your Mobile number and list your Gift Card on Valririo Marketplace.");
                signInButton.setText("Confirm Mobile Number");
                break;
        }

        // The button starts the next step but does not dismiss this dialog, which stays open
        // behind the launched screen or sheet.
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 101:
                        LoginActivity.launch(activity, false);
                        break;

                    case 102: // email verify dialog
                        FragmentManager fm = activity.getSupportFragmentManager();
                        EmailVerifyDialogFragment test = EmailVerifyDialogFragment.newInstance();
                        test.show(fm, "EmailDialog");
                        // executePendingTransactions commits the show immediately instead of later
                        // on the main thread, so the fragment is attached before this click
                        // handler returns.
                        fm.executePendingTransactions();
                        break;

                    case 103: // mobile verify dialog
                        OtpBottomSheetFragment otpBottomSheetFragment = OtpBottomSheetFragment.newInstance(null);
                        otpBottomSheetFragment.show(activity.getSupportFragmentManager(), "");
                        break;
                }

            }
        });
        // Any dismissal, including by the back key since the dialog stays cancelable, calls
        // onBackPressed on the activity, so closing the prompt also steps back from the current
        // screen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.onBackPressed();
            }
        });


        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows any layout resource in a Material alert with no buttons or listeners. The caller gets
     * no handle to the dialog, so the user must cancel it to close it.
     */
    public static void showLayoutDialog(Context context, int layoutId) {

        new MaterialAlertDialogBuilder(context).setView(layoutId).show();

    }

    /**
     * Shows a three-step progress tracker for a survey. Each tracking entry whose status is true
     * recolors a step: Created marks step 1, Tracked or Rejected step 2, Validated step 3, and
     * Failure puts a failure icon on step 1. Entries are applied in list order, so the last
     * matching entry sets the popup background and the help text.
     */
    public static void showSurveyTrackingDialog(Context context, Survey survey) {

        // show returns the AlertDialog with its content view already installed, which is what lets
        // the findViewById calls below return the layout's views.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(R.layout.layout_survey_tracking).show();

        ImageView ivSurveyStatus1 = dialog.findViewById(R.id.ivSurveyStatus1);
        ImageView ivSurveyStatus2 = dialog.findViewById(R.id.ivSurveyStatus2);
        ImageView ivSurveyStatus3 = dialog.findViewById(R.id.ivSurveyStatus3);

        TextView line1 = dialog.findViewById(R.id.line1);
        TextView line2_1 = dialog.findViewById(R.id.line2_1);
        TextView line2_2 = dialog.findViewById(R.id.line2_2);
        TextView line3 = dialog.findViewById(R.id.line3);

        TextView tvSurveyStatusTitle1 = dialog.findViewById(R.id.tvSurveyStatusTitle1);
        TextView tvSurveyStatusTitle2 = dialog.findViewById(R.id.tvSurveyStatusTitle2);
        TextView tvSurveyStatusTitle3 = dialog.findViewById(R.id.tvSurveyStatusTitle3);

        LinearLayout llSurveyInfoPopup = dialog.findViewById(R.id.llSurveyInfoPopup);

        TextView tvSurveyAmount = dialog.findViewById(R.id.tvSurveyAmount);
        TextView tvDivider = dialog.findViewById(R.id.tvDivider);
        TextView tvDate = dialog.findViewById(R.id.tvDate);
        TextView tvSurveyId = dialog.findViewById(R.id.tvSurveyId);
        TextView tvStatusInfo = dialog.findViewById(R.id.tvStatusInfo);
        TextView tvViewReport = dialog.findViewById(R.id.tvViewReport);
        TextView tvSurveyName = dialog.findViewById(R.id.tvSurveyName);

        Button btnOk = dialog.findViewById(R.id.btnOk);
        LinearLayout llReport = dialog.findViewById(R.id.llReport);

        tvDate.setText(survey.getCompletedAt());
        tvSurveyId.setText("ID " + survey.getReferenceNo());
        tvSurveyName.setText(survey.getName());

        // A status of exactly "failure" hides the report row; equals is case-sensitive, so
        // "Failure" would still show it.
        if (survey.getStatus().equals("failure")) {
            llReport.setVisibility(View.GONE);
        } else {
            tvViewReport.setText(StringUtils.fromHtmlCompat(context.getResources().getString(R.string.text_view_full_report)));
            llReport.setVisibility(View.VISIBLE);
        }

        // Example: with entries Created true, Tracked true and Validated false, steps 1 and 2 and
        // the line1 and line2_1 connectors take the primary color. The amount shows the commission
        // followed by the tracked text, and popup background 2 with Tracked's help text remains,
        // since Validated is skipped for its false status.
        for (Survey.SurveyTracking tracking :
                survey.getTrackingList()) {

            // A true Failure entry takes only this branch; the Created, Tracked, Rejected and
            // Validated checks in the else branch are skipped for it.
            if (tracking.getCaption().equals("Failure") && tracking.isStatus()) {
                ivSurveyStatus1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close_survey));
                ivSurveyStatus1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.failure_status)));
                tvSurveyStatusTitle1.setText(tracking.getCaption());
                tvSurveyStatusTitle1.setTextColor(ContextCompat.getColor(context, R.color.failure_status));
                llSurveyInfoPopup.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_popup_1));
                tvStatusInfo.setText(tracking.getHelpContent());
            } else {
                if (tracking.getCaption().equals("Created") && tracking.isStatus()) {
                    ivSurveyStatus1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary)));
                    tvSurveyStatusTitle1.setTextColor(ContextCompat.getColor(context, R.color.primary));
                    tvSurveyStatusTitle1.setText(tracking.getCaption());
                    llSurveyInfoPopup.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_popup_1));
                    tvStatusInfo.setText(tracking.getHelpContent());
                }

                // One entry can match only one of Tracked or Rejected. A Tracked entry also
                // recolors step 1's title, so the earlier step looks complete.
                if (tracking.getCaption().equals("Tracked") && tracking.isStatus()) {
                    ivSurveyStatus2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary)));
                    line1.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
                    line2_1.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
                    tvSurveyStatusTitle1.setTextColor(ContextCompat.getColor(context, R.color.primary));
                    tvSurveyStatusTitle2.setTextColor(ContextCompat.getColor(context, R.color.primary));
                    tvSurveyStatusTitle2.setText(tracking.getCaption());
                    // The commission is converted to double for formatting; the amount and its
                    // divider are made visible only here and in the Validated branch.
                    tvSurveyAmount.setText(AppUtils.formatRupees(context, survey.getCommission().doubleValue()) + " " + context.getResources().getString(R.string.text_tracked));
                    tvSurveyAmount.setVisibility(View.VISIBLE);
                    tvDivider.setVisibility(View.VISIBLE);
                    llSurveyInfoPopup.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_popup_2));
                    tvStatusInfo.setText(tracking.getHelpContent());
                } else if (tracking.getCaption().equals("Rejected") && tracking.isStatus()) {
                    ivSurveyStatus2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rejected));
                    ivSurveyStatus2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.failure_status)));
                    line1.setBackgroundColor(ContextCompat.getColor(context, R.color.failure_status));
                    line2_1.setBackgroundColor(ContextCompat.getColor(context, R.color.failure_status));
                    tvSurveyStatusTitle2.setTextColor(ContextCompat.getColor(context, R.color.failure_status));
                    tvSurveyStatusTitle2.setText(tracking.getCaption());
                    llSurveyInfoPopup.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_popup_2));
                    tvStatusInfo.setText(tracking.getHelpContent());
                }

                // Validated recolors all three titles and the line2_2 and line3 connectors; line1
                // and line2_1 are colored only by a Tracked or Rejected entry.
                if (tracking.getCaption().equals("Validated") && tracking.isStatus()) {
                    ivSurveyStatus3.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary)));
                    line2_2.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
                    line3.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
                    tvSurveyStatusTitle1.setTextColor(ContextCompat.getColor(context, R.color.primary));
                    tvSurveyStatusTitle2.setTextColor(ContextCompat.getColor(context, R.color.primary));
                    tvSurveyStatusTitle3.setTextColor(ContextCompat.getColor(context, R.color.primary));
                    tvSurveyStatusTitle3.setText(tracking.getCaption());
                    tvSurveyAmount.setText(AppUtils.formatRupees(context, survey.getCommission().doubleValue()) + " " + context.getResources().getString(R.string.text_validated));
                    tvSurveyAmount.setVisibility(View.VISIBLE);
                    tvDivider.setVisibility(View.VISIBLE);
                    llSurveyInfoPopup.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_popup_3));
                    tvStatusInfo.setText(tracking.getHelpContent());

                }
            }
        }

        // LinkMovementMethod makes links in the HTML report text respond to taps; it is set even
        // when the report row is hidden.
        tvViewReport.setMovementMethod(LinkMovementMethod.getInstance());

        // Only OK gets a listener; the alert keeps its default cancel behavior for the back key
        // and outside taps.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

}
