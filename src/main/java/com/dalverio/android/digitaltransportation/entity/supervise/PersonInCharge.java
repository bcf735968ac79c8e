package com.dalverio.android.digitaltransportation.entity.supervise;

/**
 * Description: 承办人 (DataUtils.personInChargeList 的元素)
 */
public class PersonInCharge {
}
