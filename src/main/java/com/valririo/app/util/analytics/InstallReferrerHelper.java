/*
 * Reads the Play install referrer once per call, forwards the raw referrer to Google Analytics'
 * campaign receiver, and parses the URL-decoded key=value pairs into a JSON object stored as the
 * user's signup source. A utm_content value may carry JSON with an encrypted source block.
 * decryptReferrerData opens that block with AES-GCM, and the campaign and ad group names inside it
 * replace utm_campaign and utm_content. cleanReferrerValue blanks placeholder values such as "(not
 * set)" before they are kept, and a "refer-earn" campaign also stores utm_term as the invite code.
 * Results arrive later on the listener callback, and each handled response code ends the client
 * connection.
 */
package com.valririo.app.util.analytics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.ValririoApplication;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.utilities.DateHelper;
import com.valririo.app.utilities.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.json.JSONException;
import org.json.JSONObject;

public class InstallReferrerHelper {

    /**
     * Hex-decodes the key, nonce and data, then decrypts with AES/GCM/NoPadding, using the nonce
     * as the IV, and returns the UTF-8 plaintext. Any of the listed crypto or hex-decoding
     * failures returns null instead, which the caller treats as no data.
     */
    private static String decryptReferrerData(String data, String nonce) {
        try {
            String sharedKey = "REPLACE_WITH_AES_KEY_HEX";

            SecretKeySpec keySpec = new SecretKeySpec(
                    Hex.decodeHex(sharedKey.toCharArray()), "AES/GCM/NoPadding");

            // The nonce is a hex string, so 24 hex characters give a 12-byte IV; an odd-length or
            // non-hex string raises DecoderException, and the method returns null.
            IvParameterSpec ivSpec = new IvParameterSpec(Hex.decodeHex(nonce.toCharArray()));

            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            // In GCM mode the hex data must hold the ciphertext followed by its authentication
            // tag; a tag mismatch throws AEADBadTagException, a subclass of BadPaddingException,
            // so null is returned.
            byte[] decryptedData = cipher.doFinal(Hex.decodeHex(data.toCharArray()));
            String decryptedString = new String(decryptedData, StandardCharsets.UTF_8);
            return decryptedString;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | InvalidKeyException | DecoderException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Matching is case-insensitive, so "(NOT SET)", "not set" and "null" all become "" and every
     * other value is returned unchanged. A null argument throws inside the try, is logged to
     * Crashlytics and also yields "".
     */
    private static String cleanReferrerValue(String queryParameter) {
        try {
            if (queryParameter.equalsIgnoreCase("not set") || queryParameter.equalsIgnoreCase("(not set)") || queryParameter.equalsIgnoreCase("null"))
                return "";
            return queryParameter;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
        }
        return "";
    }

    /**
     * @param context   Context of the application for retrieving Referrer
     * @param userPrefs Preferences where the signup source is stored
     */
    public static void fetchInstallReferrer(final Context context, final UserPreferences userPrefs) {
        // This works asynchronously, so results arrive in the listener later. The context is later
        // cast to ValririoApplication, and only JSONException and RemoteException are caught, so any
        // other context class throws ClassCastException.
        AppLogger.info("Install Referrer: ", "Install Referrer connection start");
        Log.e("Install Referrer: ", "Install Referrer connection start");
        // A new client and connection are made on every call, so calling twice reads and stores
        // the referrer twice.
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established
                        Log.e("Install Referrer: ", "Install Referrer setup finished");
                        AppLogger.info("Install Referrer: ", "referrer client**   " +
                                String.valueOf(referrerClient));
                        Log.e("Install Referrer: ", "referrer client***   " +
                                String.valueOf(referrerClient));

                        ReferrerDetails response = null;
                        try {
                            // getInstallReferrer can throw RemoteException, which the outer catch
                            // below only prints.
                            response = referrerClient.getInstallReferrer();
                            final String referrerUrl = response.getInstallReferrer();
                            Log.e("InstallReferral**** ", response.toString());
                            Log.e("Install Referrer: ", "URL : " + referrerUrl);
                            // The raw, still-encoded referrer is forwarded before any parsing, so
                            // the campaign receiver gets it even if later parsing fails.
                            forwardToCampaignReceiver(referrerUrl, context);
                            response.getReferrerClickTimestampSeconds();
                            response.getInstallBeginTimestampSeconds();
                            response.getGooglePlayInstantParam();


                            String decodedUrl = null;
                            try {
                                // Example: "utm_source%3Dgoogle%26utm_medium%3Dcpc" decodes to
                                // "utm_source=google&utm_medium=cpc", which the split below can
                                // then cut into pairs.
                                decodedUrl = URLDecoder.decode(referrerUrl, "UTF-8");
                                Log.e("Install Referrer: ", "URL Decoded : " + decodedUrl);

                            } catch (
                                    UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // These early returns skip saving a signup source, but the finally
                            // block still ends the connection.
                            if (decodedUrl == null) {
                                return;
                            }
                            String decodedReferrer = Uri.parse(decodedUrl).toString();
                            if (StringUtils.isEmpty(decodedReferrer)) {
                                return;
                            }
                            // The array is empty only when the string consists solely of
                            // ampersands, because split drops trailing empty strings.
                            String[] params = decodedReferrer.split("&");
                            if (params.length > 0) {
                                String utm_campaign = null;
                                String utm_term = null;
                                try {
                                    JSONObject object = new JSONObject();
                                    for (String s : params) {
                                        // split has no limit, so "utm_term=a=b" yields
                                        // ["utm_term","a","b"] and only "a" is used; "key=" yields
                                        // ["key"] and fails the length check.
                                        String[] param = s.split("=");
                                        if (param.length > 1) {
                                            // Each recognised key is kept only when its cleaned
                                            // value is non-empty. A repeated key overwrites the
                                            // earlier entry, because JSONObject.put replaces
                                            // existing values.
                                            if (param[0].equals("utm_source") && StringUtils.hasValue(cleanReferrerValue(param[1]))) {
                                                object.put("utm_source", "" + cleanReferrerValue(param[1]));
                                            } else if (param[0].equals("utm_medium") && StringUtils.hasValue(cleanReferrerValue(param[1]))) {
                                                object.put("utm_medium", "" + cleanReferrerValue(param[1]));
                                            } else if (param[0].equals("utm_campaign") && StringUtils.hasValue(cleanReferrerValue(param[1]))) {
                                                utm_campaign = cleanReferrerValue(param[1]);
                                                object.put("utm_campaign", "" + cleanReferrerValue(param[1]));
                                            } else if (param[0].equals("referer") && StringUtils.hasValue(cleanReferrerValue(param[1]))) {
                                                object.put("referer", "" + cleanReferrerValue(param[1]));
                                            } else if (param[0].equals("domain") && StringUtils.hasValue(cleanReferrerValue(param[1]))) {
                                                object.put("domain", "" + cleanReferrerValue(param[1]));
                                            } else if (param[0].equals("utm_term") && StringUtils.hasValue(cleanReferrerValue(param[1]))) {
                                                utm_term = cleanReferrerValue(param[1]);
                                                object.put("utm_term", "" + cleanReferrerValue(param[1]));
                                                // invite code
                                            } else if (param[0].equals("utm_content")) {
                                                Log.e("InstallReferral**** ", "UTMContent*** " + param[1]);
                                                // Only a value starting with "{" after trimming is
                                                // parsed as JSON. Malformed JSON throws
                                                // JSONException, which ends the whole loop and skips
                                                // saving the signup source.
                                                JSONObject jsonObject = param[1].trim().startsWith("{") ? new JSONObject(param[1]) : new JSONObject();
                                                Log.e("InstallReferral**** ", "UTMContent*** " + jsonObject.toString());
                                                // A JSON value without "source", or any plain text,
                                                // is stored as utm_content. When a source block is
                                                // present but its data or nonce is empty, or
                                                // decryption returns null, no utm_content is stored.
                                                // A missing "data" or "nonce" key throws
                                                // JSONException.
                                                if (jsonObject.has("source")) {
                                                    JSONObject sourceObject = jsonObject.getJSONObject("source");
                                                    String data = sourceObject.getString("data");
                                                    String nonce = sourceObject.getString("nonce");
                                                    if (StringUtils.hasValue(data) && StringUtils.hasValue(nonce)) {
                                                        String decryptReferrerData = decryptReferrerData(data, nonce);
                                                        if (StringUtils.hasValue(decryptReferrerData)) {
                                                            JSONObject dataObject = new JSONObject(decryptReferrerData);
                                                            if (dataObject.has("campaign_group_name")) {
                                                                // The decrypted name replaces utm_campaign in the
                                                                // JSON only, not the local utm_campaign variable, so
                                                                // the invite-code check still uses the referrer's
                                                                // own value. A utm_campaign pair appearing later in
                                                                // the referrer overwrites this entry again.
                                                                object.put("utm_campaign", dataObject.get("campaign_group_name"));
                                                            }
                                                            if (dataObject.has("adgroup_name")) {
                                                                object.put("utm_content", dataObject.get("adgroup_name"));
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    object.put("utm_content", "" + cleanReferrerValue(param[1]));
                                                }
                                            } else if (param[0].equals("utm_extras")) {
                                                // Unlike most keys here, utm_extras is stored even
                                                // when its cleaned value is empty.
                                                object.put("utm_extras", "" + cleanReferrerValue(param[1]));
                                            }
                                        }
                                    }
                                    Log.e("InstallReferral**** ", "map*** " + object);
                                    ValririoApplication application = (ValririoApplication) context;
                                    // Sends one screen-view hit on the "UTM Tracking" tracker,
                                    // with campaign parameters taken from the raw, undecoded
                                    // referrer rather than from the parsed JSON.
                                    application.getTracker("UTM Tracking")
                                            .send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder()
                                                    .setCampaignParamsFromUrl(referrerUrl).build());
                                    Log.e("Referrer Object: ", object.toString());
                                    // Replaces any earlier signup source and stamps it with
                                    // DateHelper.today().
                                    userPrefs.setSignupSource(object);
                                    userPrefs.setSignupSourceTimestamp(DateHelper.today());
                                    // Example: "utm_campaign=refer-earn&utm_term=ABC123" stores
                                    // invite code "ABC123"; without a utm_term,
                                    // cleanReferrerValue(null) returns "" and that is stored.
                                    if (utm_campaign != null && utm_campaign.equals("refer-earn")) {
                                        userPrefs.setInviteCode(cleanReferrerValue(utm_term));
                                    }
                                } catch (JSONException e) {
                                    // Nothing is saved on this path, since every save sits after
                                    // the loop inside the same try.
                                    Log.e("Install Referral**** ", "Exception " + e.getMessage());
                                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                                }
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on every exit from the try block, including the early returns
                            // and the caught RemoteException, so the client is released once the
                            // referrer has been read.
                            referrerClient.endConnection();
                        }
                        break;
                    // Unsupported or unavailable service is logged and the connection ended. No
                    // retry is made and no signup source is stored.
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app
                        AppLogger.warn("Install Referrer: ", "Install Referrer not supported");
                        referrerClient.endConnection();
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established
                        AppLogger.warn("Install Referrer: ", "Install Referrer service not available");
                        referrerClient.endConnection();
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                // A disconnect is only logged; no reconnect is attempted, so a referrer that has
                // not yet arrived is not read on this call.
                AppLogger.warn("Install Referrer: ", "Install Referrer connection disconnected");
            }
        });
    }

    /**
     * The post returns at once, so the receiver sees the referrer on a later main-loop pass,
     * possibly after the calling callback has finished parsing.
     */
    private static void forwardToCampaignReceiver(final String referrer, final Context context) {
        // Hand the referrer to the campaign tracking receiver on the main thread
        new Handler(context.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        CampaignTrackingReceiver campaignTrackingReceiver = new CampaignTrackingReceiver();
                        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
                        intent.putExtra("referrer", referrer);
                        // onReceive is called directly on a new receiver instance instead of
                        // sending a broadcast, so no other receiver gets this intent.
                        campaignTrackingReceiver.onReceive(context, intent);
                    }
                });
    }
}
