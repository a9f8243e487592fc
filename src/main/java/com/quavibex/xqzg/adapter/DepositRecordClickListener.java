/*
 * Handles a tap on a record row. An unlocked entry, one whose isLocked is 0, opens the transaction
 * detail for its transId through Navigator. Any other isLocked value shows the entry's locked hint
 * as a short toast.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.model.DepositRecordResp;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;

class DepositRecordClickListener implements View.OnClickListener {
    final DepositRecordAdapter outer;
    final DepositRecordResp.DataEntity.ResultEntity entity;

    DepositRecordClickListener(DepositRecordAdapter depositRecordAdapter, DepositRecordResp.DataEntity.ResultEntity resultEntity) {
        this.outer = depositRecordAdapter;
        this.entity = resultEntity;
    }

    @Override
    public void onClick(View v) {
        // 点击跳转详情页面
        if (entity.getIsLocked() == 0) {
            Navigator.openTransDetail(outer.context, entity.getTransId());
        } else {
            ToastUtil.showShort(entity.getLockedHint());
        }
    }
}
