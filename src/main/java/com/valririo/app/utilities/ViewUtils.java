/*
 * Visibility helpers that ignore a null view: show sets VISIBLE, while hide and toggle use GONE,
 * so a hidden view takes no layout space.
 */
package com.valririo.app.utilities;

import android.view.View;

public class ViewUtils {

    public static void show(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void toggleVisibility(View view) {
        if (view != null) view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
