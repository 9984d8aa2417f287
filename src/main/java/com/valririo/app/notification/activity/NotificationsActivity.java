/*
 * Screen that lists the user's notifications grouped under date headers. Load requests go through
 * NotificationApi, and onSuccess turns each date group into one header shared by that group's
 * NotificationItems. Clicks on a row either expand or collapse its description or open the row's
 * link as a deep link. The "mark all read" menu item is shown only while LoginSession reports
 * unread notifications. After a successful mark-read call, the count is reset, the menu is rebuilt
 * and the list is refreshed.
 */
package com.valririo.app.notification.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.common.activity.FlexibleListActivity;
import com.valririo.app.networkapi.api.NotificationApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Notifications;
import com.valririo.app.notification.view.NotificationHeaderItem;
import com.valririo.app.notification.view.NotificationItem;
import com.valririo.app.other.DeepLinkActivity;
import com.valririo.app.util.LoginSession;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Notifications Activity
 */
public class NotificationsActivity extends FlexibleListActivity
        implements ApiResultListener<Model>, FlexibleAdapter.OnItemClickListener, NotificationApi.NotificationCallbacks {

    /**
     * APIs
     */
    private NotificationApi apiCaller;

    public static void launch(Context context) {
        Intent intent = new Intent(context, NotificationsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return "Notifications";
    }

    @Override
    protected int getTitleRes() {
        return R.string.text_notifications;
    }

    @Override
    public void requestLoadMore() {
        // Results arrive through onSuccess and onError, because apiCaller is registered as the
        // listener.
        apiCaller.fetchNotifications();
    }

    @Override
    public void onError(int pageNumber, String message, ApiError exception, int requestMode) {
        if (mRecyclerView != null) {
            mRecyclerView.onError(pageNumber, message, exception, requestMode);
        }
    }

    @Override
    public void onProgress(int pageNumber, int requestMode) {
        // While loading, the list shows the "no notification found" text with the notification
        // icon as its empty-state view.
        if (mRecyclerView != null) {
            mRecyclerView.showErrorWithDrawableRes(getString(R.string.no_notification_found), null, R.drawable.notification, null);
        }
    }

    @Override
    public boolean onItemClick(View view, int position) {
        // The click is ignored if the list view is not set up.
        if (mRecyclerView == null) {
            return false;
        }

        // Header rows are also adapter items, so the instanceof check below filters them out.
        eu.davidea.flexibleadapter.items.AbstractFlexibleItem item = (eu.davidea.flexibleadapter.items.AbstractFlexibleItem) mRecyclerView.getAdapter().getItem(position);

        if (item instanceof NotificationItem) {
            NotificationItem notificationItem = ((NotificationItem) item);
            // Clicks from the arrow button arrive here through NotificationParentVH.onArrowToggle.
            // The expanded flag is flipped, and the row is rebound so bindViewHolder can show or
            // hide the description and rotate the arrow.
            if (view.getId() == R.id.btn_expand_toggle) {
                notificationItem.setExpanded(!notificationItem.expanded);
                mRecyclerView.getAdapter().notifyItemChanged(position);
            } else {
                // A click anywhere else on the row opens its link as a deep link, but only if the
                // link is not empty.
                String url = notificationItem.getActivity().link;
                if (StringUtils.hasValue(url)) {
                    DeepLinkActivity.startDeepLink(this, url);
                }
            }
        }
        // Always returns false, even when the click was handled.
        return false;
    }

    @Override
    protected void onViewsInitialized() {
        // Registers this activity for the mark-read callbacks and as the page-load listener.
        apiCaller = new NotificationApi().setCallbacks(this).setListener(this);
    }

    @Override
    public void onSuccess(int page, Model result, int requestMode) {
        List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> items = new ArrayList<>();
        for (Notifications notifications : result.notifications) {
            // One header is made per date group and shared by all of that group's items, which
            // links them to the same section.
            NotificationHeaderItem headerItem = new NotificationHeaderItem(notifications.date);
            for (final Notifications.Activities activity : notifications.activities) {
                items.add(new NotificationItem(activity, headerItem));
            }
        }

        if (mRecyclerView != null) {
            mRecyclerView.onSuccess(page, items, requestMode);
        }
    }

    public void updateMenu(Menu menu) {
        // The "mark all read" action is hidden when the stored unread count is zero.
        // invalidateOptionsMenu re-runs this check after a change.
        menu.findItem(R.id.action_notification_mark).setVisible(LoginSession.getNotificationCount() != 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        updateMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_notification_mark) {
            // When offline, only the current snackbar is dismissed; the progress dialog is shown
            // only when a request is actually sent.
            if (NetworkUtils.isNetworkAvailable(this)) {
                showProgressDialog(false);
                apiCaller.updateNotificationsRead();
            } else {
                dismissSnackbar();
            }
            return true;
        } else if (id == R.id.action_settings) {
            // Opening settings needs a logged-in session; otherwise the tap is consumed and
            // nothing happens.
            if (LoginSession.isLoggedIn()) {
                NotificationSettingActivity.launch(NotificationsActivity.this);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNotificationError(String errorString) {
        dismissProgressDialog();
        showSnackbar(errorString);
    }

    @Override
    public void onNotificationsRead() {
        dismissProgressDialog();
        // Setting the count to zero before invalidateOptionsMenu makes updateMenu hide the mark
        // action; the refresh then reloads the list so rows show as read.
        LoginSession.setNotificationCount(0);
        invalidateOptionsMenu();
        showSnackbar(getString(R.string.notification_read_message));
        if (mRecyclerView != null) {
            mRecyclerView.onRefresh();
        }
    }
}
