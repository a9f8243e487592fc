/*
 * Holds one category record; only its id and name can be read or changed here, while level,
 * parent, sort order, cover, status and the creator and updater fields (names, accounts, times)
 * are stored without accessors.
 */
package com.quavibex.xqzg.model;

public class InitCategoryBean extends BaseBean {

    private int catId;
    private int catLevel;
    private String catName;
    private int sortOrder;
    private int parentId;
    private String coverImage;
    private int status;
    private int numParts;

    private int createTime;
    private String createAccount;
    private String createName;
    private int updateTime;
    private String updateAccount;
    private String updateName;



    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

}
