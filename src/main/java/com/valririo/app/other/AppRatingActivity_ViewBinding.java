/*
 * Binds AppRatingActivity's views and routes its four clickable views to the activity's handlers.
 * The happy and sad images are stored as fields and are also wired to their click methods. The
 * view switcher is only stored, while the close image and the rate button are only wired. Each
 * clickable view is kept here so that unbind can detach its listener. unbind then clears the
 * activity's fields and hands off to DDActivity_ViewBinding.
 */
package com.valririo.app.other;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class AppRatingActivity_ViewBinding extends DDActivity_ViewBinding {
    private AppRatingActivity target;

    private View imageViewHappyView;

    private View imageViewSadView;

    private View imageViewCloseView;

    private View buttonRateUsView;

    public AppRatingActivity_ViewBinding(final AppRatingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves both the field and the handler; the description names both, so an
        // error for a missing view points at each.
        view = Utils.findRequiredView(source, R.id.imageViewHappy, "field 'imageViewHappy' and method 'onHappyRatingClick'");
        // castView checks the found view's type separately and fails with the field name if it is
        // not an AppCompatImageView.
        target.imageViewHappy = Utils.castView(view, R.id.imageViewHappy, "field 'imageViewHappy'", AppCompatImageView.class);
        imageViewHappyView = view;
        // Each listener calls a handler that takes no arguments; the activity never sees which
        // view was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHappyRatingClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageViewSad, "field 'imageViewSad' and method 'onSadRatingClick'");
        target.imageViewSad = Utils.castView(view, R.id.imageViewSad, "field 'imageViewSad'", AppCompatImageView.class);
        imageViewSadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSadRatingClick();
            }
        });
        // Only stored, with no listener; the activity's field holds the switcher.
        target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher1, "field 'viewSwitcher'", ViewSwitcher.class);
        view = Utils.findRequiredView(source, R.id.imageViewClose, "method 'onCloseClick'");
        imageViewCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonRateUs, "method 'onRateUsClick'");
        buttonRateUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRateUsClick();
            }
        });
    }

    @Override
    public void unbind() {
        AppRatingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so a second unbind throws instead of touching views that were already
            // released.
            this.target = null;

            target.imageViewHappy = null;
            target.imageViewSad = null;
            target.viewSwitcher = null;
            // Listeners are removed before their references are dropped, so the views stop
            // forwarding taps to an activity whose fields are now null.
            imageViewHappyView.setOnClickListener(null);
            imageViewHappyView = null;
            imageViewSadView.setOnClickListener(null);
            imageViewSadView = null;
            imageViewCloseView.setOnClickListener(null);
            imageViewCloseView = null;
            buttonRateUsView.setOnClickListener(null);
            buttonRateUsView = null;

            super.unbind();
        }
    }
}
