/*
 * Passes the bound logistics entry's number to LogisticsAdapter's copy listener on click. The
 * listener is read at click time, and if it is null the click does nothing.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.network.resp.GetLogisticsResp;

class CopyClickListener implements View.OnClickListener{
        final LogisticsAdapter adapter;
        final GetLogisticsResp.DataEntity.LogisticsInfoListEntity entity;

    CopyClickListener(LogisticsAdapter adapter, GetLogisticsResp.DataEntity.LogisticsInfoListEntity entity) {

        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
        public void onClick(View view) {
            if (adapter.listener != null) {
                adapter.listener.onCopy(entity.getLogisticNo());
            }
        }
    }
