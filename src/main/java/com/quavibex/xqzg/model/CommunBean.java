/*
 * A contact set once through the constructor with a name, an id, a photo id and a phone number;
 * only the name and phone number can be read back.
 */
package com.quavibex.xqzg.model;

public class CommunBean extends BaseBean {

    private String contactName;
    private long   contactId;
    /**
     * contactId and photoId are stored as longs but have no getters here.
     */
    private long   photoId;
    private String phoneNumber;

    public CommunBean(String contactName, long contactId, long photoId, String phoneNumber) {
        this.contactName = contactName;
        this.contactId = contactId;
        this.photoId = photoId;
        this.phoneNumber = phoneNumber;
    }

    public String getContactName() {
        return contactName;
    }


    public String getPhoneNumber() {
        return phoneNumber;
    }

}
