/*
 * Describes a small popup and picks which one to show: showWitch walks the list in order, skips
 * entries not aimed at the user's VIP state, and returns the first whose shown count, read through
 * IMiniDataListener, is below frequency, recording the new count first.
 */
package com.fz.lib.net.bean;

import java.io.Serializable;
import java.util.List;

public class MiniData implements Serializable {

    public interface IMiniDataListener {
        int getShownCount(String id);

        void recordShow(String id, int count);

    }

    /**
     * target_user : 0表示所有用户，1表示VIP用户，2表示非VIP用户
     */
    private static final int TARGET_ALL = 0;
    private static final int TARGET_VIP = 1;
    private static final int TARGET_NOT_VIP = 2;
    public String id;
    public String title;
    public int width;
    public int height;
    public String html_url;
    public int target_user;
    public long start_time;
    public int frequency; //最多出现次数

    public static MiniData showWitch(List<MiniData> list, boolean vip, IMiniDataListener witchInstance) {
        if (list != null && list.size() > 0) {
            for (MiniData miniData : list) {
                boolean noShow;
                // target_user 0 shows to everyone, 1 only to VIP users, and any other value,
                // including 2, only to non-VIP users.
                switch (miniData.target_user) {
                    case TARGET_ALL:
                        noShow = false;
                        break;
                    case TARGET_VIP:
                        noShow = !vip;
                        break;
                    default:
                        noShow = vip;
                }

                if (noShow) {
                    continue;
                }

                int shownCount = witchInstance.getShownCount(miniData.id);

                // For example frequency 3 with 2 prior shows records 3 and returns the entry; next
                // time 3 is not below 3, so it is skipped, and a frequency of 0 never shows.
                if (shownCount < miniData.frequency) {
                    witchInstance.recordShow(miniData.id, shownCount + 1);
                    return miniData;
                }
            }
        }
        return null;
    }
}
