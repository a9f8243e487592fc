/*
 * Keeps the app's local SQLite cache behind a lazily created shared helper. A generic key/blob
 * table holds Java-serialized beans, while separate tables hold splash entries, user info rows and
 * a flattened province/city/district list. Beans pass through serialize before a saveBlob variant
 * writes them under a string key, and come back through loadBlob or a subkey query followed by
 * deserialize. Most public methods get the database from getInstance, wrap their work in a
 * transaction and close the database in finally. Splash and user info rows are tagged "1" in
 * production and "2" otherwise, and reads filter on that tag.
 */
package com.quavibex.xqzg.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.sina.weibo.sdk.b.f;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.model.AddressBean;
import com.quavibex.xqzg.model.BaseBean;
import com.quavibex.xqzg.model.CareerItemBean;
import com.quavibex.xqzg.model.CityBean;
import com.quavibex.xqzg.model.DistrictBean;
import com.quavibex.xqzg.model.HomeNewDirectSaleBean;
import com.quavibex.xqzg.model.InitOssBean;
import com.quavibex.xqzg.model.ProvinceBean;
import com.quavibex.xqzg.model.RCUserInfo;
import com.quavibex.xqzg.model.SplashBean;
import com.quavibex.xqzg.model.UserProfile;
import com.quavibex.xqzg.network.resp.GetRegionResp;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends SQLiteOpenHelper, so the framework calls onCreate when the database is first created and
 * onUpgrade when the stored version differs from DATABASE_VERSION.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = DatabaseHelper.class.getSimpleName();

    /**
     * Raising this number makes the framework call onUpgrade, which drops and recreates every
     * table here and so discards all cached data.
     */
    private static final int DATABASE_VERSION = 13;

    private static final String DATABASE_NAME = "base.db";

    /**
     * Generic cache table: rows are looked up by key, grouped by subkey and ordered by keysort,
     * with the serialized bean in blob.
     */
    private static final String TABLE_NAME = "base";

    private static final String SPLASH_TABLE_NAME = "splash";

    /**
     * The SQL strings in saveUserInfo and loadUserInfo spell "userinfo" literally, so changing
     * this constant alone would leave those queries on the old table name.
     */
    private static final String userInfoTabName = "userinfo";

    private static DatabaseHelper instance;

    /**
     * Synchronized, so two threads calling it first at the same time still create one helper,
     * which is built from the application context.
     */
    public static synchronized DatabaseHelper getInstance() {
        if (null == instance) {
            instance = new DatabaseHelper(WNApplication.getAppContext());
        }
        return instance;
    }

    /**
     * Public, so other instances can be created, but the cache methods fetch the database through
     * getInstance and so work on the singleton's connection whichever instance they are called on.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * IF NOT EXISTS on every statement lets onUpgrade call this again after its drops.
     */
    @Override   
    public void onCreate(SQLiteDatabase db) {
        // create tables
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + TABLE_NAME
                + "( " +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                "key TEXT," +
                "subkey TEXT," +
                "keysort TEXT," +
                "timestamp INTEGER," +
                "blob BLOB);");
        // These indexes back the key = ? lookups in loadBlob and the saveBlob variants, and the
        // subkey = ? queries in the list loaders.
        db.execSQL("CREATE INDEX IF NOT EXISTS key_index ON " + TABLE_NAME + "(key)");
        db.execSQL("CREATE INDEX IF NOT EXISTS subkey_index ON " + TABLE_NAME + "(subkey)");

        // SQLite gives the declared type "long" integer affinity, so getLong in loadSplashes reads
        // the stored times back as numbers.
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + SPLASH_TABLE_NAME
                + "( " +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                "url TEXT," +
                "startTime long," +
                "endTime long," +
                "delay INTEGER, " +
                "environment TEXT " +
                ");");

        //创建用户信息表
        db.execSQL("CREATE TABLE IF NOT EXISTS " + userInfoTabName + "('"
                + BaseColumns._ID + "' INTEGER PRIMARY KEY ,"
                + "'memberId' TEXT NOT NULL UNIQUE ,"
                + "'nickName' TEXT ,"
                + "'nickNameRemark' TEXT ,"
                + "'face' TEXT , "
                + "'environment' TEXT );");


        // SQLite accepts nvarchar(50) as TEXT affinity and does not enforce the length.
        db.execSQL("CREATE TABLE IF NOT EXISTS goods( " +
                        "ConfirID INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "Name nvarchar(50)," +
                        "Type nvarchar(50)," +
                        "Time nvarchar(50))"

        );
        db.execSQL("CREATE TABLE IF NOT EXISTS historyUser(" +
                        "ConfirID INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "Name nvarchar(50)," +
                        "Type nvarchar(50)," +
                        "Time nvarchar(50))"
        );

        // Holds one denormalized row per district, with its province and city names and codes
        // repeated on every row. saveRegions inserts by position, so the column order here must
        // match its insert statement.
        db.execSQL("CREATE TABLE IF NOT EXISTS address(" +
                        "ConfirID INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "Province nvarchar(50)," +
                        "ProvinceCode nvarchar(50)," +
                        "City nvarchar(50)," +
                        "CityCode nvarchar(50)," +
                        "District nvarchar(50)," +
                        "DistrictCode nvarchar(50))"
        );
    }

    /**
     * Any version change drops all six tables and rebuilds them through onCreate, so every cached
     * bean, splash entry, user row and region row is lost, with no migration of old rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + SPLASH_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + userInfoTabName);
        db.execSQL("DROP TABLE IF EXISTS " + "address");
        db.execSQL("DROP TABLE IF EXISTS " + "historyUser");
        db.execSQL("DROP TABLE IF EXISTS " + "goods");
        onCreate(db);
    }

    /**
     * Only delegates to the superclass. The cache methods call it when isOpen() returns false.
     */
    @Override   
    public void onOpen(SQLiteDatabase db) {
       super.onOpen(db);
    }

    /**
     * Returns the blob of the first row whose key matches. It returns null when the key is empty,
     * when no row matches, or when the query throws, which is logged. It closes the cursor but
     * leaves the database open. loadAddress passes a null result straight on to deserialize.
     */
    private synchronized byte[] loadBlob(final String key) {
        byte[] ret = null;
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        if (null != db && !TextUtils.isEmpty(key)) {
            if (!db.isOpen()) {
                onOpen(db);
            }
            Cursor c = null;
            try {
                c = db.query(TABLE_NAME, null, "key = ?", new String[] { key }, null, null, null);
                if (null != c && c.getCount() > 0) {
                    // key has no UNIQUE constraint, so only the first returned row is read. The
                    // saveBlob variants update a matching row in place rather than inserting a
                    // second one.
                    c.moveToFirst();
                    ret = c.getBlob(c.getColumnIndex("blob"));
                }
            } catch (Exception e) {
                Logger.error(TAG, "get item ex. ", e);
            } finally {
                if (null != c) {
                    c.close();
                }
            }
        }

        return ret;
    }

    /**保存用户信息
     * @param userInfo 用户信息
     */
    public void saveUserInfo(RCUserInfo userInfo){
        // Hands the database to the two-argument overload, which does the upsert without its own
        // transaction and without closing the database.
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        if (!db.isOpen()) {
            onOpen(db);
        }
        saveUserInfo(db,userInfo);
    }

    /**
     * Upserts one user row on the supplied database and leaves the transaction and closing to the
     * caller. userInfo must be non-null, because getFace and getMemberId are read outside the try.
     */
    public void saveUserInfo(SQLiteDatabase db, RCUserInfo userInfo) {

        ContentValues values = new ContentValues();
        String face = userInfo.getFace();
        // Appends the fixed image suffix to a non-empty face URL unless it is on one of the three
        // listed hosts or already contains the suffix, so saving the same user twice does not add
        // it twice. An empty or null face is stored unchanged.
        if (!TextUtils.isEmpty(face)
                && !face.contains("wx.qlogo.cn")
                && !face.contains("sinaimg.cn")
                && !face.contains("q.qlogo.cn")
                && !face.contains("@0o_0l_64w_90q_1pr.jpg")) {
            face = face + "@0o_0l_64w_90q_1pr.jpg";
        }
        values.put("memberId", userInfo.getMemberId());
        values.put("nickName", userInfo.getNickName());
        values.put("face", face);
        values.put("nickNameRemark", userInfo.getNickNameRemark());
        // environment
        if (EnvConfig.isProduction()) {
            values.put("environment", "1");
        } else {
            values.put("environment", "2");
        }
        // Existence is checked for the current environment only. The update below is keyed on
        // memberId alone, which is UNIQUE, so it rewrites that member's single row, including its
        // environment tag.
        Cursor cursor = db.rawQuery("select * from userinfo where memberId = ? and environment = ?", new String[]{userInfo.getMemberId(), EnvConfig.isProduction() ? "1" : "2"});
        // Exceptions from update or insert are caught and printed here, so they never reach
        // saveUserInfos and do not roll back its transaction.
        try {
            if (cursor.getCount() > 0) {
                db.update("userinfo", values, " memberId = ? ", new String[]{userInfo.getMemberId()});
            } else {
                db.insert("userinfo", null, values);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Read-modify-write: the remark is saved only when a row for userId exists in the current
     * environment, otherwise nothing happens. The loaded nickname and face are written back
     * unchanged. The stored face already carries the suffix, so it is not appended again.
     */
    public void setUserRemark(String userId, String  remark){
        RCUserInfo u = DatabaseHelper.getInstance().loadUserInfo(userId);
        if (u != null){
            u.setMemberId(userId);
            u.setNickNameRemark(remark);
            DatabaseHelper.getInstance().saveUserInfo(u);
        }
    }

    /**保存用户信息到本地
     * @param profiles 用户信息列表
     */
    public synchronized void saveUserInfos(ArrayList<RCUserInfo> profiles) {

        // All rows are written in one transaction. Only exceptions thrown before saveUserInfo's
        // own try abort the loop and roll back every row written so far, for example from a null
        // list or a null element.
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        try {
            if (!db.isOpen()) {
                onOpen(db);
            }
            db.beginTransaction();
            for (RCUserInfo info : profiles) {
                saveUserInfo(db, info);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            // Closes the database after the transaction ends, whether or not it committed.
            db.close();
        }
    }

    /**通过memberId查询用户信息
     * @param memberId
     * @return
     */
    public synchronized RCUserInfo loadUserInfo(String memberId) {

        // Returns the user stored for memberId in the current environment. It returns null when
        // there is no such row or the query fails. Face and remark come straight from the stored
        // row.
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        RCUserInfo info = null;


        Cursor cursor = null;
        try {
            if (!db.isOpen()) {
                onOpen(db);
            }
            cursor = db.rawQuery(" select * from userinfo " +
                            " where memberId = ? and "
                            + " environment = ?",
                    new String[]{memberId, EnvConfig.isProduction() ? "1" : "2"});
            // Only the first row is read. Because memberId is UNIQUE there is at most one.
            if (cursor.moveToNext()) {
                info = new RCUserInfo();
                info.setMemberId(cursor.getString(cursor.getColumnIndex("memberId")));
                info.setFace(cursor.getString(cursor.getColumnIndex("face")));
                info.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
                info.setNickNameRemark(cursor.getString(cursor.getColumnIndex("nickNameRemark")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return info;
    }


    /**
     * Upserts key and blob in its own transaction. subkey and keysort are not written, so an
     * update keeps whatever those columns already held. It does nothing when db is null or the key
     * is empty.
     */
    private synchronized void saveBlob(final String key, final byte[] data) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        if (null != db && !TextUtils.isEmpty(key)) {
            if (!db.isOpen()) {
               onOpen(db);
            }
            Cursor c = null;
            try {
                db.beginTransaction();
                // The existence query and the write share one transaction, so the check and the
                // insert or update commit together.
                c = db.query(TABLE_NAME, null, "key = ?", new String[] { key }, null, null, null);
                ContentValues values = new ContentValues();
                values.put("key", key);
                values.put("blob", data);

                if (null != c && c.getCount() > 0) {
                    db.update(TABLE_NAME, values, "key = ?", new String[] { key });
                } else {
                    db.insert(TABLE_NAME, null, values);
                }
                values.clear();
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Logger.error(TAG, "save item ex.", e);
            } finally {
                if (null != c) {
                    c.close();
                }
                // Ends the transaction and closes the database only if a transaction is still
                // active. If beginTransaction itself threw, neither happens.
                if (db.inTransaction()) {
                    db.endTransaction();
                    db.close();
                }
            }
        }
    }

    /**
     * Transaction-free upsert for batch callers, which begin and commit the transaction around
     * their loop. There is no catch, so a failure reaches the caller's catch and the whole batch
     * rolls back. subkey and keysort are written only when non-empty, so on update empty ones
     * leave the stored values as they were.
     */
    private void saveBlob(SQLiteDatabase db, final String key,
            final String subkey, final String keysort, final byte[] data) {
        if (null != db && !TextUtils.isEmpty(key)) {
            Cursor c = null;
            try {
                if (!db.isOpen()) {
                    onOpen(db);
                }
                c = db.query(TABLE_NAME, null, "key = ?", new String[] { key }, null, null, null);
                ContentValues values = new ContentValues();
                values.put("key", key);
                values.put("blob", data);
                if (!TextUtils.isEmpty(subkey)) {
                    values.put("subkey", subkey);
                }
                if (!TextUtils.isEmpty(keysort)) {
                    values.put("keysort", keysort);
                }

                if (null != c && c.getCount() > 0) {
                    db.update(TABLE_NAME, values, "key = ?", new String[] { key });
                } else {
                    db.insert(TABLE_NAME, null, values);
                }
            } finally {
                if (null != c) {
                    c.close();
                }
            }
        }
    }

    /**
     * Caches each career item as its own row grouped under subkey "home_career_item", with its
     * sort number as keysort. An item whose key already exists replaces that row. A null or empty
     * list does nothing.
     */
    public synchronized void saveCareerItems(final List<CareerItemBean> list) {
        if (null != list && list.size() > 0) {
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
            if (null != db) {
                try {
                    if (!db.isOpen()) {
                        onOpen(db);
                    }
                    db.beginTransaction();

                    for (CareerItemBean item : list) {
                        // For example, an item with getMeunId() 7 and sort number 2 is stored
                        // under key "homecareer7" with keysort "2".
                        saveBlob(db, "homecareer" + item.getMeunId(), "home_career_item", "" + item.getSortNum(), serialize(item));
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Logger.error(TAG, "save story list ex.", e);

                } finally {
                    if (db.inTransaction()) {
                        db.endTransaction();
                        db.close();
                    }
                }

            }
        }
    }

    /**
     * Returns every row with subkey "home_career_item", deserialized. There is no ORDER BY, so the
     * order is whatever SQLite returns, not keysort. If reading fails partway, the error is logged
     * and the items read so far are returned.
     */
    public synchronized List<CareerItemBean> loadCareerItems() {

        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        List<CareerItemBean> list = new ArrayList<CareerItemBean>();

        try {
            if (!db.isOpen()) {
                onOpen(db);
            }
            // The read runs in a transaction that is marked successful and ended in finally, which
            // also closes the database.
            db.beginTransaction();
            Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where subkey = ?",
                    new String[]{"home_career_item"});

            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    byte[] buf = cursor.getBlob(cursor.getColumnIndex("blob"));
                    CareerItemBean story = deserialize(buf);
                    list.add(story);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.error(TAG, "get feeds list list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
                db.close();
            }
        }

        return list;
    }

    /**
     * Deletes every row whose key starts with "homecareer". It returns true whether or not the
     * delete succeeded.
     */
    public synchronized boolean clearCareerItems() {

        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        try {
            if (!db.isOpen()) {
                onOpen(db);
            }
            db.beginTransaction();
            StringBuilder key = new StringBuilder();
            key.append("homecareer").append("%");
            db.delete(TABLE_NAME, "key like ?",
                    new String[]{key.toString()});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.error(TAG, "delete home chosen list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
                db.close();
            }
        }

        return true;
    }

    /**
     * Caches at most the first 20 items. Keys come from the category id, so two items with the
     * same getCatId() share a key and the later one overwrites the earlier. keysort holds
     * getSortNum().
     */
    public synchronized void saveHomeChosenList(final List<HomeNewDirectSaleBean> list) {
        if (null != list && list.size() > 0) {
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
            if (null != db) {
                List<HomeNewDirectSaleBean> caches = new ArrayList<>(20);
                // For example, a 25-item list keeps indexes 0 to 19 and drops the last five.
                if (list.size() > 20) {
                    caches.addAll(list.subList(0, 20));
                } else {
                    caches.addAll(list);
                }

                try {
                    if (!db.isOpen()) {
                        onOpen(db);
                    }
                    db.beginTransaction();

                    for (HomeNewDirectSaleBean story : caches) {
                        saveBlob(db, homeChosenKey(story), "home1_chosen_list", "" + story.getSortNum(), serialize(story));
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Logger.error(TAG, "save story list ex.", e);

                } finally {
                    if (db.inTransaction()) {
                        db.endTransaction();
                        db.close();
                    }
                }

            }
        }
    }

    /**
     * Returns the cached chosen items ordered by numeric keysort, largest first, with items whose
     * mcType is 257 moved to the front.
     */
    public synchronized ArrayList<HomeNewDirectSaleBean> loadHomeChosenList() {

        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        ArrayList<HomeNewDirectSaleBean> list = new ArrayList<HomeNewDirectSaleBean>();

        try {
            if (!db.isOpen()) {
                onOpen(db);
            }
            db.beginTransaction();

            // keysort is a TEXT column, so it is cast to an integer and DESC compares numbers.
            // For example "10" sorts above "9".
            Cursor cursor = db.query(TABLE_NAME, null, "subkey = ? ",
                    new String[]{"home1_chosen_list"},
                    null,
                    null,
                    "CAST(keysort AS INTEGER) DESC");

            if (null != cursor && cursor.getCount() > 0) {

                while (cursor.moveToNext()) {
                    byte[] buf = cursor.getBlob(cursor.getColumnIndex("blob"));
                    HomeNewDirectSaleBean story = deserialize(buf);

                    // Each such item is inserted at index 0, so several of them end up in reverse
                    // of the sorted order. For example, sort numbers 5 then 3, read in that order,
                    // leave 3 first and then 5.
                    if (story.getMcType() == 257) {
                        //置顶
                        list.add(0, story);
                    } else {
                        list.add(story);
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.error(TAG, "get feeds list list ex.", e);

        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
                db.close();
            }
        }

        return list;
    }

    public synchronized boolean clearHomeChosenList() {

        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        try {
            if (!db.isOpen()) {
                onOpen(db);
            }
            db.beginTransaction();

            // homeChosenKey("") gives "home1_chosen_", so the pattern "home1_chosen_%" removes
            // every cached chosen item whatever its category.
            db.delete(TABLE_NAME, "key like ?",
                    new String[]{homeChosenKey("") + "%"});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.error(TAG, "delete home chosen list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
                db.close();
            }
        }

        return true;
    }

    /**
     * Stores the profile under "user_profile_" plus its member id, replacing any earlier copy for
     * that member.
     */
    public synchronized void saveUserProfile(final UserProfile profile) {
        saveBlob(userProfileKey(profile), serialize(profile));
    }

    /**
     * Removes every user profile by key prefix. It returns true even if the delete failed.
     */
    public synchronized boolean clearUserProfiles() {

        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        try {
            if (!db.isOpen()) {
                onOpen(db);
            }
            db.beginTransaction();
            db.delete(TABLE_NAME, "key like ?",
                    new String[] { userProfileKey("") + "%" });
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.error(TAG, "delete home chosen list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
                db.close();
            }
        }

        return true;
    }

    /**
     * Only one address is kept: the key "address_" is constant, so each save overwrites the last.
     */
    public synchronized void saveAddress(final AddressBean bean) {
        saveBlob(addressKey(), serialize(bean));
    }

    //读取用户地址
    public synchronized AddressBean loadAddress() {

        byte[] buffer = loadBlob(addressKey());
        AddressBean address = null;
        try {
            // When nothing is stored, loadBlob returns null and deserialize fails on it and
            // returns a plain Object. The cast to AddressBean at this assignment then throws
            // ClassCastException, which the catch below handles, so the method returns null.
            address = deserialize(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Deletes the single address row by exact key. It returns true whatever the outcome.
     */
    public synchronized boolean clearAddress() {

        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        try {
            if (!db.isOpen()) {
                onOpen(db);
            }
            db.beginTransaction();
            db.delete(TABLE_NAME, "key = ?",
                    new String[]{
                            addressKey()
                    });
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.error(TAG, "delete home chosen list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
                db.close();
            }
        }

        return true;
    }

    /**
     * Stored under the constant key "oss_", so only the latest bean is kept.
     */
    public synchronized void saveInitOss(final InitOssBean bean) {
        saveBlob(ossKey(), serialize(bean));
    }

    /**
     * The + "" turns the id into a string. If getMemberId() returns a null reference, the key
     * becomes "user_profile_null".
     */
    private static String userProfileKey(UserProfile profile) {
        return userProfileKey(profile.getMemberId() + "");
    }

    private static String homeChosenKey(HomeNewDirectSaleBean bean) {
        return homeChosenKey(bean.getCatId() + "");
    }

    private static String ossKey() {
        return "oss_";
    }

    private static String addressKey() {
        return "address_";
    }

    /**
     * Also called with an empty id to build the LIKE prefix in clearUserProfiles.
     */
    private static String userProfileKey(String uid) {
        return "user_profile_" + uid;
    }

    /**
     * Also called with an empty id to build the LIKE prefix in clearHomeChosenList.
     */
    private static String homeChosenKey(String categoryId) {
        return "home1_chosen_" + categoryId;
    }

    /**
     * Java-serializes the bean into bytes, and writeObject throws unless every object reachable
     * from the bean is Serializable. On failure the error is printed and the preallocated
     * 1024-byte buffer is returned unchanged.
     */
    private <T extends BaseBean> byte[] serialize(final T obj) {
        byte[] buf = new byte[1024];
        try {
            // serialize
            ByteArrayOutputStream buffStream = new ByteArrayOutputStream();
            ObjectOutputStream objStream = new ObjectOutputStream(buffStream);
            objStream.writeObject(obj);
            buf = buffStream.toByteArray();
            buffStream.close();
            objStream.close();
        } catch (Exception e) {
            System.out.println("translation" + e.getMessage());
            e.printStackTrace();
        }
        return buf;
    }

    @SuppressWarnings("unchecked")
    private <T extends BaseBean> T deserialize(byte[] buf) {
        Object obj = new Object();
        try {
            // deserialize
            ByteArrayInputStream buffStream = new ByteArrayInputStream(buf);
            ObjectInputStream objStream = new ObjectInputStream(buffStream);
            obj = objStream.readObject();
            buffStream.close();
            objStream.close();
        } catch (Exception e) {
            System.out.println("translation" + e.getMessage());
            e.printStackTrace();
        }
        return (T) obj;
    }


    /**
     * 缓存开机广告列表
     *
     * @param list
     */
    public synchronized void saveSplashes(final List<SplashBean> list) {
        // list must be non-null, because its size is read before the try. All splash rows,
        // whatever their environment tag, are deleted and at most the first 20 entries are
        // inserted, all in one transaction, so a failure leaves the old rows in place.
        SQLiteDatabase db = getWritableDatabase();
        if (null != db) {
            List<SplashBean> caches = new ArrayList<>(20);
            if (list.size() > 20) {
                caches.addAll(list.subList(0, 20));
            } else {
                caches.addAll(list);
            }

            try {

                if (!db.isOpen()) {
                   onOpen(db);
                }
                db.beginTransaction();
                db.execSQL("delete from " + SPLASH_TABLE_NAME);
                for (SplashBean story : caches) {
                    ContentValues values = new ContentValues();
                    values.put("startTime", story.getStartTime());
                    values.put("endTime", story.getEndTime());
                    values.put("url", story.getUrl());
                    values.put("delay", story.getDelay());

                    if (EnvConfig.isProduction()) {
                        values.put("environment", "1");
                    } else {
                        values.put("environment", "2");
                    }
                    db.insert(SPLASH_TABLE_NAME, null, values);
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                Logger.error(TAG, "save story list ex.", e);
            } finally {
                if (db.inTransaction()) {
                    db.endTransaction();
                    db.close();
                }
            }
        }
    }

    /**
     * Deletes all splash rows without a transaction and closes the database. An SQLException is
     * printed and swallowed. Unlike saveSplashes and loadSplashes, it is not synchronized.
     */
    public void clearSplashes() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db != null) {
                db.execSQL("delete from " + SPLASH_TABLE_NAME);
                db.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the splash entries tagged for the current environment in table order. Each one
     * carries its row _id as its id.
     */
    public synchronized ArrayList<SplashBean> loadSplashes() {

        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        ArrayList<SplashBean> list = new ArrayList<SplashBean>();

        try {
            if (!db.isOpen()) {
                onOpen(db);
            }
            db.beginTransaction();
            Cursor cursor = db.rawQuery("select * from " + SPLASH_TABLE_NAME + " where environment = ?",
                    new String[]{EnvConfig.isProduction() ? "1" : "2"});

            if (null != cursor && cursor.getCount() > 0) {

                while (cursor.moveToNext()) {
                    SplashBean story = new SplashBean();
                    story.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
                    story.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
                    story.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                    story.setDelay(cursor.getInt(cursor.getColumnIndex("delay")));
                    story.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    list.add(story);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.error(TAG, "get feeds list list ex.", e);

        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
                db.close();
            }
        }

        return list;
    }

    /**
     * Replaces the address table with the districts in resp. The delete and all inserts share one
     * transaction, so an SQLException partway through leaves the old region list in place.
     */
    public void saveRegions(GetRegionResp resp) {

        SQLiteDatabase db = getWritableDatabase();
        try {
            List<ProvinceBean> provinceBeanList = resp.getData();
            db.beginTransaction();
            // The server sends the whole region list, which replaces the stored one.
            db.delete("address", null, null);
            for (ProvinceBean provinceBean : provinceBeanList) {  //浙江
                for (CityBean cityBean : provinceBean.getChildren()) {  //杭州
                    for(DistrictBean districtBean : cityBean.getChildren()){  //下沙
                        // Each district becomes one row. The null fills the ConfirID autoincrement
                        // column, and the six values follow the column order of the address table.
                        SQLiteStatement compileStatement = db.compileStatement("insert into address values(null,?,?,?,?,?,?)");//区域信息表
                        // bindString rejects null, so every name and code must be non-null. That
                        // IllegalArgumentException is not an SQLException and escapes the catch,
                        // but finally still ends the transaction without committing it.
                        compileStatement.bindString(1,provinceBean.getText());
                        compileStatement.bindString(2,provinceBean.getValue());
                        compileStatement.bindString(3,cityBean.getText());
                        compileStatement.bindString(4,cityBean.getValue());
                        compileStatement.bindString(5,districtBean.getText());
                        compileStatement.bindString(6,districtBean.getValue());
                        compileStatement.executeInsert();
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            f.a();
            f.c("onGetRegionSuccess", e.toString());
            e.printStackTrace();
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
                db.close();
            }
        }
    }
}
