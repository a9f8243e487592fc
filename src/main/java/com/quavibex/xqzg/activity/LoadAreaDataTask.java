package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.cache.LocalDatabaseManager;
import com.quavibex.xqzg.model.CityBean;
import com.quavibex.xqzg.model.ProvinceBean;
import com.quavibex.xqzg.widget.wheel.OptionsPickerView;

import java.util.ArrayList;

/**
 * Builds the three-level region picker from the local database once, when the activity has none
 * yet. If the database holds no provinces, it asks systemEngine for region data over the network
 * instead and leaves regionPicker null, so a later run can try again. Otherwise it loads cities
 * per province and districts per city, fills the name lists the picker needs and starts the picker
 * at the first entry of each level.
 */
class LoadAreaDataTask implements Runnable {
    final AddressActvitiy activity;

    LoadAreaDataTask(AddressActvitiy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.regionPicker == null) { // 地址数据未加载完成
            activity.provinces = new LocalDatabaseManager().getProvinces();
            if (activity.provinces.isEmpty()) {
                activity.systemEngine.regoin(0L);  // 通过网络获取数据
            } else {
                activity.regionPicker = new OptionsPickerView<>(activity);
                activity.cities = new LocalDatabaseManager().getCities(activity.provinces);
                activity.districts = new LocalDatabaseManager().getDistricts(activity.cities);
                for (ProvinceBean provinceBean : activity.provinces) {
                    activity.provinceNames.add(provinceBean.getText());
                }
                // cityNames gets one list per province, in the same order as provinceNames, so the
                // picker's indexes line up.
                for (int i = 0; i < activity.cities.size(); i++) {
                    ArrayList<String> children = new ArrayList<>();
                    for (CityBean cityBean : activity.cities.get(i)) {
                        children.add(cityBean.getText());
                    }
                    activity.cityNames.add(children);
                }
                activity.regionPicker.setPicker(activity.provinceNames, activity.cityNames, activity.districts, true);
                activity.regionPicker.setCyclic(false, false, false);
                activity.regionPicker.setSelectOptions(0, 0, 0);
            }
        }
    }
}
