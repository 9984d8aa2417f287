/*
 * Runs the full-screen intro tour: a ViewPager fed by IntroPagerAdapter, a row of dot indicators,
 * skip and next buttons, and an animated counter with a caption on page index 3. onCreate sets all
 * of this up, works out the counter and caption positions from the screen size, and registers this
 * activity with the pager so b(position) updates the dots, buttons and counter on page changes.
 * Skip, or next on page index 3, stores the tour as completed and navigates home.
 */
package com.valririo.app.ui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valririo.app.R;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.util.AppUtils;

import java.text.DecimalFormat;

public class TourActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String TAG = TourActivity.class.getSimpleName();
    TextView counterText;
    /**
     * Hold reference offsets until onCreate rescales them in place into pixel Y positions; after
     * that they are read only by the setY calls.
     */
    private float counterTopY = 270, captionTopY = 450;
    private int scaledWidth, screenWidth, screenHeight;
    private IntroPagerAdapter adapter;
    private Button skipButton, nextButton;
    private ViewPager pager;
    private int pageCount;
    private ImageView[] dots;
    private LinearLayout dotsContainer;
    private UserPreferences preferences;
    private TextView captionText;
    /**
     * Kept so a running count can be cancelled when leaving page index 3 or finishing the tour.
     */
    private ValueAnimator counterAnimator;

    public TourActivity() {
        Log.d(TAG, "constructor");
    }

    /**
     * Creates one unselected dot per page and marks dot 0 as selected, matching the pager's first
     * item. With one page or none, no dots are added and dots stays null.
     */
    private void setupDots() {

        pageCount = adapter.getCount();

        if (pageCount > 1) {

            dots = new ImageView[pageCount];

            for (int i = 0; i < pageCount; i++) {

                dots[i] = new ImageView(TourActivity.this);
                dots[i].setImageDrawable(ContextCompat.getDrawable(TourActivity.this, R.drawable.nonselecteditem_dot));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(4, 0, 4, 0);

                dotsContainer.addView(dots[i], params);
            }

            dots[0].setImageDrawable(ContextCompat.getDrawable(TourActivity.this, R.drawable.selecteditem_dot));
        }
    }

    @Override
    public void a(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {

        for (int i = 0; i < pageCount; i++) {

            dots[i].setImageDrawable(ContextCompat.getDrawable(TourActivity.this, R.drawable.nonselecteditem_dot));
        }

        dots[position].setImageDrawable(ContextCompat.getDrawable(TourActivity.this, R.drawable.selecteditem_dot));

        if (position == 3) {

            startCounterAnimation();

            skipButton.setVisibility(View.GONE);
            nextButton.setText(R.string.done_text);

        } else {

            counterText.setVisibility(View.GONE);
            captionText.setVisibility(View.GONE);
            counterText.clearAnimation();
            if (counterAnimator != null) counterAnimator.cancel();

            skipButton.setVisibility(View.VISIBLE);
            nextButton.setText(R.string.next_text);
        }
    }

    // Fits the tour image into 70% of the screen height, limited to 80% of the screen width
    public void computeScaledWidth() {

        // Both branches use the factor 1.188223. For a 1080 x 1920 screen, 1344 / 1.188223 rounds
        // to 1131, which is more than 864 (80% of the width), so scaledWidth = round(864 *
        // 1.188223) = 1027. For 1080 x 1200, 840 / 1.188223 is 707, so scaledWidth is 840.
        int pictureHeightAt75PercentScreenHeight = Math.round((screenHeight * 0.7f) / 1.188223f);

        if (pictureHeightAt75PercentScreenHeight > (int) (screenWidth * 0.8)) {

            scaledWidth = Math.round((int) (screenWidth * 0.8) * 1.188223f);

        } else {

            scaledWidth = Math.round(screenHeight * 0.7f);
        }
    }

    @Override
    public void onBackPressed() {

        if (pager.getCurrentItem() == 0) {

            super.onBackPressed();

        } else {

            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.skipIntro:

                finishIntro();
                break;

            case R.id.next:

                // On index 3, next acts as done; the counter animation is stopped before the
                // activity finishes.
                if (pager.getCurrentItem() == 3) {

                    counterText.clearAnimation();
                    if (counterAnimator != null) counterAnimator.cancel();
                    finishIntro();

                } else pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                break;
        }
    }

    /**
     * Cancels any earlier animator, so coming back to the page restarts the count instead of
     * running two animators at once. The value animates from 10,000,000 to the stored counter
     * target over 5 seconds. Each frame formats the integer with grouping separators, so 12345678
     * shows as 12,345,678.
     */
    private void startCounterAnimation() {

        captionText.setVisibility(View.VISIBLE);
        counterText.setVisibility(View.VISIBLE);

        if (counterAnimator != null) counterAnimator.cancel();
        ValueAnimator valueAnimator = new ValueAnimator();
        counterAnimator = valueAnimator;
        valueAnimator.setObjectValues(10000000, preferences.getCounterTarget());
        valueAnimator.setDuration(5 * 1000);

        final DecimalFormat decimalFormat = new DecimalFormat("#,###,###");

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                counterText.setText(decimalFormat.format(Integer.parseInt(String.valueOf(animation.getAnimatedValue()))));
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen flag is set before setContentView, so the layout is inflated in a
        // full-screen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tour);

        preferences = new UserPreferences(TourActivity.this);

        pager = (ViewPager) findViewById(R.id.pager);
        dotsContainer = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        adapter = new IntroPagerAdapter(TourActivity.this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.a(this);
        // setupDots reads adapter.getCount(), so it must run after the adapter is created and set.
        setupDots();

        skipButton = (Button) findViewById(R.id.skipIntro);
        skipButton.setOnClickListener(TourActivity.this);

        nextButton = (Button) findViewById(R.id.next);
        nextButton.setOnClickListener(TourActivity.this);

        // Screen size in pixels from the default display feeds computeScaledWidth and the text
        // offsets below.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        computeScaledWidth();

        float scale = getResources().getDisplayMetrics().density;
        // 30dp in pixels, rounded to the nearest whole number; a density of 3.0 gives 90.
        int dpAsPixels = (int) (30 * scale + 0.5f);

        // Maps each reference offset to pixels: subtract 175, divide by 1196, multiply by
        // scaledWidth, add the 30dp margin. With scaledWidth 1027 and density 3.0, counterTopY =
        // round(90 + 1027 * 95 / 1196) = 172 and captionTopY = round(90 + 1027 * 275 / 1196) =
        // 326.
        counterTopY = Math.round(dpAsPixels + scaledWidth * ((counterTopY - 175) / 1196f));
        captionTopY = Math.round(dpAsPixels + scaledWidth * ((captionTopY - 175) / 1196f));

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.frameLayout);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // The counter and caption are added to frameLayout in code, centred horizontally and
        // hidden until index 3 is shown.
        counterText = new TextView(TourActivity.this);
        counterText.setVisibility(View.GONE);
        counterText.setTextColor(Color.WHITE);
        counterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        counterText.setTypeface(null, Typeface.BOLD);
        relativeLayout.addView(counterText, layoutParams);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        captionText = new TextView(TourActivity.this);
        captionText.setTextColor(Color.parseColor("#436A7C"));
        captionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        captionText.setTypeface(null, Typeface.BOLD);
        captionText.setAllCaps(true);
        captionText.setVisibility(View.GONE);
        captionText.setText(R.string.cashback_rewarded_till_text);
        relativeLayout.addView(captionText, params);

        // setY places each view at its computed pixel offset from the top of frameLayout.
        counterText.setY(counterTopY);
        captionText.setY(captionTopY);
    }

    /**
     * Stores the completed flag, opens home through AppUtils, and finishes this activity so back
     * does not return to the tour.
     */
    private void finishIntro() {

        UserPreferences preferences = new UserPreferences(TourActivity.this);
        preferences.setTourCompleted(true);

        AppUtils.navigateToHome((Context) TourActivity.this);
        finish();
    }
}
