package com.fz.module.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fz.module.common.BR;
import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Concrete binding for the input bar. mapBindings fills an array of 8 views: slots 0 to 5 are
 * found by binding tags and slots 6 and 7 by id through includedViewIds. dirtyFlags records what
 * changed: bit 0x1 means the click listener, and bit 0x2 is the full invalidation used on
 * creation. executeBindings takes and clears those flags under the lock. It then wraps the current
 * listener in one cached OnClickListenerImpl and attaches that wrapper to the send, emoji,
 * picture, camera and media views, or clears their listeners when none is set.
 */
public class ModuleCommonInputViewBindingImpl extends ModuleCommonInputViewBinding  {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * These views have no binding expressions and so carry no binding tag; they are located by id
   * instead, with the record text in slot 6 and the edit text in slot 7.
   */
  private static final SparseIntArray includedViewIds = new SparseIntArray();
  static {
    includedViewIds.put(R.id.tv_record_touch, 6);
    includedViewIds.put(R.id.et_input, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  // variables
  private OnClickListenerImpl oldListener;
  // dirty flag
  private  long dirtyFlags = -1;

  public ModuleCommonInputViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 8 is the size of the bindings array, one slot per mapped view, indices 0 to 7.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, includedViewIds));
  }
  private ModuleCommonInputViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (android.widget.Button) bindings[5]
      , (com.fz.module.common.ui.emoji.EmojiEditText) bindings[7]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[6]
      );
    // mapBindings needed the binding tags only to find these views; they are reset so the views
    // start with null tags.
    this.sendButton.setTag(null);
    this.emojiIcon.setTag(null);
    this.pictureIcon.setTag(null);
    this.cameraIcon.setTag(null);
    this.mediaIcon.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root, which lets DataBindingUtil.getBinding find it from the view
    // later.
    setRootTag(root);
    // invalidate target and forces binding changes to execute on first re-render
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 2 is bit 0x2. Together with 0x1 it is covered by the 0x3 mask in executeBindings, so the
        // next pass reapplies the listener.
        dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          // A value of -1 or any set bit counts as pending, so this is true until executeBindings
          // runs.
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
      this.clickListener = ClickListener;
      synchronized(this) {
          // The bit is ORed in rather than assigned, so a pending full invalidation (0x2) is kept.
          dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.ALL);
      super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // BR.ALL is the only variable id of this module; it carries the click listener.
      if (BR.ALL == variableId) {
          // A value that is not an OnClickListener throws ClassCastException here.
          setClickListener((android.view.View.OnClickListener) variable);
          return true;
      }
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are bound.
      return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    // The flags are copied and cleared under the lock; a setClickListener that arrives while
    // bindings run sets its bit again and gets another pass.
    synchronized(this) {
        dirtyFlagsLocal = dirtyFlags;
        dirtyFlags = 0;
    }
    OnClickListenerImpl clickListenerImpl = null;
    android.view.View.OnClickListener clickListener = this.clickListener;

    // Both bits lead to the same work, because the listener is the only bound variable.
    if ((dirtyFlagsLocal & 0x3L) != 0) {
        if (clickListener != null) {
            // reuse the cached listener stub
            OnClickListenerImpl listenerImpl = oldListener;
            if (listenerImpl == null) {
                listenerImpl = new OnClickListenerImpl();
                oldListener = listenerImpl;
            }
            // setListener returns null for a null listener, so clearing clickListener removes the
            // listeners from the views.
            clickListenerImpl = listenerImpl.setListener(clickListener);
        }
    }
    // batch finished
    if ((dirtyFlagsLocal & 0x3L) != 0) {
        // The same wrapper serves all five views; the delegate can tell them apart by the View
        // argument it receives.
        this.sendButton.setOnClickListener(clickListenerImpl);
        this.emojiIcon.setOnClickListener(clickListenerImpl);
        this.pictureIcon.setOnClickListener(clickListenerImpl);
        this.cameraIcon.setOnClickListener(clickListenerImpl);
        this.mediaIcon.setOnClickListener(clickListenerImpl);
    }
  }

  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
      private android.view.View.OnClickListener listener;

      /**
       * Returns this for a non-null value and null otherwise, which lets the caller use the result
       * directly as the listener to set.
       */
      public OnClickListenerImpl setListener(android.view.View.OnClickListener value) {
          this.listener = value;
          return value == null ? null : this;
      }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
      listener.onClick(view);
      // Tracking runs after the delegate, so it is skipped if the delegate throws.
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
  }
}
