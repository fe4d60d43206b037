/*
 * Stand-in for the app's backend server (api.dubbing.example) and the watch-account server
 * (api.watch.okii.com): the media part. The backend serves subtitle files, audio and cover images;
 * here they are made in code from the data file: SRT text from the subtitle lines, 16 kHz mono PCM16
 * WAV tones timed to those lines, and small solid-colour PNG images.
 */
package standin.backend;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {
    static final int SAMPLE_RATE = 16000;
    /** Subtitle line i runs from LINE_START + i * LINE_STEP for LINE_LENGTH ms. */
    static final int LINE_START = 100, LINE_STEP = 600, LINE_LENGTH = 500;

    private Media() {
    }

    static int lineBegin(int i) {
        return LINE_START + i * LINE_STEP;
    }

    static int lineEnd(int i) {
        return lineBegin(i) + LINE_LENGTH;
    }

    /** Length of a course's audio: the last line's end plus 300 ms. */
    static int courseLength(int lines) {
        return lineEnd(lines - 1) + 300;
    }

    /** SRT text: per line its number, "begin --> end" and the English and Chinese text. */
    static byte[] srt(List<String[]> lines) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            sb.append(i + 1).append('\n')
                    .append(time(lineBegin(i))).append(" --> ").append(time(lineEnd(i))).append('\n')
                    .append(lines.get(i)[0]).append('\n');
            if (lines.get(i).length > 1 && !lines.get(i)[1].isEmpty()) {
                sb.append(lines.get(i)[1]).append('\n');
            }
            sb.append('\n');
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    static String time(int ms) {
        return String.format("%02d:%02d:%02d,%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    /** The original sound of a course: one tone per subtitle line, silence between lines. */
    static byte[] courseOriginal(int lines, int seed) {
        short[] pcm = new short[samples(courseLength(lines))];
        for (int i = 0; i < lines; i++) {
            tone(pcm, lineBegin(i), LINE_LENGTH, 330 + 60 * ((seed + i) % 8), 0.45);
        }
        return wav(pcm);
    }

    /** The background sound of a course (what is left without the voices): a quiet low hum. */
    static byte[] courseBackground(int lines, int seed) {
        int length = courseLength(lines);
        short[] pcm = new short[samples(length)];
        tone(pcm, 0, length, 110 + 10 * (seed % 5), 0.08);
        return wav(pcm);
    }

    /** A single tone of the given length, its pitch taken from the seed. */
    static byte[] toneWav(int ms, int seed) {
        short[] pcm = new short[samples(ms)];
        tone(pcm, 0, ms, 262 + 30 * (Math.abs(seed) % 12), 0.4);
        return wav(pcm);
    }

    private static int samples(int ms) {
        return (int) ((long) ms * SAMPLE_RATE / 1000);
    }

    /** Adds a sine tone with 10 ms fades at each end. */
    private static void tone(short[] pcm, int fromMs, int ms, double freq, double amp) {
        int from = samples(fromMs), n = Math.min(samples(ms), pcm.length - from), fade = samples(10);
        for (int i = 0; i < n; i++) {
            double env = Math.min(1.0, Math.min(i, n - 1 - i) / (double) fade);
            double v = pcm[from + i] + amp * env * Short.MAX_VALUE * Math.sin(2 * Math.PI * freq * i / SAMPLE_RATE);
            pcm[from + i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
        }
    }

    /** RIFF/WAVE file: 16 kHz, mono, 16-bit little-endian PCM. */
    static byte[] wav(short[] pcm) {
        int dataLen = pcm.length * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataLen).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLen).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLen);
        for (short s : pcm) {
            b.putShort(s);
        }
        return b.array();
    }

    /** A 16 x 16 PNG filled with one colour taken from the name. */
    static byte[] png(String name) {
        int rgb = name.hashCode() | 0x404040;
        int size = 16;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, p = 0; y < size; y++) {
            raw[p++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[4096];
        int zlen = deflater.deflate(buf);
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        byte[] idat = new byte[zlen];
        System.arraycopy(buf, 0, idat, 0, zlen);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
