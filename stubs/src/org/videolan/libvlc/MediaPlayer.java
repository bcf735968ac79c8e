// Stand-in for LibVLC 3.x (org.videolan.libvlc), written for this project: only the members this app
// calls. There is no native video engine behind it: the player keeps the media and its own state,
// sends the events a player sends, and shows a plain surface.
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * Plays one Media. Events go to the listener on the main thread, one message each, in the
 * order a player sends them.
 */
public class MediaPlayer extends VLCObject {

    public static class Event extends VLCEvent {
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Stopped = 0x106;
        public static final int EncounteredError = 0x10a;
        public static final int Vout = 0x112;

        private final float mBuffering;
        private final int mVoutCount;

        Event(int type, float buffering, int voutCount) {
            super(type);
            mBuffering = buffering;
            mVoutCount = voutCount;
        }

        /** Buffering event: percent filled, 0 to 100. */
        public float getBuffering() {
            return mBuffering;
        }

        /** Vout event: number of video outputs now open. */
        public int getVoutCount() {
            return mVoutCount;
        }
    }

    public interface EventListener extends VLCEvent.Listener<MediaPlayer.Event> {
    }

    public enum ScaleType {
        SURFACE_BEST_FIT
    }

    private enum State { IDLE, OPENING, PLAYING, STOPPED, ERROR }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Vout mVout = new Vout();

    private EventListener mEventListener;
    private Media mMedia;
    private State mState = State.IDLE;
    private VLCVideoLayout mVideoLayout;
    private View mVideoView;

    /** The surface fills the layout; the window size is not kept. */
    private static class Vout implements IVLCVout {
        @Override
        public void setWindowSize(int width, int height) {
        }
    }

    public MediaPlayer(LibVLC libVLC) {
    }

    public IVLCVout getVLCVout() {
        return mVout;
    }

    public void setEventListener(EventListener listener) {
        mEventListener = listener;
    }

    /** Puts a plain video surface into the layout (TextureView when asked for, else SurfaceView). */
    public void attachViews(VLCVideoLayout surfaceFrame, DisplayManager dm, boolean subtitles, boolean textureView) {
        detachViews();
        mVideoLayout = surfaceFrame;
        mVideoView = textureView ? new TextureView(surfaceFrame.getContext())
                : new SurfaceView(surfaceFrame.getContext());
        surfaceFrame.addView(mVideoView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mState == State.PLAYING) {
            post(Event.Vout, 0f, 1);
        }
    }

    public void detachViews() {
        if (mVideoLayout != null) {
            mVideoLayout.removeView(mVideoView);
            mVideoLayout = null;
            mVideoView = null;
        }
    }

    /** The surface always fills the layout: aspect ratio and scale are not kept. */
    public void setAspectRatio(String aspect) {
    }

    public void setScale(float scale) {
    }

    public void setVideoScale(ScaleType type) {
    }

    public void setMedia(Media media) {
        mMedia = media;
    }

    public Media getMedia() {
        return mMedia;
    }

    public boolean isPlaying() {
        return mState == State.PLAYING;
    }

    /**
     * Opens the media and plays it: Opening, Buffering 0 and 100, Playing, then Vout when a
     * surface is attached. An address without a scheme cannot be opened: Opening, then
     * EncounteredError.
     */
    public void play() {
        if (mMedia == null || mState == State.OPENING || mState == State.PLAYING) {
            return;
        }
        mState = State.OPENING;
        post(Event.Opening, 0f, 0);
        if (mMedia.getUri() == null || TextUtils.isEmpty(mMedia.getUri().getScheme())) {
            mState = State.ERROR;
            post(Event.EncounteredError, 0f, 0);
            return;
        }
        post(Event.Buffering, 0f, 0);
        post(Event.Buffering, 100f, 0);
        mState = State.PLAYING;
        post(Event.Playing, 0f, 0);
        if (mVideoView != null) {
            post(Event.Vout, 0f, 1);
        }
    }

    public void stop() {
        if (mState == State.OPENING || mState == State.PLAYING) {
            mState = State.STOPPED;
            post(Event.Stopped, 0f, 0);
        }
    }

    /** Sends no more events and lets go of the surface and the media. */
    @Override
    public void release() {
        mEventListener = null;
        mHandler.removeCallbacksAndMessages(null);
        mState = State.STOPPED;
        detachViews();
        mMedia = null;
    }

    private void post(int type, float buffering, int voutCount) {
        final Event event = new Event(type, buffering, voutCount);
        mHandler.post(() -> {
            EventListener listener = mEventListener;
            if (listener != null) {
                listener.onEvent(event);
            }
        });
    }
}
