/*
 * Serializable holder for one postal address: contact name and mobile, province, city and region
 * both as names and as Integer ids, a street address and the int flag def_addr. Most of these
 * fields have getter and setter pairs. addr_id can only be read, and tel, zip, remark, country and
 * member_id have no accessors in this class. ConfirID has its own getter and setter.
 */
package com.quavibex.xqzg.model;

public class AddressBean extends BaseBean {
    private int      addr_id;
    private String   name;
    /**
     * The ids are boxed Integer, so they stay null when unset. The int fields addr_id and def_addr
     * start at 0 instead.
     */
    private Integer  province_id;
    private Integer  city_id;
    private Integer  region_id;
    private String   province;
    private String   city;
    private String   region;
    private String   addr;
    private String   mobile;
    private String   tel;
    private String   zip;
    private String   remark;
    private String   country;
    /**
     * Stored as an int rather than a boolean; this class gives no meaning to particular values.
     */
    private int      def_addr;
    private int member_id;
    /**
     * The field name begins with a capital letter; getConfirID and setConfirID are the accessors
     * that reach it.
     */
    private int ConfirID;

    public int getConfirID() {
        return ConfirID;
    }

    public void setConfirID(int confirID) {
        // Assigns without "this." because the parameter confirID differs in case from the field
        // ConfirID, so the two names do not clash.
        ConfirID = confirID;
    }

    public int getAddr_id() {
        return addr_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getProvince_id() {
        return province_id;
    }

    public void setProvince_id(Integer province_id) {
        this.province_id = province_id;
    }

    public Integer getCity_id() {
        return city_id;
    }

    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    public Integer getRegion_id() {
        return region_id;
    }

    public void setRegion_id(Integer region_id) {
        this.region_id = region_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getDef_addr() {
        return def_addr;
    }

    public void setDef_addr(int def_addr) {
        this.def_addr = def_addr;
    }
}
