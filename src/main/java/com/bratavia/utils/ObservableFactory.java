/*
 * Throttles clicks app-wide through one shared timestamp. Both factory methods ask pass, then
 * either emit one item or complete without emitting.
 */
package com.bratavia.utils;

import android.os.SystemClock;
import android.view.View;

import rx.Observable;

/**
 * 防止重复点击：距上次放行不足 INTERVAL 毫秒的点击不发出事件
 */
public class ObservableFactory {
    private static final long INTERVAL = 500;
    private static long lastTime;

    public static Observable<Integer> getBufferedObservable() {
        if (pass()) {
            return Observable.just(1);
        }
        return Observable.empty();
    }

    public static Observable<View> getBufferedObservable(View view) {
        if (pass()) {
            return Observable.just(view);
        }
        return Observable.empty();
    }

    /**
     * Synchronized because the static timestamp is shared by both overloads and any thread.
     */
    private static synchronized boolean pass() {
        long now = SystemClock.elapsedRealtime();
        // A rejected call leaves lastTime unchanged: after a pass at 1000 ms, calls at 1300 and
        // 1450 are dropped and one at 1500 passes. Zero means nothing has passed yet.
        if (lastTime != 0 && now >= lastTime && now - lastTime < INTERVAL) {
            return false;
        }
        lastTime = now;
        return true;
    }
}
