/*
 * Builds a popup bubble next to a target view through chained setters that only record settings.
 * Nothing appears until show, which styles the content with a rounded background, wraps it in a
 * PopupWindow and offsets it by position. close dismisses the popup if it is showing. The dismiss
 * listener reports every hide to the onHide callback, whether it came from close, an outside touch
 * or the auto-hide timer.
 */
package com.valririo.app.customview;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A bubble with a custom view shown next to a target view, built the way AddUpiBottomSheet asks
 * for it: on(fragment, target), the content and its looks, then show() and close().
 */
public class ViewTooltip {

    public enum Position { LEFT, RIGHT, TOP, BOTTOM }

    public interface ListenerHide {
        void onHide(View view);
    }

    /**
     * This view is the anchor for the popup and also supplies the Context for text bubbles.
     */
    private final View target;
    private View content;
    private int corner;
    private int color = Color.WHITE;
    private int arrowHeight;
    private int arrowWidth;
    private int textColor;
    private boolean autoHide;
    private long duration;
    /**
     * BOTTOM is the default and places the bubble arrowHeight below the target.
     */
    private Position position = Position.BOTTOM;
    private boolean clickToHide;
    private ListenerHide hideListener;
    private PopupWindow popup;

    private ViewTooltip(View target) {
        this.target = target;
    }

    /**
     * Only the target is stored; the fragment is not read.
     */
    public static ViewTooltip on(Fragment fragment, View target) {
        return new ViewTooltip(target);
    }

    /** A tooltip on a view outside a fragment; the flag is not used by this bubble. */
    public static ViewTooltip on(View target, boolean inActivity) {
        return new ViewTooltip(target);
    }

    public ViewTooltip customView(View view) {
        content = view;
        return this;
    }

    /** A plain text bubble (used when no custom view is given). */
    public ViewTooltip text(String text) {
        TextView view = new TextView(target.getContext());
        view.setText(text);
        // A size chosen earlier through textSize is applied here, and textSize also updates an
        // existing TextView, so the two calls work in either order.
        if (textSizeUnit >= 0) view.setTextSize(textSizeUnit, textSize);
        content = view;
        return this;
    }

    /**
     * -1 marks that no size has been chosen, since TypedValue units are 0 or greater.
     */
    private int textSizeUnit = -1;
    private float textSize;

    public ViewTooltip textSize(int unit, float size) {
        textSizeUnit = unit;
        textSize = size;
        if (content instanceof TextView) ((TextView) content).setTextSize(unit, size);
        return this;
    }

    public ViewTooltip withShadow(boolean withShadow) {
        return this;
    }

    public ViewTooltip corner(int corner) {
        this.corner = corner;
        return this;
    }

    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public ViewTooltip arrowHeight(int arrowHeight) {
        this.arrowHeight = arrowHeight;
        return this;
    }

    public ViewTooltip arrowWidth(int arrowWidth) {
        this.arrowWidth = arrowWidth;
        return this;
    }

    public ViewTooltip textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        this.clickToHide = clickToHide;
        return this;
    }

    public ViewTooltip onHide(ListenerHide listener) {
        hideListener = listener;
        return this;
    }

    public ViewTooltip show() {
        // Nothing is shown if neither customView nor text was called, and popup stays unset, so
        // close has nothing to dismiss.
        if (target == null || content == null) return this;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(corner);
        content.setBackground(background);
        // A textColor of 0 counts as unset and leaves the TextView's own color.
        if (content instanceof TextView && textColor != 0) ((TextView) content).setTextColor(textColor);
        // Passing false as focusable keeps focus on the screen behind the bubble.
        popup = new PopupWindow(content, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // With clickToHide, touches outside the bubble or on it dismiss it; otherwise only close
        // or the timer do.
        popup.setOutsideTouchable(clickToHide);
        popup.setOnDismissListener(() -> {
            if (hideListener != null) hideListener.onHide(content);
        });
        if (clickToHide) content.setOnClickListener(v -> close());
        // The bubble is measured unconstrained before showing because the offsets below need its
        // size before it is laid out.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        boolean side = position == Position.LEFT || position == Position.RIGHT;
        // showAsDropDown anchors at the target's bottom-left. For LEFT, a 200 px bubble with
        // arrowHeight 20 gives xOff = -220, leaving a 20 px gap left of the target. For RIGHT, a
        // 100 px wide target gives xOff = 120.
        int xOff = position == Position.LEFT ? -(content.getMeasuredWidth() + arrowHeight)
                : position == Position.RIGHT ? target.getWidth() + arrowHeight : 0;
        // For side positions, a 60 px target and a 40 px bubble give yOff = -50, so the bubble
        // spans 10..50 beside the target's 0..60 and the centres line up. For TOP with arrowHeight
        // 20, yOff = -120, so the bubble spans -60..-20 above the target.
        int yOff = side ? -(target.getHeight() + content.getMeasuredHeight()) / 2
                : position == Position.TOP ? -(target.getHeight() + content.getMeasuredHeight() + arrowHeight) : arrowHeight;
        popup.showAsDropDown(target, xOff, yOff, Gravity.START);
        // The delay is in milliseconds and is posted on the target; close checks isShowing, so a
        // bubble already dismissed is not dismissed again.
        if (autoHide && duration > 0) target.postDelayed(this::close, duration);
        return this;
    }

    public void close() {
        // Does nothing before show or once the popup is gone.
        if (popup != null && popup.isShowing()) popup.dismiss();
    }
}
