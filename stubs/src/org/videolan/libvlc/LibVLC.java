// Stand-in for LibVLC 3.x (org.videolan.libvlc), written for this project: only the members this app
// calls. There is no native video engine behind it: the player keeps the media and its own state,
// sends the events a player sends, and shows a plain surface.
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The engine instance: keeps the app context and the options it was made with. */
public class LibVLC extends VLCObject {

    final Context mAppContext;
    final List<String> mOptions;

    public LibVLC(Context context, ArrayList<String> options) {
        mAppContext = context.getApplicationContext();
        mOptions = options == null ? Collections.<String>emptyList() : new ArrayList<>(options);
    }
}
