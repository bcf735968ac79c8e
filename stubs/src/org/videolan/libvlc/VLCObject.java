// Stand-in for LibVLC 3.x (org.videolan.libvlc), written for this project: only the members this app
// calls. There is no native video engine behind it: the player keeps the media and its own state,
// sends the events a player sends, and shows a plain surface.
package org.videolan.libvlc;

/** Reference-counted object; freed when the last holder releases it. */
public abstract class VLCObject {

    private int refCount = 1;

    final synchronized boolean retain() {
        if (refCount > 0) {
            refCount++;
            return true;
        }
        return false;
    }

    public final void release() {
        boolean free;
        synchronized (this) {
            if (refCount <= 0) {
                return;
            }
            free = --refCount == 0;
        }
        if (free) {
            onReleased();
        }
    }

    final synchronized boolean isReleased() {
        return refCount <= 0;
    }

    /** Frees what the object holds; called once, when the last reference goes. */
    protected void onReleased() {
    }
}
