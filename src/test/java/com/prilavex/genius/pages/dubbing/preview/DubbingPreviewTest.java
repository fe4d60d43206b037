/*
 * Two tests of the dubbing preview screen against the backend server. In the first, a signed-in
 * user publishes a prepared dub; the result is checked in the server's store and by opening the
 * work through the result and show pages. In the second, a guest tapping publish is sent to login,
 * and the dub still plays afterwards. Both build their input with dubbedCourse102, which writes
 * real WAV files under the draft box path through wav and le, so uploaded bytes can be compared
 * byte for byte. Each page is built with Robolectric from the intent that the previous page's
 * shadow reports as started.
 */
package com.prilavex.genius.pages.dubbing.preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.common.constants.IFileConstants;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingArt;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingScoreResult;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingSrt;
import com.prilavex.genius.pages.dubbing.result.DubResultActivity;
import com.prilavex.genius.pages.dubbing.show.DubbingShowActivity;
import com.prilavex.genius.pages.login.LoginActivity;
import com.prilavex.peiyin.genius.AppTestSupport;
import com.prilavex.peiyin.genius.R;

import com.google.android.exoplayer2.Player;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import standin.backend.BackendServer;

/** The preview publishes the dub (uploads, xtc/addShow, learn record); the work then plays from show/detail. */
@RunWith(RobolectricTestRunner.class)
public class DubbingPreviewTest {

