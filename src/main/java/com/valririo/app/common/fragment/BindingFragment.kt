/*
 * A base DialogFragment that inflates its layout with DataBinding, keeps the result as a typed
 * binding and then hands the view to the subclass's initViews. The lifecycle steps run in order:
 * onCreate reads the user preferences and logs the arguments, onCreateDialog sets up a titleless
 * dialog with a transparent window, onCreateView inflates and stores the binding, and
 * onViewCreated calls initViews.
 */
package com.valririo.app.common.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.valririo.app.ValririoApplication
import com.valririo.app.preferences.UserPreferences

abstract class BindingFragment<VB : ViewBinding>(@LayoutRes private val layoutResId: Int) : DialogFragment() {

    /**
     * Null until onCreateView runs, and null afterwards too if inflation returns null.
     */
    protected var binding: VB? = null
        private set
    private var preferences: UserPreferences? = null

    protected open fun logArguments(bundle: Bundle) {
        for (key in bundle.keySet()) {
            // Null values are skipped, so only keys with a value are logged.
            val value = bundle[key]
            if (value != null) {
                Log.i(tag, String.format("%s %s (%s)", key, value.toString(), value.javaClass.name))
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        preferences = ValririoApplication.getInstance().getUserPrefs()
        arguments?.also { logArguments(it) }
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        if (dialog.window != null) {
            // Hide Title
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

            // A transparent window lets the inflated layout's own background show as the dialog's
            // shape.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val viewBinding: ViewBinding? = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            layoutResId,
            group,
            false
        )
        // This cast is unchecked, so VB must be the binding class generated for layoutResId, or a
        // later use of binding fails with ClassCastException.
        binding = viewBinding as VB?
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initViews(view)
    }

    protected abstract fun initViews(view: View)
}
