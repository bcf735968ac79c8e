// Stand-in for Matisse 0.5.x (com.zhihu.matisse), written for this project: only the members this app
// calls. The picking is done by the system picker (ACTION_GET_CONTENT), not by an own gallery.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.Set;

/** Settings of one picking, then {@link #forResult} opens the picker. */
public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private int mMaxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException();
        }
        mMaxSelectable = maxSelectable;
        return this;
    }

    /**
     * Opens the system picker for the chosen types; the picked files come back to the activity's
     * onActivityResult with this request code and are read with {@link Matisse#obtainPathResult}.
     */
    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        String[] types = new String[mMimeTypes.size()];
        boolean allImages = true;
        int i = 0;
        for (MimeType type : mMimeTypes) {
            types[i++] = type.toString();
            allImages &= type.toString().startsWith("image/");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(allImages ? "image/*" : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        if (mMaxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Matisse.sMaxSelectable = mMaxSelectable;
        activity.startActivityForResult(intent, requestCode);
    }
}
