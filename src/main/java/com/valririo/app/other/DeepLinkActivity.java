/*
 * Receives VIEW intents that carry web URLs and decides whether each URL belongs to one of the
 * app's known site paths. It then forwards the user to the matching screen, or opens the URL
 * outside the app. onCreate checks the action and a full-string regex match, then calls
 * resolveIntent. resolveIntent splits the URI path on '/' and switches on the first segment (or,
 * for survey links, the first two joined). It builds an Intent whose extras come from later
 * segments, the fragment or the query. A null result means the URL goes to AppUtils.openUrl, and
 * the activity finishes itself after every attempt.
 */
package com.valririo.app.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.webengage.sdk.android.WebEngage;
import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.campaign.activity.CampaignActivity;
import com.valririo.app.campaign.activity.CampaignDetailsActivity;
import com.valririo.app.campaign.activity.IPLCampaignActivity;
import com.valririo.app.cart.activity.CartActivityNew;
import com.valririo.app.category.activity.CategoriesActivity;
import com.valririo.app.category.activity.CategoryDetailActivity;
import com.valririo.app.dotd.activity.AllProductsActivity;
import com.valririo.app.dotd.activity.DealOfTheDayActivity;
import com.valririo.app.gamification.activity.ZingQuestActivity;
import com.valririo.app.getlink.activity.GetLinkActivity;
import com.valririo.app.home.HomeActivity;
import com.valririo.app.myvoucher.activity.MyOrdersActivity;
import com.valririo.app.myvoucher.activity.OrderActivity;
import com.valririo.app.notification.activity.NotificationSettingActivity;
import com.valririo.app.notification.activity.NotificationsActivity;
import com.valririo.app.offer.OffersActivity;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.prepaidcard.activity.ManageCardNewActivity;
import com.valririo.app.profile.activity.ProfileActivity;
import com.valririo.app.referfriend.ReferFriendNewActivity;
import com.valririo.app.referfriend.ReferralReceiverActivity;
import com.valririo.app.report.activity.ReportActivity;
import com.valririo.app.seller.activity.MyListingActivity;
import com.valririo.app.seller.activity.SellerGiftCardActivity;
import com.valririo.app.seller.activity.SellerGiftCardSubmitActivity;
import com.valririo.app.store.activity.AppDownloadStoresActivity;
import com.valririo.app.store.activity.GiftCardStoresActivity;
import com.valririo.app.store.activity.ShoppingStoresActivity;
import com.valririo.app.store.activity.StoreDetailsActivity;
import com.valririo.app.support.activity.GeneralQueriesActivity;
import com.valririo.app.support.activity.MissingCashBackActivity;
import com.valririo.app.support.activity.RejectedCashBackActivity;
import com.valririo.app.support.activity.SupportActivity;
import com.valririo.app.support.activity.TicketDetailsActivity;
import com.valririo.app.support.activity.TicketsActivity;
import com.valririo.app.survey.SurveyDashboardActivity;
import com.valririo.app.survey.SurveyThankYouActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.utilities.StringUtils;
import com.valririo.app.zinni.ZinniSettingActivity;

public class DeepLinkActivity extends AppCompatActivity {

    /**
     * Read in onCreate before any routing; resolveIntent uses it to send signed-out users to login
     * for the profile, quest, prepaid-card and utm routes, so it must be set before resolveIntent
     * runs.
     */
    private UserPreferences preferences;

