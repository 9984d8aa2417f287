/*
 * Drives the whole app under Robolectric as a device would. It starts the stub server on a free
 * port, points backend.url at it and resolves the launcher activity through the package manager.
 * It then builds, in turn, each activity that the previous one started. After each screen settles,
 * its visible texts are printed and a PNG of it is saved, and then the screen is advanced: a
 * splash VideoView is completed, or else one listed view is tapped. The loop ends when nothing new
 * is started or after twelve screens, and the server is always stopped in the finally block.
 */
package com.valririo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.valririo.app.redemption.EarningsTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * The start command (see README): starts the stub backend, then the launcher activity that the
 * manifest names, and follows the screens as a device would: the splash video plays to its end,
 * each started activity is created in turn, and where the property start.tap names a view id
 * present on the screen, that view is tapped. Each screen is printed with its visible texts and
 * written as target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port, which url() then reports. The property is set
        // before the first activity is built.
        StubServer server = StubServer.start(0);
        System.setProperty("backend.url", server.url());
        // Without the start.tap property, splitting the default yields a single empty name. With
        // "-Dstart.tap=a, b" the list is ["a", " b"], and tap() trims each name before the lookup.
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("start.tap", "").split(",")));
        // The device is online: a validated Wi-Fi network, as NetworkUtils asks for.
        EarningsTesting.online();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // get(0) takes the first launcher match. If the manifest declares no launcher
            // activity, the list is empty and this throws IndexOutOfBoundsException.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
            Intent intent = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            // The loop stops when no activity was started or the intent names no component, since
            // a class is needed to build one. The cap of 12 keeps screens that restart each other
            // from looping forever.
            for (int screen = 1; intent != null && intent.getComponent() != null && screen <= 12; screen++) {
                // The class is loaded by the name in the intent's component. setup() takes it
                // through create, start and resume and makes it visible, so its views are attached
                // before settle() and show().
                Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                settle();
                show(activity, screen);
                VideoView video = find(activity.getWindow().getDecorView(), VideoView.class);
                // Each screen gets one step only: a splash video is finished by calling its
                // completion listener directly, with a null player, instead of waiting for
                // playback. Any other screen gets a tap.
                if (video != null && shadowOf(video).getOnCompletionListener() != null) {
                    shadowOf(video).getOnCompletionListener().onCompletion(null);
                } else {
                    tap(activity, taps);
                }
                settle();
                // Returns the intent this activity started during the step, or null, and null ends
                // the loop.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Real 100 ms sleeps between idles give background threads, such as HTTP calls to the stub
     * server, time to post their results to the main looper, about two seconds in all. The final
     * idle runs whatever was posted during the last sleep.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The same list is tried on every screen in order. Only the first name that resolves to an id,
     * exists in this activity and is shown gets clicked, so at most one click happens per screen.
     */
    private static void tap(Activity activity, List<String> taps) {
        for (String name : taps) {
            int id = activity.getResources().getIdentifier(name.trim(), "id", activity.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            if (view != null && view.isShown()) {
                System.out.println("  tap: " + name);
                view.performClick();
                return;
            }
        }
    }

    private static void show(Activity activity, int screen) throws Exception {
        System.out.println("screen " + screen + ": " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("  texts: " + texts);
        // Before layout the decor view can measure 0, and createBitmap rejects zero sizes, so each
        // side is at least 1.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. If the target directory is missing,
        // FileOutputStream throws.
        String file = "target/screen-" + screen + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file);
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown() also checks the ancestors, so texts in hidden subtrees are skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * Depth-first search that returns the first view of the type in pre-order, whether or not it
     * is visible.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
