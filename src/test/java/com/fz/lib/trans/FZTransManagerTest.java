/*
 * Exercises FZTransManager's download and upload tasks against an HTTP server started on a free
 * loopback port for each test. The server keeps bodies in the shared stored map. A request under
 * /files/ returns the stored entry or a 404, and a body sent under /upload/ is stored under the
 * rest of its path and answered with a JSON key. Each test starts a task and waits on a
 * CompletableFuture that its listener completes with "ok:" or "error:" text. It then compares
 * bytes on disk or in stored.
 */
package com.fz.lib.trans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import android.app.Application;
import com.fz.lib.trans.data.QCloudServer;
import com.fz.lib.trans.data.download2.IDownloadListener2;
import com.fz.lib.trans.upload.IUploadListener;
import com.qiniu.android.http.ResponseInfo;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FZTransManagerTest {
    /**
     * Read and written by the server's handler threads and the test thread, hence a concurrent
     * map. Keys are request paths with the context prefix cut off, such as media/lesson.srt.
     */
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    private HttpServer server;
    private String base;
    private File dir;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", ex -> {
            byte[] body = stored.get(ex.getRequestURI().getPath().substring("/files/".length()));
            // A length of -1 tells HttpServer there is no body, so a missing key yields a bare
            // 404. Otherwise the exact length is declared before the bytes are written.
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.createContext("/upload/", ex -> {
            // Everything after /upload/ becomes the key. A request to
            // /upload/dub-1250/audio/dub.aac is stored as dub-1250/audio/dub.aac, which is the
            // entry the COS test reads back.
            String key = ex.getRequestURI().getPath().substring("/upload/".length());
            stored.put(key, ex.getRequestBody().readAllBytes());
            byte[] answer = ("{\"key\":\"" + key + "\"}").getBytes();
            ex.sendResponseHeaders(200, answer.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The real port is known only after binding, so base is built from the server's bound
        // address.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Points genius.backend.url at this server. The uploads are expected to reach it, and
        // tearDown clears the property again.
        System.setProperty("genius.backend.url", base);
        // setUp sets the thread count to 0 before every test, so the 1 set in the COS test does
        // not carry over.
        FZTransSDK.getInstance().setApplication(RuntimeEnvironment.getApplication()).setThreadCount(0);
        dir = RuntimeEnvironment.getApplication().getCacheDir();
    }

    @After
    public void stopServer() {
        System.clearProperty("genius.backend.url");
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void downloadArrivesWholeAndAMissingFileEndsInOnError() throws Exception {
        // 200,000 bytes from a generator seeded with 7, so every run compares the same content.
        byte[] content = new byte[200_000];
        new Random(7).nextBytes(content);
        stored.put("media/lesson.srt", content);
        // The srt subfolder is not created by the test; the task is expected to produce the file
        // there.
        File saved = new File(dir, "srt/lesson.srt");
        CompletableFuture<String> done = new CompletableFuture<>();
        FZTransManager.getInstance().createDownloadTask(base + "/files/media/lesson.srt", saved.getPath(), new Listener(done)).start();
        assertEquals("ok:" + saved.getPath(), await(done));
        assertArrayEquals(content, Files.readAllBytes(saved.toPath()));

        // a part left by an earlier try, and a server that answers the resume with the whole file
        File again = new File(dir, "srt/again.srt");
        // The part file is the target path with _temp appended. The handler never reads a Range
        // header, so a resumed request gets the whole body. The assertion below requires exactly
        // the 200,000 bytes, not the 5,000-byte prefix followed by them.
        Files.write(new File(again.getPath() + "_temp").toPath(), Arrays.copyOf(content, 5_000));
        CompletableFuture<String> resumed = new CompletableFuture<>();
        FZTransManager.getInstance().createDownloadTask(base + "/files/media/lesson.srt", again.getPath(), new Listener(resumed)).start();
        assertEquals("ok:" + again.getPath(), await(resumed));
        assertArrayEquals(content, Files.readAllBytes(again.toPath()));

        File missing = new File(dir, "srt/missing.srt");
        CompletableFuture<String> failed = new CompletableFuture<>();
        FZTransManager.getInstance().createDownloadTask(base + "/files/media/missing.srt", missing.getPath(), new Listener(failed)).start();
        // The 404 must reach onError, and no file may be left at the target path.
        assertTrue(await(failed).startsWith("error:"));
        assertFalse(missing.exists());
    }

    @Test
    public void qiniuUploadSendsTheFileToTheBackend() throws Exception {
        // 50,000 bytes from a generator seeded with 3. The key evaluate/record.zip is also the
        // path the body is expected to be stored under.
        File zip = new File(dir, "record.zip");
        byte[] content = new byte[50_000];
        new Random(3).nextBytes(content);
        Files.write(zip.toPath(), content);
        CompletableFuture<String> done = new CompletableFuture<>();
        // A one-slot array lets the listener record the last percent reported; a finished upload
        // must end at 100.
        int[] progress = {0};
        FZTransManager.getInstance().createUploadTask(zip.getPath(), "evaluate/record.zip", "token").setListener(new Upload(done, progress)).start();
        assertEquals("ok:evaluate/record.zip", await(done));
        // The server stored the raw request body under the key, so this compares what actually
        // went over the wire.
        assertArrayEquals(content, stored.get("evaluate/record.zip"));
        assertEquals(100, progress[0]);
    }

    @Test
    public void cosUploadPutsTheFileUnderBucketAndPrefix() throws Exception {
        FZTransSDK.getInstance().setThreadCount(1);
        FZTransSDK.getInstance().qCloudProvider = token -> Single.just(new QCloudServer.QCloudServerBuilder()
                .secretId("id").secretKey("key").sessionToken(token).bucket("dub-1250").prefix("audio/*").build());
        File aac = new File(dir, "dub.aac");
        Files.write(aac.toPath(), "aac bytes".getBytes());
        CompletableFuture<String> done = new CompletableFuture<>();
        FZTransManager.getInstance().createUploadTask(aac.getPath(), "dub.aac", "token").setListener(new Upload(done, new int[1])).start();
        assertEquals("ok:audio/dub.aac", await(done));
        assertArrayEquals("aac bytes".getBytes(), stored.get("dub-1250/audio/dub.aac"));
    }

    /**
     * Polls up to 1000 times, 10 ms apart (about 10 seconds), and idles the main looper each round
     * so callbacks posted to the main thread can fire. If the future is still open, get waits one
     * more second and then fails with a timeout.
     */
    private static String await(CompletableFuture<String> f) throws Exception {
        for (int i = 0; i < 1000 && !f.isDone(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return f.get(1, TimeUnit.SECONDS);
    }

    /**
     * Turns a download's outcome into "ok:path" or "error:message". complete keeps only the first
     * value, so a later callback cannot overwrite the outcome.
     */
    private static class Listener implements IDownloadListener2 {
        final CompletableFuture<String> done;
        Listener(CompletableFuture<String> done) { this.done = done; }
        @Override public void onError(String msg) { done.complete("error:" + msg); }
        @Override public void onBytesRead(long bytes) {}
        @Override public void onStart() {}
        @Override public void onProgress(float progress, int percent) {}
        @Override public void onPause() {}
        @Override public void onCancel() {}
        @Override public void onSuccess(String downloadPath) { done.complete("ok:" + downloadPath); }
    }

    private static class Upload implements IUploadListener {
        final CompletableFuture<String> done;
        final int[] progress;
        Upload(CompletableFuture<String> done, int[] progress) { this.done = done; this.progress = progress; }
        @Override public void onUploaderName(String name) {}
        @Override public void onStart() {}
        @Override public void onProgress(int percent) { progress[0] = percent; }
        /**
         * A null ResponseInfo still completes the future, as error:null.
         */
        @Override public void onFailure(ResponseInfo info) { done.complete("error:" + (info == null ? null : info.error)); }
        @Override public void onSuccess(String key, ResponseInfo info, JSONObject response) { done.complete("ok:" + key); }
    }
}
