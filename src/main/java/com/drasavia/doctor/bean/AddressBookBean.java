package com.drasavia.doctor.bean;

/**
 * 通讯录中的医生: one doctor of the logged-in doctor's address book, as
 * addressBook/selectAddressBookList returns it. The selection (SelectBean) is local: it marks the
 * doctors picked for a new group or for adding to a group.
 */
public class AddressBookBean extends SelectBean {

    private long userPid;
    private String name;
    private int sex;
    private String photoUrl;
    private String institutionName;
    private String subInstitutionName;

    public long getUserPid() {
        return userPid;
    }

    public String getName() {
        return name;
    }

    /**
     * 0 is a woman, anything else a man.
     */
    public int getSex() {
        return sex;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getSubInstitutionName() {
        return subInstitutionName;
    }
}
