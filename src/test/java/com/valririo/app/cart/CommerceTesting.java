package com.valririo.app.cart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;

import java.util.concurrent.atomic.AtomicReference;

/** Steps the commerce tests share: waiting for the backend's answer on the main looper. */
public final class CommerceTesting {
    private CommerceTesting() {
    }

    /** Runs the main looper (Retrofit answers arrive on it) until a result is set, at most 5 s. */
    public static Object take(AtomicReference<Object> result) {
        long end = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer from the backend", result.get() != null);
        return result.getAndSet(null);
    }

    /** A listener that puts the model, or the error, or "empty" into result. */
    public static ApiResultListener<Model> into(AtomicReference<Object> result) {
        return new ApiResultListener<Model>() {
            public void onSuccess(int requestId, Model model, int requestType) { result.set(model); }
            public void onError3(int requestId, String message, ApiError<?> error, int requestType) { result.set(error); }
            public void onProgress(int requestId, int requestType) { result.set("empty"); }
        };
    }
}
