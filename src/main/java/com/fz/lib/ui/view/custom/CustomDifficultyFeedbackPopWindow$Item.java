/*
 * Fixed set of three difficulty-feedback choices, each carrying the string resource id of its
 * label in the public title field.
 */
package com.fz.lib.ui.view.custom;

import com.fz.lib.ui.R$string;

public enum CustomDifficultyFeedbackPopWindow$Item {
    EASY(R$string.lib_ui_the_content_is_too_simple),
    MODERATE(R$string.lib_ui_appropriate_content),
    HARD(R$string.lib_ui_content_is_too_difficult);

    public int title;

    private CustomDifficultyFeedbackPopWindow$Item(int title) {
        this.title = title;
    }
}
