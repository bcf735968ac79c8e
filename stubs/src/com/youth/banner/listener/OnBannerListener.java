// Stand-in for Banner 1.4.x (com.youth.banner), written for this project: only the members this app
// calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** @param position index of the clicked image in the list given to setImages */
    void OnBannerClick(int position);
}
