/*
 * Wraps one private SharedPreferences file named user_prefs behind typed getters and setters.
 * Every setter writes through apply(), so getters on the same file see the new value at once while
 * the disk write happens in the background. Most getters return null, 0 or false when a key is
 * absent, and the few other defaults are noted below. Several methods are aliases that read or
 * write the same key as another, so two names can change one value.
 */
package com.valririo.app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The signed-in user's session, tokens, counters and onboarding flags, kept in one
 * SharedPreferences file.
 */
public class UserPreferences {
    private final SharedPreferences prefs;

    public UserPreferences(Context context) {
        // The application context lets this object outlive an Activity without holding it, and
        // MODE_PRIVATE limits the file to this app.
        prefs = context.getApplicationContext().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        // Code that writes through this raw handle shares keys with this class, so storing a
        // different type under a key (a string under cart_count, say) makes the typed getter throw
        // ClassCastException.
        return prefs;
    }

    public String getAccessToken() {
        return prefs.getString("access_token", null);
    }

    public void setAccessToken(String value) {
        prefs.edit().putString("access_token", value).apply();
    }

    public String getRefreshToken() {
        return prefs.getString("refresh_token", null);
    }

    public void setRefreshToken(String value) {
        prefs.edit().putString("refresh_token", value).apply();
    }

    public String getAuthToken() {
        return prefs.getString("auth_token", null);
    }

    public String getUserId() {
        return prefs.getString("user_id", null);
    }

    public void setUserId(String value) {
        prefs.edit().putString("user_id", value).apply();
    }

    public String getName() {
        return prefs.getString("name", null);
    }

    public void setName(String value) {
        prefs.edit().putString("name", value).apply();
    }

    public String getUserName() {
        // Alias of getName, so both read the "name" key.
        return getName();
    }

    public String getUserImageUrl() {
        // Reads "image_url" through getImageUrl, not the separate "user_image" key that
        // getUserImage reads.
        return getImageUrl();
    }

    public String getEmail() {
        return prefs.getString("email", null);
    }

    public void setEmail(String value) {
        prefs.edit().putString("email", value).apply();
    }

    public String getMobileNumber() {
        return prefs.getString("mobile_number", null);
    }

    public void setMobileNumber(String value) {
        prefs.edit().putString("mobile_number", value).apply();
    }

    public String getGender() {
        return prefs.getString("gender", null);
    }

    public void setState(String value) {
        prefs.edit().putString("state", value).apply();
    }

    public String getImageUrl() {
        return prefs.getString("image_url", null);
    }

    public void setImageUrl(String value) {
        prefs.edit().putString("image_url", value).apply();
    }

    public String getUserImage() {
        return prefs.getString("user_image", null);
    }

    public String getGuestId() {
        // Defaults to an empty string rather than null, so callers can test isEmpty without a null
        // check.
        return prefs.getString("guest_id", "");
    }

    public void setGuestId(String value) {
        prefs.edit().putString("guest_id", value).apply();
    }

    public String getDeviceId() {
        return prefs.getString("device_id", null);
    }

    public String getGcmRegToken() {
        return prefs.getString("gcm_reg_token", null);
    }

    public void setGcmRegToken(String value) {
        prefs.edit().putString("gcm_reg_token", value).apply();
    }

    public String getInviteCode() {
        return prefs.getString("invite_code", null);
    }

    public void setInviteCode(String value) {
        prefs.edit().putString("invite_code", value).apply();
    }

    public String getReferralCode() {
        return prefs.getString("referral_code", null);
    }

    public void setReferralCode(String value) {
        prefs.edit().putString("referral_code", value).apply();
    }

    public String getInstalledDate() {
        return prefs.getString("installed_date", null);
    }

    public void setInstalledDate(String value) {
        prefs.edit().putString("installed_date", value).apply();
    }

    public void setCardAmount(String value) {
        prefs.edit().putString("card_amount", value).apply();
    }

    public void setCartExpiry(String value) {
        prefs.edit().putString("cart_expiry", value).apply();
    }

    public String getTotalRedeemed() {
        return prefs.getString("total_redeemed", null);
    }

    /** The tracked total from the home feed. */
    public String getTrackAmount() {
        // Filled by setTotalTracked. These home feed amounts are stored and returned as strings,
        // with no parsing.
        return prefs.getString("total_tracked", null);
    }

