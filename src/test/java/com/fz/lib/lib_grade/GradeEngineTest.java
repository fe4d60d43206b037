/*
 * Checks that the engine scores a loud, full reading of one line above a faint, short one. grade
 * repeats the presenter's call sequence on a fresh engine and waits on a latch for the callback,
 * while speech synthesises the PCM it feeds in.
 */
package com.fz.lib.lib_grade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fz.lib.lib_grade.shengtong.ShengTongGradeEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * DubbingPresenter scores with dubGradeType 2 (the default) through the engine that evaluates the
 * line's 16 kHz WAV: ShengTongGradeEngine, driven as the presenter drives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GradeEngineTest {
    private static final String LINE = "Good morning, Dad. Have you seen my bag?";

    @Test
    public void twoRecordingsOfOneLineGetDifferentScores() throws Exception {
        // 8 words × 2 gives 16 syllables at amplitude 9000, against 4 syllables at 1200 for the
        // faint take.
        GradeResult clear = grade(speech(LINE.split(" ").length * 2, 9000));
        GradeResult faint = grade(speech(4, 1200));

        for (GradeResult result : new GradeResult[]{clear, faint}) {
            assertNotNull(result);
            assertEquals(LINE, result.getText());
            assertEquals(8, result.getWordResultList().size());
            assertEquals("Good", result.getWordResultList().get(0).getWord());
        }
        assertTrue(clear.getTotalScore() + " vs " + faint.getTotalScore(),
                clear.getTotalScore() > faint.getTotalScore());
        assertTrue(clear.getIntegrityScore() > faint.getIntegrityScore());
        // Index 7 is the last of the eight words; the faint take's 4 syllables end well before it.
        assertNotEquals(clear.getWordResultList().get(7).getScore(), faint.getWordResultList().get(7).getScore());
    }

    /** startSentence, the 16 kHz chunks, then the line's WAV path and stop(), as DubbingPresenter does. */
    private GradeResult grade(byte[] pcm) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GradeEngine engine = new ShengTongGradeEngine();
        // A one-slot array lets the anonymous listener store the result, and the latch lets the
        // test wait for either callback.
        final GradeResult[] out = new GradeResult[1];
        final CountDownLatch done = new CountDownLatch(1);
        engine.setResultListener(new GradeEngine.ResultListener() {
            @Override
            public void onResult(GradeResult result, int reqCode) {
                out[0] = result;
                done.countDown();
            }

            @Override
            public void onError(int error, String tip, int reqCode) {
                // Counting down on error too means a failure shows up as a null result instead of
                // a 10 second timeout.
                done.countDown();
            }
        });
        GradeConfig config = new GradeConfig();
        config.appKey = "test-app-key";
        config.secretKey = "test-secret";
        assertTrue(engine.init(app, config));
        GradeStartConfig startConfig = new GradeStartConfig.Builder().setIndex(0).setOpenSymbol(false).create();
        assertEquals(1, engine.startSentence(LINE, startConfig));

        // the presenter leaves 44 bytes for the WAV header and fills it in after the engine is called
        File wav = new File(app.getCacheDir(), "0.wav");
        try (RandomAccessFile file = new RandomAccessFile(wav, "rw")) {
            // Truncating and then seeking to 44 leaves a 44-byte gap for the header ahead of the
            // first chunk.
            file.setLength(0);
            file.seek(44);
            // 742-byte chunks: the clear take is (8000 + 16 × 4160 + 8000) × 2 = 165,120 bytes, so
            // 222 full chunks and one of 396.
            for (int i = 0; i < pcm.length; i += 742) {
                int len = Math.min(742, pcm.length - i);
                byte[] chunk = new byte[len];
                System.arraycopy(pcm, i, chunk, 0, len);
                file.write(chunk);
                engine.writeAudio(chunk, len);
            }
        }
        // Only after all chunks does the engine get the finished file's path, and only then is it
        // stopped.
        engine.writeAudio(wav.getPath());
        engine.stop();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        engine.destroy();
        return out[0];
    }

    /** 16 kHz mono PCM16: syllables of a 150 Hz voice with harmonics, 200 ms each with 60 ms gaps. */
    private static byte[] speech(int syllables, int amplitude) {
        int rate = 16000, syl = rate / 5, gap = rate * 6 / 100;
        // The samples are half a second of silence, the syllables with their gaps, and another
        // half second; each sample takes 2 bytes.
        ByteBuffer buf = ByteBuffer.allocate((rate / 2 + syllables * (syl + gap) + rate / 2) * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The position counts bytes, so rate (16000 bytes) skips the first 8000 samples, the
        // leading half second.
        buf.position(rate);
        for (int s = 0; s < syllables; s++) {
            for (int i = 0; i < syl; i++) {
                double t = (double) i / rate, env = Math.sin(Math.PI * i / syl);
                double v = Math.sin(2 * Math.PI * 150 * t) + 0.5 * Math.sin(2 * Math.PI * 300 * t)
                        + 0.25 * Math.sin(2 * Math.PI * 450 * t);
                // The three partials sum to at most 1.75, so dividing keeps the peaks within
                // ±amplitude, 9000 for the clear take.
                buf.putShort((short) (amplitude * env * v / 1.75));
            }
            // Skipping 960 samples leaves 60 ms of zeros, since a freshly allocated ByteBuffer is
            // zero-filled.
            buf.position(buf.position() + gap * 2);
        }
        return buf.array();
    }
}
