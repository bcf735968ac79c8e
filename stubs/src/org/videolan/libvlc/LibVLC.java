// Stand-in for LibVLC 3.x (org.videolan.libvlc), written for this project: only the members this app
// calls. There is no native video engine behind it: the player keeps the media and its own state,
// sends the events a player sends, and shows a plain surface.
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;

/** The engine instance; the stand-in keeps nothing of what it is made with. */
public class LibVLC extends VLCObject {

    public LibVLC(Context context, ArrayList<String> options) {
    }
}
