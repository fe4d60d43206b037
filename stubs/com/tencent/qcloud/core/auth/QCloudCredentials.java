/* Stand-in for Tencent Cloud's QCloudCredentials: the credentials a COS request is signed with. */
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
}
