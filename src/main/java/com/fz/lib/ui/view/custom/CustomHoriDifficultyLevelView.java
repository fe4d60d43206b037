/*
 * Horizontal counterpart of the difficulty-level view. It inflates a different layout and holds
 * only a description label and a read-only rating bar, with no title view. setLevel takes an int
 * code or a float rating, chooses the label from the matching mapping, and passes the same number
 * to the bar.
 */
package com.fz.lib.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fz.lib.ui.R$id;
import com.fz.lib.ui.R$layout;

public class CustomHoriDifficultyLevelView extends ConstraintLayout {
    private TextView descriptionView;
    private RatingBar ratingBar;


    /**
     * Codes "0" through "5" map to "PreA1" through "C1"; anything else, such as "7", gives "PreA".
     */
    private String levelCodeToLabel(String levelCode) {
        return "0".equals(levelCode) ? "PreA1" : ("1".equals(levelCode) ? "A1" : ("2".equals(levelCode) ? "A2" : ("3".equals(levelCode) ? "B1" : ("4".equals(levelCode) ? "B2" : ("5".equals(levelCode) ? "C1" : "PreA")))));
    }

    /**
     * Upper bounds are inclusive: 2.0 gives "A2" and 2.01 gives "B1". Above 5 or NaN gives "PreA",
     * and 0.5 or less gives "PreA1".
     */
    private String ratingToLabel(float rating) {
        return rating <= 0.5F ? "PreA1" : (rating <= 1.0F ? "A1" : (rating <= 2.0F ? "A2" : (rating <= 3.0F ? "B1" : (rating <= 4.0F ? "B2" : (rating <= 5.0F ? "C1" : "PreA")))));
    }

    /**
     * With 3.5F the label is "B2", since 4.0 is the first bound it fits under, and the bar gets
     * 3.5.
     */
    public void setLevel(float level) {
        this.descriptionView.setText(this.ratingToLabel(level));
        this.ratingBar.setRating(level);
    }

    public void setLevel(int level) {
        this.descriptionView.setText(this.levelCodeToLabel(String.valueOf(level)));
        this.ratingBar.setRating((float) level);
    }

    /**
     * Inflation must come before the findViewById calls, which search the children it has just
     * added.
     */
    public CustomHoriDifficultyLevelView(Context context) {
        super(context);
        LayoutInflater.from(this.getContext()).inflate(R$layout.lib_ui_view_cusotm_diffculty_level_hori, this);
        this.descriptionView = (TextView) this.findViewById(R$id.difficulty_description);
        this.ratingBar = (RatingBar) this.findViewById(R$id.bar_difficulty);
        this.ratingBar.setIsIndicator(true);
    }

    public CustomHoriDifficultyLevelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(this.getContext()).inflate(R$layout.lib_ui_view_cusotm_diffculty_level_hori, this);
        this.descriptionView = (TextView) this.findViewById(R$id.difficulty_description);
        this.ratingBar = (RatingBar) this.findViewById(R$id.bar_difficulty);
        this.ratingBar.setIsIndicator(true);
    }

    public CustomHoriDifficultyLevelView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(this.getContext()).inflate(R$layout.lib_ui_view_cusotm_diffculty_level_hori, this);
        this.descriptionView = (TextView) this.findViewById(R$id.difficulty_description);
        this.ratingBar = (RatingBar) this.findViewById(R$id.bar_difficulty);
        this.ratingBar.setIsIndicator(true);
    }
}
