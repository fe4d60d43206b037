/* Stand-in for Tencent COS's COSXMLUploadTask: sends the object's bytes with PUT
   {genius.backend.url}/upload/{bucket}/{cosPath}, reports bytes written, and ends through the result listener
   from the HTTP result (no genius.backend.url or an unreadable file: client exception; a refusal: service
   exception). The transfer thread is started from the main looper, after the caller has set its listeners;
   the listeners are called on the transfer thread. */
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class COSXMLUploadTask {
    private final PutObjectRequest request;
    /**
     * Never called here, since every upload is one PUT, while COS's task starts a multipart upload
     * for large files and reports its id through this listener.
     */
    private volatile InitMultipleUploadListener initMultipleUploadListener;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private volatile TransferStateListener stateListener;

    COSXMLUploadTask(PutObjectRequest request) {
        this.request = request;
    }

    public void setInitMultipleUploadListener(InitMultipleUploadListener listener) {
        initMultipleUploadListener = listener;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    void start() {
        new Handler(Looper.getMainLooper()).post(() -> new Thread(this::run, "cos-upload").start());
    }

    private void run() {
        state(TransferState.IN_PROGRESS);
        try {
            String backend = System.getProperty("genius.backend.url");
            if (backend == null || backend.isEmpty()) {
                throw new IOException("genius.backend.url is not set");
            }
            byte[] data = request.srcPath != null ? Files.readAllBytes(Paths.get(request.srcPath)) : request.data;
            String key = request.bucket + "/" + request.cosPath.replaceAll("^/+", "");
            // The request's credentials are never read, so nothing is signed, unlike COS, which
            // signs each request with them.
            HttpURLConnection conn = (HttpURLConnection) new URL(backend.replaceAll("/+$", "") + "/upload/" + key).openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(data.length);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = conn.getOutputStream()) {
                for (int off = 0; off < data.length; ) {
                    int n = Math.min(8192, data.length - off);
                    out.write(data, off, n);
                    off += n;
                    if (progressListener != null) {
                        progressListener.onProgress(off, data.length);
                    }
                }
            }
            int code = conn.getResponseCode();
            String text = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
            if (code != 200) {
                state(TransferState.FAILED);
                if (resultListener != null) {
                    resultListener.onFail(request, null, new CosXmlServiceException("upload refused: HTTP " + code + " " + text));
                }
                return;
            }
            state(TransferState.COMPLETED);
            if (resultListener != null) {
                resultListener.onSuccess(request, new COSXMLUploadTaskResult());
            }
        } catch (Exception e) {
            state(TransferState.FAILED);
            if (resultListener != null) {
                resultListener.onFail(request, new CosXmlClientException(e.getMessage(), e), null);
            }
        }
    }

    private void state(TransferState state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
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

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
