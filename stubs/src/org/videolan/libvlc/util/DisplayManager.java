// Stand-in for LibVLC 3.x (org.videolan.libvlc), written for this project: only the members this app
// calls. There is no native video engine behind it: the player keeps the media and its own state,
// sends the events a player sends, and shows a plain surface.
package org.videolan.libvlc.util;

/**
 * Routes video to a secondary display. This app passes null (video on the phone screen only), so
 * the stand-in has nothing to route and cannot be made.
 */
public final class DisplayManager {

    private DisplayManager() {
    }
}
