/*
 * Offsets a floating actions menu away from Snackbars that overlap it inside a CoordinatorLayout,
 * and animates the menu out or back in when the dependency passed in is an AppBarLayout. The
 * parent delivers dependency changes to onDependentViewChanged. Snackbar changes go through
 * updateTranslation, which uses getSnackbarTranslation. AppBarLayout changes go to hide or show.
 * Two pieces of state carry over between callbacks: userHidden, which the hide animation's
 * listeners set, and lastTranslationY, the last offset applied. Both hide and show use a property
 * animation on API 14 and up, and a view Animation loaded from resources below that.
 */
package android.support.design.widget;

import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;
import android.view.animation.Animation;

import com.valririo.app.R;

import java.util.List;

public class SupportFloatingActionsMenu$Behavior extends CoordinatorLayout.Behavior<SupportFloatingActionsMenu> {

    /**
     * Evaluated once when the class loads. When false, layoutDependsOn declares no dependencies,
     * so the parent never routes Snackbar changes to this behavior.
     */
    private static final boolean supportsAnimation = Build.VERSION.SDK_INT >= 11; // 3.0+
    /**
     * True from the start of a hide animation until it ends or is cancelled.
     * onDependentViewChanged checks it so that a hide already under way is not started again.
     */
    boolean userHidden;
    private Rect overlayRect;
    /**
     * Offset applied by the previous updateTranslation call, starting at 0. A newly computed
     * offset is acted on only when it differs from this value.
     */
    private float lastTranslationY;

    /**
     * Returns the smallest value over every Snackbar dependency that overlaps the menu, or 0 when
     * none overlap, because minOffset starts at 0 and only Math.min lowers it. For example, if
     * ViewCompat.o yields 0 for a 48-pixel-tall Snackbar, the result is min(0, 0 - 48) = -48.
     */
    private float getSnackbarTranslation(CoordinatorLayout parent, SupportFloatingActionsMenu child) {
        float minOffset = 0.0F;
        // The parent returns a raw List, so each element is cast to View below.
        List dependencies = parent.getDependencies(child);
        int i = 0;
        for (int z = dependencies.size(); i < z; i++) {
            View view = (View) dependencies.get(i);
            if(view instanceof Snackbar.SnackbarLayout && parent.doViewsOverlap(child, view)) {
                minOffset = Math.min(minOffset, ViewCompat.o(view) - view.getHeight());
            }
        }

        return minOffset;
    }

    /**
     * Sets VISIBLE before animating so the animation runs on a drawn view. On API 14 and up the
     * listener is set to null, so this animation carries none of the hide callbacks. Below API 14,
     * design_fab_in runs for 200 ms.
     */
    private void show(SupportFloatingActionsMenu fab) {
        fab.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= 14) {
            ViewCompat.animate(fab).a(1.0f)
                .setInterpolator(AnimationUtils.b)
                .withLayer()
                .setListener((ViewPropertyAnimatorListener)null)
                .c();
            return;
        } else {
            Animation anim = android.view.animation.AnimationUtils.loadAnimation(fab.getContext(), R.anim.design_fab_in);
            anim.setDuration(200L);
            anim.setInterpolator(AnimationUtils.b);
            fab.startAnimation(anim);
            return;
        }
    }

    /**
     * Visibility becomes GONE only when the animation ends. A cancelled property animation on API
     * 14 and up clears userHidden but leaves visibility as it was. In both branches userHidden
     * stays true while the animation runs.
     */
    private void hide(final SupportFloatingActionsMenu fab) {
        if (Build.VERSION.SDK_INT >= 14) {
            ViewCompat.animate(fab).a(0.0f)
                .setInterpolator(AnimationUtils.b)
                .withLayer()
                // Track the running hide animation and drop the menu from layout once it ends
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        userHidden = true;
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        userHidden = false;
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        userHidden = false;
                    }
                })
                .c();
            return;
        } else {
            Animation anim = android.view.animation.AnimationUtils.loadAnimation(fab.getContext(), R.anim.design_fab_out);
            anim.setInterpolator(AnimationUtils.b);
            anim.setDuration(200L);
            // Track the running hide animation and drop the menu from layout once it ends
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    userHidden = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    userHidden = false;
                    fab.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            fab.startAnimation(anim);
            return;
        }
    }


    /**
     * Recomputes the Snackbar offset and acts only when it changed. The animator branch is chosen
     * only when the jump equals the dependency's full height; any other change is written
     * directly. Example: last offset 0, new offset -48, Snackbar height 48 gives deltaY 48, which
     * equals 48, so the animator branch runs. A new offset of -20 gives 20, which does not equal
     * 48, so the value is set directly.
     */
    private void updateTranslation(CoordinatorLayout parent, SupportFloatingActionsMenu child, View dependency) {
        float translationY = this.getSnackbarTranslation(parent, child);
        if (translationY != this.lastTranslationY) {
            ViewCompat.animate(child).b();
            float deltaY = Math.abs(translationY - this.lastTranslationY);
            int height = dependency.getHeight();
            // Exact float comparison against an int height, so only a change of exactly the
            // dependency's height takes this branch.
            if (deltaY == height) {
                ViewCompat.animate(child).c(translationY).setInterpolator(AnimationUtils.b).setListener((ViewPropertyAnimatorListener)null);
            } else {
                // Otherwise just set the position without animating
                ViewCompat.b(child, translationY);
            }

            // Recorded in both branches, so the next call compares against the offset just
            // requested.
            this.lastTranslationY = translationY;
        }
    }

    /**
     * Only Snackbar layouts count as dependencies, and below API 11 nothing does.
     */
    @Override public boolean layoutDependsOn(CoordinatorLayout parent, SupportFloatingActionsMenu child, View dependency) {
        return supportsAnimation && dependency instanceof Snackbar.SnackbarLayout;
    }

    /**
     * Always returns false, which tells the parent that the behavior did not itself change the
     * child's size or position.
     */
    @Override public boolean onDependentViewChanged(CoordinatorLayout parent, SupportFloatingActionsMenu child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            this.updateTranslation(parent, child, dependency);
        } else if (dependency instanceof AppBarLayout) {
            // Show or hide the menu depending on how much of the AppBarLayout is visible
            AppBarLayout appBarLayout = (AppBarLayout) dependency;

            // Allocated once, on first use, and reused on later calls, so no new Rect is created
            // per change.
            if (overlayRect == null) {
                overlayRect = new Rect();
            }

            // First, get the bounds of the dependency
            Rect rect = this.overlayRect;
            ViewGroupUtils.b(parent, dependency, rect);
            // The app bar's bottom edge is compared against its minimum visible height. At or
            // below that height the menu is hidden; above it the menu is shown.
            if (rect.bottom <= appBarLayout.getMinimumHeightForVisibleOverlappingContent()) {
                // Animate the menu out once the app bar is down to its minimum visible height
                if (!this.userHidden && child.getVisibility() == View.VISIBLE) {
                    this.hide(child);
                }
            } else {
                // Else, animate the menu back in
                if (child.getVisibility() != View.VISIBLE) {
                    this.show(child);
                }
            }
        }
        return false;
    }
}
