/*
 * Binds the word-list screen. inflate creates the layout, optionally adds it to a parent, then
 * calls bind. bind finds the rv_word RecyclerView and keeps it with the root layout. If rv_word is
 * missing, bind throws a NullPointerException that names the id.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavex.peiyin.genius.R;

/**
 * Provides access to the views of "module_word_acitivity_main.xml"
 */
public final class ModuleWordAcitivityMainBinding {


    public final RecyclerView wordList;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private ModuleWordAcitivityMainBinding(ConstraintLayout rootLayout, RecyclerView wordList) {
        super();

        this.rootLayout = rootLayout;
        this.wordList = wordList;
    }

    /**
     * The root must be a ConstraintLayout, because the return statement casts it.
     */
    public static ModuleWordAcitivityMainBinding bind( View rootView  ) {
        int id;
        RecyclerView wordList = (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.rv_word);
            if (wordList == null) {
                id = R.id.rv_word;
        String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: " + missingId);
            }

            return new ModuleWordAcitivityMainBinding((ConstraintLayout) rootView,wordList);
            }

    /**
     * Returns the root view that bind was given.
     */
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    public static ModuleWordAcitivityMainBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the view is detached and its layout params are not taken
        // from a parent.
        return inflate(inflater, null, false);
    }

    public static ModuleWordAcitivityMainBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Passing root with attachToRoot false lets the parent supply layout params while leaving
        // the attach decision to the next lines. root must not be null when attachToRoot is true,
        // because addView is then called on it.
        View view = inflater.inflate(R.layout.module_word_acitivity_main, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }


}
