/*
 * Drives the dubbing screen end to end under Robolectric. A VIP user opens course 102, and each
 * subtitle line is recorded from a synthetic microphone source and graded. The final "next" builds
 * the preview. The test first waits for the record button to become enabled. It then pauses frames
 * and moves the main looper in step with wall-clock time through inRealTime, so recording progress
 * keeps pace with the audio that Voice delivers. dubLine reads the line at adapter position 0 and
 * returns it once its gradeResult is set, which lets the test compare a loud voice's score with a
 * faint one's. The last block checks the files and fields of the DubbingPreview handed to the
 * preview activity.
 */
package com.prilavex.genius.pages.dubbing.dub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavex.genius.common.constants.IFileConstants;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingExtra;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingSrt;
import com.prilavex.genius.pages.dubbing.preview.DubbingPreview;
import com.prilavex.genius.pages.dubbing.preview.DubbingPreviewActivity;
import com.prilavex.peiyin.genius.AppTestSupport;
import com.prilavex.peiyin.genius.R;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/** A course dubbed line by line, each line recorded from the microphone and graded, then the preview. */
@RunWith(RobolectricTestRunner.class)
public class DubbingTest {

    /**
     * Resets the shadow state this test changes, so a later test starts with no microphone source
     * and with frames running.
     */
    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void eachLineIsRecordedAndGradedFromWhatTheMicrophoneHears() {
        BackendServer server = AppTestSupport.server();
        Activity main = AppTestSupport.startApp().get();
        FZUser user = AppTestSupport.loginAsWatchUser();
        // scores are shown to VIPs (no free quota is set): the account becomes VIP and signs in again
        server.makeVip(user.getStringUid(), false, System.currentTimeMillis() / 1000 + 86400);
        // The VIP expiry is one day after now, in seconds: current millis / 1000 + 86400. Logging
        // in again returns the refreshed user, whose isVip must now be true.
        assertTrue(AppTestSupport.loginAsWatchUser().isVip());
        // Grants the microphone permission on the application shadow before the dubbing screen is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the device's media retriever reads the background track's length (16 kHz mono PCM16)
        ShadowMediaMetadataRetriever.addMetadata(IFileConstants.draftBoxPath + "/102/102_bg.mp3",
                MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf((server.file("media/course_102_bg.wav").length - 44) / 32));

        // The duration registered above is the WAV length minus its 44-byte header, divided by 32
        // bytes per millisecond (16000 samples/s × 2 bytes). A 320044-byte file gives 10000 ms.
        // setup() takes the activity through create, start and resume.
        Activity dub = Robolectric.buildActivity(DubbingActivity.class,
                DubbingActivity.createIntent(main, new DubbingExtra("102"))).setup().get();
        View record = dub.findViewById(R.id.btn_record);
        // Fails with this message if the button is still disabled when idleUntil stops after 20000
        // ms.
        assertTrue("course, subtitles and background not ready",
                AppTestSupport.idleUntil(record::isEnabled, 20000));
        // Keeps the fragment so the test can step to the next sentence directly, without tapping.
        DubbingFragment fragment = (DubbingFragment) ((DubbingActivity) dub).getSupportFragmentManager()
                .findFragmentById(R.id.layout_content);
        // From here on, only the idleFor calls in inRealTime move the main looper's clock.
        // tearDown unpauses frames.
        ShadowChoreographer.setPaused(true);

        // 9000 and 250 are the peak PCM16 sample values Voice produces. The grade comparison below
        // relies on the louder line scoring higher. After gotoNextSentence, adapter item 0 is the
        // second line, so dubLine picks it up.
        DubbingSrt first = dubLine(dub, record, 9000);   // a clear voice
        fragment.gotoNextSentence();
        DubbingSrt second = dubLine(dub, record, 250);   // a faint mumble
        // Confirms the two recordings landed on the expected subtitle lines, in order.
        assertEquals("I like apples.", first.getFormatEnglish().trim());
        assertEquals("Can I have some milk?", second.getFormatEnglish().trim());
        // The message carries both totals, so a failure shows the scores that were compared.
        assertTrue(first.gradeResult.getTotalScore() + " vs " + second.gradeResult.getTotalScore(),
                first.gradeResult.getTotalScore() > second.gradeResult.getTotalScore());

        // on the last line, "next" merges every line into the preview
        fragment.gotoNextSentence();
        // A one-element array lets the lambda hand back the intent it found, because a captured
        // local must be effectively final.
        Intent[] next = new Intent[1];
        // Keeps the clock following real time while the last "next" merges the lines, for up to 20
        // s.
        assertTrue(inRealTime(() -> (next[0] = shadowOf(dub).getNextStartedActivity()) != null, 20000));
        assertEquals(DubbingPreviewActivity.class.getName(), next[0].getComponent().getClassName());
        // The preview is read from a static field on DubbingPreviewActivity, not from the intent.
        DubbingPreview preview = DubbingPreviewActivity.dubbingPreview;
        // Index i names both a .pcm under rootDir and a .wav under originalRecordDir. A WAV longer
        // than its 44-byte header holds at least one sample.
        for (int i = 0; i < 2; i++) {
            assertTrue(new File(preview.rootDir + i + ".pcm").length() > 0);
            assertTrue(new File(preview.originalRecordDir + i + ".wav").length() > 44);
        }
        assertTrue(new File(preview.audioPath).length() > 0);
        assertEquals(100, preview.gradeType);
        assertEquals(2, preview.sentences.size());
        assertEquals(String.valueOf(first.gradeResult.getTotalScore()), preview.sentences.get(0).score);
        assertNotNull(preview.scoreResult);
    }

