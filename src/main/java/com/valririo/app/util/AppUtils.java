/*
 * Static helpers shared by screens. The session helpers read and write UserPreferences through the
 * context set by init, or through the application instance when init has not run. trackUtmParams
 * stores the utm values that isVoucherSourceValid, shouldAppendTrackingParams and
 * isTrackingEnabled later test. Many public methods are aliases that forward to one
 * implementation, so a change to showInputError, formatCashbackAmount, openInBrowser or shareText
 * reaches every alias. The link, share and file helpers start activities and turn a missing
 * handler into a toast or a chooser.
 */
package com.valririo.app.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.valririo.app.domain.PromoLink;
import com.valririo.app.getlink.StoreAutoCompleteAdapter;
import com.valririo.app.networkapi.model.Cart;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.room.AppDatabase;
import com.valririo.app.room.entities.SellerStoreEntity;
import com.valririo.app.room.repositories.StoreRepository;
import com.valririo.app.utilities.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * App-wide helpers: session flags from responses, input validation and errors, money formats,
 * sharing, opening links, keyboard and clipboard.
 */
public class AppUtils {
    private static final String RUPEE = "\u20B9";
    /**
     * Compared with the running activity's class name and launched by name in navigateUpOrFinish.
     */
    private static final String HOME = "com.valririo.app.home.HomeActivity";

    /**
     * Only the application context is kept, so no activity is held by this static field.
     */
    private static Context appContext;

    /** The helpers that keep session flags read the preferences through this context. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * A new UserPreferences wrapper is built on each call.
     */
    private static UserPreferences prefs() {
        // Screens reached by a link or a push before Home has set the context use the application's.
        return new UserPreferences(appContext != null ? appContext : com.valririo.app.ValririoApplication.getInstance());
    }

    // ---- session flags carried by most responses

    /** Saves the cart count, the unread notification count and the active-user flag. */
    public static void saveCartAndUserFlags(Cart cart, int unreadNotificationCount, String activeUser, String appRatingFeedback) {
        UserPreferences prefs = prefs();
        // A null cart stores a count of 0.
        prefs.setCartCount(cart != null ? cart.totalQuantity : 0);
        prefs.setUnreadNotificationCount(unreadNotificationCount);
        // A null flag leaves the stored value as it is. Boolean.parseBoolean is true only for
        // "true" in any case, so "1" or "yes" store false.
        if (activeUser != null) prefs.setActiveUser(Boolean.parseBoolean(activeUser));
        if (appRatingFeedback != null) prefs.setRatingGiven(Boolean.parseBoolean(appRatingFeedback));
    }

    public static void updateUserSession(Cart cart, int unreadNotificationCount, String activeUser, String appRatingFeedback) {
        saveCartAndUserFlags(cart, unreadNotificationCount, activeUser, appRatingFeedback);
    }

    public static void updateUserState(Cart cart, int unreadNotificationCount, String activeUser, String appRatingFeedback) {
        saveCartAndUserFlags(cart, unreadNotificationCount, activeUser, appRatingFeedback);
    }

    /** True when a voucher source (the utm values of the last outgoing click) is stored. */
    public static boolean isVoucherSourceValid() {
        // The value is written by trackUtmParams, so this turns true after a link carrying
        // utm_source has been opened.
        return StringUtils.hasValue(prefs().getSignupSource());
    }

    public static boolean shouldAppendTrackingParams() {
        return isVoucherSourceValid();
    }

    public static boolean isTrackingEnabled() {
        return isVoucherSourceValid();
    }

    // ---- validation

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isValidMobile(String mobile) {
        // Ten digits starting with 6 to 9, after trimming. "9876543210" passes; "5876543210" and
        // "+919876543210" fail.
        return mobile != null && mobile.trim().matches("[6-9][0-9]{9}");
    }

    public static boolean isValidOtp(String otp) {
        // Exactly six digits, so "12345" and "1234567" both fail.
        return otp != null && otp.trim().matches("[0-9]{6}");
    }

    public static boolean isValidPinCode(String pinCode) {
        // Six digits with no leading zero: "110001" passes and "011000" fails.
        return pinCode != null && pinCode.trim().matches("[1-9][0-9]{5}");
    }

