/*
 * Stand-in helper (not an SDK class): the scoring model behind the grader stand-ins
 * (com.chivox.AIEngine, com.stkouyu.SkEgnManager, com.tencent.taisdk.TAIOralEvaluation).
 * It recognises no speech. It scores a PCM16 mono recording against the reference text from the
 * signal alone: 20 ms frames are "voiced" above an energy threshold; completeness compares the
 * voiced time with the time the text needs (about 220 ms a syllable); fluency comes from the share
 * of voiced frames and the long pauses inside the spoken span; rhythm from the pace; accuracy from
 * the voiced frames' level and zero-crossing rate (speech-like vs. noise, too quiet, clipped).
 * The spoken span is shared out among the words by their syllables, and each word among its
 * letter groups (the "phones"), which are scored the same way over their own frames.
 * Deterministic: the same audio and text give the same result; silence scores 0.
 */
package standin.grade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpeechScorer {

    public static final int FRAME_MS = 20;
    private static final Pattern TOKEN = Pattern.compile("[A-Za-z0-9']+|[\\u4e00-\\u9fff]");
    private static final Pattern GROUP = Pattern.compile("[aeiouy]+|[^aeiouy]+");

    public static final class Phone {
        public String text;
        public int start, end, score;
    }

    public static final class Word {
        public String text;
        public int start, end, score, fluency;
        public List<Phone> phones = new ArrayList<>();
    }

    public static final class Result {
        public int overall, accuracy, fluency, integrity, rhythm, speed, durationMs;
        public List<Word> words = new ArrayList<>();
    }

    private SpeechScorer() {
    }

    /** The words of a reference text: runs of letters/digits/apostrophes, or single Chinese characters. */
    public static List<String> words(String text) {
        List<String> list = new ArrayList<>();
        Matcher m = TOKEN.matcher(text == null ? "" : text);
        while (m.find()) {
            list.add(m.group());
        }
        return list;
    }

    public static int syllables(String word) {
        String w = word.toLowerCase();
        if (!w.matches(".*[a-z].*")) {
            return 1;
        }
        int n = 0;
        Matcher m = Pattern.compile("[aeiouy]+").matcher(w);
        while (m.find()) {
            n++;
        }
        if (n > 1 && w.endsWith("e") && !w.endsWith("le")) {
            n--;
        }
        return Math.max(1, n);
    }

    /** Milliseconds a reader needs for the text. */
    public static int expectedMs(List<String> words) {
        int ms = 0;
        for (String w : words) {
            ms += syllables(w) * 220;
        }
        return ms + Math.max(0, words.size() - 1) * 60;
    }

    /** Of several candidate texts (answers), the one whose length best fits the speech heard. */
    public static String pick(byte[] pcm, int length, int sampleRate, List<String> candidates) {
        Frames f = new Frames(pcm, length, sampleRate);
        int spoken = f.voicedCount() * FRAME_MS;
        String best = candidates.isEmpty() ? "" : candidates.get(0);
        for (String c : candidates) {
            if (Math.abs(expectedMs(words(c)) - spoken) < Math.abs(expectedMs(words(best)) - spoken)) {
                best = c;
            }
        }
        return best;
    }

    public static Result score(byte[] pcm, int length, int sampleRate, String refText) {
        Frames f = new Frames(pcm, length, sampleRate);
        List<String> words = words(refText);
        Result r = new Result();
        r.durationMs = f.n * FRAME_MS;
        int first = f.firstVoiced(), last = f.lastVoiced();
        int voiced = f.voicedCount();
        int expected = Math.max(FRAME_MS, expectedMs(words));
        if (voiced > 0 && !words.isEmpty()) {
            int span = last - first + 1;
            r.integrity = clamp(100.0 * voiced * FRAME_MS / (0.7 * expected));
            int pauses = f.longPauses(first, last, 300 / FRAME_MS);
            r.fluency = clamp(100.0 * Math.sqrt((double) voiced / span) - 8 * Math.max(0, pauses - words.size() / 4));
            r.rhythm = clamp(100 - 60 * Math.abs(Math.log((double) span * FRAME_MS / expected)));
            r.accuracy = clamp(100 * f.quality(first, last + 1));
            r.speed = (int) Math.round(words.size() * 60000.0 / (span * FRAME_MS));
            r.overall = clamp(0.4 * r.accuracy + 0.35 * r.integrity + 0.25 * r.fluency);
        } else {
            first = 0;
            last = Math.max(0, f.n - 1);
        }
        // share the spoken span (or the whole recording when nothing was voiced) among the words
        int total = 0;
        for (String w : words) {
            total += syllables(w);
        }
        int span = last - first + 1, done = 0;
        for (String w : words) {
            Word word = new Word();
            word.text = w;
            int a = first + span * done / Math.max(1, total);
            done += syllables(w);
            int b = first + span * done / Math.max(1, total);
            word.start = a * FRAME_MS;
            word.end = b * FRAME_MS;
            word.score = f.score(a, b);
            word.fluency = clamp(100.0 * f.voicedIn(a, b) / Math.max(1, b - a));
            List<String> groups = new ArrayList<>();
            Matcher m = GROUP.matcher(w.toLowerCase());
            int weights = 0;
            while (m.find()) {
                groups.add(m.group());
                weights += m.group().matches("[aeiouy]+") ? 2 : 1;
            }
            int acc = 0;
            for (String g : groups) {
                Phone p = new Phone();
                p.text = g;
                int pa = a + (b - a) * acc / Math.max(1, weights);
                acc += g.matches("[aeiouy]+") ? 2 : 1;
                int pb = a + (b - a) * acc / Math.max(1, weights);
                p.start = pa * FRAME_MS;
                p.end = pb * FRAME_MS;
                p.score = f.score(pa, Math.max(pb, pa + 1));
                word.phones.add(p);
            }
            r.words.add(word);
        }
        return r;
    }

    private static int clamp(double v) {
        return (int) Math.round(Math.max(0, Math.min(100, v)));
    }

    /** Per-frame level, zero-crossing rate and clipping of a PCM16 mono recording. */
    private static final class Frames {
        final int n;
        final double[] rms, zcr, clip;
        final boolean[] voiced;

        Frames(byte[] pcm, int length, int sampleRate) {
            int size = Math.max(1, sampleRate * FRAME_MS / 1000);
            int samples = Math.max(0, Math.min(length, pcm.length)) / 2;
            n = samples / size;
            rms = new double[n];
            zcr = new double[n];
            clip = new double[n];
            voiced = new boolean[n];
            for (int i = 0; i < n; i++) {
                double sum = 0;
                int crossings = 0, clipped = 0, prev = 0;
                for (int j = 0; j < size; j++) {
                    int k = (i * size + j) * 2;
                    int s = (short) ((pcm[k] & 0xff) | (pcm[k + 1] << 8));
                    sum += (double) s * s;
                    if (j > 0 && (s >= 0) != (prev >= 0)) {
                        crossings++;
                    }
                    if (Math.abs(s) >= 32000) {
                        clipped++;
                    }
                    prev = s;
                }
                rms[i] = Math.sqrt(sum / size);
                zcr[i] = (double) crossings / size;
                clip[i] = (double) clipped / size;
            }
            double[] sorted = rms.clone();
            Arrays.sort(sorted);
            double floor = n == 0 ? 0 : sorted[n / 10];
            double threshold = Math.max(400, floor * 2.5);
            for (int i = 0; i < n; i++) {
                voiced[i] = rms[i] > threshold;
            }
        }

        double frameQuality(int i) {
            double db = 20 * Math.log10(Math.max(1e-9, rms[i] / 32768));
            double level = db >= -30 ? 1 : Math.max(0, 1 - (-30 - db) / 20);
            double z = zcr[i] <= 0.2 ? 1 : Math.max(0, 1 - (zcr[i] - 0.2) / 0.3);
            return level * z * Math.max(0, 1 - 2 * clip[i]);
        }

        /** Mean quality of the voiced frames in [a, b). */
        double quality(int a, int b) {
            double sum = 0;
            int count = 0;
            for (int i = Math.max(0, a); i < Math.min(n, b); i++) {
                if (voiced[i]) {
                    sum += frameQuality(i);
                    count++;
                }
            }
            return count == 0 ? 0 : sum / count;
        }

        int voicedIn(int a, int b) {
            int count = 0;
            for (int i = Math.max(0, a); i < Math.min(n, b); i++) {
                if (voiced[i]) {
                    count++;
                }
            }
            return count;
        }

        /** Quality of [a, b), scaled down when under 60% of it is voiced. */
        int score(int a, int b) {
            double coverage = (double) voicedIn(a, b) / Math.max(1, b - a);
            return clamp(100 * quality(a, b) * Math.min(1, coverage / 0.6));
        }

        int voicedCount() {
            return voicedIn(0, n);
        }

        int firstVoiced() {
            for (int i = 0; i < n; i++) {
                if (voiced[i]) {
                    return i;
                }
            }
            return -1;
        }

        int lastVoiced() {
            for (int i = n - 1; i >= 0; i--) {
                if (voiced[i]) {
                    return i;
                }
            }
            return -1;
        }

        /** Runs of at least minFrames unvoiced frames inside [a, b]. */
        int longPauses(int a, int b, int minFrames) {
            int pauses = 0, run = 0;
            for (int i = a; i <= b; i++) {
                if (!voiced[i]) {
                    run++;
                } else {
                    if (run >= minFrames) {
                        pauses++;
                    }
                    run = 0;
                }
            }
            return pauses;
        }
    }
}
