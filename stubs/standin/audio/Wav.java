/*
 * Stand-in helper (not an SDK class): reads and writes 16-bit PCM WAV files and converts PCM16
 * between sample rates and channel counts, for the codec and grader stand-ins
 * (com.bwm.mediasdk, com.chivox, com.stkouyu, com.tencent.taisdk).
 */
package standin.audio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Wav {

    /** Little-endian PCM16 samples (interleaved) with their rate and channel count. */
    public static final class Pcm {
        public final byte[] data;
        public final int sampleRate;
        public final int channels;

        public Pcm(byte[] data, int sampleRate, int channels) {
            this.data = data;
            this.sampleRate = sampleRate;
            this.channels = channels;
        }
    }

    private Wav() {
    }

    public static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(0, file.length()));
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static boolean isWav(byte[] b) {
        return b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'A' && b[10] == 'V' && b[11] == 'E';
    }

    /**
     * A WAV file is parsed (16-bit PCM only, else IOException); any other file is taken as raw PCM16
     * at the given rate and channel count. A WAV whose data size is still 0 (header written last,
     * as the dubbing page does) yields everything after the header.
     */
    public static Pcm read(File file, int rawRate, int rawChannels) throws IOException {
        return parse(readAll(file), rawRate, rawChannels);
    }

    public static Pcm parse(byte[] b, int rawRate, int rawChannels) throws IOException {
        if (!isWav(b)) {
            return new Pcm(b, rawRate, rawChannels);
        }
        ByteBuffer bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        int pos = 12, rate = rawRate, channels = rawChannels, bits = 16;
        while (pos + 8 <= b.length) {
            String id = new String(b, pos, 4, "US-ASCII");
            int size = bb.getInt(pos + 4);
            int body = pos + 8;
            if (id.equals("fmt ")) {
                if (bb.getShort(body) != 1) {
                    throw new IOException("not a PCM wav");
                }
                channels = bb.getShort(body + 2);
                rate = bb.getInt(body + 4);
                bits = bb.getShort(body + 14);
            } else if (id.equals("data")) {
                if (bits != 16) {
                    throw new IOException(bits + "-bit wav is not supported");
                }
                int len = size <= 0 || body + size > b.length ? b.length - body : size;
                byte[] pcm = new byte[len - len % (2 * channels)];
                System.arraycopy(b, body, pcm, 0, pcm.length);
                return new Pcm(pcm, rate, channels);
            }
            pos = body + size + (size & 1);
            if (size < 0) {
                break;
            }
        }
        throw new IOException("wav without data chunk");
    }

    public static void writeHeader(OutputStream out, int dataLength, int sampleRate, int channels) throws IOException {
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes("US-ASCII")).putInt(36 + dataLength).put("WAVE".getBytes("US-ASCII"));
        h.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2))
                .putShort((short) 16);
        h.put("data".getBytes("US-ASCII")).putInt(dataLength);
        out.write(h.array());
    }

    public static void write(File file, byte[] pcm, int sampleRate, int channels) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            writeHeader(out, pcm.length, sampleRate, channels);
            out.write(pcm);
        }
    }

    /** Converts to the wanted rate (linear interpolation) and channel count (average down, copy up). */
    public static byte[] convert(Pcm in, int rate, int channels) {
        short[] s = toShorts(in.data);
        int frames = s.length / in.channels;
        long outFrames = in.sampleRate == rate ? frames : (long) frames * rate / in.sampleRate;
        short[] out = new short[(int) outFrames * channels];
        for (int f = 0; f < outFrames; f++) {
            double src = in.sampleRate == rate ? f : (double) f * in.sampleRate / rate;
            int i0 = Math.min((int) src, frames - 1);
            int i1 = Math.min(i0 + 1, frames - 1);
            double t = src - i0;
            for (int c = 0; c < channels; c++) {
                double v;
                if (channels < in.channels) {
                    double a = 0, b = 0;
                    for (int k = 0; k < in.channels; k++) {
                        a += s[i0 * in.channels + k];
                        b += s[i1 * in.channels + k];
                    }
                    v = (a + (b - a) * t) / in.channels;
                } else {
                    int k = Math.min(c, in.channels - 1);
                    double a = s[i0 * in.channels + k], b = s[i1 * in.channels + k];
                    v = a + (b - a) * t;
                }
                out[f * channels + c] = (short) Math.max(-32768, Math.min(32767, Math.round(v)));
            }
        }
        return toBytes(out);
    }

    public static short[] toShorts(byte[] b) {
        short[] s = new short[b.length / 2];
        ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(s);
        return s;
    }

    public static byte[] toBytes(short[] s) {
        ByteBuffer bb = ByteBuffer.allocate(s.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        bb.asShortBuffer().put(s);
        return bb.array();
    }
}