    public static boolean isValidUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    public static boolean isAlphabeticName(String name) {
        // Must start with a letter and may go on with letters, spaces and dots, so "A. B" passes
        // and ".AB" fails.
        return name != null && name.trim().matches("[a-zA-Z][a-zA-Z .]*");
    }

    public static boolean isInvalidAlphanumeric(String text) {
        // True means invalid: null, empty or blank text and "ab-12" return true, while "ab12"
        // returns false.
        return text == null || !text.trim().matches("[a-zA-Z0-9]+");
    }

    /** True when the time (millis) lies after the end of today. */
    public static boolean isDateAfterToday(long timeMillis) {
        java.util.Calendar endOfToday = java.util.Calendar.getInstance();
        // The calendar starts at the current time and is moved to 23:59:59 today, so any time
        // today returns false and any time on a later day returns true.
        endOfToday.set(java.util.Calendar.HOUR_OF_DAY, 23);
        endOfToday.set(java.util.Calendar.MINUTE, 59);
        endOfToday.set(java.util.Calendar.SECOND, 59);
        return timeMillis > endOfToday.getTimeInMillis();
    }

    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        // Null gives an empty list. Otherwise every match is returned in text order, so "see a.com
        // and b.org" gives two entries.
        if (text == null) return urls;
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) urls.add(matcher.group());
        return urls;
    }

    // ---- input errors

    public static void showInputError(TextInputLayout layout, String error) {
        if (layout == null) return;
        // The error is enabled before the message is set, so the layout has room for it.
        layout.setErrorEnabled(true);
        layout.setError(error);
    }

    public static void setInputError(TextInputLayout layout, String error) {
        showInputError(layout, error);
    }

    public static void setFieldError(TextInputLayout layout, String error) {
        showInputError(layout, error);
    }

    public static void clearInputError(TextInputLayout layout) {
        if (layout == null) return;
        // Reverse order of showInputError: the message is cleared and then the error space is
        // removed.
        layout.setError(null);
        layout.setErrorEnabled(false);
    }

    public static void clearFieldError(TextInputLayout layout) {
        clearInputError(layout);
    }

    // ---- money and numbers

    public static String roundOffValue(double value) {
        // Up to two decimals with trailing zeros dropped: 12.0 gives "12", 12.5 gives "12.5" and
        // 3.456 gives "3.46". DecimalFormat uses the device locale's decimal separator.
        return new DecimalFormat("0.##").format(value);
    }

    public static String formatRupees(Context context, double amount) {
        // The rupee sign and a space come before the rounded amount, so 250.5 gives the sign
        // followed by " 250.5".
        return RUPEE + " " + roundOffValue(amount);
    }

    public static String formatRupees(Context context, Double amount) {
        // A null amount is shown as 0.
        return formatRupees(context, amount == null ? 0 : amount.doubleValue());
    }

    public static String formatAmount(Context context, double amount) {
        return formatRupees(context, amount);
    }

    public static String formatAmount(Context context, String amount) {
        return formatCashbackAmount(context, amount);
    }

    public static String formatPrice(Context context, String amount) {
        return formatCashbackAmount(context, amount);
    }

    /** A money text from the server as rupees; text that is not a number is shown as it is. */
    public static String formatCashbackAmount(Context context, String amount) {
        // Null or empty text gives a zero amount. Otherwise commas are stripped before parsing, so
        // "1,250.50" shows as 1250.5.
        if (StringUtils.isEmpty(amount)) return RUPEE + " 0";
        try {
            return formatRupees(context, Double.parseDouble(amount.replace(",", "").trim()));
        } catch (NumberFormatException e) {
            // Text that still does not parse, such as "Upto 10%", is kept as it is after the sign.
            return RUPEE + " " + amount;
        }
    }

    /** 1500 gives 1.5K, 2000000 gives 2M. */
    public static String formatCompactAmount(int value) {
        // Values below 1000, including negative ones, are returned unchanged. Rounding happens
        // after the division, so 999999 gives "1000K".
        if (value < 1000) return String.valueOf(value);
        if (value < 1000000) return roundOffValue(value / 1000.0) + "K";
        return roundOffValue(value / 1000000.0) + "M";
    }

    public static String formatFileSize(int bytes) {
        if (bytes < 1024) return bytes + " B";
        // Locale.ENGLISH keeps a dot as the separator; 1536 bytes gives "1.5 KB".
        if (bytes < 1024 * 1024) return String.format(Locale.ENGLISH, "%.1f KB", bytes / 1024.0);
        return String.format(Locale.ENGLISH, "%.1f MB", bytes / (1024.0 * 1024.0));
    }

    public static void setCashbackText(TextView textView, String cashback) {
        if (textView == null) return;
        // Visibility is set in both branches, so a reused view does not keep the state from an
        // earlier bind.
        if (StringUtils.isEmpty(cashback)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(formatCashbackAmount(textView.getContext(), cashback) + " Cashback");
        }
    }

    public static void setCashback(TextView textView, String cashback) {
        setCashbackText(textView, cashback);
    }

    /** Shows an order status with its colour: green when done, red when failed, amber otherwise. */
    public static void setStatusText(TextView textView, String status) {
        if (textView == null) return;
        // The first letter is uppercased and underscores become spaces, so "in_transit" shows as
        // "In transit". A null status shows empty text.
        textView.setText(status == null || status.isEmpty() ? "" : status.substring(0, 1).toUpperCase(Locale.ENGLISH) + status.substring(1).replace('_', ' '));
        setStatusTextColor(textView, status);
    }

    public static void setOrderStatus(TextView textView, String status) {
        setStatusText(textView, status);
    }

    public static void setStatusTextColor(TextView textView, String status) {
        if (textView == null) return;
        String s = status == null ? "" : status.toLowerCase(Locale.ENGLISH);
        int color;
        // The checks are substring tests in this order, so "delivered_cancelled" is green because
        // the success group is tested first. A null status, or one such as "pending", gets the
        // third colour.
        if (s.contains("success") || s.contains("complete") || s.contains("deliver") || s.contains("confirm")) {
            color = Color.parseColor("#2E7D32");
        } else if (s.contains("fail") || s.contains("cancel") || s.contains("reject")) {
            color = Color.parseColor("#C62828");
        } else {
            color = Color.parseColor("#EF6C00");
        }
        textView.setTextColor(color);
    }

    // ---- messages, keyboard, clipboard, window

    public static void showToast(Context context, String message) {
        // A null context or message shows nothing.
        if (context == null || message == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(View view, Context context) {
        if (view == null || context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service, nothing is copied and no toast is shown.
        if (clipboard == null) return;
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        showToast(context, "Copied to clipboard");
    }

    public static void setStatusBarDimmed(Window window, boolean dimmed) {
        if (window == null) return;
        android.util.TypedValue value = new android.util.TypedValue();
        // The normal colour is resolved from the window's own theme attribute, so turning dimming
        // off restores that theme's colour.
        window.getContext().getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true);
        window.setStatusBarColor(dimmed ? Color.parseColor("#99000000") : value.data);
    }

    /** Collapses a long text to maxLines with a tappable more-text that expands it. */
    public static void makeTextViewExpandable(final TextView textView, final int maxLines, final String moreText, final boolean expandable) {
        if (textView == null) return;
        textView.setMaxLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // When it cannot expand, the text is only capped and moreText is not used.
        if (!expandable) return;
        // moreText becomes only the content description; it is not drawn on screen.
        textView.setContentDescription(moreText);
        // One tap removes the line limit and the listener, so the text cannot be collapsed again.
        textView.setOnClickListener(v -> {
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setEllipsize(null);
            textView.setOnClickListener(null);
        });
    }

    // ---- opening links

    public static void openUri(Uri uri, Context context) {
        openInBrowser(uri, context);
    }

    public static void openUrl(Uri uri, Context context) {
        openInBrowser(uri, context);
    }

    public static void openUrl(String url, Context context) {
        openUrlInBrowser(url, context);
    }

    public static void openLink(Uri uri, Context context) {
        openInBrowser(uri, context);
    }

    public static void openUrlInBrowser(String url, Context context) {
        if (StringUtils.isEmpty(url)) return;
        openInBrowser(Uri.parse(url), context);
    }

    public static void openInBrowser(Uri uri, Context context) {
        if (uri == null || context == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(context, "No app found to open this link");
        }
    }

    public static void openWhatsApp(Context context, String number, String message) {
        // Everything but digits is stripped before the number goes into the wa.me link, so "+91
        // 98765-43210" becomes "919876543210". A null message is sent as empty text.
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        openInBrowser(Uri.parse("https://wa.me/" + digits + "?text=" + Uri.encode(message == null ? "" : message)), context);
    }

    public static void shareViaWhatsApp(Context context, String number, String message) {
        openWhatsApp(context, number, message);
    }

    public static void openFileWithViewer(Context context, File file) {
        // getUriForFile needs a FileProvider declared with the authority of the package name plus
        // ".provider", and throws IllegalArgumentException for a file outside that provider's
        // paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, context.getContentResolver().getType(uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(context, "No app found to open this file");
        }
    }

    /** Keeps the utm values of an opened link as the voucher source of later purchases. */
    public static void trackUtmParams(Uri uri, Context context) {
        // The opaque check must come first, because asking an opaque uri such as mailto: for a
        // query parameter throws UnsupportedOperationException.
        if (uri == null || uri.isOpaque() || uri.getQueryParameter("utm_source") == null) return;
        org.json.JSONObject source = new org.json.JSONObject();
        try {
            for (String name : uri.getQueryParameterNames()) {
                // Only utm_ names are kept, so "?utm_source=a&utm_medium=b&ref=c" stores
                // {"utm_source":"a","utm_medium":"b"} and replaces any earlier source.
                if (name.startsWith("utm_")) source.put(name, uri.getQueryParameter(name));
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        prefs().setSignupSource(source.toString());
    }

    // ---- sharing

    public static void shareText(Context context, String text, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // With a package name the intent goes straight to that app. Without one it goes through
        // the chooser.
        if (packageName != null) intent.setPackage(packageName);
        try {
            context.startActivity(packageName == null ? Intent.createChooser(intent, "Share via") : intent);
        } catch (ActivityNotFoundException e) {
            // When the named app is not installed, the package is cleared and the same text is
            // offered through the chooser.
            intent.setPackage(null);
            context.startActivity(Intent.createChooser(intent, "Share via"));
        }
    }

    public static void shareTextToApp(Context context, String text, String packageName) {
        shareText(context, text, packageName);
    }

    public static void shareViaApp(Context context, String text, String packageName) {
        shareText(context, text, packageName);
    }

    public static void shareLink(Context context, String url) {
        shareText(context, url, null);
    }

    public static void shareEarnLink(Context context, String content, String url) {
        // The content and the url are joined by a single space.
        shareText(context, content + " " + url, null);
    }

    public static void shareOnFacebook(Context context, String url) {
        shareText(context, url, "com.facebook.katana");
    }

    public static void shareFacebookLink(Context context, String url) {
        shareOnFacebook(context, url);
    }

    public static void shareWithSubject(Context context, String subject, String text, String url, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The url goes on its own line after the text when it is given.
        intent.putExtra(Intent.EXTRA_TEXT, url == null ? text : text + "\n" + url);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    public static void shareContent(Context context, String subject, String text, String url, String chooserTitle) {
        shareWithSubject(context, subject, text, url, chooserTitle);
    }

    // ---- files and images

    public static Intent createImagePickerIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Only openable images are offered, and the picker is wrapped in a chooser.
        return Intent.createChooser(intent, "Select image");
    }

    /** Copies a picked content uri into the cache folder and returns the copy's path. */
    public static String copyUriToCache(Context context, Uri uri) {
        // This name is used when the provider gives no usable display name.
        String name = "upload_" + System.currentTimeMillis();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    // Only the last path segment of the display name is kept, and "", "." and ".."
                    // are refused, so the copy always lands directly in the cache folder. A second
                    // pick with the same name overwrites the first copy.
                    String display = new File(cursor.getString(index)).getName();
                    if (!display.isEmpty() && !display.equals(".") && !display.equals("..")) name = display;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while (in != null && (read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading or writing returns null instead of a path.
            return null;
        }
        return file.getPath();
    }

    /** The storage volume part of a document uri ("primary" in primary:DCIM/a.jpg). */
    public static String getVolumeId(Uri uri) {
        try {
            // A uri that is not a document uri throws here, and null is returned.
            String id = DocumentsContract.getDocumentId(uri);
            String[] split = id.split(":");
            return split.length > 0 ? split[0] : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getUserEmail(Context context) {
        try {
            // Returns the first account of type "com.google" whose name is a valid email. Without
            // permission to read accounts, a SecurityException is caught and null is returned.
            for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
                if (isValidEmail(account.name)) return account.name;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    // ---- stores autocomplete

    /** Fills the view's suggestions with the seller stores kept in the database, as they change. */
    public static void observeStoresIntoView(final Activity activity, final AutoCompleteTextView view, LifecycleOwner owner) {
        AppDatabase database = AppDatabase.Companion.getDatabase(activity);
        if (database == null || view == null) return;
        // Observed for the owner's lifecycle. Each emission builds a new list and a new adapter,
        // and a null result gives an empty one.
        new StoreRepository(database).getSellerStores().observe(owner, stores -> {
            ArrayList<Store> list = new ArrayList<>();
            if (stores != null) for (SellerStoreEntity entity : stores) {
                Store store = new Store();
                store.slug = entity.getSlug();
                store.name = entity.getName();
                store.photoUrl = entity.getPhotoUrl();
                store.photoUrlNew = entity.getPhotoUrlNew();
                list.add(store);
            }
            // A row tap opens the listing form for the brand (StoreAutoCompleteAdapter).
            view.setAdapter(new StoreAutoCompleteAdapter(activity, list));
        });
    }

    // ---- navigation, play services, app update, app index

    /** At the root of the task, back goes to the home screen instead of leaving the app. */
    public static void navigateUpOrFinish(Activity activity) {
        // By name: home/HomeActivity sits above this helper.
        if (!activity.getClass().getName().equals(HOME)) {
            // CLEAR_TOP with SINGLE_TOP reuses a Home already in the task and closes the
            // activities above it.
            activity.startActivity(new Intent().setClassName(activity, HOME).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        // The current activity finishes in both cases, including when it is Home itself.
        activity.finish();
    }

    public static void launchHome(Activity activity) {
        navigateUpOrFinish(activity);
    }

    public static boolean checkPlayServices(Activity activity) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

    /** upgradeType 1 asks for an optional update, 2 requires it (the dialog can't be dismissed). */
    public static void checkAppUpgrade(final Activity activity, int upgradeType) {
        // && binds tighter than ||, so the dialog is skipped for any type other than 1 or 2, and
        // also while the activity is finishing.
        if (upgradeType != 1 && upgradeType != 2 || activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage("A new version of the app is available.")
                .setCancelable(upgradeType != 2)
                .setPositiveButton("Update", (dialog, which) ->
                        openUrlInBrowser("market://details?id=" + activity.getPackageName(), activity));
        // A required update has no Later button and cannot be cancelled, so only Update closes it.
        if (upgradeType != 2) builder.setNegativeButton("Later", null);
        builder.show();
    }

    public static void showAppUpdateDialog(Activity activity, int upgradeType) {
        checkAppUpgrade(activity, upgradeType);
    }

    public static Action buildAppIndexAction(PromoLink link) {
        // Returns null when the link, its title or its web url is missing.
        if (link == null || StringUtils.isEmpty(link.title) || StringUtils.isEmpty(link.webUrl)) return null;
        return new Action.Builder(Action.Builder.VIEW_ACTION).setObject(link.title, link.webUrl).build();
    }

    public static Action getIndexAction(PromoLink link) {
        return buildAppIndexAction(link);
    }

    public static void addViewActionToAppIndex(PromoLink link, Context context) {
        if (link == null || StringUtils.isEmpty(link.title) || StringUtils.isEmpty(link.webUrl)) return;
        Indexable indexable = new Indexable.Builder().setName(link.title).setUrl(link.webUrl)
                .setDescription(link.description == null ? "" : link.description).build();
        FirebaseAppIndex.getInstance(context).update(indexable);
    }

    public static void updateIndex(PromoLink link, Context context) {
        addViewActionToAppIndex(link, context);
    }
}
