/*
 * Holds a contact's name and phone number as two plain strings, set together in the constructor
 * and changeable afterwards through setters that return this for chaining. It is not Parcelable,
 * so it cannot go into a Parcel as it stands.
 */
package com.drasavia.doctor.bean;

public class LocalAB {
    // 联系人姓名
    private String localName;
    // 联系人手机号码
    private String localPhone;

    public LocalAB(String localName, String localPhone) {
        this.localName = localName;
        this.localPhone = localPhone;
    }

    public String getLocalName() {
        return localName;
    }

    public LocalAB setLocalName(String localName) {
        this.localName = localName;
        return this;
    }

    public String getLocalPhone() {
        return localPhone;
    }

    public LocalAB setLocalPhone(String localPhone) {
        this.localPhone = localPhone;
        return this;
    }
}
