/*
 * Carries a choice of undertaker or person in charge: either a single SelectEntity with an index
 * or a list of them, plus a numeric selection type and a flag for multiple selection.
 */
package com.dalverio.android.digitaltransportation.entity.event;

import com.dalverio.android.digitaltransportation.entity.common.SelectEntity;

import java.util.List;

/**
 * Description: 选过承办人、负责人事件
 */
public class SelectEvent {

    private SelectEntity selectEntity;
    /**
     * selectType and idx are ints and default to 0 when unset, so a value of 0 cannot be told
     * apart from one that was never set.
     */
    private int selectType;
    private int idx;

    private List<SelectEntity> selectEntityList;
    /**
     * Defaults to false; nothing here keeps it in step with which of selectEntity or
     * selectEntityList is filled.
     */
    private boolean multiple;

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public SelectEntity getSelectEntity() {
        return selectEntity;
    }

    public void setSelectEntity(SelectEntity selectEntity) {
        this.selectEntity = selectEntity;
    }

    public List<SelectEntity> getSelectEntityList() {
        return selectEntityList;
    }

    public void setSelectEntityList(List<SelectEntity> selectEntityList) {
        this.selectEntityList = selectEntityList;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }
}