    /**
     * Maps a URI to the Intent for the screen it names, or null when no route applies. Segments
     * start at index 1 because the leading '/' leaves index 0 empty: '/shopping/some-store' splits
     * into "", "shopping", "some-store", so the section is index 1 and a slug, when present, is
     * index 2. Exceptions thrown here, such as from a non-numeric order id, are caught in
     * onCreate.
     */
    private Intent resolveIntent(Uri uri) throws IllegalArgumentException {

        String requestPath = uri.getPath();
        // A URI without a path has nothing to route; null makes the caller open the URL
        // externally.
        if (requestPath == null)
            return null;

        String fragment = uri.getFragment();
        Intent intent = null;
        // Only the part before '?' is kept, so '#offer?x=1' becomes 'offer'; the shopping, reports
        // and get-link checks below compare against this trimmed value.
        if (StringUtils.hasValue(fragment) && fragment != null && fragment.contains("?")) {
            fragment = fragment.split("\\?")[0];
        }

        // A bare '/' splits to an empty array, which skips the switch and lands in the get-link or
        // home branches at the end.
        String[] pathArray = requestPath.split("/");
        if (StringUtils.hasValue(requestPath) && pathArray.length > 0) {
            // Survey links are keyed by two segments, so '/online-surveys/im-success' gives the
            // section 'online-surveys/im-success'; every other link uses only the first segment,
            // and each case reads any further segments itself.
            final String section = pathArray.length > 2 && "online-surveys".equals(pathArray[1])
                    ? pathArray[1] + "/" + pathArray[2] : pathArray[1];
            switch (section) {
                // The tab extra is the section name itself, here 'vouchers', which the orders
                // screen uses to pick its tab.
                case "vouchers":
                    intent = new Intent(this, MyOrdersActivity.class);
                    intent.putExtra("tab", pathArray[1]);
                    return intent;

                // With a slug, opens that store's details on the gift card tab; without one, the
                // gift card store list. The shopping and app-download cases follow the same
                // pattern with their own tab labels.
                case "gift-cards":
                    if (pathArray.length > 2 && StringUtils.hasValue(pathArray[2])) {
                        intent = new Intent(this, StoreDetailsActivity.class);
                        intent.putExtra("slug", pathArray[2]);
                        intent.putExtra("tab", getString(R.string.gift_cards));
                        return intent;
                    }
                    return new Intent(this, GiftCardStoresActivity.class);

                case "shopping":
                    if (pathArray.length > 2 && StringUtils.hasValue(pathArray[2])) {
                        intent = new Intent(this, StoreDetailsActivity.class);
                        intent.putExtra("slug", pathArray[2]);
                        // The fragment is passed on only when it contains 'offer':
                        // '/shopping/some-store#offer-12' forwards 'offer-12', while other
                        // fragments are dropped.
                        if (fragment != null && fragment.contains("offer")) {
                            intent.putExtra("fragment", fragment);
                        }
                        intent.putExtra("tab", getString(R.string.shopping_cashback));
                        return intent;
                    }
                    return new Intent(this, ShoppingStoresActivity.class);

                case "app-download":
                    if (pathArray.length > 2 && StringUtils.hasValue(pathArray[2])) {
                        intent = new Intent(this, StoreDetailsActivity.class);
                        intent.putExtra("slug", pathArray[2]);
                        intent.putExtra("tab", getString(R.string.app_download));
                        return intent;
                    }
                    return new Intent(this, AppDownloadStoresActivity.class);

                case "zingquest":
                    // Login-gated sections return LoginActivity instead of the target when no user
                    // is signed in.
                    if (preferences.isLoggedIn())
                        return new Intent(this, ZingQuestActivity.class);
                    else
                        return new Intent(this, LoginActivity.class);

                case "zing-of-the-day":
                    return new Intent(this, AllProductsActivity.class);

                case "occasions":
                    if (pathArray.length > 2 && StringUtils.hasValue(pathArray[2])) {
                        intent = new Intent(this, CampaignDetailsActivity.class);
                        intent.putExtra("slug", pathArray[2]);
                        return intent;
                    }
                    return new Intent(this, CampaignActivity.class);

                case "valririo-cashback-league":
                    return new Intent(this, IPLCampaignActivity.class);

                case "categories":
                    if (pathArray.length > 2 && StringUtils.hasValue(pathArray[2])) {
                        intent = new Intent(this, CategoryDetailActivity.class);
                        intent.putExtra("slug", pathArray[2]);
                        return intent;
                    }
                    return new Intent(this, CategoriesActivity.class);

                case "refer-earn-status":
                    intent = new Intent(this, ReferralReceiverActivity.class);
                    // getQueryParameter gives null when referrer_code is absent, so the receiver
                    // can get a null referrer extra.
                    intent.putExtra("referrer", uri.getQueryParameter("referrer_code"));
                    return intent;

                case "cashback-offers":
                    return new Intent(this, OffersActivity.class);

                case "how-it-works":
                    return new Intent(this, HowToEarnCashbackActivity.class);

                case "contact-us":
                    return new Intent(this, ContactUsActivity.class);

                case "my-listings":
                    return new Intent(this, MyListingActivity.class);

                case "utm_source":
                    // When signed in the extra holds the Uri object, and when signed out its
                    // string form, so each receiver reads utm_campaign_url with the type it is
                    // given here.
                    if (preferences.isLoggedIn()) {
                        intent = new Intent(this, HomeActivity.class);
                        intent.putExtra("utm_campaign_url", uri);
                    } else {
                        intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("utm_campaign_url", uri.toString());
                    }
                    return intent;

                case "feedback":
                    return new Intent(this, FeedbackActivity.class);

                case "claimcashbacks":
                    // Only '/claimcashbacks/<something>' opens the cart in redemption mode; a bare
                    // '/claimcashbacks' leaves intent null, so onCreate opens the URL externally.
                    if (pathArray.length > 2 && StringUtils.hasValue(pathArray[2])) {
                        intent = new Intent(this, CartActivityNew.class);
                        intent.putExtra("source", "redemption");
                    }
                    return intent;

                case "viewcart":
                    return new Intent(this, CartActivityNew.class);

                case "reports":
                    intent = new Intent(this, ReportActivity.class);
                    // The tab is the trimmed fragment, for example 'clicks' from
                    // '/reports#clicks', or null when the link has none.
                    intent.putExtra("tab", fragment);
                    return intent;

                case "notifications":
                    // Any non-empty second segment, such as 'settings', opens notification
                    // settings instead of the notification list.
                    if (pathArray.length > 2 && StringUtils.hasValue(pathArray[2]))
                        return new Intent(this, NotificationSettingActivity.class);
                    else
                        return new Intent(this, NotificationsActivity.class);

                case "profile":
                    if (preferences.isLoggedIn())
                        return new Intent(this, ProfileActivity.class);
                    else
                        return new Intent(this, LoginActivity.class);

                case "about-us":
                    return new Intent(this, AboutUsActivity.class);

                case "support":
                    // A third segment picks a support sub-screen, and an unrecognised one returns
                    // null so the URL opens externally. With no third segment the support home
                    // opens, and '/support/tickets/42' opens ticket 42.
                    if (pathArray.length > 2 && StringUtils.hasValue(pathArray[2])) {
                        final String mString = pathArray[2];
                        switch (mString) {
                            case "missing_cashback":
                                return new Intent(this, MissingCashBackActivity.class);

                            case "rejected_cashback":
                                return new Intent(this, RejectedCashBackActivity.class);

                            case "queries":
                                return new Intent(this, GeneralQueriesActivity.class);

                            case "tickets":
                                if (pathArray.length > 3 && StringUtils.hasValue(pathArray[3])) {
                                    intent = new Intent(this, TicketDetailsActivity.class);
                                    intent.putExtra("ticket_id", pathArray[3]);
                                    return intent;
                                }
                                return new Intent(this, TicketsActivity.class);

                            default:
                                return null;
                        }
                    }
                    return new Intent(this, SupportActivity.class);

                case "refer-and-earn":
                    return new Intent(this, ReferFriendNewActivity.class);

                case "sell-gift-cards":
                    if (pathArray.length > 2 && StringUtils.hasValue(pathArray[2])) {
                        // Opens the submit form for a new listing of the given slug, flagged as
                        // not an edit.
                        intent = new Intent(this, SellerGiftCardSubmitActivity.class);
                        intent.putExtra("slug", pathArray[2]);
                        intent.putExtra("is_edit_gift_card", false);
                        return intent;
                    }
                    return new Intent(this, SellerGiftCardActivity.class);

                case "extension":
                    return new Intent(this, ZinniSettingActivity.class);

                case "orders":
                    if (pathArray.length > 2 && StringUtils.hasValue(pathArray[2])) {
                        intent = new Intent(this, OrderActivity.class);
                        // The id must be numeric: '/orders/123' passes 123L, while '/orders/abc'
                        // throws NumberFormatException, which onCreate catches and reports with a
                        // toast.
                        intent.putExtra("orderId", Long.parseLong(pathArray[2]));
                        return intent;
                    }

                    // Without an id, the orders list opens with 'orders' as its tab, the same way
                    // the vouchers case passes its own name.
                    intent = new Intent(this, MyOrdersActivity.class);
                    intent.putExtra("tab", pathArray[1]);
                    return intent;

                case "online-surveys/im-success":
                case "online-surveys/im-fail":
                case "online-surveys/im-over-quota":
                case "online-surveys/im-quality-terminate":
                case "online-surveys/im-terminate":
                case "online-surveys/im-profile":
                case "online-surveys/ys-complete":
                case "online-surveys/ys-term":
                case "online-surveys/ys-oq":
                case "online-surveys/ys-security":
                case "online-surveys/ys-no":
                case "online-surveys/ys-blocked":
                case "online-surveys/ys-profile":
                case "online-surveys/lucid-complete":
                case "online-surveys/lucid-term":
                case "online-surveys/lucid-oq":
                case "online-surveys/lucid-security":
                case "online-surveys/lucid-profile":
                    // All survey end states share one thank-you screen; break instead of return
                    // sends control to the product check below, which cannot match a survey path,
                    // and then to the final return.
                    intent = new Intent(this, SurveyThankYouActivity.class);
                    break;

                case "online-surveys/im-new":
                case "online-surveys/ys-new":
                case "online-surveys/lucid-new":
                case "online-surveys":
                    return new Intent(this, SurveyDashboardActivity.class);

                case "manage-prepaid-cards":
                    if (preferences.isLoggedIn())
                        return new Intent(this, ManageCardNewActivity.class);
                    else
                        return new Intent(this, LoginActivity.class);
            }

            // Product link of the form /<slug>/zpr/<sku>
            if (pathArray.length == 4 && "zpr".equals(pathArray[2])) {
                // Reached for every section the switch did not return for; '/some-slug/zpr/987'
                // has exactly four parts and opens the deal screen with slug and sku, while other
                // paths keep whatever intent they had, usually null.
                intent = new Intent(this, DealOfTheDayActivity.class);
                intent.putExtra("slug", pathArray[1]);
                intent.putExtra("zsku", pathArray[3]);
            }

        } else if (StringUtils.hasValue(fragment) && "get-link".equals(fragment)) {
            // Only reached when the path has no usable segments, so a root link with '#get-link'
            // opens the get-link screen.
            intent = new Intent(this, GetLinkActivity.class);

        } else {
            // Other segment-less links, such as the site root, go home, carrying the whole URL
            // string when it contains utm_source.
            intent = new Intent(this, HomeActivity.class);
            if (uri.toString().contains("utm_source")) {
                intent.putExtra("utm_campaign_url", uri.toString());
            }
        }
        return intent;
    }