    @Test
    public void publishingUploadsTheDubAndTheWorkOpensFromShowDetail() throws Exception {
        BackendServer server = AppTestSupport.server();
        Activity main = AppTestSupport.startApp().get();
        FZUser user = AppTestSupport.loginAsWatchUser();
        DubbingPreview dubbed = dubbedCourse102();

        Activity preview = Robolectric.buildActivity(DubbingPreviewActivity.class,
                DubbingPreviewActivity.createIntent(main, dubbed)).setup().get();
        AppTestSupport.idle();
        // "1/2" is the first of the two lines in mSrtList.
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.tv_progress)).getText().toString());
        AppTestSupport.tap(preview.findViewById(R.id.btn_publish));

        Intent[] result = new Intent[1];
        // The array hands back the intent from the lambda. Polling ends once publishing starts the
        // result page.
        assertTrue(AppTestSupport.idleUntil(() -> (result[0] = shadowOf(preview).getNextStartedActivity()) != null, 20000));
        assertEquals(DubResultActivity.class.getName(), result[0].getComponent().getClassName());
        // The show id taken from the result intent is used to fetch the stored work.
        String showId = result[0].getStringExtra("key_show_id");

        // the stand-in's store holds the work, both uploads and the album's study record
        DubbingArt work = FZNetManager.getInstance().getDubbingArt(showId).blockingFirst().data;
        // 102 comes from courseId "102", and 80 from scoreResult.totalScore in dubbedCourse102.
        assertEquals(102, work.course_id);
        assertEquals(80, work.score);
        // Adding 7 (the length of "/files/") cuts the URL to the stored path: ".../files/a.aac"
        // gives "a.aac". The stored bytes must equal the local 102.aac file.
        assertArrayEquals(Files.readAllBytes(new File(dubbed.audioPath).toPath()),
                server.file(work.audio.substring(work.audio.indexOf("/files/") + 7)));
        assertTrue(server.file(work.audioZip.substring(work.audioZip.indexOf("/files/") + 7)).length > 0);
        // Needs a learn record whose second element is "1001", the album_id set in
        // dubbedCourse102.
        assertTrue(server.learnRecords(user.getStringUid()).stream().anyMatch(r -> "1001".equals(r[1])));

        // "my work" opens it: show/detail, then its subtitles line by line
        Activity done = Robolectric.buildActivity(DubResultActivity.class, result[0]).setup().get();
        // The result page is built from the same intent the preview started.
        AppTestSupport.idle();
        AppTestSupport.tap(done.findViewById(R.id.btn_view_work));
        Intent open = shadowOf(done).getNextStartedActivity();
        assertEquals(DubbingShowActivity.class.getName(), open.getComponent().getClassName());
        Activity show = Robolectric.buildActivity(DubbingShowActivity.class, open).setup().get();
        TextView progress = show.findViewById(R.id.tv_progress);
        // Waits until the show page has loaded its subtitles and shows the first of two.
        assertTrue(AppTestSupport.idleUntil(() -> "1/2".contentEquals(progress.getText()), 20000));
    }

    @Test
    public void aGuestIsSentToLoginInsteadOfPublishing() throws Exception {
        Activity main = AppTestSupport.startApp().get();
        FZLoginManager.getInstance().clearUser(); // nobody signed in (also after an earlier test's login)
        // Keeps the controller so the page's lifecycle can be driven after the login round trip.
        ActivityController<DubbingPreviewActivity> page = Robolectric.buildActivity(DubbingPreviewActivity.class,
                DubbingPreviewActivity.createIntent(main, dubbedCourse102())).setup();
        DubbingPreviewActivity preview = page.get();
        AppTestSupport.idle();
        AppTestSupport.tap(preview.findViewById(R.id.btn_publish));
        // There is no idling between tap and check, so the login intent must already be started
        // when the tap returns.
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The extra marks the login as coming from publishing; it defaults to false when absent.
        assertTrue(next.getBooleanExtra("KEY_IS_FROM_PUBLISH", false));

        // back from the login page the dub still plays, from its first line to its end
        page.pause().stop().restart().resume();
        // Steps back to the first line. runClockUntil then gives the player up to 10000 ms to
        // reach STATE_ENDED.
        preview.showPreviousSrt();
        Player player = AppTestSupport.player(preview);
        assertTrue(AppTestSupport.runClockUntil(() -> player.getPlaybackState() == Player.STATE_ENDED, 10000));
    }

    /** What the dubbing page hands over for course 102 (album 1001): two lines, their recordings and the merged dub. */
    private static DubbingPreview dubbedCourse102() throws IOException {
        DubbingPreview p = new DubbingPreview();
        p.courseId = "102";
        p.album_id = 1001;
        p.courseTitle = "Breakfast Time";
        p.rootDir = IFileConstants.draftBoxPath + "/102/";
        p.originalRecordDir = p.rootDir + "original/";
        p.audioPath = p.rootDir + "102.aac";
        // Creates rootDir and original/ in one call.
        new File(p.originalRecordDir).mkdirs();
        // Each recording is 500 ms of 16 kHz mono: 8000 frames, 16000 data bytes.
        wav(p.originalRecordDir + "0.wav", 16000, 1, 500);
        wav(p.originalRecordDir + "1.wav", 16000, 1, 500);
        // The merged dub is 1300 ms of 44.1 kHz stereo: 57330 frames, 229320 data bytes.
        wav(p.audioPath, 44100, 2, 1300);
        p.dubDuration = 4000;
        p.gradeType = 100;
        p.scoreResult = new DubbingScoreResult();
        p.scoreResult.totalScore = 80;
        // Lines run 100–600 ms and 700–1200 ms. Each body holds English, then a newline, then
        // Chinese.
        p.mSrtList = new ArrayList<>(Arrays.asList(line(100, 600, "I like apples.\n我喜欢苹果。"),
                line(700, 1200, "Can I have some milk?\n我可以喝点牛奶吗？")));
        return p;
    }

    private static DubbingSrt line(int begin, int end, String body) {
        DubbingSrt srt = new DubbingSrt();
        srt.beginTime = begin;
        srt.endTime = end;
        // timeLen is derived rather than passed: 100 to 600 gives 500.
        srt.timeLen = end - begin;
        srt.srtBody = body;
        return srt;
    }

    /** A PCM16 WAV of a 220 Hz tone. */
    private static void wav(String path, int rate, int channels, int ms) throws IOException {
        // frames = rate × ms / 1000, so 16000 × 500 / 1000 = 8000. len is 2 bytes per channel per
        // frame. The largest product here, 44100 × 1300, fits in an int.
        int frames = rate * ms / 1000, len = frames * channels * 2;
        byte[] b = new byte[44 + len];
        System.arraycopy("RIFF".getBytes(), 0, b, 0, 4);
        // RIFF size is the file length minus 8: the 36 remaining header bytes plus the data.
        le(b, 4, 36 + len, 4);
        System.arraycopy("WAVEfmt ".getBytes(), 0, b, 8, 8);
        // fmt chunk: size 16, format 1 (PCM), channels and rate. Then byte rate = rate × channels
        // × 2, block align = channels × 2, and 16 bits per sample.
        le(b, 16, 16, 4);
        le(b, 20, 1, 2);
        le(b, 22, channels, 2);
        le(b, 24, rate, 4);
        le(b, 28, rate * channels * 2, 4);
        le(b, 32, channels * 2, 2);
        le(b, 34, 16, 2);
        System.arraycopy("data".getBytes(), 0, b, 36, 4);
        // The data chunk size is len, followed by samples starting at byte 44.
        le(b, 40, len, 4);
        for (int i = 0; i < frames; i++) {
            // A 220 Hz sine peaking at 8000, written with the same value to every channel of a
            // frame.
            short v = (short) (8000 * Math.sin(2 * Math.PI * 220 * i / rate));
            for (int c = 0; c < channels; c++) {
                le(b, 44 + (i * channels + c) * 2, v, 2);
            }
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(b);
        }
    }

    /**
     * Writes the lowest byte first: 16036 (0x3EA4) becomes A4 3E 00 00. A negative sample's two
     * low bytes are its two's-complement form.
     */
    private static void le(byte[] b, int at, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            b[at + i] = (byte) (value >> (8 * i));
        }
    }
}
