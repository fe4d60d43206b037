/*
 * Holds six token strings as public mutable fields, and is Serializable and marked with the
 * project's IKeep interface.
 */
package com.prilavex.genius.pages.login.service.entity;

import com.prilavex.genius.data.IKeep;

import java.io.Serializable;

public class RefreshToken implements Serializable, IKeep {
    public String auth_token;
    public String upload_token;
    public String refresh_token;
    public String video_upload_token;
    public String upload_pictoken;
    public String upload_msgtoken;
}
