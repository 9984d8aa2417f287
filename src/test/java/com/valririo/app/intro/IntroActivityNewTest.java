/*
 * Robolectric test that starts the intro tour, checks that its MotionLayout holds the transitions
 * and constraint set it needs, then lets time pass and reads the state and label shown. play
 * advances the paused main looper in 50 ms steps, draws the decor view after each step, and sleeps
 * the same wall time. After about 7.5 s in all, the label must have moved to the gift-card text,
 * and tapping skip must start the login screen.
 */
package com.valririo.app.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.valririo.app.R;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.redemption.EarningsTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The intro tour moves on by itself every few seconds, then the user skips to login. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityNewTest {

    /** Lets the tour run for the given time, drawing its frames as the screen does. */
    private static void play(IntroActivityNew intro, long millis) throws InterruptedException {
        // Frames are drawn from the decor view, the root of the whole window.
        View decor = intro.getWindow().getDecorView();
        // At least 1 by 1, since Bitmap.createBitmap throws on a zero size before the first
        // layout.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(canvas);
            // Sleeping as well as idling makes code timed by the wall clock advance with the
            // looper, so play(intro, 6000) takes six real seconds.
            Thread.sleep(50);
        }
    }

    @Test
    public void tourMovesToTheGiftCardScreenAndSkipOpensLogin() throws Exception {
        IntroActivityNew intro = Robolectric.buildActivity(IntroActivityNew.class).setup().get();
        MotionLayout motion = intro.findViewById(R.id.motionContainer);
        for (int id : new int[]{R.id.transitionInstantCBEnd, R.id.transitionGCEnd, R.id.transitionRedeemToShareEarn}) {
            // The failure message is the transition's resource name, showing which one is missing.
            assertNotNull(intro.getResources().getResourceEntryName(id), motion.getTransition(id));
        }
        // The middle state of the redeem step must also be defined.
        assertNotNull(motion.getConstraintSet(R.id.midRedeem));

        play(intro, 1500);
        // After 1500 ms the tour must rest in its first middle state.
        assertEquals(R.id.midInstantCB, motion.getCurrentState());
        assertEquals(intro.getString(R.string.text_instant_cashback), ((TextView) intro.findViewById(R.id.labelInstantCb)).getText().toString());

        play(intro, 6000);
        // After 6000 ms more, 7500 ms in all, the same label view must show the gift-card text.
        assertEquals(intro.getString(R.string.text_cashback_on_giftcard), ((TextView) intro.findViewById(R.id.labelInstantCb)).getText().toString());

        EarningsTesting.tap(intro.findViewById(R.id.btnSkip));
        // Skip must start login at once, with no frames played in between.
        assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
