/*
 * Queues download tasks and runs at most two at a time through one eagerly built instance.
 * enqueueTask drops a task equal to one already pending or active. It merges a task whose id
 * matches an active one by handing over its listener, and otherwise signals waiting and queues the
 * task. A dispatcher loop on the pool moves each pending task into the active set and hands it to
 * a Porter, which calls removeActiveTask when its download ends.
 */
package com.fz.lib.trans.download2;

import com.fz.lib.trans.data.download2.DownloadTask;
import com.fz.lib.trans.data.download2.IDownloadListener2;
import com.fz.lib.trans.utils.FZTransLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class DownloadCPU {
    private static DownloadCPU instance = new DownloadCPU();

    private LinkedBlockingQueue<DownloadTask> pendingTasks = new LinkedBlockingQueue<>();
    private LinkedBlockingQueue<DownloadTask> activeTasks = new LinkedBlockingQueue<>();
    /**
     * One of the three threads is held for good by the dispatcher loop, which leaves two for
     * Porters.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(3);

    private DownloadCPU() {
        startDispatcher();
    }

    public static DownloadCPU getInstance() {
        return instance;
    }

    private void startDispatcher() {
        Runnable dtask = new Runnable() {
            @SuppressWarnings("InfiniteLoopStatement")
            @Override
            public void run() {
                while (true) {
                    try {
                        // A task joins activeTasks before its Porter runs, so the next pass
                        // already counts it. With two active, nothing is taken until a Porter
                        // removes one.
                        if (activeTasks.size() < 2) {
                            DownloadTask downloadTask = pendingTasks.take();
                            if (downloadTask != null) {
                                Porter porter = new Porter(downloadTask);
                                addActiveTask(downloadTask);
                                executor.execute(porter);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        executor.execute(dtask);
    }

    public void addActiveTask(DownloadTask task) {
        activeTasks.add(task);
        FZTransLog.debug("添加下载中任务, 队列中剩余任务数:" + activeTasks.size());
    }

    public void enqueueTask(DownloadTask task) {
        try {
            // This relies on DownloadTask equality, and an ignored duplicate's listener gets no
            // callback at all.
            if (pendingTasks.contains(task) || activeTasks.contains(task)) {
                FZTransLog.debug("重复任务" + task.getTaskId() +",不加入队列");
                return;
            }

            // An active task with the same id keeps downloading and takes on this task's listener,
            // so no second download starts for that id.
            for (DownloadTask activeTask : activeTasks) {
                if (activeTask.getTaskId().equals(task.getTaskId())) {
                    FZTransLog.debug("发现相似任务，合并监听");
                    activeTask.addListener(task.listener);
                    return;
                }
            }

            FZTransLog.debug("添加任务" + task.getTaskId());
            IDownloadListener2 listener = task.listener;
            if (listener != null) {
                listener.onWaiting();
            }
            pendingTasks.put(task);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void removeActiveTask(DownloadTask task) {
        activeTasks.remove(task);
        FZTransLog.debug("移除下载中任务, 队列中剩余任务数:" + activeTasks.size());
    }


}
