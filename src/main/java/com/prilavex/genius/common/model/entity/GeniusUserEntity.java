/*
 * Reply shape of the token request: a status code and description, plus one user's openId, access
 * and refresh tokens, scope, and an expiry time kept as a string.
 */
package com.prilavex.genius.common.model.entity;

import com.prilavex.genius.data.IKeep;

public class GeniusUserEntity implements IKeep {

    public String code;
    public String desc;
    public SingleUser data;

    public static class SingleUser implements IKeep {
        public String openId;
        public String refreshToken;
        public String accessToken;
        public String expiresTime;
        public String scope;
    }
}
