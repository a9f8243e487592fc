/*
 * Lazily created singleton that caches the default address id in memory and mirrors it to the
 * key-defaultaddress-id setting, while the address record itself is kept in the database through
 * DatabaseHelper. A non-null address updates id, setting and record together, and clearing resets
 * id and setting to 0 and removes the record. Reading the address goes straight to the database,
 * not through the cached id.
 */
package com.quavibex.xqzg.application;

import com.quavibex.xqzg.cache.DatabaseHelper;
import com.quavibex.xqzg.model.AddressBean;
import com.quavibex.xqzg.utils.PrefsUtils;

/**
 * <b>名称：</b> DefaultAddressManager.java <br>
 * <b>描述：</b> 用于存取默认地址的管理类 <br>
 */

public class DefaultAddressManager {

    private static DefaultAddressManager instance;
    /**
     * 默认的地址id
     */
    private int defaultAddressId = 0;


    public static DefaultAddressManager getInstance() {
        if (instance == null) {
            instance = new DefaultAddressManager();
        }
        return instance;
    }

    private DefaultAddressManager() {
        // Restores the id saved by an earlier setDefaultAddress; it is 0 when none was saved or
        // after clearDefaultAddress.
        defaultAddressId = PrefsUtils.getSettingInt("key-defaultaddress-id", 0);
    }

    /**
     * 获得默认的地址
     * @return 地址bean类的的引用
     */
    public AddressBean getDefaultAddress() {
        // TODO: 此处有访问磁盘，不知道是否合理
        return DatabaseHelper.getInstance().loadAddress();
    }

    /**
     * 设置默认的地址, 为空时不做处理
     * @param addressBean the address
     */
    public void setDefaultAddress(AddressBean addressBean) {
        if (addressBean != null) {
            defaultAddressId = addressBean.getAddr_id();
            // 修改配置文件的值
            PrefsUtils.putSettingInt("key-defaultaddress-id", addressBean.getAddr_id());
            // 保存地址的更新
            DatabaseHelper.getInstance().saveAddress(addressBean);
        }
    }

    /**
     * 清理默认的地址
     */
    public void clearDefaultAddress() {
        // 保证状态一致
        defaultAddressId = 0;
        // 修改配置文件默认地址ｉｄ
        PrefsUtils.putSettingInt("key-defaultaddress-id", 0);
        // 清除数据库地址值
        DatabaseHelper.getInstance().clearAddress();
    }
}