    /**
     * Sends any URL string through this activity as if it came from outside; the URL must still
     * pass the regex in onCreate or it is opened externally.
     */
    public static void startDeepLink(Context context, String url) {
        Intent intent = new Intent(context, DeepLinkActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Same as startDeepLink, but setFlags replaces the intent's flags with exactly the given
     * value.
     */
    public static void startDeepLinkWithFlags(Context context, String url, int intentFlags) {
        Intent intent = new Intent(context, DeepLinkActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setFlags(intentFlags);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the try so resolveIntent can read the login state.
        preferences = ValririoApplication.getInstance().getUserPrefs();
        try {
            // The analytics calls sit inside the try, so a failure in them is handled like a
            // routing failure and no screen opens.
            AnalyticsHelper.processLaunchIntent(this);
            AnalyticsHelper.logScreenView("Deep Link", this);
            WebEngage.get().analytics().screenNavigated("Deep Link");

            // Any other action does nothing and the activity simply finishes.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                final Uri uri = getIntent().getData();
                if (uri == null) {
                    // Thrown into the catch below, so a VIEW intent without data shows the
                    // cannot-open toast.
                    throw new IllegalArgumentException("Uri can not be null");
                }

                Intent intent = null;
                // String.matches requires the whole URI string to match. That means an optional
                // http or https scheme, then the site host with an optional www, staging or c2c
                // prefix, then one of the listed paths, fragments or utm forms, or a bare query.
                // Anything else skips resolveIntent entirely.
                final String regex = "((http[s]?|):(//))?(((www|staging|c2c).)?cashback.example(/[?]?((shopping(/.*)?|(gift-cards(/.*)?)|(app-download(/.*)?)|(sell-gift-cards(/.*)?)|((.*/)zpr(/.*)?)|(categories(/.*)?)|cashback-offers|vouchers|orders(/(?!thank-you).*)?|refer-and-earn|notifications(/settings)?|dashboard|support(/(missing_cashback|rejected_cashback|queries|tickets(/.*)?))?|extension|my-listings|profile(#(subscription|bank-details))?|claimcashbacks/new|reports(#(transactions|clicks|bank_transfers|cashback_expiry))?|how-it-works|contact-us|feedback|about-us|viewcart|valririo-cashback-league|zing-of-the-day|online-surveys|online-surveys/im-new|online-surveys/ys-new|online-surveys/lucid-new|online-surveys/im-profile|online-surveys/ys-profile|online-surveys/lucid-profile|online-surveys/im-success|online-surveys/im-fail|online-surveys/im-over-quota|online-surveys/im-quality-terminate|online-surveys/im-terminate|online-surveys/ys-complete|online-surveys/ys-term|online-surveys/ys-oq|online-surveys/ys-security|online-surveys/ys-no|online-surveys/ys-blocked|online-surveys/lucid-complete|online-surveys/lucid-term|online-surveys/lucid-oq|online-surveys/lucid-security|refer-earn-status|zingquest|manage-prepaid-cards|utm_source(=.*)?|occasions(/.*)?|#get-link)(\\?.*)?)?|\\?.*)?)";
                if (uri.toString().matches(regex))
                    intent = resolveIntent(uri);

                // A null intent, from a non-matching URL or a path resolveIntent cannot route,
                // falls back to AppUtils.openUrl.
                if (intent != null) {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target screen
                    // in the task and clears the screens above it, instead of stacking a
                    // duplicate.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else
                    AppUtils.openUrl(uri, this);
            }
        } catch (Exception e) {
            // Every exception during routing or launch ends here: the user sees a short toast and
            // the message goes to the crash log.
            Toast.makeText(this, getString(R.string.can_not_open_url), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            e.printStackTrace();
        } finally {
            // No layout is ever set, so the activity finishes on every path, including after
            // errors.
            finish();
        }
    }
}
