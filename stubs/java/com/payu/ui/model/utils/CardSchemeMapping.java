// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui.model.utils;

import com.payu.base.models.CardScheme;

public final class CardSchemeMapping {
    public static final int[] $SwitchMap$com$payu$base$models$CardScheme$$$$$ = new int[CardScheme.values().length];

    static {
        $SwitchMap$com$payu$base$models$CardScheme$$$$$[CardScheme.AMEX.ordinal()] = 1;
    }
}
