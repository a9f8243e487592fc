/*
 * Two constructors fill the body: one from separate values for a new address, one copying an
 * existing AddressBean for an edit. setMember_id and setAddr change the owner or the street line
 * after construction.
 */
package com.quavibex.xqzg.network.req;

import com.quavibex.xqzg.model.AddressBean;

/**
 * Body of member/address/add and member/address/edit; the field names are the API's keys, the
 * same as AddressBean's. addr_id is 0 for a new address.
 */
public class AddressReq extends BaseReq {
    private int member_id;
    private int addr_id;
    private String name;
    private String province;
    /**
     * The id fields are Integer, but the first constructor boxes int arguments into them, so a
     * request built that way always carries all three ids.
     */
    private Integer province_id;
    private String city;
    private Integer city_id;
    private String region;
    private Integer region_id;
    private String addr;
    private String mobile;

    /**
     * addr_id is not set here and stays 0, which marks the request as a new address.
     */
    public AddressReq(int memberId, String name, String province, int provinceId, String city, int cityId,
                      String region, int regionId, String addr, String mobile) {
        this.member_id = memberId;
        this.name = name;
        this.province = province;
        this.province_id = provinceId;
        this.city = city;
        this.city_id = cityId;
        this.region = region;
        this.region_id = regionId;
        this.addr = addr;
        this.mobile = mobile;
    }

    public AddressReq(int memberId, AddressBean address) {
        this.member_id = memberId;
        // Copying the bean's addr_id ties the request to the stored address being edited.
        this.addr_id = address.getAddr_id();
        this.name = address.getName();
        this.province = address.getProvince();
        this.province_id = address.getProvince_id();
        this.city = address.getCity();
        this.city_id = address.getCity_id();
        this.region = address.getRegion();
        this.region_id = address.getRegion_id();
        this.addr = address.getAddr();
        this.mobile = address.getMobile();
    }

    public int getAddr_id() {
        return addr_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
