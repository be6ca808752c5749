/*
 * Holds only fields and no methods: a lock and a set shared by every instance, plus each
 * instance's context, executor, handler and untyped maps.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.internal.kf;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {
    static final Object lock = new Object();
    /**
     * Static, so all instances share one set; HashSet is not synchronized, so threads using it
     * concurrently need outside coordination.
     */
    static HashSet pendingUrls = new HashSet();
    Context context;
    ExecutorService executor;
    Handler handler;
    b imageLoader;
    Map imageReceivers;
    Map imageReferences;
    kf diskCache;
    Map pendingLoads;
}
