/*
 * Concrete binding for the share-main layout, with a single mapped view and nothing to bind. The
 * constructor clears the root's layout tag and requests one rebind, and that rebind's
 * executeBindings only resets the dirty bit, so hasPendingBindings turns false.
 */
package com.prilavex.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

/**
 * Nothing is bound: the root only loses its layout tag.
 */
public class ModuleDubbingActivityShareMainBindingImpl extends ModuleDubbingActivityShareMainBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdToIndex = null;

    private final FrameLayout layoutRoot;
    private long dirtyFlags = -1;

    public ModuleDubbingActivityShareMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: index 0 is the FrameLayout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdToIndex));
    }

    private ModuleDubbingActivityShareMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutRoot = (FrameLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does; without it hasPendingBindings would stay
            // true.
            dirtyFlags = 0;
        }
    }
}