    public String getTrackedAmount() {
        // Alias of getTrackAmount, reading the same total_tracked key.
        return getTrackAmount();
    }

    /** ZingCash: the cashback without bonus, from the home feed. */
    public String getZingCashAmount() {
        // Written by setTotalNonBonus.
        return prefs.getString("total_non_bonus", null);
    }

    /** ZingCash+: the bonus cashback, from the home feed. */
    public String getZingCashPlusAmount() {
        // Written by setTotalBonus.
        return prefs.getString("total_bonus", null);
    }

    public String getGiftRecipientDetails() {
        return prefs.getString("gift_recipient_details", null);
    }

    public void setGiftRecipientDetails(String value) {
        prefs.edit().putString("gift_recipient_details", value).apply();
    }

    public void setGiftingUserDetails(String value) {
        prefs.edit().putString("gifting_user_details", value).apply();
    }

    public String getSignupSource() {
        return prefs.getString("signup_source", null);
    }

    public void setSignupSource(JSONObject value) {
        // Stores the JSON text. A null object is passed on as a null string, and putString with
        // null removes the key, so getSignupSource then returns null.
        setSignupSource(value == null ? null : value.toString());
    }

    public void setSignupSource(String value) {
        prefs.edit().putString("signup_source", value).apply();
    }

    public void setSignupSourceTimestamp(String value) {
        prefs.edit().putString("signup_source_timestamp", value).apply();
    }

    public void setLastRatingDate(String value) {
        prefs.edit().putString("last_rating_date", value).apply();
    }

    public int getCartCount() {
        return prefs.getInt("cart_count", 0);
    }

    /** The cart count as the add-money screen clears it ("0"). */
    public void setCartCount(String value) {
        // Parses the text into the same int key that setCartCount(int) writes. For example, "3"
        // stores 3 and null stores 0, while non-numeric text throws NumberFormatException before
        // anything is written.
        prefs.edit().putInt("cart_count", value == null ? 0 : Integer.parseInt(value)).apply();
    }

    public void setCartItemCount(int value) {
        // cart_item_count is a separate key from cart_count, and no method here reads it.
        prefs.edit().putInt("cart_item_count", value).apply();
    }

    public void setCartId(String value) {
        prefs.edit().putString("cart_id", value).apply();
    }

    public String getTrackingCookies() {
        return prefs.getString("tracking_cookies", null);
    }

    public void setCartCount(int value) {
        prefs.edit().putInt("cart_count", value).apply();
    }

    public int getNotificationCount() {
        return prefs.getInt("notification_count", 0);
    }

    public void setUnreadNotificationCount(int value) {
        // Writes notification_count, the key getNotificationCount reads, despite the different
        // name.
        prefs.edit().putInt("notification_count", value).apply();
    }

    public int getCountdownState() {
        return prefs.getInt("countdown_state", 0);
    }

    /**
     * Same countdown_state key that getCountdownState reads, though the name is spelt differently.
     */
    public void setCountDownState(int value) {
        prefs.edit().putInt("countdown_state", value).apply();
    }

    public int getProfileRating() {
        return prefs.getInt("profile_rating", 0);
    }

    public long getZinniDate() {
        // 0 means the date has never been stored.
        return prefs.getLong("zinni_date", 0L);
    }

    public void setZinniDate(long value) {
        prefs.edit().putLong("zinni_date", value).apply();
    }

    public long getNotificationPermissionAskedAt() {
        return prefs.getLong("notification_permission_asked_at", 0L);
    }

    public void setNotificationPermissionAskedAt(long value) {
        prefs.edit().putLong("notification_permission_asked_at", value).apply();
    }

    public boolean isLoggedIn() {
        // Defaults to false, so a fresh install counts as logged out.
        return prefs.getBoolean("logged_in", false);
    }

    public void setLoggedIn(boolean value) {
        prefs.edit().putBoolean("logged_in", value).apply();
    }

    public boolean isSkip() {
        return prefs.getBoolean("skip", false);
    }

    public void setSkip(boolean value) {
        prefs.edit().putBoolean("skip", value).apply();
    }

    public boolean isTourViewed() {
        return prefs.getBoolean("tour_viewed", false);
    }

    public void setTourViewed(boolean value) {
        prefs.edit().putBoolean("tour_viewed", value).apply();
    }

