/*
 * Maps a user's type and sub-type codes to an avatar badge: get picks the constant, and getIcon
 * gives the drawable id to show, where NULL carries 0 for no badge.
 */
package com.fz.module.common.ui.icon;

import com.prilavex.peiyin.genius.R;

/**
 * Description 用户头像角标的类型
 */
public enum AvatarIcon {
    NULL(0) // 不显示
    ,OFFICIAL(R.drawable.module_common_ic_avatar_official) // 官方
    ,V(R.drawable.module_common_ic_avatar_v) // v头像
    ,TALENT(R.drawable.module_common_ic_avatar_talent) // 达人
    ,TEACHER(R.drawable.module_common_ic_avatar_teacher) // 老师
    ;
    private final int icon;

    AvatarIcon(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Type 0 gives TALENT only when subType is 2, so get(0, 2) is TALENT and get(0, 1) is NULL.
     * subType is ignored for types 1 to 3, and any other type gives NULL.
     */
    public static AvatarIcon get(int type, int subType) {
        switch (type) {
            case 0:  // subType == 2 为达人
                return subType == 2 ? AvatarIcon.TALENT : NULL;
            case 1:
                return V;
            case 2:
                return TEACHER;
            case 3:
                return OFFICIAL;
            default:
                return NULL;
        }
    }
}
