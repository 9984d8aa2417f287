/*
 * Image fetch callback that sets the generated bitmap on the ivPaymentOptionIcon of the view given
 * at construction, doing nothing if that view or icon is absent.
 */
package com.payu.ui.view.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.payu.base.listeners.OnFetchImageListener;
import com.payu.ui.R;

public final class PaymentOptionImageListener implements OnFetchImageListener {
    public final View view;

    /**
     * The view is captured when the fetch starts; a sheet that replaces it later is not updated.
     */
    public PaymentOptionImageListener(View view) {
        this.view = view;
    }

    @Override
    public void onImageGenerated(Bitmap bitmap) {
        View sheetView = this.view;
        if (sheetView != null) {
            ImageView imageView = (ImageView) sheetView.findViewById(R.id.ivPaymentOptionIcon);
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
