// Stand-in for FlexibleAdapter 5 (not served by the registry): a divider between items.
package eu.davidea.flexibleadapter.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

public class FlexibleItemDecoration extends DividerItemDecoration {
    private final Context context;

    public FlexibleItemDecoration(Context context) {
        super(context, VERTICAL);
        this.context = context;
    }

    /** Draws the drawable as the divider (for all view types in this stand-in). */
    public FlexibleItemDecoration withDivider(int drawableRes, Integer... viewTypes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) setDrawable(drawable);
        return this;
    }
}
