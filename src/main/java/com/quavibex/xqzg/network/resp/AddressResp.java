/*
 * Holds one AddressBean as the data payload on top of BaseResp; data stays null until setData is
 * called.
 */
package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.AddressBean;

public class AddressResp extends BaseResp {
    private AddressBean data;

    public AddressBean getData() {
        return data;
    }

    public void setData(AddressBean data) {
        this.data = data;
    }
}
