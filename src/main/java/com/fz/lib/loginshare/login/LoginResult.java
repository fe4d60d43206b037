/*
 * Login outcome returned to callers, transportable both as a Parcelable and through Java
 * serialization.
 */
package com.fz.lib.loginshare.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LoginResult implements Parcelable, Serializable {

    public String nickName;
    public String avatar;
    public String openId;

    public String unionId;
    public String token;
    public String authUrl;
    public int gender;
    public int loginType; //2微信，3微博，4步步高，5google，6huawei

    public LoginResult(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order differs from field declaration order and must match the Parcel constructor
     * exactly: nickName, avatar, openId, token, authUrl, loginType, gender, then unionId. A new
     * field has to be added at the same position in both methods, or every later value is read
     * into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeString(this.openId);
        dest.writeString(this.token);
        dest.writeString(this.authUrl);
        dest.writeInt(this.loginType);
        dest.writeInt(this.gender);
        dest.writeString(this.unionId);
    }

    protected LoginResult(Parcel in) {
        this.nickName = in.readString();
        this.avatar = in.readString();
        this.openId = in.readString();
        this.token = in.readString();
        this.authUrl = in.readString();
        this.loginType = in.readInt();
        this.gender = in.readInt();
        this.unionId = in.readString();
    }

    /**
     * Creator the Parcelable framework uses to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<LoginResult> CREATOR = new Parcelable.Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel source) {
            return new LoginResult(source);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };
}
