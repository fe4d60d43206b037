/*
 * Reply shape of the user-info request: a status code and description, plus one user's openId,
 * unionId, nickname, gender and avatar URL, all as strings.
 */
package com.prilavex.genius.common.model.entity;

import com.prilavex.genius.data.IKeep;

public class GeniusUserInfo implements IKeep {

    public String code;
    public String desc;
    public SingleUser data;

    public static class SingleUser implements IKeep {
        public String openId;
        public String unionId;
        public String nickName;
        public String gender;
        public String avatarUrl;
    }
}
