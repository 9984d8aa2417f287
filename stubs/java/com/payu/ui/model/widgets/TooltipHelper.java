// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui.model.widgets;

public final class TooltipHelper {
    public static TooltipHelper instance;
    public TooltipPopup.Dismissable dismissable;

    public static final class TooltipPopup {
        public interface Dismissable {
            void dismiss();
        }
    }
}
