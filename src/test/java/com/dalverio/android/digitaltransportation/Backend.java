package com.dalverio.android.digitaltransportation;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.dalverio.android.digitaltransportation.activity.HomeActivity;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;
import com.dalverio.android.digitaltransportation.utils.http.UrlUtilsRetrofit2;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import standin.StandInServer;

/**
 * Test support shared by the area tests: a fresh stand-in server per test, the app pointed at it, waiting for its
 * replies, and answering the photo picker and the voice recorder as a user would.
 */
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
        UrlUtilsRetrofit2.retrofit = null;
        UrlUtilsRetrofit2.api = null;
        DataUtils.userInfo_token = null;
        return server;
    }

    /** Starts a fresh server and signs the seeded user with this mobile in, as a login reply would. */
    public static StandInServer upAs(String mobile) throws Exception {
        StandInServer s = up();
        signIn(mobile);
        return s;
    }

    /** Signs the seeded user with this mobile in on the running server, as a login reply would (the data stays). */
    public static void signIn(String mobile) {
        JSONObject user = server.store().find("users", "mobile", mobile);
        JSONObject info = server.store().userInfo(user);
        info.put("token", server.store().newToken(user.getString("userId")));
        DataUtils.getVersion(RuntimeEnvironment.getApplication());
        DataUtils.setUserInfo(RuntimeEnvironment.getApplication(), info);
    }

    /** Waits until the app's calls in flight (UrlUtils' and the uploads') are answered and what they post has run. */
    public static void settle() {
        Dispatcher urlUtils = urlUtilsClient().dispatcher();
        Call.Factory retrofit = UrlUtilsRetrofit2.retrofit == null ? null : UrlUtilsRetrofit2.retrofit.callFactory();
        Dispatcher uploads = retrofit instanceof OkHttpClient ? ((OkHttpClient) retrofit).dispatcher() : null;
        BooleanSupplier idle = () -> urlUtils.runningCallsCount() + urlUtils.queuedCallsCount() == 0
                && (uploads == null || uploads.runningCallsCount() + uploads.queuedCallsCount() == 0);
        do {
            await(idle);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!idle.getAsBoolean());
    }

    /**
     * Ends a test: lets the app's requests still in flight answer and runs what they post to the main
     * looper while this test's app is alive (else it lands in the next test), then stops the server.
     */
    public static void down() {
        settle();
        if (server != null) {
            server.stop();
            server = null;
        }
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    private static OkHttpClient urlUtilsClient() {
        return ReflectionHelpers.getStaticField(UrlUtils.class, "client");
    }

    /** Opens the home screen, taps the tile with this id and returns the intent it starts, which must be for the screen. */
    public static Intent fromHome(int tileId, Class<? extends Activity> screen) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Ui.click(home, tileId);
        return Ui.next(screen);
    }

    /** A small JPEG file of this name in the app's cache folder. */
    public static File photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x00});
        return file;
    }

    /** Taps the "+" tile (the last row) of the photo grid with this id and answers the picker the app starts with the files. */
    public static void pickPhotos(Activity a, int gridId, File... photos) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = a.findViewById(gridId);
        ViewGroup add = (ViewGroup) Ui.row(grid, grid.getAdapter().getItemCount() - 1);
        Ui.click(add.getChildAt(0));
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        ClipData clip = ClipData.newRawUri(photos[0].getName(), Uri.fromFile(photos[0]));
        for (int i = 1; i < photos.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(photos[i])));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records a voice note with the record view of this id and stops it in its popup; the recorder writes no
     * file under Robolectric, so a few bytes are written where it said it saved; returns that path.
     */
    public static String recordVoice(Activity a, int recordId) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Ui.click(a, recordId);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(popup.getContentView().findViewById(R.id.audio_stop));
        File voice = new File((String) ReflectionHelpers.getField(a, "audioPath"));
        voice.getParentFile().mkdirs();
        Files.write(voice.toPath(), "#!AMR\n voice".getBytes(StandardCharsets.UTF_8));
        return voice.getPath();
    }

    /** Points the app's uploads (its Retrofit calls) at an address under which the server has no file: each is answered 404. */
    public static void uploadsNotFound() {
        UrlUtilsRetrofit2.retrofit = new Retrofit.Builder().baseUrl(server.getBaseUrl() + "files/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        UrlUtilsRetrofit2.api = null;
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
