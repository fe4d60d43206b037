/* Stand-in for Qiniu's UploadManager (8.x API): sends the bytes with PUT {genius.backend.url}/upload/{key}
   (key null: the sha1 hex of the bytes), reports the share of bytes written, and completes from the HTTP
   result. Callbacks run on the main thread. Without genius.backend.url the upload fails. */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

public final class UploadManager {
    private final Configuration config;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        new Thread(() -> {
            byte[] data;
            try {
                data = Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                main.post(() -> handler.complete(key, ResponseInfo.fileError(e), null));
                return;
            }
            send(data, key, token, handler, options);
        }, "qiniu-upload").start();
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        new Thread(() -> send(data, key, token, handler, options), "qiniu-upload").start();
    }

    private void send(byte[] data, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        String name = key;
        ResponseInfo info;
        JSONObject response = null;
        try {
            if (name == null) {
                name = hex(MessageDigest.getInstance("SHA-1").digest(data));
            }
            String backend = System.getProperty("genius.backend.url");
            if (backend == null || backend.isEmpty()) {
                throw new IOException("genius.backend.url is not set");
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(backend.replaceAll("/+$", "") + "/upload/" + name).openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(data.length);
            conn.setConnectTimeout(config.connectTimeout * 1000);
            conn.setReadTimeout(config.responseTimeout * 1000);
            // The token travels in an Authorization header here, while Qiniu's manager sends it as
            // the token field of its form upload.
            conn.setRequestProperty("Authorization", "UpToken " + token);
            conn.setRequestProperty("Content-Type", options != null && options.mimeType != null ? options.mimeType : "application/octet-stream");
            try (OutputStream out = conn.getOutputStream()) {
                for (int off = 0; off < data.length; ) {
                    if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                        throw new IOException("cancelled by user");
                    }
                    int n = Math.min(8192, data.length - off);
                    out.write(data, off, n);
                    off += n;
                    if (options != null && options.progressHandler != null) {
                        final String k = name;
                        final double share = (double) off / data.length;
                        main.post(() -> options.progressHandler.progress(k, share));
                    }
                }
            }
            int code = conn.getResponseCode();
            String text = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
            if (code != 200) {
                throw new IOException("upload refused: HTTP " + code + " " + text);
            }
            response = new JSONObject(text);
            info = ResponseInfo.successResponse();
        } catch (Exception e) {
            // Every failure, a cancel or an HTTP refusal included, becomes ResponseInfo.fileError
            // here, while Qiniu's manager reports a cancel as a cancelled response and a refusal
            // with the server's status code.
            info = ResponseInfo.fileError(e);
        }
        final String k = name;
        final ResponseInfo result = info;
        final JSONObject body = response;
        main.post(() -> handler.complete(k, result, body));
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream is = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = is.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static String hex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
