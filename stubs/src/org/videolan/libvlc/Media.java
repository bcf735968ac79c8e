// Stand-in for LibVLC 3.x (org.videolan.libvlc), written for this project: only the members this app
// calls. There is no native video engine behind it: the player keeps the media and its own state,
// sends the events a player sends, and shows a plain surface.
package org.videolan.libvlc;

import android.net.Uri;

/** One media address (file, http, rtsp ...) to play. */
public class Media extends VLCObject {

    private final LibVLC mLibVLC;
    private final Uri mUri;
    private boolean mHWDecoderEnabled = true;
    private boolean mHWDecoderForced;

    public Media(LibVLC libVLC, Uri uri) {
        if (libVLC == null || libVLC.isReleased()) {
            throw new IllegalStateException("LibVLC is null or released");
        }
        mLibVLC = libVLC;
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }

    /** Whether decoding may use the hardware decoder (enabled) and must use it (force). */
    public void setHWDecoderEnabled(boolean enabled, boolean force) {
        mHWDecoderEnabled = enabled;
        mHWDecoderForced = enabled && force;
    }
}
