/*
 * Compound view that inflates a difficulty-level layout and shows one level twice: as a read-only
 * rating bar and as a text label. Callers pass either an int level code or a float rating to
 * setLevel. Each overload picks its own label mapping, then gives the same number to the bar. The
 * title view is exposed so callers can fill it themselves.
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

public class CustomDifficultyLevelView extends ConstraintLayout {
    private TextView descriptionView;
    private RatingBar ratingBar;
    private TextView titleView;


    public TextView getTvDifficultyTitle() {
        return titleView;
    }

    /**
     * Exact string match on the codes "0" to "5"; any other code, including negatives or "6",
     * falls through to "PreA".
     */
    private String levelCodeToLabel(String levelCode) {
        return "0".equals(levelCode) ? "PreA1" : ("1".equals(levelCode) ? "A1" : ("2".equals(levelCode) ? "A2" : ("3".equals(levelCode) ? "B1" : ("4".equals(levelCode) ? "B2" : ("5".equals(levelCode) ? "C1" : "PreA")))));
    }

    /**
     * Each bound is inclusive, so 1.0 gives "A1" while 1.5 gives "A2". Values above 5, and NaN
     * (where every comparison is false), give "PreA". Anything up to 0.5, negatives included,
     * gives "PreA1".
     */
    private String ratingToLabel(float rating) {
        return rating <= 0.5F ? "PreA1" : (rating <= 1.0F ? "A1" : (rating <= 2.0F ? "A2" : (rating <= 3.0F ? "B1" : (rating <= 4.0F ? "B2" : (rating <= 5.0F ? "C1" : "PreA")))));
    }

    public void setLevel(float level) {
        this.descriptionView.setText(this.ratingToLabel(level));
        this.ratingBar.setRating(level);
    }

    /**
     * The int is turned into a string for the code lookup, so setLevel(3) shows "B1" and sets the
     * bar to 3.0.
     */
    public void setLevel(int level) {
        this.descriptionView.setText(this.levelCodeToLabel(String.valueOf(level)));
        this.ratingBar.setRating((float) level);
    }

    /**
     * Children are looked up only after the layout has been inflated into this view;
     * setIsIndicator(true) stops the user from changing the rating.
     */
    public CustomDifficultyLevelView(Context context) {
        super(context);
        LayoutInflater.from(this.getContext()).inflate(R$layout.lib_ui_view_cusotm_diffculty_level, this);
        this.descriptionView = (TextView) this.findViewById(R$id.difficulty_description);
        this.ratingBar = (RatingBar) this.findViewById(R$id.bar_difficulty);
        this.titleView = (TextView) this.findViewById(R$id.difficulty_title);
        this.ratingBar.setIsIndicator(true);
    }

    public CustomDifficultyLevelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(this.getContext()).inflate(R$layout.lib_ui_view_cusotm_diffculty_level, this);
        this.descriptionView = (TextView) this.findViewById(R$id.difficulty_description);
        this.ratingBar = (RatingBar) this.findViewById(R$id.bar_difficulty);
        this.titleView = (TextView) this.findViewById(R$id.difficulty_title);
        this.ratingBar.setIsIndicator(true);
    }

    public CustomDifficultyLevelView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(this.getContext()).inflate(R$layout.lib_ui_view_cusotm_diffculty_level, this);
        this.descriptionView = (TextView) this.findViewById(R$id.difficulty_description);
        this.ratingBar = (RatingBar) this.findViewById(R$id.bar_difficulty);
        this.titleView = (TextView) this.findViewById(R$id.difficulty_title);
        this.ratingBar.setIsIndicator(true);
    }
}
