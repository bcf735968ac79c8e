package com.dalverio.android.digitaltransportation.activity.mine;

import android.support.v4.app.FragmentManager;

import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.fragment.mine.MessageListFragment;

/**
 * Push message list. It has no layout of its own: one MessageListFragment without a status filter
 * fills the window's content area. The fragment casts its host to this class and uses its
 * showMsgToast.
 */
public class MessageListActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return 0;
    }

    @Override
    protected void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager has already restored the fragment.
        if (fragmentManager.findFragmentById(android.R.id.content) == null) {
            fragmentManager.beginTransaction()
                    .add(android.R.id.content, MessageListFragment.newInstance())
                    .commit();
        }
    }
}
