/*
 * Builds the TLS setup for API calls from the platform's default trust store. It exposes the
 * SSLContext together with its X509TrustManager, so a client can be given both from one source.
 * create() does all the work once, and the instance never changes after that.
 */
package com.fz.lib.net.utils;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 接口host的https配置：使用系统信任的证书校验服务器
 */
public class FZSSLSocketFactory {
    private final SSLContext sslContext;
    private final X509TrustManager trustManager;

    private FZSSLSocketFactory(SSLContext sslContext, X509TrustManager trustManager) {
        this.sslContext = sslContext;
        this.trustManager = trustManager;
    }

    public static FZSSLSocketFactory create(Context context, String apiHost) throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system's default trusted certificates.
        factory.init((KeyStore) null);
        // The first X509TrustManager found backs both the context and getTrustManager, so the two
        // always agree.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{manager}, null);
                return new FZSSLSocketFactory(sslContext, (X509TrustManager) manager);
            }
        }
        // Reached only when the default factory offers no X509TrustManager. apiHost appears only
        // in this message.
        throw new GeneralSecurityException("no X509TrustManager for " + apiHost);
    }

    public SSLContext getSSLContext() {
        return sslContext;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }
}
