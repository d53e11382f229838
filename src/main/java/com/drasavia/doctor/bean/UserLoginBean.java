/*
 * Holds the logged-in doctor's profile, session token and IM credentials. Gson fills it through
 * the no-arg constructor, and the cache fills it through the 20-argument constructor. The profile
 * fields the doctor can edit have setters, while ids, token, QR code, audit status and the IM
 * fields stay as built. The two constructors leave different fields empty, so which getters return
 * data depends on how the object was made.
 */
package com.drasavia.doctor.bean;

/**
 * The logged-in doctor: the data of login/doctorLogin and login/doctorLoginByWxOpenId (Gson, no-arg
 * constructor), and the copy SPreferencesUtil.getDocInfo() rebuilds from SharedPreferences with
 * the 20-argument constructor. pwd is never sent by the server: LoginActivity sets it from the
 * password field. The server sends the Easemob account as easemobUserVo; the cached copy carries it
 * as emUserNmae / emPassword instead (easemobUserVo stays null there).
 */
public class UserLoginBean {
    private long pid;
    private String name;
    private int sex;
    private String birthday;
    private String phone;
    private String photoUrl;
    private String qrcode;
    private int auditStatus;
    private int institutionPid;
    private String institutionName;
    private int subInstitutionPid;
    private String subInstitutionName;
    private String technicalTitle;
    private String duty;
    private String speciality;
    /**
     * token has no setter, so a different token means building a new object.
     */
    private String token;
    private boolean bindWx;
    private String pwd;
    private String emUserNmae;
    private String emPassword;
    private EasemobUserVo easemobUserVo;

    /**
     * Gson creates the object through this constructor and then fills the fields by reflection.
     * Every field starts at its default (0, false or null).
     */
    public UserLoginBean() {
    }

    /**
     * The argument order must match the order in which SPreferencesUtil.getDocInfo() passes the
     * cached values. Many neighbouring parameters share a type (int or String), so a swap still
     * compiles but puts values in the wrong fields.
     */
    public UserLoginBean(long pid, String name, int sex, String birthday, String phone, String photoUrl,
                         String qrcode, int auditStatus, int institutionPid, String institutionName,
                         int subInstitutionPid, String subInstitutionName, String technicalTitle, String duty,
                         String speciality, String token, boolean bindWx, String pwd, String emUserNmae,
                         String emPassword) {
        this.pid = pid;
        this.name = name;
        this.sex = sex;
        this.birthday = birthday;
        this.phone = phone;
        this.photoUrl = photoUrl;
        this.qrcode = qrcode;
        this.auditStatus = auditStatus;
        this.institutionPid = institutionPid;
        this.institutionName = institutionName;
        this.subInstitutionPid = subInstitutionPid;
        this.subInstitutionName = subInstitutionName;
        this.technicalTitle = technicalTitle;
        this.duty = duty;
        this.speciality = speciality;
        this.token = token;
        this.bindWx = bindWx;
        this.pwd = pwd;
        this.emUserNmae = emUserNmae;
        this.emPassword = emPassword;
    }

    public long getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getQrcode() {
        return qrcode;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    /**
     * institutionPid and subInstitutionPid are ints, unlike pid, which is a long. A missing key
     * reads as 0.
     */
    public int getInstitutionPid() {
        return institutionPid;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public int getSubInstitutionPid() {
        return subInstitutionPid;
    }

    public String getSubInstitutionName() {
        return subInstitutionName;
    }

    public void setSubInstitutionName(String subInstitutionName) {
        this.subInstitutionName = subInstitutionName;
    }

    public String getTechnicalTitle() {
        return technicalTitle;
    }

    public void setTechnicalTitle(String technicalTitle) {
        this.technicalTitle = technicalTitle;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getSpeciality() {
        return speciality;
    }

    public String getToken() {
        return token;
    }

    /**
     * bindWx defaults to false, so a reply that lacks the key reads as not bound.
     */
    public boolean isBindWx() {
        return bindWx;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * These return what the 20-argument constructor was given. On an object Gson built they stay
     * null unless the reply itself has keys with these exact names.
     */
    public String getEmUserNmae() {
        return emUserNmae;
    }

    public String getEmPassword() {
        return emPassword;
    }

    /**
     * Also null on a reply without the key, so null-check it before reading username or password.
     */
    public EasemobUserVo getEasemobUserVo() {
        return easemobUserVo;
    }

    /**
     * The doctor's Easemob (IM) account.
     */
    public static class EasemobUserVo {
        private String username;
        private String password;

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }
}
