/*
 * Renders SuperviseScreen entries as tappable text cells, up to three per row, and tracks one
 * selected cell through a Handler. A tap stores the tapped view and its id in the temp fields and
 * sends message 1. The handler then either clears the selection, when the highlighted view is
 * tapped again, or moves the highlight to the new view. In both cases it posts a ScreenEvent
 * carrying this adapter's type and the selected id. reset() sends message 2, which clears the
 * highlight and every selection field without posting anything.
 */
package com.dalverio.android.digitaltransportation.adapter.many;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.entity.event.ScreenEvent;
import com.dalverio.android.digitaltransportation.entity.supervise.SuperviseScreen;
import com.dalverio.android.digitaltransportation.utils.DataUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SuperviseScreenAdapter extends ColumnBaseAdapter<SuperviseScreen> {

    /**
     * The temp pair holds the view and id of the latest tap until the handler reads them; the
     * other pair holds the cell currently highlighted by a tap and its id.
     */
    TextView textView_select_temp;
    String id_select_temp;
    TextView textView_select;
    String id_select;
    /**
     * Chooses which id and name of each entry a cell uses: "0" the department, "1" the supervisor
     * department, "2" the person-in-charge department; any other value leaves both as empty
     * strings.
     */
    private String type;

    public SuperviseScreenAdapter(Context mContext, List<SuperviseScreen> mDatas, int itemLayoutId, int columnNum, String type) {
        super(mContext, mDatas, itemLayoutId, columnNum);
        this.type = type;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    // Views are compared by reference, so a second tap on the highlighted view
                    // deselects it and both pairs are nulled.
                    if (textView_select != null && textView_select == textView_select_temp) {
                        textView_select.setTextColor(mContext.getResources().getColor(R.color.ss_nor));
                        textView_select.setBackgroundResource(R.drawable.supervise_screen_normal);
                        textView_select = null;
                        id_select = null;
                        textView_select_temp = null;
                        id_select_temp = null;
                    } else {
                        // Otherwise the previous highlight, if any, goes back to normal before the
                        // tapped view takes the selected color and background.
                        if (textView_select != null) {
                            textView_select.setTextColor(mContext.getResources().getColor(R.color.ss_nor));
                            textView_select.setBackgroundResource(R.drawable.supervise_screen_normal);
                        }
                        textView_select = textView_select_temp;
                        textView_select.setTextColor(mContext.getResources().getColor(R.color.ss_sel));
                        textView_select.setBackgroundResource(R.drawable.supervise_screen_select);
                        id_select = id_select_temp;
                    }

                    // Posted on every tap; after a deselection the event's id is null.
                    ScreenEvent screenEvent = new ScreenEvent();
                    screenEvent.setType(type);
                    screenEvent.setId(id_select);
                    EventBus.getDefault().post(screenEvent);
                    break;
                case 2:
                    // Runs only when something is selected; otherwise the temp fields are left as
                    // they are.
                    if (textView_select != null) {
                        textView_select.setTextColor(mContext.getResources().getColor(R.color.ss_nor));
                        textView_select.setBackgroundResource(R.drawable.supervise_screen_normal);
                        textView_select = null;
                        id_select = null;
                        textView_select_temp = null;
                        id_select_temp = null;
                    }
                    break;
            }
        }
    };

    @Override
    public void convert(ColumnBaseViewHolder holder, int[] textViewRes, List<SuperviseScreen> list) {
        TextView textView;
        // Only slots 0 to 2 map to cells ss_tv_0 to ss_tv_2, and higher indexes are skipped. list
        // must hold an entry for every slot processed, since list.get(i) is called for each one.
        for (int i = 0; i < textViewRes.length; i++) {
            if (i == 0) {
                textView = holder.getTextView(R.id.ss_tv_0);
            } else if (i == 1) {
                textView = holder.getTextView(R.id.ss_tv_1);
            } else if (i == 2) {
                textView = holder.getTextView(R.id.ss_tv_2);
            } else {
                continue;
            }
            String id = "";
            String name = "";
            SuperviseScreen superviseScreen = list.get(i);

            if ("0".equals(type)) {
                id = superviseScreen.getDeptId();
                name = superviseScreen.getDeptName();
            } else if ("1".equals(type)) {
                id = superviseScreen.getSupervisorDeptId();
                name = superviseScreen.getSupervisorDeptName();
            } else if ("2".equals(type)) {
                id = superviseScreen.getPersonInChargeDeptId();
                name = superviseScreen.getPersonInChargeDeptName();
            }

            // This initial highlight comes from the entry's own type flag being "1" and does not
            // set textView_select.
            if ("1".equals(list.get(i).getType())) {
                textView.setTextColor(mContext.getResources().getColor(R.color.ss_sel));
                textView.setBackgroundResource(R.drawable.supervise_screen_select);
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.ss_nor));
                textView.setBackgroundResource(R.drawable.supervise_screen_normal);
            }
            textView.setText(name);
            textView.setVisibility(View.VISIBLE);
            // Copied into an effectively final local so the click listener can capture it.
            String finalId = id;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(DataUtils.TAG, "test:type: " + type + " id:" + finalId);
                    textView_select_temp = (TextView) v;
                    id_select_temp = finalId;
                    // Selection changes run later in the handler, not inside the click callback.
                    handler.sendEmptyMessage(1);
                }
            });
        }

    }

    /**
     * Queues message 2 to drop the current selection; no ScreenEvent is posted.
     */
    public void reset() {
        handler.sendEmptyMessage(2);
    }

}
