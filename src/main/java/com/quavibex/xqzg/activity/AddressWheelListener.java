/*
 * Handles a choice from the three-column region picker. It closes the picker, then checks that the
 * province, city and district indices all fall inside the activity's nested name lists. When they
 * do, it stores the three chosen names on the activity and shows a shortened, tab-separated form
 * in its region text view.
 */
package com.quavibex.xqzg.activity;

import java.util.ArrayList;

import com.quavibex.xqzg.widget.wheel.OptionsPickerView;

class AddressWheelListener implements OptionsPickerView.OnSelectListener {
	final AddressActvitiy addressActivity;

       AddressWheelListener(AddressActvitiy actvitiy)
       {
           addressActivity = actvitiy;
       }

		@Override
		public void onSelect(int provinceIndex, int cityIndex, int districtIndex) {
			addressActivity.regionPicker.dismiss();
			// The && chain runs left to right, so each inner list is fetched only after the outer
			// index has passed its size check. An index at or past a list's size leaves the stored
			// names and the text unchanged.
			if (provinceIndex < addressActivity.provinceNames.size() && (cityIndex < addressActivity.cityNames.get(provinceIndex).size())&&(districtIndex < addressActivity.districts.get(provinceIndex).get(cityIndex).size())) {	
				addressActivity.provinceName = addressActivity.provinceNames.get(provinceIndex);
				addressActivity.cityName = addressActivity.cityNames.get(provinceIndex).get(cityIndex);
				addressActivity.districtName = addressActivity.districts.get(provinceIndex).get(cityIndex).get(districtIndex);
				// A name over four characters is cut to its first four plus "...". A six-character
				// name shows as four characters and the dots, while a four-character name is kept
				// whole.
				String p = addressActivity.provinceName.length() > 4? addressActivity.provinceName.substring(0,4)+"...":addressActivity.provinceName;
				String c = addressActivity.cityName.length() > 4 ? addressActivity.cityName.substring(0,4)+"...":addressActivity.cityName;
				String d = addressActivity.districtName.length()>4? addressActivity.districtName.substring(0,4)+"...":addressActivity.districtName;
				String src =  new StringBuilder().append(p).append("\t")
					.append(c).append("\t")
					.append(d).toString();
				
				addressActivity.regionText.setText(src);
			}
		}
}
