// Stand-in for LibVLC 3.x (org.videolan.libvlc), written for this project: only the members this app
// calls. There is no native video engine behind it: the player keeps the media and its own state,
// sends the events a player sends, and shows a plain surface.
package org.videolan.libvlc;

/** What the engine, a media and a player share: release() frees what the object holds. */
public abstract class VLCObject {

    /** Frees what the object holds; nothing, unless a subclass holds something. */
    public void release() {
    }
}
