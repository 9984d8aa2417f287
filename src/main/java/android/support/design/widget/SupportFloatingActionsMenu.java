/*
 * A FloatingActionsMenu subclass whose only addition is the class annotation that makes
 * CoordinatorLayout attach SupportFloatingActionsMenu$Behavior by default. Through it, the menu
 * reacts to its dependencies with no extra layout setup. Each constructor only delegates to the
 * matching superclass constructor.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

@CoordinatorLayout.DefaultBehavior(SupportFloatingActionsMenu$Behavior.class)
public class SupportFloatingActionsMenu extends FloatingActionsMenu {

    private static final String TAG = SupportFloatingActionsMenu.class.getSimpleName();

    public SupportFloatingActionsMenu(Context context) {
        super(context);
    }

    public SupportFloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportFloatingActionsMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
