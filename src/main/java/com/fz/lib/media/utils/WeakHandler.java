/*
 * Wraps an Android Handler so that messages reach a Handler.Callback held only through a weak
 * reference, letting the callback's owner be collected while messages are still queued. Sending
 * and removing messages go straight to the inner handler, and once the callback is gone, delivered
 * messages are dropped. ChainedRef and WeakRunnable form a doubly linked node guarded by a shared
 * lock, whose weak runnable unlinks its node before running.
 */
package com.fz.lib.media.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WeakHandler {
    private final ExecHandler execHandler;
    private Lock lock = new ReentrantLock();

    /**
     * The inner Handler uses the no-argument constructor, so it binds to the calling thread's
     * Looper, and that thread must have one.
     */
    public WeakHandler(Handler.Callback callback) {
        new ChainedRef(lock, null);
        WeakReference<Handler.Callback> reference = new WeakReference<>(callback);
        this.execHandler = new ExecHandler(reference);
    }

    public final void removeMessages(int what) {
        this.execHandler.removeMessages(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return this.execHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    private static class ExecHandler extends Handler {
        private final WeakReference<Callback> callbackRef;

        ExecHandler(WeakReference<Handler.Callback> callback) {
            this.callbackRef = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            // A message whose callback has been collected is silently ignored.
            if (this.callbackRef == null) {
            } else {
                Handler.Callback callback = this.callbackRef.get();
                if (callback == null) {
                } else {
                    callback.handleMessage(msg);
                }
            }
        }
    }

    static class ChainedRef {
        ChainedRef prev;
        ChainedRef next;
        Lock lock;
        final Runnable runnable;
        final WeakRunnable weakRunnable;

        /**
         * The wrapper holds both the runnable and this node weakly, so the wrapper alone keeps
         * neither alive.
         */
        public ChainedRef(Lock lock, Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.weakRunnable = new WeakRunnable(new WeakReference<>(runnable),
                    new WeakReference<>(this));
        }

        /**
         * Under the shared lock, splices this node out by pointing its neighbours at each other,
         * then clears its own links; on a node that is already unlinked this changes nothing.
         * Returns the node's wrapper.
         */
        public WeakRunnable remove() {
            this.lock.lock();

            try {
                if (this.next != null) {
                    this.next.prev = this.prev;
                }

                if (this.prev != null) {
                    this.prev.next = this.next;
                }

                this.prev = null;
                this.next = null;
            } finally {
                this.lock.unlock();
            }

            return this.weakRunnable;
        }
    }

    static class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<ChainedRef> chainedRef;

        WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<ChainedRef> chainedRef) {
            this.runnableRef = runnableRef;
            this.chainedRef = chainedRef;
        }

        @Override
        public void run() {
            // Unlinks the node first, and runs nothing if the runnable has been collected.
            Runnable runnable = this.runnableRef.get();
            ChainedRef reference = this.chainedRef.get();
            if (reference != null) {
                reference.remove();
            }

            if (runnable != null) {
                runnable.run();
            }

        }
    }
}
