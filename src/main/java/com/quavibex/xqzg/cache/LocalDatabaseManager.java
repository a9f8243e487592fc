package com.quavibex.xqzg.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavibex.xqzg.model.AddressBean;
import com.quavibex.xqzg.model.CityBean;
import com.quavibex.xqzg.model.DistrictBean;
import com.quavibex.xqzg.model.HistorySearchBean;
import com.quavibex.xqzg.model.ProvinceBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Queries over the local database (DatabaseHelper's base.db): the region table "address" that
 * DatabaseHelper.saveRegions fills from the server's region list, one row per district, and the
 * search histories, "goods" for goods searches (tag 1) and "historyUser" for member searches.
 */
public class LocalDatabaseManager {

    private static final String REGION_TABLE = "address";

    private SQLiteDatabase db() {
        // The database is fetched from DatabaseHelper on every call rather than held here.
        return DatabaseHelper.getInstance().getWritableDatabase();
    }

    // ----- regions -----

    /**
     * The provinces with their cities and districts, in the order the server sent them. Empty
     * when no region list is stored yet.
     */
    public ArrayList<ProvinceBean> getProvinces() {
        Map<String, ProvinceBean> provinces = new LinkedHashMap<>();
        // Cities are keyed by province and city code together, so one city code in two provinces
        // gives two cities.
        Map<String, CityBean> cities = new LinkedHashMap<>();
        Cursor cursor = db().query(REGION_TABLE,
                new String[]{"Province", "ProvinceCode", "City", "CityCode", "District", "DistrictCode"},
                null, null, null, null, "ConfirID");
        try {
            while (cursor.moveToNext()) {
                String provinceCode = cursor.getString(1);
                ProvinceBean province = provinces.get(provinceCode);
                if (province == null) {
                    province = new ProvinceBean();
                    province.setText(cursor.getString(0));
                    province.setValue(provinceCode);
                    province.setChildren(new ArrayList<CityBean>());
                    provinces.put(provinceCode, province);
                }
                String cityCode = cursor.getString(3);
                CityBean city = cities.get(provinceCode + "/" + cityCode);
                if (city == null) {
                    city = new CityBean();
                    city.setText(cursor.getString(2));
                    city.setValue(cityCode);
                    city.setChildren(new ArrayList<DistrictBean>());
                    cities.put(provinceCode + "/" + cityCode, city);
                    province.getChildren().add(city);
                }
                // Every row adds one district; a district listed twice appears twice.
                DistrictBean district = new DistrictBean();
                district.setText(cursor.getString(4));
                district.setValue(cursor.getString(5));
                city.getChildren().add(district);
            }
        } finally {
            cursor.close();
        }
        return new ArrayList<>(provinces.values());
    }

    /** The cities of each province, in province order. */
    public ArrayList<ArrayList<CityBean>> getCities(ArrayList<ProvinceBean> provinces) {
        ArrayList<ArrayList<CityBean>> result = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            // A copy, so changing the result leaves the province's own list untouched.
            result.add(new ArrayList<>(province.getChildren()));
        }
        return result;
    }

    /** The district names of each city of each province, in the same order as the cities. */
    public ArrayList<ArrayList<ArrayList<String>>> getDistricts(ArrayList<ArrayList<CityBean>> cities) {
        // Indexes line up with getCities: result[p][c] holds the district names of cities[p][c].
        ArrayList<ArrayList<ArrayList<String>>> result = new ArrayList<>();
        for (ArrayList<CityBean> provinceCities : cities) {
            ArrayList<ArrayList<String>> names = new ArrayList<>();
            for (CityBean city : provinceCities) {
                ArrayList<String> districtNames = new ArrayList<>();
                for (DistrictBean district : city.getChildren()) {
                    districtNames.add(district.getText());
                }
                names.add(districtNames);
            }
            result.add(names);
        }
        return result;
    }

    /** The region with these three names, with its ids; null when there is none. */
    public AddressBean findAddress(String province, String city, String district) {
        // Exact name match; when names repeat, the first row by ConfirID wins.
        return queryAddress("Province = ? AND City = ? AND District = ?", new String[]{province, city, district});
    }

    /**
     * Matches region names split from a pasted address: the last name is the district, each
     * name before it is the province or the city (a city-level municipality is both).
     */
    public AddressBean searchAddress(ArrayList<String> names) {
        if (names == null || names.isEmpty()) {
            return null;
        }
        // For example, ["P", "C", "D"] gives District = D AND (Province = P OR City = P) AND
        // (Province = C OR City = C). A single name matches on the district alone.
        StringBuilder where = new StringBuilder("District = ?");
        List<String> args = new ArrayList<>();
        args.add(names.get(names.size() - 1));
        for (int i = 0; i < names.size() - 1; i++) {
            where.append(" AND (Province = ? OR City = ?)");
            args.add(names.get(i));
            args.add(names.get(i));
        }
        return queryAddress(where.toString(), args.toArray(new String[args.size()]));
    }

    private AddressBean queryAddress(String where, String[] args) {
        Cursor cursor = db().query(REGION_TABLE,
                new String[]{"Province", "ProvinceCode", "City", "CityCode", "District", "DistrictCode"},
                where, args, null, null, "ConfirID", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            AddressBean bean = new AddressBean();
            bean.setProvince(cursor.getString(0));
            bean.setProvince_id(toId(cursor.getString(1)));
            bean.setCity(cursor.getString(2));
            bean.setCity_id(toId(cursor.getString(3)));
            bean.setRegion(cursor.getString(4));
            bean.setRegion_id(toId(cursor.getString(5)));
            return bean;
        } finally {
            cursor.close();
        }
    }

    private static Integer toId(String code) {
        try {
            return Integer.valueOf(code.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ----- search history -----

    private static String historyTable(int tag) {
        // Tag 2 is members; every other tag, not just 1, falls to goods.
        return tag == 2 ? "historyUser" : "goods";
    }

    /** The saved keywords of this search type, newest first. */
    public ArrayList<HistorySearchBean> getHistory(int tag) {
        ArrayList<HistorySearchBean> list = new ArrayList<>();
        Cursor cursor = db().query(historyTable(tag), new String[]{"Name", "Type", "Time"},
                null, null, null, null, "CAST(Time AS INTEGER) DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(new HistorySearchBean(cursor.getString(0), cursor.getInt(1), cursor.getLong(2)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Saves a keyword. Returns true when it was already saved (only its time is updated) and
     * false when it was added.
     */
    public boolean saveHistory(HistorySearchBean bean, int tag) {
        String table = historyTable(tag);
        ContentValues time = new ContentValues();
        time.put("Time", String.valueOf(bean.getTime()));
        // Updating first keeps one row per keyword; a known keyword only gets the new time.
        int updated = db().update(table, time, "Name = ?", new String[]{bean.getName()});
        if (updated > 0) {
            return true;
        }
        ContentValues values = new ContentValues();
        values.put("Name", bean.getName());
        // Type and Time are stored as text; getHistory reads them back with getInt and getLong.
        values.put("Type", String.valueOf(bean.getType()));
        values.put("Time", String.valueOf(bean.getTime()));
        db().insert(table, null, values);
        return false;
    }

    public void deleteHistory(HistorySearchBean bean, int tag) {
        db().delete(historyTable(tag), "Name = ?", new String[]{bean.getName()});
    }

    public boolean clearHistory(int tag) {
        db().delete(historyTable(tag), null, null);
        // Always true; how many rows went is not checked.
        return true;
    }
}
