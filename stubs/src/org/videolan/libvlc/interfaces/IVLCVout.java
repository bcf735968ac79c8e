// Stand-in for LibVLC 3.x (org.videolan.libvlc), written for this project: only the members this app
// calls. There is no native video engine behind it: the player keeps the media and its own state,
// sends the events a player sends, and shows a plain surface.
package org.videolan.libvlc.interfaces;

/** The video output of a player. */
public interface IVLCVout {

    /** Size of the window the video is drawn into, in pixels. */
    void setWindowSize(int width, int height);
}