    public boolean isPermissionActivity() {
        return prefs.getBoolean("permission_activity", false);
    }

    public void setPermissionActivity(boolean value) {
        prefs.edit().putBoolean("permission_activity", value).apply();
    }

    public boolean isZinniActivityShow() {
        return prefs.getBoolean("zinni_activity_show", false);
    }

    public void setZinniActivityShow(boolean value) {
        prefs.edit().putBoolean("zinni_activity_show", value).apply();
    }

    public boolean isZinniHide() {
        return prefs.getBoolean("zinni_hide", false);
    }

    public void setZinniHide(boolean value) {
        prefs.edit().putBoolean("zinni_hide", value).apply();
    }

    public void setZinniServiceStatus(boolean value) {
        prefs.edit().putBoolean("zinni_service_status", value).apply();
    }

    public boolean isZinniServiceStatus() {
        return prefs.getBoolean("zinni_service_status", false);
    }

    public boolean isEmailVerified() {
        // Reads active_user, the key setActiveUser writes, so the verified email flag and the
        // active user flag are one value.
        return prefs.getBoolean("active_user", false);
    }

    public boolean isEmailChange() {
        return prefs.getBoolean("email_change", false);
    }

    public void setEmailChange(boolean value) {
        prefs.edit().putBoolean("email_change", value).apply();
    }

    public boolean isEmailPending() {
        return prefs.getBoolean("email_pending", false);
    }

    public String getBirthDate() {
        return prefs.getString("birth_date", null);
    }

    public void setBirthDate(String value) {
        prefs.edit().putString("birth_date", value).apply();
    }

    public void setLoginMode(String value) {
        prefs.edit().putString("login_mode", value).apply();
    }

    /** The social provider (facebook, open_id) the user signed in with; null after an email login. */
    public String getSocialLoginType() {
        // For example, a login_mode of "email" gives null, "facebook" gives "facebook", and an
        // unset mode gives null.
        String mode = prefs.getString("login_mode", null);
        return "email".equals(mode) ? null : mode;
    }

    public boolean isMobileVerified() {
        return prefs.getBoolean("mobile_verified", false);
    }

    public void setMobileVerified(boolean value) {
        prefs.edit().putBoolean("mobile_verified", value).apply();
    }

    public void setActiveUser(boolean value) {
        prefs.edit().putBoolean("active_user", value).apply();
    }

    public boolean isRatingGiven() {
        return prefs.getBoolean("rating_given", false);
    }

    public void setRatingGiven(boolean value) {
        prefs.edit().putBoolean("rating_given", value).apply();
    }

    public void setDeviceRegistered(boolean value) {
        prefs.edit().putBoolean("device_registered", value).apply();
    }

    public boolean isSubscribed() {
        return prefs.getBoolean("subscribed", false);
    }

    public void setClaimedCashbackLimitExceed(boolean value) {
        prefs.edit().putBoolean("claimed_cashback_limit_exceed", value).apply();
    }

    public boolean isGoldenBuzzerEnabled() {
        // The default is true, so the feature counts as enabled until false is stored.
        return prefs.getBoolean("golden_buzzer_enabled", true);
    }

    public Set<String> getDeactivatedPackages() {
        // Returns a copy because the set that getStringSet returns must not be changed in place.
        // Edits go to the copy, which is then written back as a new set.
        return new HashSet<>(prefs.getStringSet("deactivated_packages", new HashSet<>()));
    }

    public void addDeactivatedPackage(String packageName) {
        // Each call reads, changes and rewrites the whole set. Adding a name that is already
        // present leaves the set unchanged.
        Set<String> packages = getDeactivatedPackages();
        packages.add(packageName);
        prefs.edit().putStringSet("deactivated_packages", packages).apply();
    }

    public void removeDeactivatedPackage(String packageName) {
        Set<String> packages = getDeactivatedPackages();
        // Removing a name that is not in the set rewrites it unchanged.
        packages.remove(packageName);
        prefs.edit().putStringSet("deactivated_packages", packages).apply();
    }

    public String getId() {
        return getUserId();
    }

    public boolean isGuest() {
        // isGuest, isGuestUser and isLoggedOut are all just the negation of logged_in. The skip
        // flag is not consulted, so a user who skipped login is a guest here too.
        return !isLoggedIn();
    }

    public boolean isGuestUser() {
        return !isLoggedIn();
    }

