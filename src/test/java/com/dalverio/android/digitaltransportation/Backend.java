package com.dalverio.android.digitaltransportation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;
import com.dalverio.android.digitaltransportation.utils.http.UrlUtilsRetrofit2;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import standin.StandInServer;

/** Test support: a fresh stand-in server per test, the app pointed at it, and waiting for its replies. */
public final class Backend {
    private static StandInServer server;

    private Backend() {
    }

    /** Starts a stand-in server with a fresh copy of the seed and points the app's base-address setting at it. */
    public static StandInServer up() throws Exception {
        if (server != null) {
            server.stop();
        }
        // a new server may get a port an old one had: no pooled connection to an old server is reused
        urlUtilsClient().connectionPool().evictAll();
        server = StandInServer.start(0);
        System.setProperty("szjt.base_url", server.getBaseUrl());
        // spinners select as on a device: onItemSelected once, at layout (Robolectric's own setSelection also calls
        // the listener at once, so each choice fired twice and a screen's first load could run twice)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        UrlUtilsRetrofit2.retrofit = null;
        UrlUtilsRetrofit2.api = null;
        DataUtils.userInfo_token = null;
        return server;
    }

    /** Starts a fresh server and signs the seeded user with this mobile in, as a login reply would. */
    public static StandInServer upAs(String mobile) throws Exception {
        StandInServer s = up();
        JSONObject user = s.store().find("users", "mobile", mobile);
        JSONObject info = s.store().userInfo(user);
        info.put("token", s.store().newToken(user.getString("userId")));
        DataUtils.getVersion(RuntimeEnvironment.getApplication());
        DataUtils.setUserInfo(RuntimeEnvironment.getApplication(), info);
        return s;
    }

    /**
     * Ends a test: lets the app's requests still in flight answer and runs what they post to the main
     * looper while this test's app is alive (else it lands in the next test), then stops the server.
     */
    public static void down() throws Exception {
        Dispatcher urlUtils = urlUtilsClient().dispatcher();
        Call.Factory retrofit = UrlUtilsRetrofit2.retrofit == null ? null : UrlUtilsRetrofit2.retrofit.callFactory();
        Dispatcher uploads = retrofit instanceof OkHttpClient ? ((OkHttpClient) retrofit).dispatcher() : null;
        BooleanSupplier idle = () -> urlUtils.runningCallsCount() == 0 && (uploads == null || uploads.runningCallsCount() == 0);
        do {
            await(idle);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!idle.getAsBoolean());
        if (server != null) {
            server.stop();
            server = null;
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private static OkHttpClient urlUtilsClient() throws ReflectiveOperationException {
        Field field = UrlUtils.class.getDeclaredField("client");
        field.setAccessible(true);
        return (OkHttpClient) field.get(null);
    }

    /** Runs the main looper until the condition holds, waiting for posts from OkHttp's threads (10 s at most). */
    public static void await(BooleanSupplier done) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10_000;
        main.idle();
        while (!done.getAsBoolean()) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                throw new AssertionError("timed out waiting for the app");
            }
            main.poll(Math.min(left, 200));
            main.idle();
        }
    }
}
