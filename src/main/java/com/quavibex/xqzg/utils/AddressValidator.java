/*
 * Decides whether an address falls outside a list of excluded area ids. It turns the province,
 * city and region names into numeric ids through LocalDatabaseManager. It rejects the address when
 * any of the three ids appears in the list.
 */
package com.quavibex.xqzg.utils;

import android.content.Context;

import com.quavibex.xqzg.application.DefaultAddressManager;
import com.quavibex.xqzg.cache.LocalDatabaseManager;
import com.quavibex.xqzg.model.AddressBean;

import java.util.List;

public class AddressValidator {
    public static boolean isAddressAllowed(Context context, List<String> areaIds, AddressBean address) {
        // With no default address set, the check is skipped and true is returned, even when an
        // explicit address is passed.
        if (DefaultAddressManager.getInstance().getDefaultAddress() != null) {
            String province = DefaultAddressManager.getInstance().getDefaultAddress().getProvince();
            String city = DefaultAddressManager.getInstance().getDefaultAddress().getCity();
            String region = DefaultAddressManager.getInstance().getDefaultAddress().getRegion();
            
            if (address != null) {
                province = address.getProvince();
                city = address.getCity();
                region = address.getRegion();
            }
        
            LocalDatabaseManager local = new LocalDatabaseManager();
            AddressBean addressBean = local.findAddress(province, city, region);
            // A region the local region list does not hold (yet) can't be matched: it is allowed.
            if (addressBean == null) {
                return true;
            }
            Integer provinceId = addressBean.getProvince_id();
            Integer cityId = addressBean.getCity_id();
            Integer regionId = addressBean.getRegion_id();
            
            // Ids are compared as decimal strings: with areaIds holding "320100" and a city id of
            // 320100, the result is false.
            return !(areaIds.contains("" + provinceId) || areaIds.contains("" + cityId) || areaIds.contains("" + regionId));
        }
        return true;
    }
}
