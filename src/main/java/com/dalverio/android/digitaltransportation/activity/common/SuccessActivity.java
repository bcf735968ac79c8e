/*
 * Shows a result screen whose title, message and two button labels all come from intent extras.
 * initData copies the extras into fields and then sends message 1; the handler then fills the
 * views and attaches the button listeners. Only the type "supervise" gives the buttons actions:
 * both post a CommonEvent addressed to "SuperviseFragment", open another screen and finish this
 * one. For any other type, including a missing one, the buttons show their text but do nothing
 * when tapped.
 */
package com.dalverio.android.digitaltransportation.activity.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseSeeActivity;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;

import org.greenrobot.eventbus.EventBus;

public class SuccessActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.success_text)
    TextView success_text;
    @BindView(R.id.button_1)
    TextView button_1;
    @BindView(R.id.button_2)
    TextView button_2;

    String id;
    String flag;
    String type;
    String title;
    String text;
    String button1Text;
    String button2Text;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("intent_type");
        id = intent.getStringExtra("intent_id");
        flag = intent.getStringExtra("intent_flag");
        title = intent.getStringExtra("intent_title");
        text = intent.getStringExtra("intent_text");
        button1Text = intent.getStringExtra("intent_b1");
        button2Text = intent.getStringExtra("intent_b2");

        // The extras must already be in the fields, since the handler reads them rather than the
        // intent.
        handler.sendEmptyMessage(1);

    }

    /**
     * "supervise".equals(type) is false for a null type, so a missing extra leaves both buttons
     * without listeners.
     */
    public void setOnClick(String type, String id, String flag) {
        if ("supervise".equals(type)) {
            button_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // First button: asks for a refresh for this id, then opens the detail screen
                    // with the same id as "intent_id".
                    CommonEvent commonEvent = new CommonEvent();
                    commonEvent.setType("SuperviseFragment");
                    commonEvent.setRefresh(true);
                    commonEvent.setId(id);
                    EventBus.getDefault().post(commonEvent);

                    Intent intent = new Intent(SuccessActivity.this, SuperviseSeeActivity.class);
                    intent.putExtra("intent_id", id);
                    startActivity(intent);
                    finish();
                }
            });

            button_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Second button: sends a close request instead of a refresh and opens the list
                    // screen with no extras.
                    CommonEvent commonEvent = new CommonEvent();
                    commonEvent.setType("SuperviseFragment");
                    commonEvent.setClose(true);
                    EventBus.getDefault().post(commonEvent);

                    Intent intent = new Intent(SuccessActivity.this, SuperviseActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_success;
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;

                // Text views accept null, so a missing extra shows as empty text.
                case 1:
                    title_text.setText(title);
                    success_text.setText(text);
                    button_1.setText(button1Text);
                    button_2.setText(button2Text);
                    setOnClick(type, id, flag);
                    break;
                default:
                    break;
            }
        }
    };
}
