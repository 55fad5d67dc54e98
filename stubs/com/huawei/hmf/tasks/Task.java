// Stand-in for Huawei HMF tasks, not the real SDK.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Runs the work on its own thread and completes on the main looper, where listeners are called. */
public class Task<T> {
    /**
     * Built directly from a Callable whose constructor starts the work, unlike the HMF library,
     * where Task is abstract and comes from the SDK; there is no getResult or isSuccessful here.
     */
    private final List<OnSuccessListener<T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public Task(Callable<T> work) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                T value = work.call();
                main.post(() -> complete(value, null));
            } catch (Exception e) {
                main.post(() -> complete(null, e));
            }
        }).start();
    }

    private void complete(T value, Exception e) {
        complete = true;
        result = value;
        exception = e;
        if (e == null) {
            for (OnSuccessListener<T> listener : successListeners) listener.onSuccess(value);
        } else {
            for (OnFailureListener listener : failureListeners) listener.onFailure(e);
        }
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (!complete) successListeners.add(listener);
        else if (exception == null) listener.onSuccess(result);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (!complete) failureListeners.add(listener);
        else if (exception != null) listener.onFailure(exception);
        return this;
    }
}
