// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui.model.widgets;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class LayoutBottomSheetFragment extends BottomSheetDialogFragment {
}