    public boolean isLoggedOut() {
        return !isLoggedIn();
    }

    public void setSkippedLogin(boolean value) {
        // Writes the same "skip" key as setSkip.
        setSkip(value);
    }

    public void setRatingPromptDate(String value) {
        // Writes the same last_rating_date key as setLastRatingDate.
        setLastRatingDate(value);
    }

    public String getUserData() {
        return prefs.getString("user_data", null);
    }

    /** The user's bank accounts as JSON; null removes them. */
    public void setUserData(JSONObject value) {
        // The object is kept as JSON text, and getUserData returns that text, not a JSONObject.
        prefs.edit().putString("user_data", value == null ? null : value.toString()).apply();
    }

    public void saveBankAccounts(JSONObject value) {
        // Overwrites the same user_data key that setUserData writes.
        setUserData(value);
    }

    /** Packages the Zinni bubble watches, each followed by "~~". */
    public String getAllZinniPackages() {
        // Defaults to an empty string when no packages are stored.
        return prefs.getString("all_zinni_packages", "");
    }

    public void setAllZinniPackages(String value) {
        prefs.edit().putString("all_zinni_packages", value).apply();
    }

    public boolean isAppRated() {
        return prefs.getBoolean("app_rated", false);
    }

    public void setAppRated(boolean value) {
        prefs.edit().putBoolean("app_rated", value).apply();
    }

    public void setTotalBonus(String value) {
        prefs.edit().putString("total_bonus", value).apply();
    }

    public void setTotalNonBonus(String value) {
        prefs.edit().putString("total_non_bonus", value).apply();
    }

    public void setTotalTracked(String value) {
        prefs.edit().putString("total_tracked", value).apply();
    }

    public void setTotalRedeemed(String value) {
        prefs.edit().putString("total_redeemed", value).apply();
    }

    /** The utm values of the voucher source, added to outgoing links. */
    public java.util.HashMap<String, String> getTrackerParams() {
        // The map is built from whatever JSON text setSignupSource last stored.
        return com.valririo.app.utilities.StringUtils.parseJsonToMap(getSignupSource());
    }

    public long getLastPromptTime() {
        return prefs.getLong("last_prompt_time", 0L);
    }

    public void savePromptTime() {
        // Stores wall-clock milliseconds. The getter returns 0 until the first save, so the time
        // elapsed since then is the whole epoch and exceeds any interval.
        prefs.edit().putLong("last_prompt_time", System.currentTimeMillis()).apply();
    }

    public long getStoresSyncTime() {
        return prefs.getLong("stores_sync_time", 0L);
    }

    public void saveStoresSyncTime() {
        // Same pattern as savePromptTime, under stores_sync_time.
        prefs.edit().putLong("stores_sync_time", System.currentTimeMillis()).apply();
    }

    public long getSellerStoresSyncTime() {
        return prefs.getLong("seller_stores_sync_time", 0L);
    }

    public void saveSellerStoresSyncTime() {
        prefs.edit().putLong("seller_stores_sync_time", System.currentTimeMillis()).apply();
    }

    public void setBannerEnabled(boolean value) {
        prefs.edit().putBoolean("banner_enabled", value).apply();
    }

    public void setBannerClosedAt(long value) {
        prefs.edit().putLong("banner_closed_at", value).apply();
    }

    public boolean hasMobileNumber() {
        String mobile = getMobileNumber();
        // A null number and an empty number both count as missing.
        return mobile != null && !mobile.isEmpty();
    }

    public String getDeviceToken() {
        // Reads the same gcm_reg_token key as getGcmRegToken, but defaults to an empty string
        // instead of null.
        return prefs.getString("gcm_reg_token", "");
    }

    public String getTrackingCookie() {
        // tracking_cookie is a different key from the tracking_cookies key that getTrackingCookies
        // reads.
        return prefs.getString("tracking_cookie", null);
    }

    public void setRemainingSeconds(long value) {
        prefs.edit().putLong("remaining_seconds", value).apply();
    }

    public long getNotificationDeniedAt() {
        return prefs.getLong("notification_denied_at", 0L);
    }

    public void setNotificationDeniedAt(long value) {
        prefs.edit().putLong("notification_denied_at", value).apply();
    }

    public String getCashbackName() {
        // Falls back to the word "cashback" when no name is stored.
        return prefs.getString("cashback_name", "cashback");
    }
}
