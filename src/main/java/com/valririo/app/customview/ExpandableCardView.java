package com.valririo.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

/**
 * Card with a header row (state icon and arrow) above its content. Collapsing hides the content,
 * expanding shows it again; a tap on the arrow does either; listeners hear every change. A card that
 * is not collapsable stays open.
 */
public class ExpandableCardView extends CardView {

    public interface OnExpandedListener {
        void onExpandChanged(View view, boolean isExpanded);
    }

    private final LinearLayout body;
    private final LinearLayout header;
    private final ImageView icon;
    private final ImageView arrow;
    private boolean deliveryAddressVisible;
    private boolean expanded = true;
    private boolean collapsable = true;
    private OnExpandedListener listener;

    public ExpandableCardView(Context context) {
        this(context, null);
    }

    public ExpandableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        header = new LinearLayout(context);
        icon = new ImageView(context);
        arrow = new ImageView(context);
        arrow.setImageResource(com.valririo.app.R.drawable.ic_arrow_down_triangle);
        arrow.setColorFilter(android.graphics.Color.GRAY);
        arrow.setContentDescription(context.getString(com.valririo.app.R.string.show_more));
        arrow.setOnClickListener(v -> { if (expanded) collapse(); else expand(); });
        header.addView(icon);
        header.addView(arrow);
        body.addView(header);
        super.addView(body, -1, generateDefaultLayoutParams());
    }

    /** Children declared inside the card in a layout become its content. */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        body.addView(child, params);
        child.setVisibility(expanded ? VISIBLE : GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        if (collapsable) setExpanded(false);
    }

    private void setExpanded(boolean expand) {
        expanded = expand;
        for (int i = 1; i < body.getChildCount(); i++) {
            body.getChildAt(i).setVisibility(expand ? VISIBLE : GONE);
        }
        if (listener != null) listener.onExpandChanged(this, expand);
    }

    public void setCollapsable(boolean collapsable) {
        this.collapsable = collapsable;
    }

    public void setOnExpandedListener(OnExpandedListener listener) {
        this.listener = listener;
    }

    public View getArrowCard() {
        return arrow;
    }

    public void setArrowVisible(boolean visible) {
        arrow.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setHeaderColor(int color) {
        header.setBackgroundColor(color);
    }

    public void setIconDrawable(int drawableRes) {
        icon.setImageResource(drawableRes);
    }

    /** An invalid card shows its header in the error state (no success icon). */
    public void setInvalid(boolean invalid) {
        icon.setVisibility(invalid ? GONE : VISIBLE);
    }

    /** Whether the card's content includes the delivery address (the screen fills that block). */
    public void setDeliveryAddressVisible(boolean visible) {
        deliveryAddressVisible = visible;
    }
}
