/*
 * Concrete course-list binding with nothing to bind. The constructor maps the root and the list
 * view, passes the list to the base class and requests one rebind, which only clears the dirty
 * flag.
 */
package com.prilavex.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavex.peiyin.genius.R;

/**
 * The layout binds no variables: only the list is looked up, by id at slot 1.
 */
public class ModuleDubbingActivityCourseListBindingImpl extends ModuleDubbingActivityCourseListBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.recyclerView, 1);
    }

    private final LinearLayout layoutRoot;
    private long dirtyFlags = -1;

    public ModuleDubbingActivityCourseListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdToIndex));
    }

    private ModuleDubbingActivityCourseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        // The layout root must be a LinearLayout, or this cast throws.
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables, so every id is declined.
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
        // Only clears the pending state, since no view depends on a variable.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
