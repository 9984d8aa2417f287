/*
 * Hosts a survey page in a WebView and turns the page's completion signal into a submitted result
 * with an animated success or failure screen. `launch` puts the `Survey` in the intent under
 * "survey". `logExtras` reads it back and URL-decodes its redirect URL. `setupContentViews`
 * creates the `SurveyRepository` with this activity as its completion listener.
 * `setupAdditionalViews` then loads the decoded URL with a Basic authorization header, so it
 * relies on `surveyId` and `redirectUrl` having been set by `logExtras`. A URL change reported by
 * the web client reaches `onUrlChanged`, which adds vendor and tracking data and submits it.
 * `onCompletionLoaded` hides the page, animates a result panel and, two seconds later, opens the
 * thank-you screen and finishes.
 */
package com.valririo.app.survey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.appevents.AppEventsLogger;
import com.valririo.app.R;
import com.valririo.app.util.LoginSession;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.networkapi.api.SurveyRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.Survey;
import com.valririo.app.networkapi.model.SurveyResponse;
import com.valririo.app.survey.webviewclient.ValririoWebViewClient;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.utilities.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the web client's `UrlChangeListener` and the repository's `CompletionListener`, so
 * page events and submit results both come back here.
 */
public class SurveyPageActivity extends DDContentActivity
    implements ValririoWebViewClient.UrlChangeListener, SurveyRepository.CompletionListener {

  @BindView(R.id.wvSurvey) protected WebView wvSurvey;
  @BindView(R.id.rlSuccess) protected RelativeLayout rlSuccess;
  @BindView(R.id.tvAmountEarned) protected TextView tvAmountEarned;
  @BindView(R.id.rlFailure) protected RelativeLayout rlFailure;
  @BindView(R.id.ivSuccessImg) protected ImageView ivSuccessImg;
  @BindView(R.id.tvSuccessText) protected TextView tvSuccessText;
  @BindView(R.id.tvSuccessTextDesc) protected TextView tvSuccessTextDesc;
  @BindView(R.id.ivFailureImg) protected ImageView ivFailureImg;
  @BindView(R.id.tvFailureText) protected TextView tvFailureText;

  /**
   * Created in `setupContentViews`; `onUrlChanged` submits through it, and its callbacks arrive in
   * `onCompletionLoaded` or `onCompletionError`.
   */
  private SurveyRepository surveyApi;
  private String surveyId;
  /**
   * Holds the decoded form of the survey's redirect URL, or null if decoding threw.
   */
  private String redirectUrl;
  /**
   * Kept whole because `onUrlChanged` later reads its vendor.
   */
  private Survey survey;

  public static void launch(Context context, Survey survey) {
    Intent intent = new Intent(context, SurveyPageActivity.class);
    // Uses the key "survey", the same key `logExtras` reads, so the `Survey` travels as a
    // parcelable.
    intent.putExtra("survey", survey);
    context.startActivity(intent);
  }

  @Override protected void logExtras(Bundle extras) {
    super.logExtras(extras);
    // A missing "survey" extra leaves `survey` null, and the next line then throws.
    survey= extras.getParcelable("survey");
    // The survey name becomes the toolbar title in `setupAdditionalViews`.
    surveyId = survey.getName();
    try {
      redirectUrl = URLDecoder.decode(survey.getRedirectUrl(), StandardCharsets.UTF_8.name());
      Log.i("Decoded URL", "Redirect URL " + redirectUrl);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
  }

  @Override protected int getTitleRes() {
    // Returns no title resource; the title is set from `surveyId` instead.
    return 0;
  }

  @Override protected String getScreenName() {
    return "Survey Page Screen";
  }

  @Override protected int getContentRes() {
    return R.layout.activity_survey_page;
  }

  @Override protected void setupContentViews() {
    super.setupContentViews();
    surveyApi = new SurveyRepository();
    // Registering this listener before any submit ensures the result of `onUrlChanged`'s
    // submission reaches `onCompletionLoaded` or `onCompletionError`.
    surveyApi.setCompletionListener(this);
  }

  @Override protected void setupAdditionalViews() {
    super.setupAdditionalViews();
    setToolbarTitle(surveyId);
    // Swipe-to-refresh is turned off so a downward drag inside the survey page does not trigger a
    // refresh.
    swipeRefreshLayout.setEnabled(false);
    // JavaScript must be on for the page and for the "android" bridge added below.
    wvSurvey.getSettings().setJavaScriptEnabled(true);

    // Basic authorization header with a random password.
    HashMap<String, String> headers = new HashMap<>();
    try {
      // The value is "Basic " plus Base64 of "httpwatch:" and a fresh UUID. NO_WRAP keeps the
      // encoding on one line with no trailing newline, as a header value needs.
      headers.put("Authorization", "Basic "
          + Base64.encodeToString(("httpwatch:" + UUID.randomUUID().toString()).getBytes("UTF-8"), Base64.NO_WRAP));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    // The same header map goes to the client and to the first `loadUrl`, and this activity is the
    // listener that receives URL changes.
    final ValririoWebViewClient webViewClient =
        new ValririoWebViewClient(this, this, headers);
    // Page scripts can reach `UrlJsInterface` through the global name "android".
    wvSurvey.addJavascriptInterface(new ValririoWebViewClient.UrlJsInterface(), "android");
    wvSurvey.setWebViewClient(webViewClient);

    this.runOnUiThread(new Runnable() {
      @Override public void run() {
        // Passing the headers here makes the initial request carry the Authorization header.
        wvSurvey.loadUrl(redirectUrl, headers);
      }
    });
  }

  @Override public void onCompletionLoaded(SurveyResponse surveyResponse) {
    // Ends the state that `onUrlChanged` entered with `showOfflineState`, even when the response
    // is null.
    showContent();

    if (surveyResponse == null){
      return;
    }

    // `wvSurvey` is null after `onDestroy`, so a late callback must check it.
    if (wvSurvey != null) {
      wvSurvey.setVisibility(View.GONE);
    }

    // Show success or failure state.
    Animation animation = AnimationUtils.loadAnimation(SurveyPageActivity.this, R.anim.anim_survey_status);
    // The success panel needs a non-null callback whose status is exactly "success". Any other
    // status, or a null callback, shows the failure panel.
    if (surveyResponse.getCallBack() != null && surveyResponse.getCallBack().getStatus().equals("success")) {
      rlSuccess.setVisibility(View.VISIBLE);
      rlFailure.setVisibility(View.GONE);
      // The earned commission is formatted through `AppUtils.formatRupees` for display.
      tvAmountEarned.setText(AppUtils.formatRupees(SurveyPageActivity.this, surveyResponse.getCallBack().getCommission()));
      rlSuccess.startAnimation(animation);
      AnalyticsHelper.logCategoryEvent("Survey", "survey_attempt", "Survey Success");
      AppEventsLogger.newLogger(SurveyPageActivity.this).logEvent("Survey Success");
    } else {
      rlFailure.setVisibility(View.VISIBLE);
      rlSuccess.setVisibility(View.GONE);
      rlFailure.startAnimation(animation);
      AnalyticsHelper.logCategoryEvent("Survey", "survey_attempt", "Survey Failure");
      AppEventsLogger.newLogger(SurveyPageActivity.this).logEvent("Survey Failure");
    }

    // Show thank you page after 2 seconds.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        if (surveyResponse.getCallBack() != null) {
          showThankYou(surveyResponse.getCallBack(), surveyResponse.getSurveys());
          // Finishing after starting the thank-you screen removes the survey page from the back
          // stack.
          finish();
        }
      }
    }, 2000L); // 2 seconds
  }

  @Override public void onCompletionError(ApiError apiError) {
    // On error only the loading state ends; the survey page stays visible.
    showContent();
  }

  @Override public void onUrlChanged(JSONObject urlObj, String reqURL) {
    // Stays in this state until a repository callback calls `showContent`.
    showOfflineState();
    Map<String, String> formParam = new HashMap<>();

    try {
      urlObj.put("vendor", survey.getVendor());

      // Only for the vendor value checked here is the raw request URL added under "lucid_url".
      if (survey.getVendor().equals("lucid")){
        urlObj.put("lucid_url", reqURL);
      }

      // The tracking cookie is copied as a nested JSON object under "tracking_cookie", and only
      // when the voucher source is valid and the cookie parses to a map.
      if(AppUtils.isVoucherSourceValid()) {
        HashMap<String, String> map = StringUtils.parseJsonToMap(LoginSession.getTrackingCookie());
        if (map != null) {
          JSONObject mainCookieObject = new JSONObject();
          for (Map.Entry<String, String> entry : map.entrySet()) {
            mainCookieObject.put(entry.getKey(), entry.getValue());
          }

          urlObj.put("tracking_cookie", mainCookieObject);
        }
      }
    } catch (JSONException e) {
      // A JSON error is only printed; the submit below still sends whatever keys were added before
      // it.
      e.printStackTrace();
    }
    surveyApi.submitSurveyCallback(urlObj);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no shared-element return or reenter transitions, leaving the thank-you screen does not
    // animate views back into this one.
    getWindow().setSharedElementReturnTransition(null);
    getWindow().setSharedElementReenterTransition(null);
    // The bound views carry no transition name of their own; `showThankYou` supplies the names in
    // its pairs.
    ivSuccessImg.setTransitionName(null);
    ivFailureImg.setTransitionName(null);
    tvSuccessText.setTransitionName(null);
    tvFailureText.setTransitionName(null);
    tvSuccessTextDesc.setTransitionName(null);
  }

  /**
   * Builds shared-element pairs from the result panel that matches the status. It falls back to
   * starting with null transitions when any of the five views is missing. The status is passed in
   * both of the `start` arguments it fills.
   */
  public void showThankYou(SurveyResponse.CallBack callBack, List<Survey> otherSurveys) {
    if (ivSuccessImg != null && tvSuccessText != null && tvSuccessTextDesc != null
        && ivFailureImg != null && tvFailureText != null){
      Pair[] transitions;
      // A null status throws here.
      if (callBack.getStatus().equals("success")) {
         // For success, the image and both texts are shared under "ImageTransition",
         // "TextTransition1" and "TextTransition2".
         transitions =
            new Pair[] { new Pair<View, String>(ivSuccessImg, "ImageTransition"),
                           new Pair<View, String>(tvSuccessText, "TextTransition1"),
                           new Pair<View, String>(tvSuccessTextDesc, "TextTransition2") };
      } else {
        // failure
         transitions =
            new Pair[] { new Pair<View, String>(ivFailureImg, "ImageTransition"),
                           new Pair<View, String>(tvFailureText, "TextTransition1")
                           };
      }
      SurveyThankYouActivity.start(this, callBack.getStatus(), callBack.getSurveyKey(), callBack.getReferenceNo(),
          callBack.getStatus(), callBack.getName(), otherSurveys, callBack.getCommission(), transitions);
    } else {
      SurveyThankYouActivity.start(this, callBack.getStatus(), callBack.getSurveyKey(), callBack.getReferenceNo(),
      callBack.getStatus(), callBack.getName(), otherSurveys, callBack.getCommission(), null);
    }
  }

  @Override protected void onDestroy() {
    // Teardown clears history and cache, blanks the page, then pauses and destroys the view before
    // `super.onDestroy()`.
    wvSurvey.clearHistory();
    wvSurvey.clearCache(true);
    wvSurvey.loadUrl("about:blank");
    wvSurvey.onPause();
    wvSurvey.removeAllViews();
    wvSurvey.destroyDrawingCache();
    wvSurvey.destroy();
    // Nulling the field makes the null check in `onCompletionLoaded` skip the view if a callback
    // arrives after destruction.
    wvSurvey = null;
    super.onDestroy();
  }
}
