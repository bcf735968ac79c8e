// Stand-in for LibVLC 3.x (org.videolan.libvlc), written for this project: only the members this app
// calls. There is no native video engine behind it: the player keeps the media and its own state,
// sends the events a player sends, and shows a plain surface.
package org.videolan.libvlc.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Area a MediaPlayer draws its video into (see MediaPlayer.attachViews); black when empty. */
public class VLCVideoLayout extends FrameLayout {

    public VLCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.BLACK);
        }
    }
}