    /** Records the line on screen from a voice of this loudness: record, about a second, stop; waits for its grade. */
    private static DubbingSrt dubLine(Activity dub, View record, int amplitude) {
        // The list sits somewhere inside refresh_view, so findList searches the view tree for it.
        RecyclerView list = findList(dub.findViewById(R.id.refresh_view));
        // Item 0 is the line on screen. The same object is returned, and its gradeResult field is
        // polled until it is set.
        DubbingSrt srt = (DubbingSrt) ((CommonRecyclerAdapter<?>) list.getAdapter()).getItem(0);
        // Replaces any earlier source, so each line hears only its own voice.
        ShadowAudioRecord.setSource(new Voice(amplitude));
        inRealTime(() -> false, 600); // taps closer than half a second to the one before are dropped
        record.performClick();
        // Polls for up to 20 s of real time, with the looper following, until the grade is set.
        assertTrue("line not graded", inRealTime(() -> srt.gradeResult != null, 20000));
        return srt;
    }

    /**
     * Idles the main looper with its clock following real time (frames paused in between), so the
     * record progress bar runs for the line's length, as on a device: a line's recording ends with it.
     */
    private static boolean inRealTime(BooleanSupplier condition, long timeoutMs) {
        // The condition is checked before any sleep, so a condition that already holds returns
        // true without moving the clock.
        long start = System.nanoTime();
        while (!condition.getAsBoolean()) {
            // Converts the timeout to nanoseconds as a long: 20000 ms becomes 2×10^10 ns, which an
            // int could not hold.
            if (System.nanoTime() - start > timeoutMs * 1000000L) {
                return false;
            }
            // Each pass advances the looper by the measured elapsed time, not a fixed 10 ms. Over
            // many passes the looper clock therefore tracks the wall clock even when a sleep
            // overruns.
            long before = System.nanoTime();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag. The loop keeps polling until the condition holds or
                // the timeout passes.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(System.nanoTime() - before));
        }
        return true;
    }

    /**
     * Depth-first search that returns the first RecyclerView found, or null if the tree holds
     * none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The microphone: 44.1 kHz mono PCM16 syllables (200 ms voiced, 60 ms apart), delivered in real time. */
    private static final class Voice implements ShadowAudioRecord.AudioRecordSource {
        private final int amplitude;
        /**
         * Counts samples across calls, so the waveform continues seamlessly from one read to the
         * next.
         */
        private long sample;

        Voice(int amplitude) {
            this.amplitude = amplitude;
        }

        @Override
        public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            // syl is 8820 samples (200 ms). The gap is 2646 samples (60 ms). period is 11466
            // samples (260 ms).
            int rate = 44100, syl = rate / 5, period = syl + rate * 6 / 100;
            // Each step writes one 16-bit sample. The i + 1 bound leaves an odd trailing byte
            // unwritten.
            for (int i = 0; i + 1 < sizeInBytes; i += 2, sample++) {
                int pos = (int) (sample % period);
                double v = 0;
                // In the voiced part, sin(π·pos/syl) swells from 0 to 1 and back over 200 ms. It
                // shapes 150, 300 and 450 Hz tones weighted 1, 0.5 and 0.25, and dividing by their
                // sum of 1.75 keeps |v| ≤ 1. Samples in the gap stay 0.
                if (pos < syl) {
                    double t = (double) sample / rate;
                    v = Math.sin(Math.PI * pos / syl) * (Math.sin(2 * Math.PI * 150 * t)
                            + 0.5 * Math.sin(2 * Math.PI * 300 * t) + 0.25 * Math.sin(2 * Math.PI * 450 * t)) / 1.75;
                }
                // The peak equals the amplitude, so 9000 stays inside the short range.
                short s = (short) (amplitude * v);
                // Little-endian: low byte first, then high byte.
                audioData[offsetInBytes + i] = (byte) s;
                audioData[offsetInBytes + i + 1] = (byte) (s >> 8);
            }
            try {
                // Sleeps for the time these bytes represent at 88200 bytes per second, so a
                // 4410-byte read takes 50 ms. This happens whether or not isBlocking is set, and
                // the full size is always reported as read.
                Thread.sleep(sizeInBytes * 1000L / (rate * 2));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return sizeInBytes;
        }
    }
}
