/*
 * Binds the login screen layout, which has a LinearLayout root, a radio group with login and
 * sign-up buttons, a FragmentViewPager and a message text, and binds no variables. mapBindings
 * collects the root and five id-mapped views into a six-slot array. The private constructor passes
 * the five views to the superclass, stores the root and requests a first rebind. Rebinds only
 * reset dirtyFlags, which hasPendingBindings reads under the same lock.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;
import com.valririo.app.customview.viewpager.FragmentViewPager;

public class LoginBinding2 extends ActivityLoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id gets a distinct slot from 1 to 5; slot 0 is kept for the root.
    sViewsWithIds.put(R.id.radioGroupLogin, 1);
    sViewsWithIds.put(R.id.buttonLogin, 2);
    sViewsWithIds.put(R.id.buttonSignUp, 3);
    sViewsWithIds.put(R.id.viewpager, 4);
    sViewsWithIds.put(R.id.textViewLoginMessage, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * -1 means dirty before the first pass.
   */
  private long dirtyFlags = -1L;

  public LoginBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 6 is the root plus five ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  private LoginBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Arguments follow alphabetical id order: buttonLogin from slot 2 and buttonSignUp from slot 3
    // come before radioGroupLogin from slot 1.
    super(bindingComponent, root, 0
        , (AppCompatRadioButton) bindings[2]
        , (AppCompatRadioButton) bindings[3]
        , (RadioGroup) bindings[1]
        , (AppCompatTextView) bindings[5]
        , (FragmentViewPager) bindings[4]
        );
    // This cast throws ClassCastException if the layout's root stops being a LinearLayout.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules executeBindings.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled and ignored.
        return true;
    }
}
