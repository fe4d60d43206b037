/*
 * Schedules file download consumers through one lazily created instance, with at most
 * maxConcurrent running at once. createConsumer either merges a task into a running one with the
 * same id or records a new consumer by id and queues it. A dispatcher loop on the pool later
 * repeats the merge check and then starts the consumer. Both paths do this under lock, so the
 * merge check and the queue or start step that follows it never interleave between them.
 */
package com.fz.lib.trans.download3;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class FZFileDownloader {
	public static int maxConcurrent = 10;
	private static volatile FZFileDownloader instance;
	private ExecutorService executor;
	private LinkedBlockingQueue<FileDownloadConsumer> pendingQueue;
	private CopyOnWriteArraySet<FileDownloadConsumer> runningConsumers;
	private Map<String, DownloadConsumer> tasksById;
	private static AtomicBoolean running = new AtomicBoolean(true);
	private final Object lock = new Object();

	private FZFileDownloader() {
		// maxConcurrent is read only here for the pool size, while the dispatcher rereads it on
		// each pass.
		executor = Executors.newFixedThreadPool(maxConcurrent + 1);// +1留给分发线程
		// Once 1024 consumers are waiting, the add in createConsumer throws IllegalStateException.
		pendingQueue = new LinkedBlockingQueue<>(1024);
		runningConsumers = new CopyOnWriteArraySet<FileDownloadConsumer>();
		tasksById = new HashMap<String, DownloadConsumer>();
		startDispatcher();
	}
	
	public static FZFileDownloader getInstance() {
		if (instance == null) {
			synchronized (FZFileDownloader.class) {
				if (instance == null) {
					instance = new FZFileDownloader();
				}
			}
		}
		return instance;
	}

	private void startDispatcher() {
		Runnable dtask = new Runnable() {
			@SuppressWarnings("InfiniteLoopStatement")
			@Override
			public void run() {
				while (true) {
					try {
						// While running is false or the running set is full, nothing is taken and
						// the loop just repeats the check.
						if (runningConsumers.size() < maxConcurrent && running.get()) {
							// 阻塞等待, 直到有消息
							FileDownloadConsumer consumer = pendingQueue.take();
							if (consumer != null) {
								synchronized (lock) {
									// 再次检测重复
									if (!mergeIfDuplicate(consumer.task)) {
										addRunningConsumer(consumer);
										executor.execute(consumer);
									}
								}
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

	private void addRunningConsumer(FileDownloadConsumer consumer) {
		Log.d("FZFileDownloader", "addDownloadIngTask");
		if(consumer != null) {
			runningConsumers.add(consumer);
		}
	}
	
	private void removeRunningConsumer(FileDownloadConsumer consumer) {
		Log.d("FZFileDownloader", "removeDownloadIngTask");
		if(consumer != null) {
			runningConsumers.remove(consumer);
		}
	}
	
	public FileDownloadTask.Builder createTaskBuilder() {
		return new FileDownloadTask.Builder();
	}
	
	/***
	 * 创建下载DownloadConsumer并加入等待队列, 若与正在执行的任务重复则合并并返回null
	 */
	protected FileDownloadConsumer createConsumer(FileDownloadTask task) {
		synchronized (lock) {

            Log.d("FZFileDownloader", "task-id : " + task.getTaskId());
            // 检测重复
            final boolean merged = mergeIfDuplicate(task);
            if (merged) {
                // 合并, 不加入队列
                return null;
            }

            FileDownloadConsumer consumer = new FileDownloadConsumer(task);

            tasksById.put(task.getTaskId(), consumer);
            pendingQueue.add(consumer);

            return consumer;
		}
	}
	
	/***
	 * 检测重复
	 * 若与正在执行的任务同id且带有回调, 则把该回调转给正在执行的任务并返回true
	 */
	protected synchronized boolean mergeIfDuplicate(FileDownloadTask task) {
		// 正在执行的任务
		Object[] objs = runningConsumers.toArray();
		if(objs != null) {
			for(int i=0, len=objs.length; i<len; i++) {
				FileDownloadConsumer consumer = (FileDownloadConsumer)objs[i];
				// Only a different task object with the same id and a non-null listener matches.
				// Take running task A and new task B, both with id "x": if B has a listener, that
				// listener gets onStart and is set on A along with B's tag, and B never downloads.
				// If B has no listener, it is not merged and runs on its own.
				if (consumer.task.getTaskId().equals(task.getTaskId()) && task != consumer.task && null != task.getListener()) {
					// 通知重复任务B的回调
					task.getListener().onStart();
					// 将任务B的回调转给正在执行的任务A
					consumer.task.setListener(task.getListener());
					consumer.task.setTag(task.getTag());
					return true;
				}
			}
		}

		return false;
	}
	
	/***
	 * 删除任务, 从执行集合、等待队列和任务表中移除.
	 */
	protected void removeConsumer(FileDownloadConsumer consumer) {
		if(consumer != null) {
			removeRunningConsumer(consumer);
			
			pendingQueue.remove(consumer);
			tasksById.remove(consumer.task.getTaskId());
		}
	}

}
