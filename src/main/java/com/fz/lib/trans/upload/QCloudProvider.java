/*
 * Supplies the COS server settings for an upload token as a Single that QCloudUploader waits on.
 */
package com.fz.lib.trans.upload;

import com.fz.lib.trans.data.QCloudServer;

import io.reactivex.Single;

public interface QCloudProvider {
    Single<QCloudServer> getQCloudServer(String uploadToken);
}
