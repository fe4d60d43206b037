/*
 * Wraps audio work for dubbing in RxJava observables: AAC encoding, decoding to PCM, PCM playback,
 * recording, and mixing a recorded chunk with a background track. Encoding uses the platform
 * MediaCodec on Lollipop and later, and decoding uses it for ".aac" inputs. Otherwise both hand
 * the job to the AudioCodec singleton and finish through its message listener, which reports into
 * the static emitters encodeEmitter and decodeEmitter. start() initialises MediaSDK and AudioCodec
 * and release() clears the emitters and shuts them down, so start should run before the
 * library-backed paths. playPcm and stopPlay share stopRequested, paused and lock to end or hold
 * the playback loop, and startRecord and stopRecord share one RxAudioRecorder.
 */
package com.fz.lib.dub;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;

import com.bwm.mediasdk.MediaSDK;
import com.bwm.mediasdk.audio.codec.AudioCodec;
import com.bwm.mediasdk.audio.codec.AudioMix;
import com.bwm.mediasdk.audio.codec.DecodeParams;
import com.bwm.mediasdk.audio.codec.EncodeParams;
import com.bwm.mediasdk.audio.codec.MessageDataLister;
import com.fz.lib.logger.FZLogger;
import com.fz.lib.utils.FZUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class DubServiceImpl implements DubService {
    private static final String TAG = "DubServiceImpl";
    /**
     * Static, so the most recent library-path encode subscriber across all instances is the one
     * the AudioCodec callback reaches; the listener skips emitting once release() sets this to
     * null.
     */
    private static ObservableEmitter<String> encodeEmitter;
    /**
     * Same pattern as encodeEmitter, filled by the library path of decodeToPcm and cleared by
     * release().
     */
    private static ObservableEmitter<String> decodeEmitter;
    /**
     * Created lazily by startRecord and dropped by stopRecord, so at most one recorder is held per
     * instance.
     */
    private RxAudioRecorder recorder;

    /**
     * Checked on every pass of the playPcm read loop; set by stopPlay and reset whenever playPcm
     * builds a new observable.
     */
    private boolean stopRequested = false;
    /**
     * When true, the playback loop waits on lock before writing the next chunk; stopPlay clears it
     * and wakes the waiter.
     */
    private boolean paused = false;
    /**
     * Monitor shared by the pause wait in playPcm and the notifyAll in stopPlay.
     */
    private final Object lock = new Object();


    @Override
    public void start() {
        // MediaSDK is brought up before AudioCodec, and release() tears them down in the same
        // order.
        MediaSDK.init();
        MediaSDK.setPrint(0, null);
        AudioCodec.getInstance().initLib();
    }

    public void release() {
        // Emitters are nulled before the libraries shut down, so a late AudioCodec callback finds
        // null and emits nothing.
        decodeEmitter = null;
        encodeEmitter = null;
        MediaSDK.fini();
        AudioCodec.getInstance().finiLib();
    }

    /**
     * Cold observable: nothing runs until subscription, and each subscriber starts its own encode
     * of sourcePath, read as raw PCM bytes, into targetPath, emitting targetPath once on success.
     */
    public Observable<String> encodeAac(final String sourcePath, final String targetPath, final int sampleRate, final int bitRate, final int channelCount) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                // Empty paths fail before any codec or file is opened.
                if (TextUtils.isEmpty(sourcePath)) {
                    e.onError(new Throwable("encodePath is empty"));
                    return;
                }
                if (TextUtils.isEmpty(targetPath)) {
                    e.onError(new Throwable("encodedPath is empty"));
                    return;
                }
                // getInputBuffer and getOutputBuffer by index exist only from API 21, so older
                // devices take the AudioCodec branch instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    MediaFormat format = new MediaFormat();
                    format.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
                    // AAC-LC; writeAdtsHeader writes the same profile into every frame header, so
                    // the two must stay in step.
                    format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                    format.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
                    format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);
                    format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);

                    MediaCodec mediaCodec = null;
                    FileOutputStream writer = null;
                    FileInputStream reader = null;
                    try {
                        mediaCodec = MediaCodec.createEncoderByType("audio/mp4a-latm");
                        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                        mediaCodec.start();
                        writer = new FileOutputStream(targetPath);
                        reader = new FileInputStream(sourcePath);
                        // Each dequeue waits at most 5 ms (5000 µs).
                        final long kTimeOutUs = 5000;
                        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                        boolean sawInputEOS = false;
                        boolean sawOutputEOS = false;
                        int noOutputCounter = 0;
                        int noOutputCounterLimit = 50;
                        // The loop ends on output EOS or after 50 consecutive passes without a
                        // non-empty output buffer, so a stalled encoder cannot spin forever; the
                        // counter resets whenever output carries data.
                        while (!sawOutputEOS && noOutputCounter < noOutputCounterLimit) {
                            noOutputCounter++;
                            if (!sawInputEOS) {
                                int inputBufIndex = mediaCodec.dequeueInputBuffer(kTimeOutUs);
                                if (inputBufIndex >= 0) {
                                    ByteBuffer dstBuf = mediaCodec.getInputBuffer(inputBufIndex);
                                    if (dstBuf != null) {
                                        // The chunk is sized to the input buffer's limit so one
                                        // read never overflows it; on a short last read only
                                        // sampleSize bytes are queued.
                                        byte[] fileContent = new byte[dstBuf.limit()];
                                        // 读文件数据
                                        int sampleSize = reader.read(fileContent);
                                        // End of file queues an empty buffer flagged END_OF_STREAM
                                        // so the encoder flushes and later marks its own output
                                        // with EOS.
                                        if (sampleSize < 0) {
                                            sampleSize = 0;
                                            sawInputEOS = true;
                                        } else {
                                            dstBuf.put(fileContent);
                                        }
                                        // Every input is queued with presentation time 0; the ADTS
                                        // stream written below carries no timestamps.
                                        mediaCodec.queueInputBuffer(inputBufIndex, 0, sampleSize, 0, sawInputEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                                    }
                                }
                            }
                            int outputBufIndex = mediaCodec.dequeueOutputBuffer(info, kTimeOutUs);
                            if (outputBufIndex >= 0) {
                                // Codec-config output is released without being written, because
                                // each ADTS header already states profile, rate and channels.
                                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                                    mediaCodec.releaseOutputBuffer(outputBufIndex, false);
                                    continue;
                                }
                                if (info.size > 0) {
                                    noOutputCounter = 0;
                                }
                                // Each frame is the 7-byte ADTS header followed by the payload;
                                // for example, info.size 200 gives a 207-byte frame.
                                int outBufSize = info.size + 7;
                                ByteBuffer encodedData = mediaCodec.getOutputBuffer(outputBufIndex);
                                if (encodedData != null) {
                                    byte[] outBuf = new byte[outBufSize];
                                    writeAdtsHeader(outBuf, outBufSize, channelCount, sampleRate);
                                    // Payload is copied in at offset 7, right after the header.
                                    encodedData.get(outBuf, 7, info.size);
                                    writer.write(outBuf);
                                }
                                mediaCodec.releaseOutputBuffer(outputBufIndex, false);
                                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                    FZLogger.debug(TAG, "saw output EOS.");
                                    sawOutputEOS = true;
                                }
                            } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                MediaFormat oformat = mediaCodec.getOutputFormat();
                                FZLogger.debug(TAG, "output format has changed to " + oformat);
                            } else {
                                FZLogger.debug(TAG, "dequeueOutputBuffer returned " + outputBufIndex);
                            }
                        }

                        // Codec and streams are closed before onNext, so the file is complete when
                        // subscribers receive its path.
                        mediaCodec.stop();
                        mediaCodec.release();
                        reader.close();
                        writer.close();
                        e.onNext(targetPath);
                        e.onComplete();
                    } catch (IOException ex) {
                        // On an I/O failure the codec is released without stop() and both streams
                        // are closed quietly before the error goes downstream.
                        if (mediaCodec != null) {
                            mediaCodec.release();
                        }
                        FZUtils.closeQuietly(reader);
                        FZUtils.closeQuietly(writer);
                        e.onError(ex);
                    }
                } else {
                    // Stores this subscriber statically so the callback below, which arrives from
                    // AudioCodec after subscribe returns, can reach it.
                    encodeEmitter = e;
                    // decodeToPcm registers its own listener on the same singleton.
                    AudioCodec.getInstance().setMessageLister(new MessageDataLister() {
                        @Override
                        public void onMessageDataLister(int msgId, String filePath) {
                            if (encodeEmitter != null) {
                                // 10: encoding completed
                                if (msgId == 10) {
                                    DubServiceImpl.encodeEmitter.onNext(filePath);
                                    encodeEmitter.onComplete();
                                } else {
                                    // Any message id other than 10 ends the stream with an error.
                                    encodeEmitter.onError(new Throwable("aacEncode msgCode != DECODEE_COMPLETE"));
                                }
                            }
                            // stopEncode runs after every message, whether or not an emitter is
                            // still set.
                            AudioCodec.getInstance().stopEncode();
                        }
                    });


                    EncodeParams params = new EncodeParams();
                    params.sampleRate = sampleRate;
                    // The library path uses a fixed 64000 bit rate; the bitRate argument only
                    // reaches the MediaCodec path.
                    params.bitRate = 64000;
                    params.channels = channelCount;

                    boolean encode = AudioCodec.getInstance().startEncodeFile(4, params, sourcePath, targetPath);
                    // Only a failed start is reported here; success arrives later through the
                    // listener.
                    if (!encode) {
                        e.onError(new Throwable("startEncodeFile fail"));
                    }
                }
            }
        });
    }

    /**
     * Fills the first 7 bytes of header with an ADTS header without CRC for a frame of packetLen
     * bytes, header included. Example for 44100 Hz mono and packetLen 207: header[2] =
     * (1<<6)+(4<<2)+0 = 80, header[3] = (1<<6)+0 = 64, header[4] = 207>>3 = 25, header[5] =
     * (7<<5)+0x1F = 255.
     */
    private void writeAdtsHeader(byte[] header, int packetLen, int channelConfig, int sampleRate) {
        int sampleRateType = sampleRateIndex(sampleRate);
        int chanCfg = channelConfig;
        // fill in ADTS data
        header[0] = (byte) 0xFF;
        header[1] = (byte) 0xF9;
        // The profile field holds object type minus one, so AAC-LC (2) becomes 1; the 3-bit
        // channel config is split across header[2] and header[3].
        header[2] = (byte) (((MediaCodecInfo.CodecProfileLevel.AACObjectLC - 1) << 6) + (sampleRateType << 2) + (chanCfg >> 2));
        // packetLen is a 13-bit field spread over header[3], header[4] and header[5], so frames
        // must stay under 8192 bytes.
        header[3] = (byte) (((chanCfg & 3) << 6) + (packetLen >> 11));
        header[4] = (byte) ((packetLen & 0x7FF) >> 3);
        header[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
        header[6] = (byte) 0xFC;
    }


    /**
     * play pcm
     */
    public Observable<AudioData> playPcm(final String audioPath, final int audioSource, final int sampleRateInHz, final int channelConfig) {
        // Flags are reset when the observable is built, not at subscription, so a stopPlay between
        // the two ends the next playback at its first loop check.
        stopRequested = false;
        paused = false;
        return Observable.create(new ObservableOnSubscribe<AudioData>() {
            @Override
            public void subscribe(ObservableEmitter<AudioData> e) throws IOException {
                if (TextUtils.isEmpty(audioPath)) {
                    e.onError(new Throwable("audioPath is null"));
                    return;
                }
                final File audioFile = new File(audioPath);
                if (!audioFile.exists()) {
                    e.onError(new Throwable("audioFile is not exists"));
                    return;
                }

                // The player is configured from the arguments first; the file is then streamed to
                // it as raw PCM in that format.
                AudioPlayer.getInstance().init(audioSource, sampleRateInHz, channelConfig);
                FileInputStream in = new FileInputStream(audioFile);
                // Fixed 2048-byte chunks; each chunk is written to the player and then emitted.
                byte[] buffer = new byte[2048];
                int len;
                // read the file chunk by chunk until end of file or a stop request
                while ((len = in.read(buffer)) > 0 && !stopRequested) {
                    // Pause is checked once per chunk; the thread waits on lock until stopPlay
                    // calls notifyAll, and an interrupt ends playback.
                    if (paused) {
                        synchronized (lock) {
                            try {
                                lock.wait();
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                                break;
                            }
                        }
                    }
                    // A failed write ends playback early but still reaches stop() and onComplete.
                    if (!AudioPlayer.getInstance().write(buffer, len)) {
                        break;
                    }
                    e.onNext(new AudioData(buffer, len));
                }
                // Reached on end of file, stop, interrupt or write failure; an IOException from
                // read skips this and reaches the subscriber as an error through
                // Observable.create.
                in.close();
                AudioPlayer.getInstance().stop();
                e.onComplete();
            }
        });
    }

    public Observable<AudioData> startRecord(int audioSource, int sampleRate, int channelConfig) {
        // Delegates with a 2048-byte buffer.
        return startRecord(audioSource, sampleRate, channelConfig, 2048);
    }

    public Observable<AudioData> startRecord(int audioSource, int sampleRate, int channelConfig, int bufferSizeInBytes) {
        // Any earlier recorder is released first, so the null check below always creates a fresh
        // recorder with the new settings.
        stopRecord();
        if (recorder == null) {
            recorder = new RxAudioRecorder(audioSource, sampleRate, channelConfig, bufferSizeInBytes);
        }
        return recorder.start();
    }

    /**
     * Decodes mp3FilePath into raw PCM at decodedFilePath and emits that path; names ending in
     * ".aac" go through MediaExtractor and MediaCodec, everything else through AudioCodec.
     */
    public Observable<String> decodeToPcm(final String mp3FilePath, final String decodedFilePath) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {

                if (TextUtils.isEmpty(mp3FilePath)) {
                    e.onError(new Throwable("mp3FilePath is empty"));
                    return;
                }
                if (TextUtils.isEmpty(decodedFilePath)) {
                    e.onError(new Throwable("decodedFilePath is empty"));
                    return;
                }
                if (mp3FilePath.endsWith(".aac")) {
                    MediaExtractor extractor = new MediaExtractor();
                    try {
                        extractor.setDataSource(mp3FilePath);

                        // Only track 0 is read and its format configures the decoder, so the
                        // input's audio must be in the first track.
                        extractor.selectTrack(0);

                        MediaFormat format = extractor.getTrackFormat(0);
                        MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
                        codec.configure(format, null /* surface */, null /* crypto */, 0 /* flags */);

                        codec.start();

                        // Uses the buffer-array API; the output array is refreshed below on
                        // INFO_OUTPUT_BUFFERS_CHANGED.
                        ByteBuffer[] codecInputBuffers = codec.getInputBuffers();
                        ByteBuffer[] codecOutputBuffers = codec.getOutputBuffers();

                        FileOutputStream writer = new FileOutputStream(new File(decodedFilePath));

                        final long kTimeOutUs = 5000;
                        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                        boolean sawInputEOS = false;
                        boolean sawOutputEOS = false;
                        int noOutputCounter = 0;
                        int noOutputCounterLimit = 50;
                        while (!sawOutputEOS && noOutputCounter < noOutputCounterLimit) {
                            noOutputCounter++;
                            // read a buffer before feeding it to the decoder.
                            if (!sawInputEOS) {
                                int inputBufIndex = codec.dequeueInputBuffer(kTimeOutUs);
                                if (inputBufIndex >= 0) {
                                    ByteBuffer dstBuf = codecInputBuffers[inputBufIndex];
                                    // readSampleData returns a negative value once the extractor
                                    // runs out of samples, which triggers the EOS input.
                                    int sampleSize = extractor.readSampleData(dstBuf, 0);
                                    if (sampleSize < 0) {
                                        sawInputEOS = true;
                                        sampleSize = 0;
                                    }
                                    codec.queueInputBuffer(inputBufIndex, 0, sampleSize, kTimeOutUs, sawInputEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                                    // The extractor advances only after a real sample is queued,
                                    // so no sample is skipped.
                                    if (!sawInputEOS) {
                                        extractor.advance();
                                    }
                                }
                            }
                            int outputBufIndex = codec.dequeueOutputBuffer(info, kTimeOutUs);
                            if (outputBufIndex >= 0) {
                                if (info.size > 0) {
                                    noOutputCounter = 0;
                                }
                                ByteBuffer buf = codecOutputBuffers[outputBufIndex];

                                // Copies exactly info.size bytes of decoded PCM; an empty EOS
                                // buffer writes nothing.
                                byte[] buffer = new byte[info.size];
                                buf.get(buffer);

                                writer.write(buffer);

                                codec.releaseOutputBuffer(outputBufIndex, false);
                                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                    FZLogger.debug(TAG, "saw output EOS.");
                                    sawOutputEOS = true;
                                }
                            } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                                codecOutputBuffers = codec.getOutputBuffers();
                                FZLogger.debug(TAG, "output buffers have changed.");
                            } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                MediaFormat oformat = codec.getOutputFormat();
                                FZLogger.debug(TAG, "output format has changed to " + oformat);
                            } else {
                                FZLogger.debug(TAG, "dequeueOutputBuffer returned " + outputBufIndex);
                            }
                        }

                        // Codec and writer are closed before onNext, so the PCM file is complete
                        // when its path is emitted.
                        codec.stop();
                        codec.release();
                        writer.close();

                        e.onNext(decodedFilePath);
                        e.onComplete();
                    } catch (IOException ex) {
                        e.onError(ex);
                    } finally {
                        // Runs on success and on IOException alike.
                        extractor.release();
                    }
                } else {
                    // Stores this subscriber statically so the listener below can finish it when
                    // AudioCodec reports.
                    decodeEmitter = e;
                    AudioCodec.getInstance().setMessageLister(new MessageDataLister() {
                        @Override
                        public void onMessageDataLister(int msgId, String filePath) {
                            // Exceptions thrown while emitting are logged instead of propagating
                            // back into AudioCodec's callback.
                            try {
                                if (decodeEmitter != null) {
                                    // 11: decoding completed
                                    if (msgId == 11) {
                                        DubServiceImpl.decodeEmitter.onNext(filePath);
                                        decodeEmitter.onComplete();
                                    } else {
                                        decodeEmitter.onError(new Throwable("rxDecodeMp3 msgCode != DECODEE_COMPLETE"));
                                    }
                                }
                            } catch (Exception exc) {
                                FZLogger.error(FZLogger.formatTag(TAG), "AudioCodec回调抛出异常:" + exc.toString());
                            }
                        }
                    });

                    DecodeParams params = new DecodeParams();
                    params.bitRate = 16000;

                    // Any running decode is stopped before a new one starts.
                    AudioCodec.getInstance().stopDecode();

                    boolean isStart = AudioCodec.getInstance().startDecodeFile
                            (5, params, mp3FilePath, decodedFilePath);
                    // On a failed start the output file is deleted, and the error message depends
                    // on whether the deletion succeeded.
                    if (!isStart) {
                        File file = new File(decodedFilePath);
                        if (file.delete()) {
                            e.onError(new Throwable("startDecode fail"));
                        } else {
                            e.onError(new Throwable("decodedFile delete and startDecode fail"));
                        }
                    }
                }
            }
        });
    }

    /**
     * Mixes one recorded chunk with the next part of the background track and appends the mix to
     * mergeFile. With keepRecord false, the raw chunk goes to recordFile and data.getSampleRate()
     * is emitted; with keepRecord true, the mixed bytes also go to recordFile and the mixed length
     * is emitted.
     */
    public Observable<Integer> writeMix(AudioData data, FileOutputStream recordFile, RandomAccessFile mergeFile, RandomAccessFile bgFile, boolean keepRecord) {
        if (data == null) {
            return Observable.error(new Throwable("FZAudioData is null"));
        }
        if (mergeFile == null) {
            return Observable.error(new Throwable("mergeFile is null"));
        }

        if (bgFile == null) {
            return Observable.error(new Throwable("bgFile is null"));
        }
        // Both buffers hold twice data.getSampleRate() bytes; for example, a value of 2048 gives
        // 4096-byte buffers for the background read and the mix result.
        final byte[] buffer2 = new byte[data.getSampleRate() * 2];
        final ByteBuffer result_buffer = ByteBuffer.allocate(data.getSampleRate() * 2);
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) {
                if (recordFile == null) {
                    e.onError(new Throwable("recordFile is null"));
                    return;
                }
                try {
                    if (!keepRecord) {
                        recordFile.write(data.getData(), 0, data.getSampleRate());
                    }
                    // bgFile's position advances by up to that many bytes per call, so successive
                    // calls walk through the background track in order.
                    int readTag = bgFile.read(buffer2, 0, data.getSampleRate() * 2);
                    // A read of -1 at the end of the background file, or of zero bytes, completes
                    // the stream with no item.
                    if (readTag > 0) {
                        final int offset = AudioMix.getInstance().pcmMixEx(data.getData(), buffer2, data.getSampleRate(), readTag, result_buffer);
                        // Nothing is written or emitted when pcmMixEx returns zero or less; the
                        // stream still completes.
                        if (offset > 0) {
                            mergeFile.write(result_buffer.array(), 0, offset);
                            if (keepRecord) {
                                recordFile.write(result_buffer.array(), 0, offset);
                                e.onNext(offset);
                            } else {
                                e.onNext(data.getSampleRate());
                            }
                        }
                        e.onComplete();
                    } else {
                        e.onComplete();
                    }
                } catch (IOException ex) {
                    e.onError(ex);
                }
            }
        });
    }

    public void stopRecord() {
        // Does nothing when no recorder exists; startRecord relies on this to clear any previous
        // recorder.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public void stopPlay() {
        // paused is cleared and waiters are woken under lock, so a loop blocked in lock.wait()
        // resumes and leaves at its next loop check once stopRequested is set.
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
        stopRequested = true;
        // The player is also stopped directly, so output halts even when the loop is not waiting.
        AudioPlayer.getInstance().stop();
    }

    /**
     * Maps a sample rate in Hz to the 4-bit ADTS sampling-frequency index; unlisted rates return
     * 0xF. For example, 44100 gives 4 and 45000 gives 0xF.
     */
    private int sampleRateIndex(int sampleRate) {
        switch (sampleRate) {
            case 96000:
                return 0x0;
            case 88200:
                return 0x1;
            case 64000:
                return 0x2;
            case 48000:
                return 0x3;
            case 44100:
                return 0x4;
            case 32000:
                return 0x5;
            case 24000:
                return 0x6;
            case 22050:
                return 0x7;
            case 16000:
                return 0x8;
            case 12000:
                return 0x9;
            case 11025:
                return 0xA;
            case 8000:
                return 0xB;
            default:
                return 0xF;
        }
    }
}
