// Stand-in for LibVLC 3.x (org.videolan.libvlc), written for this project: only the members this app
// calls. There is no native video engine behind it: the player keeps the media and its own state,
// sends the events a player sends, and shows a plain surface.
package org.videolan.libvlc;

import android.net.Uri;

/** One media address (file, http, rtsp ...) to play. */
public class Media extends VLCObject {

    private final Uri mUri;

    public Media(LibVLC libVLC, Uri uri) {
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }

    /** There is no decoder here; nothing is kept. */
    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }
}
