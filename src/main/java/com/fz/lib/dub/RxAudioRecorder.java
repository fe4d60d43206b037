/*
 * Turns microphone input into an Observable of PCM chunks. start() sets the running flag and
 * returns a cold stream. Each subscription opens its own AudioRecord on an io thread and reads in
 * a loop until release() clears the flag or the subscriber disposes. All subscriptions share the
 * one flag, so release() ends every active loop. After release(), start() must be called again
 * before subscribing, or the loop exits at once and the stream just completes.
 */
package com.fz.lib.dub;

import android.media.AudioRecord;
import android.media.MediaRecorder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

/**
 * 麦克风录音：start() 在 io 线程读取 AudioRecord，每读到一块数据发出一个 AudioData
 * (data 为这块数据的拷贝，sampleRate 字段为它的字节数)，release() 后结束并完成。
 * 录音初始化失败 (无权限) 时发出 NoRecordPermissionException。
 */
public class RxAudioRecorder {
    private final int sampleRate;
    private final int channelConfig;
    private final int audioFormat;
    private final int bufferSizeInBytes;
    /**
     * release() writes this flag and the loop on the io thread reads it; volatile makes that write
     * visible to the loop.
     */
    private volatile boolean running;

    public RxAudioRecorder(int sampleRate, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        this.bufferSizeInBytes = bufferSizeInBytes;
    }

    public Observable<AudioData> start() {
        running = true;
        return Observable.create(new ObservableOnSubscribe<AudioData>() {
            @Override
            public void subscribe(ObservableEmitter<AudioData> e) {
                int minSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
                AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig,
                        audioFormat, Math.max(minSize, bufferSizeInBytes));
                // An uninitialised record counts as a missing permission; it is released before
                // the error is emitted.
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    audioRecord.release();
                    e.onError(new NoRecordPermissionException());
                    return;
                }
                audioRecord.startRecording();
                byte[] buffer = new byte[bufferSizeInBytes];
                while (running && !e.isDisposed()) {
                    int len = audioRecord.read(buffer, 0, buffer.length);
                    // A negative value is an error code from read; the loop stops and the stream
                    // completes instead of erroring.
                    if (len < 0) {
                        break;
                    }
                    if (len > 0) {
                        // Each chunk is copied because the next read reuses the buffer; for
                        // example, a 1280-byte read into a 4096-byte buffer emits a 1280-byte
                        // array.
                        byte[] chunk = new byte[len];
                        System.arraycopy(buffer, 0, chunk, 0, len);
                        e.onNext(new AudioData(chunk, len));
                    }
                }
                audioRecord.stop();
                audioRecord.release();
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    public void release() {
        running = false;
    }
}
