/*
 * A base Fragment that sends message and progress UI calls to the hosting context when the host
 * implements the matching listener interface, and otherwise falls back to snackbars or log lines.
 * onAttach captures those listeners, and onCreate loads user preferences and logs the arguments.
 * onCreateView takes its view from the subclass's createBinding and keeps the root in rootView,
 * which the snackbar fallbacks need. Screen analytics are sent from both onResume and
 * setUserVisibleHint, but only once the fragment is both resumed and visible.
 */
package com.valririo.app.common.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.webengage.sdk.android.WebEngage
import com.valririo.app.ValririoApplication
import com.valririo.app.common.listeners.HostListener
import com.valririo.app.common.listeners.MessageListener
import com.valririo.app.common.listeners.ProgressListener
import com.valririo.app.logger.AppLogger
import com.valririo.app.preferences.UserPreferences
import com.valririo.app.util.SnackbarUtil
import com.valririo.app.util.analytics.AnalyticsHelper

abstract class DDFragmentNew : Fragment(), MessageListener,
    ProgressListener {

    protected var rootView: View? = null

    protected var preferences: UserPreferences? = null

    protected var hostListener: HostListener? = null

    private var messageListener: MessageListener? = null

    private var progressListener: ProgressListener? = null

    private val logTag = "DDFragmentNew"

    /**
     * When this is null, AnalyticsHelper still receives the call, but the WebEngage screen event
     * is skipped.
     */
    abstract val screenName: String?

    private fun trackScreen() {
        // Both conditions are checked because either callback can come first. A pager page that is
        // resumed but not visible is not counted until its visibility hint turns true.
        if (isResumed && userVisibleHint) {
            AnalyticsHelper.logScreenView(screenName, activity)
            if (screenName != null) {
                WebEngage.get().analytics().screenNavigated(screenName)
            }
        }
    }

    override fun hideProgressDialog() {
        if (progressListener != null) {
            progressListener?.hideProgressDialog()
        } else {
            AppLogger.log("mProgressDialogListener is null")
        }
    }

    override fun showMessage(message: String) {
        if (messageListener != null) {
            messageListener?.showMessage(message)
        } else {
            // The fallback snackbars use rootView, so they have no view to attach to if they are
            // called before onCreateView.
            SnackbarUtil.showSignInSnackbar(activity, rootView, message)
        }
    }

    protected fun logArguments(bundle: Bundle) {
        for (key in bundle.keySet()) {
            val value = bundle[key]
            if (value != null) {
                AppLogger.info(
                    String.format(
                        "%s %s (%s)",
                        key,
                        value.toString(),
                        value.javaClass.name
                    )
                )
            }
        }
    }

    override fun hideMessage() {
        if (messageListener != null) {
            messageListener?.hideMessage()
        } else {
            SnackbarUtil.showNoInternetSnackbar(rootView)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppLogger.log(logTag, "onAttach")
        super.onAttach(context)
        // Each listener is set only when the host implements that interface. Otherwise it stays
        // null and the fallback branches are used.
        if (context is HostListener) {
            hostListener = context
        }
        if (context is MessageListener) {
            messageListener = context
        }
        if (context is ProgressListener) {
            progressListener = context
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        preferences = ValririoApplication.getInstance().getUserPrefs()
        if (arguments != null) {
            // The cast is needed because arguments is a platform getter that Kotlin does not
            // smart-cast after the null check.
            logArguments(arguments as Bundle)
        }
    }

    /**
     * This is called on every onCreateView, so each view creation gets a new binding whose root
     * replaces rootView.
     */
    protected abstract fun createBinding(): ViewBinding

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val binding = createBinding()
        rootView = binding.root
        return rootView
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        trackScreen()
    }

    override fun showError(message: String) {
        if (messageListener != null) {
            messageListener?.showError(message)
        } else {
            SnackbarUtil.showSnackbar(rootView, message)
        }
    }

    override fun showProgressDialog(force: Boolean) {
        // Without a progress listener, no progress UI is shown at all; the request is only logged.
        if (progressListener != null) {
            progressListener?.showProgressDialog(force)
        } else {
            AppLogger.log("mProgressDialogListener is null")
        }
    }
}
