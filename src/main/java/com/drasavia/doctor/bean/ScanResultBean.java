package com.drasavia.doctor.bean;

/**
 * What a scanned QR code stands for (doctorUser/scanQrCode). scanQrCodeType 0 means not
 * recognised; otherwise either bindPatientVo (a patient's code) or doctorDataVo (a doctor's code)
 * describes the target. sex 0 is male.
 */
public class ScanResultBean {

    private int scanQrCodeType;
    private BindPatientVoBean bindPatientVo;
    private DoctorDataVoBean doctorDataVo;

    public int getScanQrCodeType() {
        return scanQrCodeType;
    }

    public BindPatientVoBean getBindPatientVo() {
        return bindPatientVo;
    }

    public DoctorDataVoBean getDoctorDataVo() {
        return doctorDataVo;
    }

    /**
     * The scanned patient; claimStatus tells whether and by whom the patient is bound already.
     */
    public static class BindPatientVoBean {
        private long pid;
        private String name;
        private int sex;
        private String birthday;
        private String photoUrl;
        private int claimStatus;

        public long getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getClaimStatus() {
            return claimStatus;
        }
    }

    /**
     * The scanned doctor; isAddTo 0 means not yet in the address book of the logged-in doctor.
     */
    public static class DoctorDataVoBean {
        private long pid;
        private String name;
        private int sex;
        private String photoUrl;
        private String institutionName;
        private String subInstitutionName;
        private String technicalTitle;
        private int isAddTo;

        public long getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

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

        public String getTechnicalTitle() {
            return technicalTitle;
        }

        public int getIsAddTo() {
            return isAddTo;
        }
    }
}
