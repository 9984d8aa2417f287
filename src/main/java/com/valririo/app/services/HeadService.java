/*
 * Shows a floating chat head while a tracked app is in the foreground, and on a tap opens a panel
 * with that app's cashback offer fetched through ZinniApi. A java.util.Timer fires every 800 ms,
 * and RefreshTask posts a message to ZinniHandler on the main looper. ZinniHandler checks the
 * hide-for-now window and the service switch in preferences, then calls updateOverlay.
 * updateOverlay rebuilds the remove target, the panel and the head windows for a newly tracked
 * app, or removes them when another app appears. ChatHeadTouchListener handles taps, drags,
 * snapping to an edge and drops on the remove target.
 */
package com.valririo.app.services;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.api.ZinniApi;
import com.valririo.app.networkapi.model.Zinni;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.ImageUtils;

import java.text.MessageFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HeadService extends Service implements ZinniApi.ZinniListener {

    private static final String TAG = HeadService.class.getSimpleName();

    //    Period of the TimerTask in milliseconds
    private final static int MAX_TIME = 800;
    /**
     * A TimerTask can be scheduled only once, which is why the scheduled flag guards
     * startCollector.
     */
    private final TimerTask collectorTask = new RefreshTask();
    private final Point screenSize = new Point();
    /**
     * Handler() binds to the looper of the thread that creates the service, the main thread, so
     * the long-press runnable runs on the UI thread.
     */
    private final Handler mainHandler = new Handler();
    /**
     * Set once the task is scheduled and never reset, so later startCollector calls skip
     * scheduling.
     */
    private boolean scheduled = false;
    /**
     * Set in onCreate so that onStartCommand does not start a second collector.
     */
    private boolean started = false;
    /*===============================VIEWS====================================*/
    //    Floating view
    private View headView;
    //    Floating view layout params
    private WindowManager.LayoutParams headParams;
    private RelativeLayout chatHeadLayout, removeLayout, loadingLayout, mainLayout;
    private ImageView removeImage, storeImage;
    private TextView cashbackText, cashbackDescription;
    private Button shopNowButton;
    /*===============================TimerTask=================================*/
    //    Timer which periodically checks the foreground app

    private long hidingTime;
    // Used to track when a new foreground app comes.
    private String lastPackage = "";
    /**
     * Offer URL from the latest onZinni response; the shop button opens it only for a logged-in
     * user, and only when it is non-empty.
     */
    private String affiliateLink;
    private WindowManager windowManager;
    private LayoutInflater layoutInflater;
    //    UI handler for refreshing views
    private Handler uiHandler;
    private UserPreferences preferences;
    private ZinniApi zinniApi;

    private Timer collectorTimer;

    /**
     * Inflates the offer panel and prepares its window params and click handlers without attaching
     * it; showHead adds the window. layoutInflater and preferences must already be set. Android O
     * and later require TYPE_APPLICATION_OVERLAY for overlays; older releases use TYPE_PHONE.
     */
    @SuppressLint("InlinedApi")
    private void buildHeadView() {

        int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        headParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT
        );
        headParams.gravity = Gravity.TOP | Gravity.START;
        headParams.x = 0;
        headParams.y = 100;

        headView = layoutInflater.inflate(R.layout.layout_head_service, null);

        mainLayout = headView.findViewById(R.id.mainLayout);
        loadingLayout = headView.findViewById(R.id.loadingLayout);
        ProgressBar progressBar = headView.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.accent), PorterDuff.Mode.SRC_IN);
        storeImage = headView.findViewById(R.id.storeImage);
        cashbackText = headView.findViewById(R.id.cashbackText);
        shopNowButton = headView.findViewById(R.id.shopNowButton);
        cashbackDescription = headView.findViewById(R.id.cashbackDescription);
        TextView hideZinni = headView.findViewById(R.id.hideZinni);
        // The label follows the login state at build time; the panel is rebuilt for each new
        // tracked app and after hideHead clears it.
        hideZinni.setText(preferences.isLoggedIn() ? "Hide this for now*" : "Continue without Cashback*");
        hideZinni.setPaintFlags(hideZinni.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        hideZinni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved time and the hide flag set by stopAll(1) keep the overlay away until
                // ZinniHandler sees that hidingTime ms have passed. Clearing lastPackage makes the
                // same app count as new when the overlay returns.
                preferences.setZinniDate(System.currentTimeMillis());
                lastPackage = "";
                stopAll(1);
            }
        });
        headView.findViewById(R.id.launcherIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideHead();
            }
        });
        if (preferences.isLoggedIn()) {
            shopNowButton.setText(getString(R.string.shop_now_text));
        } else {
            shopNowButton.setText(getString(R.string.login_text));
        }

        shopNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user goes to LoginActivity, and a logged-in user opens the
                // affiliate link; with no link the tap does nothing. FLAG_ACTIVITY_NEW_TASK is
                // needed to start an activity from a service context.
                if (!preferences.isLoggedIn()) {
                    hideHead();
                    Intent intent = new Intent(HeadService.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(affiliateLink)) {
                    hideHead();
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(affiliateLink));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });


    }


    /**
     * Runs on the main thread on each timer tick. On Android M and later, without overlay
     * permission, the service stops itself through stopAll(0).
     */
    private void updateOverlay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                stopAll(0);
                return;
            }
        }
        final String currPackage = getForegroundPackage();
        // Rebuilds only when the foreground app is tracked and differs from lastPackage, ignoring
        // case. With lastPackage a.b, a tracked c.d causes a rebuild, while a.b again leaves the
        // windows alone, so a drag or an open panel survives the ticks.
        if (isTrackedApp(currPackage)
                && (!lastPackage.equalsIgnoreCase(currPackage)
                || (lastPackage.equalsIgnoreCase("")
                && !currPackage.equalsIgnoreCase("no")))) {

            // These are first assigned here; until then every view field is null, and the null
            // checks elsewhere keep windowManager from being used.
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

            lastPackage = currPackage;
            // The old windows are detached before new ones are added, so a rebuild leaves only one
            // remove target and one head on screen.
            if (removeLayout != null) {
                windowManager.removeView(removeLayout);
                removeLayout = null;
            }
            int LAYOUT_FLAG;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
            }
            removeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.layout_remove, null);
            WindowManager.LayoutParams removeParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT
            );
            removeParams.gravity = Gravity.TOP | Gravity.START;
            // Stays hidden until a long press starts a drag.
            removeLayout.setVisibility(View.GONE);
            removeImage = removeLayout.findViewById(R.id.remove_img);
            windowManager.addView(removeLayout, removeParams);

            // getWindowToken is null for a view that is not attached, so the panel is removed only
            // when it is showing.
            if (headView != null && headView.getWindowToken() != null) {
                windowManager.removeView(headView);
            }
            buildHeadView();
            if (chatHeadLayout != null) {
                windowManager.removeView(chatHeadLayout);
                chatHeadLayout = null;
            }
            chatHeadLayout = (RelativeLayout) layoutInflater.inflate(R.layout.chathead, null);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT
            );
            params.gravity = Gravity.TOP | Gravity.START;

            params.x = 0;
            params.y = 100;

            windowManager.addView(chatHeadLayout, params);

            // screenSize is read only here, so snapping and the remove zone use the display size
            // from the latest rebuild.
            windowManager.getDefaultDisplay().getSize(screenSize);
            chatHeadLayout.setOnTouchListener(new ChatHeadTouchListener());
        } else {
            // When an app other than the placeholder no replaces a shown tracked app, every window
            // goes and lastPackage is cleared; a no result from an empty or failed lookup keeps
            // the current overlay.
            if (!lastPackage.equalsIgnoreCase(currPackage) && !lastPackage.equalsIgnoreCase("") && !currPackage.equalsIgnoreCase("no")) {

                removeAllViews();
                lastPackage = "";
            }
        }

    }

    /*===============================ANIMATIONS====================================*/

    /*========Damped oscillation used when moving to left or right========*/

    private double bounceCurve(long x, long val) {
        // Damped cosine: frame 0 returns val, the exp(-0.055x) envelope falls to about 6% by frame
        // 50, and cos(0.08x) swings it past zero, so the head bounces around the edge.
        return val * Math.exp(-0.055 * x) * Math.cos(0.08 * x);
    }

    /*========Move to left========*/
    private void animateToLeft(final int x_cord_now) {
        // Ticks every 5 ms for 500 ms, so frame runs from about 0 up to about 100; onFinish pins x
        // to 0 so that no leftover offset remains.
        new CountDownTimer(500, 5) {
            // Move to (0,y_cord_init) in 500ms
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) chatHeadLayout.getLayoutParams();

            public void onTick(long t) {
                // removeAllViews can clear the head during the animation, so each tick checks for
                // it.
                if (chatHeadLayout != null) {
                    long frame = (500 - t) / 5;
                    params.x = (int) bounceCurve(frame, x_cord_now);
                    windowManager.updateViewLayout(chatHeadLayout, params);
                }
            }

            public void onFinish() {
                if (chatHeadLayout != null) {
                    params.x = 0;
                    windowManager.updateViewLayout(chatHeadLayout, params);
                }

            }
        }.start();
    }

    /*========Move to right========*/
    private void animateToRight(final int x_cord_now) {
        new CountDownTimer(500, 5) {

            WindowManager.LayoutParams params = (WindowManager.LayoutParams) chatHeadLayout.getLayoutParams();

            public void onTick(long t) {
                if (chatHeadLayout != null) {
                    long frame = (500 - t) / 5;
                    // The curve runs on the distance from the right resting edge, screenSize.x -
                    // width. With a 1080 px screen and a 100 px head, x 700 starts at offset -280
                    // and settles at 980.
                    params.x = screenSize.x - chatHeadLayout.getWidth() + (int) bounceCurve(frame, x_cord_now + chatHeadLayout.getWidth() - screenSize.x);
                    windowManager.updateViewLayout(chatHeadLayout, params);
                }
            }

            public void onFinish() {
                if (chatHeadLayout != null) {
                    params.x = screenSize.x - chatHeadLayout.getWidth();
                    windowManager.updateViewLayout(chatHeadLayout, params);
                }

            }
        }.start();
    }

    /*===============================TOUCH LISTENER====================================*/

    /*========Magnetic Effect for a touch================*/
    private void snapToEdge(int x_cord_now) {
        // Does nothing when the head already rests at an edge. The head's centre picks the side:
        // with screen 1080 and width 100, x 490 has centre 540 and goes left, and x 491 has centre
        // 541 and goes right.
        int w = chatHeadLayout.getWidth();
        if (x_cord_now != 0 && x_cord_now != (screenSize.x - w)) {

            if ((x_cord_now + (w / 2)) <= (screenSize.x / 2)) {
                animateToLeft(x_cord_now);
            } else if ((x_cord_now + (w / 2)) > (screenSize.x / 2)) {
                animateToRight(x_cord_now);

            }
        }
    }


    /*===============================THREADS====================================*/

    /*================Task for periodically checking the foreground app====================*/
    private void startCollector() {
        try {
            // The timer thread only posts messages, and all view work runs in ZinniHandler on the
            // main looper, where views must be touched. RefreshTask skips ticks until uiHandler is
            // set.
            collectorTimer = new Timer("TweetCollectorTimer");
            if (!scheduled) {

                AppLogger.log(TAG, "isSchedule");
                collectorTimer.schedule(collectorTask, 10, MAX_TIME);
                scheduled = true;
            }

            uiHandler = new ZinniHandler(Looper.getMainLooper());
        } catch (Exception e1) {
            e1.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e1.getMessage());
        }
    }

    /*================Show the head view and fetch the zinni for the current app===================*/
    private void showHead() {
        AppLogger.log(TAG, "zinni Click");
        try {
            // The placeholder no means no foreground app was found, so nothing is shown or
            // fetched.
            if (!("no".equalsIgnoreCase(lastPackage))) {
                // The panel is added as its own window and the head is hidden; the loading view
                // stays until onZinni or onZinniError answers the fetch for lastPackage.
                if (headView != null) {
                    windowManager.addView(headView, headParams);
                } else {
                    buildHeadView();
                    windowManager.addView(headView, headParams);
                }
                if (chatHeadLayout != null) {
                    chatHeadLayout.setVisibility(View.GONE);
                }
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
                if (mainLayout != null) {
                    mainLayout.setVisibility(View.GONE);
                }
                zinniApi.fetchZinni(lastPackage);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /*================Keep the remove icon centered at the bottom====================*/
    private void positionRemoveIcon() {

        // Centres the target horizontally with a 25 dp gap above the bottom. A 1080x1920 screen, a
        // 200x200 target and density 2 give x 440 and y 1670.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) removeLayout.getLayoutParams();
        int y_cord = (screenSize.y - (removeLayout.getHeight() + getHeadOffsetPx()));
        params.x = (screenSize.x - removeLayout.getWidth()) / 2;
        params.y = y_cord;
        windowManager.updateViewLayout(removeLayout, params);
    }

    /*================Whether the package is tracked and not deactivated===================*/
    private boolean isTrackedApp(String packageName) {
        // Each package is looked up with a ~~ suffix, so a.b does not match the entry a.bc~~. The
        // system package android is never tracked, and deactivated packages are skipped.
        return (preferences.getAllZinniPackages().contains(packageName + "~~")) && !"android".equalsIgnoreCase(packageName)
                && !preferences.getDeactivatedPackages().contains(packageName + "~~");
    }

    /**
     * Closes the panel and shows the head again; headView is cleared in finally even if removal
     * throws, so the next showHead builds a fresh panel.
     */
    private void hideHead() {
        try {
            if (headView != null) {
                windowManager.removeView(headView);
                chatHeadLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            headView = null;
        }
    }


    /**
     * Returns the package most recently moved to the foreground, or no when none is found or the
     * lookup throws. From Android 5.1 it scans the usage events of the last 100 seconds, which
     * needs usage access. On 5.0 it takes the first running process, and before that the top task.
     */
    @SuppressLint("WrongConstant")
    private String getForegroundPackage() {
        String currentPackage = "no";
        try {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                final UsageStatsManager usage = (UsageStatsManager) this.getSystemService(Context.USAGE_STATS_SERVICE);
                long ts = System.currentTimeMillis();
                UsageEvents usageEvents = usage.queryEvents(ts - 100000, ts);
                UsageEvents.Event event = new UsageEvents.Event();
                String lastPkgName = "no";
                while (usageEvents.hasNextEvent()) {
                    usageEvents.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        lastPkgName = event.getPackageName();
                    }

                }
                // This branch returns directly; an exception thrown inside it reaches the catch,
                // and the method then returns no.
                return lastPkgName;

            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {

                List<ActivityManager.RunningAppProcessInfo> reunningAppProcessInfoList = am.getRunningAppProcesses();
                if (reunningAppProcessInfoList != null && reunningAppProcessInfoList.size() > 0) {
                    currentPackage = am.getRunningAppProcesses().get(0).processName;
                }

            } else {
                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
                if (tasks != null && tasks.size() > 0) {
                    currentPackage = tasks.get(0).topActivity.getPackageName();
                }
            }
        } catch (Exception e1) {
            FirebaseCrashlytics.getInstance().log(e1.getMessage());
            e1.printStackTrace();
        }
        return currentPackage;
    }

    /**
     * Detaches each attached overlay window and clears its field; a view that exists but is not
     * attached keeps its reference. Failures are logged, not rethrown.
     */
    protected void removeAllViews() {
        try {
            AppLogger.log(TAG, "remove all views");
            if (chatHeadLayout != null) {
                if (chatHeadLayout.getWindowToken() != null) {
                    windowManager.removeView(chatHeadLayout);
                    chatHeadLayout = null;
                }
            }
            if (removeLayout != null) {
                if (removeLayout.getWindowToken() != null) {
                    windowManager.removeView(removeLayout);
                    removeLayout = null;
                }
            }
            if (headView != null) {
                if (headView.getWindowToken() != null) {
                    windowManager.removeView(headView);
                    headView = null;
                }
            }
        } catch (Exception e1) {
            FirebaseCrashlytics.getInstance().log(e1.getMessage());
        }
    }

    /*================Stop threads and close the app======================*/
    // Mode 0 stops the service, mode 1 hides the zinni for now
    protected void stopAll(int mode) {
        //        Prepare for closing
        AppLogger.log(TAG, "stop all");
        removeAllViews();
        // Mode 0 stops the service and cancels the collector timer. Mode 1 only sets the hide flag
        // and leaves the timer running, so ZinniHandler can restore the overlay. Any other value
        // only removes the views.
        switch (mode) {
            case 0:
                stopService(new Intent(this, HeadService.class));
                collectorTimer.cancel();
                break;
            case 1:
                preferences.setZinniHide(true);
                break;
        }
        AppLogger.log("IsServiceRunning", String.valueOf(DeviceUtils.isServiceRunning(this, HeadService.class)));
    }


    /**
     * Fills the panel from the fetched offer and stores hidingTime, the wait ZinniHandler applies
     * after a hide-for-now tap. For a logged-in user the description follows the two tracking
     * flags. With both flags false, the shop button is hidden and the web tracking text is shown.
     */
    @Override
    public void onZinni(Zinni response) {
        loadingLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        ImageUtils.loadUrl(storeImage, response.storeImage);
        cashbackText.setText(response.payout);
        affiliateLink = response.affiliateLink;
        boolean appTracking = response.appTracking;
        boolean mobileTracking = response.mobileTracking;
        hidingTime = response.zinniHidingTime;
        if (preferences.isLoggedIn()) {
            if (appTracking && mobileTracking) {
                cashbackDescription.setText(getString(R.string.zinni_tracking_text));
            } else if (!appTracking && mobileTracking) {
                cashbackDescription.setText(getString(R.string.zinni_app_tracking_text));
            } else if (appTracking) {
                cashbackDescription.setText(getString(R.string.zinni_mobile_site_tracking_text));
            } else {
                shopNowButton.setVisibility(View.GONE);
                cashbackDescription.setText(MessageFormat.format("{0}\n{1}", getString(R.string.web_tracking_text), getString(R.string.web_only_tracking_text_body)));

            }
        } else {
            cashbackDescription.setText(getString(R.string.zinni_login_text));
        }
    }

    @Override
    public void onZinniError(String message) {
        // The error is shown as a toast and the panel closes, leaving the head visible.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        hideHead();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // preferences and zinniApi must exist before startCollector, because the first tick can
        // come 10 ms after scheduling.
        preferences = ValririoApplication.getInstance().getUserPrefs();
        zinniApi = new ZinniApi(this);
        startCollector();
        started = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.log(TAG, "onDestroy");
        // stopAll(0) removes every overlay window and cancels the collector timer, so no more
        // ticks arrive.
        stopAll(0);
    }


    @Override
    public IBinder onBind(Intent intent) {
        AppLogger.log(TAG, "onBind");

// Used only when someone wants to connect to the service. Not our case.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!started) {
            startCollector();
        }
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then restarts monitoring.
        return START_STICKY;

    }

    /*Task that triggers the overlay refresh on every timer tick*/
    private class RefreshTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the timer thread; the empty message only wakes ZinniHandler on the main
            // thread.
            if (uiHandler != null) {
                uiHandler.obtainMessage().sendToTarget();
            }
        }
    }


    /*==========================HANDLER FOR OVERLAY REFRESH=============================*/
    private class ZinniHandler extends Handler {
        private ZinniHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {

                // While hidden, the overlay returns only once hidingTime ms have passed since the
                // hide tap: with hidingTime 60000, a tap 30 s ago keeps it hidden. hidingTime is 0
                // before the first onZinni, so the next tick ends the hide.
                if (preferences.isZinniHide()) {
                    if (System.currentTimeMillis() - preferences.getZinniDate() >= hidingTime) {
                        preferences.setZinniHide(false);
                        updateOverlay();
                        AppLogger.log(TAG, "Zinni Hide");
                    }
                } else if (preferences.isZinniServiceStatus()) {
                    updateOverlay();
                }
            } catch (Exception e1) {
                // A failure during a refresh removes the windows and restarts the service by
                // stopping and starting it.
                e1.printStackTrace();
                FirebaseCrashlytics.getInstance().log(e1.getMessage());
                removeAllViews();
                Intent intent = new Intent(HeadService.this, HeadService.class);
                stopService(intent);
                startService(intent);
            }
        }
    }

    private int getHeadOffsetPx() {
        Context appContext = getApplicationContext();
        Resources r = appContext.getResources();
        // Converts 25 dp to pixels and rounds up: density 2.75 gives 68.75, so 69 px.
        float px = 25 * (r.getDisplayMetrics().density);
        return (int) Math.ceil(px);
    }

    /*================Separate ChatHeadTouchListener======================*/
    private class ChatHeadTouchListener implements View.OnTouchListener {
        /**
         * Finger position and window position at touch down; each move is applied as an offset
         * from these, so the head follows the finger without jumping.
         */
        private int touchDownX, touchDownY;
        private int startParamX, startParamY;

        long downTime = 0;
        long upTime = 0;
        /**
         * dragging turns on only after a 400 ms hold, and inRemoveZone records that the finger is
         * over the remove target.
         */
        boolean dragging = false;
        boolean inRemoveZone;
        /**
         * Original size of the remove image, restored after it is enlarged in the remove zone.
         */
        int headWidth = 0;
        int headHeight = 0;

        ChatHeadTouchListener() {
            inRemoveZone = false;
        }

        Runnable longPressRunnable = new LongPressRunnable();

        /*================Handler for long touch===================*/
        class LongPressRunnable implements Runnable {
            /**
             * Posted 400 ms after touch down and cancelled on lift, so only a hold of at least 400
             * ms shows the remove target and allows removal.
             */
            @Override
            public void run() {
                try {
                    dragging = true;
                    if (removeLayout != null) {
                        removeLayout.setVisibility(View.VISIBLE);
                    }
                    positionRemoveIcon();

                } catch (NullPointerException e1) {
                    e1.printStackTrace();
                }
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Touches that arrive after removeAllViews has cleared the head are consumed and
            // ignored.
            if (chatHeadLayout == null) {
                return (true);
            }

            WindowManager.LayoutParams params = (WindowManager.LayoutParams) chatHeadLayout.getLayoutParams();

            int x_cord = (int) event.getRawX();
            int y_cord = (int) event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    // Starts the hold timer and saves the remove image size before any
                    // enlargement.
                    mainHandler.postDelayed(longPressRunnable, 400);
                    headWidth = removeImage.getLayoutParams().width;
                    headHeight = removeImage.getLayoutParams().height;
                    touchDownX = x_cord;
                    touchDownY = y_cord;
                    startParamX = params.x;
                    startParamY = params.y;
                    break;

                case MotionEvent.ACTION_UP:
                    dragging = false;
                    removeLayout.setVisibility(View.GONE);
                    removeImage.getLayoutParams().height = headHeight;
                    removeImage.getLayoutParams().width = headWidth;
                    mainHandler.removeCallbacks(longPressRunnable);
                    if (!inRemoveZone) {
                        int xdiff = x_cord - touchDownX;
                        int ydiff = y_cord - touchDownY;

                        // A lift within 5 px of the down point on both axes and under 300 ms
                        // counts as a tap and opens the panel; longer holds only reposition the
                        // head.
                        if (Math.abs(xdiff) < 5 && Math.abs(ydiff) < 5) {
                            upTime = System.currentTimeMillis();
                            long time = (upTime - downTime);
                            if (time < 300) {
                                showHead();
                            }
                        }
                        int desiredLeft = startParamX + xdiff;
                        int desiredTop = startParamY + ydiff;
                        int headOffsetPx = getHeadOffsetPx();
                        // Clamps the top so the head stays on screen with a 25 dp bottom margin:
                        // screen height 1920, head 150 and offset 69 allow at most 1701.
                        if (desiredTop < 0) {
                            desiredTop = 0;
                        } else if ((desiredTop + chatHeadLayout.getHeight() + headOffsetPx) > screenSize.y) {
                            desiredTop = screenSize.y - (chatHeadLayout.getHeight() + headOffsetPx);
                        }
                        params.y = desiredTop;
                        inRemoveZone = false;
                        snapToEdge(desiredLeft);
                    } else {
                        // inRemoveZone, so we close the hover
                        removeAllViews();
                        // Dropping the head on the target removes every window but keeps
                        // lastPackage, so the overlay stays away from this app until another app
                        // takes the foreground.
                        inRemoveZone = false;
                    }

                    break;
                case MotionEvent.ACTION_MOVE:

                    int xdiff = x_cord - touchDownX;
                    int ydiff = y_cord - touchDownY;
                    int desiredLeft = startParamX + xdiff;
                    int desiredTop = startParamY + ydiff;
                    if (dragging) {
                        // The remove zone lies within 1.5 image widths of screen centre and below
                        // the screen height minus 1.5 image heights, tested against the raw finger
                        // position. Width 1080 and a 100x100 image give x 390 to 690, and y from
                        // 1770 on a 1920 px screen.
                        int minX = (screenSize.x / 2) - (int) (headWidth * 1.5);
                        int maxX = (screenSize.x / 2) + (int) (headWidth * 1.5);
                        int maxY = screenSize.y - (int) (headHeight * 1.5);
                        if (x_cord >= minX && x_cord <= maxX && y_cord >= maxY) {
                            inRemoveZone = true;
                            // removeY is used as the x and removeX as the y of the enlarged
                            // target. The head is centred on the target, and the break skips the
                            // normal move below.
                            int removeY = (int) ((screenSize.x - (headHeight * 1.5)) / 2);
                            int removeX = (int) (screenSize.y - ((headWidth * 1.5) + getHeadOffsetPx()));
                            // Comparing with the saved height enlarges the target only on entering
                            // the zone, not on every move inside it.
                            if (removeImage.getLayoutParams().height == headHeight) {
                                removeImage.getLayoutParams().height = (int) (headHeight * 1.5);
                                removeImage.getLayoutParams().width = (int) (headWidth * 1.5);
                                WindowManager.LayoutParams removeParams2 = (WindowManager.LayoutParams) removeLayout.getLayoutParams();
                                removeParams2.x = removeY;
                                removeParams2.y = removeX;
                                windowManager.updateViewLayout(removeLayout, removeParams2);
                            }
                            params.x = removeY + (Math.abs(removeLayout.getWidth() - chatHeadLayout.getWidth()) / 2);
                            params.y = removeX + (Math.abs(removeLayout.getHeight() - chatHeadLayout.getHeight()) / 2);

                            windowManager.updateViewLayout(chatHeadLayout, params);
                            break;
                        } else {
                            // Leaving the zone restores the image size and re-centres the target
                            // the same way positionRemoveIcon does.
                            inRemoveZone = false;
                            removeImage.getLayoutParams().height = headHeight;
                            removeImage.getLayoutParams().width = headWidth;
                            WindowManager.LayoutParams removeParams = (WindowManager.LayoutParams) removeLayout.getLayoutParams();
                            int x_cord2 = (screenSize.x - removeLayout.getWidth()) / 2;
                            int y_cord2 = (screenSize.y - (removeLayout.getHeight() + getHeadOffsetPx()));
                            removeParams.x = x_cord2;
                            removeParams.y = y_cord2;
                            windowManager.updateViewLayout(removeLayout, removeParams);
                        }
                    }

                    // Outside the remove zone, and before the long press fires, the head follows
                    // the finger; the case then falls into default, which only breaks.
                    params.x = desiredLeft;
                    params.y = desiredTop;
                    windowManager.updateViewLayout(chatHeadLayout, params);

                default:
                    break;
            }
            return true;
        }
    }


}
