/*
 * Central access to background execution: one shared executor for pooled work, two lazily started
 * HandlerThread loopers named WN_FILE_RW and ZZ_SUB, and a Handler on the main looper.
 * createExecutor runs once while the class initialises and picks AsyncTask's own pool when it can
 * reach it, so work sent through execute shares threads with AsyncTask. The file and sub handlers
 * each run posted tasks one at a time, in the order they were posted.
 */
package com.quavibex.xqzg.application;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.quavibex.xqzg.utils.DeviceUtil;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *  java 线程池的使用
 *
 */
public final class Threads {
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static Executor createExecutor() {
        Executor executor = null;
        // From Honeycomb on, AsyncTask's public pool is reused directly.
        if (DeviceUtil.hasHoneycomb()) {
            executor = AsyncTask.THREAD_POOL_EXECUTOR;
        } else {
            // AsyncTask类在3.0之前的sExecutor为只有一个线程的线程池
            // 改为同3.0相同的线程池
            try {
                // sExecutor 为私有字段, 所以采用反射来获取
                Field field = AsyncTask.class.getDeclaredField("sExecutor");
                field.setAccessible(true);
                executor = (Executor) field.get(null);
            } catch (Exception e) {
                // If reflection fails, a pool of one thread with an unbounded queue is used
                // instead.
                executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>());
            }
        }

        // When the AsyncTask pool was taken, this changes the core size of the very executor
        // AsyncTask itself uses.
        if (executor instanceof ThreadPoolExecutor) {
            ((ThreadPoolExecutor) executor).setCorePoolSize(3);
        }

        return executor;
    }
    /**
     * Built once when Threads is first loaded; every execute call uses it.
     */
    public static final Executor executor = createExecutor();

    public static void execute(Runnable command) {
        executor.execute(command);
    }
    private static HandlerThread fileThread;
    private static Handler fileHandler;
    public static Handler getFileHandler() {
        if (fileHandler == null) {
            synchronized (Threads.class) {
                // The thread must be started before getLooper, which waits until the thread's
                // looper exists.
                fileThread = new HandlerThread("WN_FILE_RW");
                fileThread.start();
                fileHandler = new Handler(fileThread.getLooper());
            }
        }
        return fileHandler;
    }


    private static HandlerThread subThread;
    private static Handler subHandler;
    public static Handler getSubHandler() {
        if (subHandler == null) {
            synchronized (Threads.class) {
                subThread = new HandlerThread("ZZ_SUB");
                subThread.start();
                subHandler = new Handler(subThread.getLooper());
            }
        }
        return subHandler;
    }

    private static Handler mainHandler;
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (Threads.class) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }

    public static void postToFile(Runnable r) {
        // Tasks posted here run on the WN_FILE_RW thread one at a time, in posting order.
        getFileHandler().post(r);
    }

    public static void postToSub(Runnable r) {
        // Same ordering on the separate ZZ_SUB thread, so its work does not queue behind file
        // tasks.
        getSubHandler().post(r);
    }
}
