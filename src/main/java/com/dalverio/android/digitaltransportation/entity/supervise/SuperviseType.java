package com.dalverio.android.digitaltransportation.entity.supervise;

/**
 * Description: 督办类型 (DataUtils.superviseTypeList 的元素)
 */
public class SuperviseType {
}
