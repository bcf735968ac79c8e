/*
 * Fills one table-row layout with five texts built from a number and a string, and gives the row a
 * background chosen by the number's parity. newInstance stores both values on the instance, and
 * init calls setData once the row view exists.
 */
package com.dalverio.android.digitaltransportation.fragment.mine;

import android.os.Bundle;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.fragment.BaseFragment;

public class P3TableRowFragment extends BaseFragment {
    private TableRow tableRow;

    private int testId;

    private String text;

    public static P3TableRowFragment newInstance(int testId, String text) {
        Bundle args = new Bundle();
        P3TableRowFragment fragment = new P3TableRowFragment();
        fragment.setArguments(args);
        fragment.setTestId(testId);
        fragment.setText(text);
        return fragment;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.t1_p3_item_row;
    }

    @Override
    protected void init() {
        super.init();
        tableRow = (TableRow) baseView;

        setData();
    }

    public void setData(){
        // Even ids get white and odd ids the F5 colour: testId 4 is white and 3 is F5, so
        // consecutive rows alternate.
        if (testId%2 == 0){
            tableRow.setBackgroundColor(getResources().getColor(R.color.white));
        }else {
            tableRow.setBackgroundColor(getResources().getColor(R.color.F5));
        }
        if (tableRow!=null){
            ((TextView)tableRow.getChildAt(0)).setText("t1_"+testId+"_"+text);
            ((TextView)tableRow.getChildAt(1)).setText("t2_"+testId+"_"+text);
            ((TextView)tableRow.getChildAt(2)).setText("t3_"+testId+"_"+text);
            ((TextView)tableRow.getChildAt(3)).setText("t4_"+testId+"_"+text);
            ((TextView)tableRow.getChildAt(4)).setText("t5_"+testId+"_"+text);
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }
}
