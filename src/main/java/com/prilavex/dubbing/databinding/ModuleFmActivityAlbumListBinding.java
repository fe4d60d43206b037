/*
 * View binding for the album list screen: inflate inflates the layout without attaching,
 * optionally adds it to the parent, then calls bind. bind looks up the audio RecyclerView by id
 * and wraps it together with the ConstraintLayout root. A missing RecyclerView is reported as a
 * NullPointerException naming its resource id.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavex.peiyin.genius.R;

public final class ModuleFmActivityAlbumListBinding {
    private ModuleFmActivityAlbumListBinding(ConstraintLayout rootView, RecyclerView rvAudioList) {
        this.rootView = rootView;
        this.rvAudioList = rvAudioList;
    }

    public final RecyclerView rvAudioList;

    public static ModuleFmActivityAlbumListBinding bind(View rootView) {

        int id;
        missingId: {
            RecyclerView rvAudioList = rootView.findViewById(R.id.rv_audio_list);
            if (rvAudioList == null) {
                id = R.id.rv_audio_list;
                break missingId;
            }
            return new ModuleFmActivityAlbumListBinding((ConstraintLayout) rootView, rvAudioList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ModuleFmActivityAlbumListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and then calling addView applies the parent's
        // LayoutParams while still returning the inflated root rather than the parent. With
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.module_fm_activity_album_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private final ConstraintLayout rootView;

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ModuleFmActivityAlbumListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
