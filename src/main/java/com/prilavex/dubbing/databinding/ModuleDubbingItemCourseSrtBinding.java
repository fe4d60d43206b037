/*
 * View binding for the course subtitle item: bind casts the given root to LinearLayout and looks
 * up three text views by id. The labeled block exits with the id of the first view not found. That
 * id is turned into its resource name and thrown as a NullPointerException, so a layout lacking
 * any of the views fails at bind time rather than later.
 */
package com.prilavex.dubbing.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavex.peiyin.genius.R;

public final class ModuleDubbingItemCourseSrtBinding {
    private ModuleDubbingItemCourseSrtBinding(LinearLayout rootView, LinearLayout layoutRoot, TextView tvEn, TextView tvTitle, TextView tvTransform) {
        this.tvEn = tvEn;
        this.tvTitle = tvTitle;
        this.tvTransform = tvTransform;
    }

    public final TextView tvEn;

    public final TextView tvTitle;

    public final TextView tvTransform;

    public static ModuleDubbingItemCourseSrtBinding bind(View rootView) {

        // The root itself is the layout's LinearLayout; a root of another type throws
        // ClassCastException before any lookup.
        LinearLayout layoutRoot = (LinearLayout) rootView;

        int id;
        missingId: {
            TextView tvEn = rootView.findViewById(R.id.tv_en);
            if (tvEn == null) {
                id = R.id.tv_en;
                break missingId;
            }

            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                id = R.id.tv_title;
                break missingId;
            }

            TextView tvTransform = rootView.findViewById(R.id.tv_transform);
            if (tvTransform == null) {
                id = R.id.tv_transform;
                break missingId;
            }

            return new ModuleDubbingItemCourseSrtBinding((LinearLayout) rootView, layoutRoot, tvEn, tvTitle, tvTransform);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
