/*
 * Declares two no-argument, no-result callbacks, one for update and one for reset.
 */
package com.valririo.app.customview.viewpager;

public interface PagerCallbacks {
    void onPagerUpdate();

    void onPagerReset();
}
