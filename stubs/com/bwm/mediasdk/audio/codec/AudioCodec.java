/*
 * Stand-in for the bwm media SDK's native audio codec. No AAC or MP3 codec is rebuilt:
 * - startEncodeFile writes the raw PCM16 source (or a WAV's samples) into a WAV container with the
 *   given sample rate and channel count; the output file is WAV whatever its name says;
 * - startDecodeFile reads a WAV (converted to 44.1 kHz stereo PCM16, the format the dubbing page
 *   mixes with) or raw PCM (copied as is) and writes raw PCM; a compressed source (MP3, AAC, MP4,
 *   Ogg, FLAC) is refused (returns false).
 * Jobs run on a worker thread and report through the listener: 10 = encode done, 11 = decode
 * done, 12 = failed. stopEncode/stopDecode drop the running job's report. The codec works between
 * initLib() (with MediaSDK.init()) and finiLib().
 */
package com.bwm.mediasdk.audio.codec;

import com.bwm.mediasdk.MediaSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import standin.audio.Wav;

public class AudioCodec {
    private static final int MSG_ENCODE_COMPLETE = 10;
    private static final int MSG_DECODE_COMPLETE = 11;
    private static final int MSG_FAILED = 12;
    private static final int DECODE_RATE = 44100;
    private static final int DECODE_CHANNELS = 2;

    private static final AudioCodec INSTANCE = new AudioCodec();
    private volatile boolean libLoaded;
    private volatile MessageDataLister lister;
    private final AtomicInteger encodeJob = new AtomicInteger();
    private final AtomicInteger decodeJob = new AtomicInteger();

    public static AudioCodec getInstance() {
        return INSTANCE;
    }

    public void initLib() {
        libLoaded = true;
    }

    public void finiLib() {
        libLoaded = false;
        stopEncode();
        stopDecode();
    }

    public void setMessageLister(MessageDataLister lister) {
        this.lister = lister;
    }

    /** type names the target codec; only its container (WAV) is written. */
    public boolean startEncodeFile(int type, final EncodeParams params, final String srcPath, final String dstPath) {
        if (!ready(srcPath, dstPath) || params == null || params.sampleRate <= 0
                || params.channels < 1 || params.channels > 2) {
            return false;
        }
        final int job = encodeJob.incrementAndGet();
        run("audiocodec-encode", encodeJob, job, MSG_ENCODE_COMPLETE, dstPath, new Job() {
            @Override
            public void run() throws IOException {
                Wav.Pcm pcm = Wav.read(new File(srcPath), params.sampleRate, params.channels);
                Wav.write(new File(dstPath), Wav.convert(pcm, params.sampleRate, params.channels),
                        params.sampleRate, params.channels);
            }
        });
        return true;
    }

    public void stopEncode() {
        encodeJob.incrementAndGet();
    }

    public boolean startDecodeFile(int type, DecodeParams params, final String srcPath, final String dstPath) {
        if (!ready(srcPath, dstPath) || isCompressed(new File(srcPath))) {
            return false;
        }
        final int job = decodeJob.incrementAndGet();
        run("audiocodec-decode", decodeJob, job, MSG_DECODE_COMPLETE, dstPath, new Job() {
            @Override
            public void run() throws IOException {
                byte[] src = Wav.readAll(new File(srcPath));
                byte[] pcm = Wav.isWav(src)
                        ? Wav.convert(Wav.parse(src, DECODE_RATE, DECODE_CHANNELS), DECODE_RATE, DECODE_CHANNELS)
                        : src;
                try (FileOutputStream out = new FileOutputStream(dstPath)) {
                    out.write(pcm);
                }
            }
        });
        return true;
    }

    public void stopDecode() {
        decodeJob.incrementAndGet();
    }

    private interface Job {
        void run() throws IOException;
    }

    private boolean ready(String srcPath, String dstPath) {
        return libLoaded && MediaSDK.isInitialised() && srcPath != null && dstPath != null && new File(srcPath).isFile();
    }

    private void run(String name, final AtomicInteger current, final int job, final int doneMsg, final String dstPath,
                     final Job work) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int msg;
                try {
                    work.run();
                    msg = doneMsg;
                } catch (IOException | RuntimeException e) {
                    msg = MSG_FAILED;
                }
                MessageDataLister l = lister;
                if (current.get() == job && l != null) {
                    l.onMessageDataLister(msg, dstPath);
                }
            }
        }, name).start();
    }

    /** MP3 (ID3 tag or a valid frame header), ADTS AAC, MP4/M4A, Ogg and FLAC sources. */
    private static boolean isCompressed(File file) {
        byte[] h = new byte[12];
        try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
            if (in.read(h) < 4) {
                return false;
            }
        } catch (IOException e) {
            return true;
        }
        String head = new String(h, 0, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
        String box = new String(h, 4, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
        return head.startsWith("ID3") || head.equals("OggS") || head.equals("fLaC") || box.equals("ftyp")
                || ((h[0] & 0xff) == 0xff && (h[1] & 0xe0) == 0xe0 && (h[2] & 0xf0) != 0xf0 && (h[2] & 0x0c) != 0x0c);
    }
}
