// Stand-in for the app's backend (see stubs/server): its in-memory state.
package standin.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the stand-in knows: created from the seed file at start, then changed only by requests.
 * Callers hold the lock (the server runs every handler inside {@code synchronized (store)}).
 */
public class Store {

    public static class Doctor {
        public long pid;
        public String phone = "", password = "", name = "", birthday = "", photoUrl = "", qrcode = "";
        public int sex, auditStatus, approvalStatus;
        public long institutionPid, subInstitutionPid;
        public String institutionName = "", subInstitutionName = "", technicalTitle = "", duty = "", speciality = "";
        public String address = "", remarks = "", approvalOpinion = "", wxOpenId = "";
        public String easemobUsername = "", easemobPassword = "";
    }

    /** A patient ("user"): bound to one doctor (doctorPid), or to nobody (0) until a doctor claims it. */
    public static class Patient {
        public long pid, doctorPid;
        public String name = "", phone = "", birthday = "", outPatientNumber = "", photoUrl = "", address = "", remarks = "";
        public String qrcode = "", createTime = "";
        public int sex, height;
        /** Pids of the doctor's labels put on this patient. */
        public List<Long> labels = new ArrayList<>();
        /** AF type: 0 none, 1 initial, 2 paroxysmal, 3 persistent, 4 long-lasting persistent, 5 permanent. */
        public int afType;
        /** Drugs the AF anticoagulant form records: warfarin, dabigatran, rivaroxaban, aspirin, clopidogrel. */
        public List<String> drugs = new ArrayList<>();
        /** Other diseases: hypertension, diabetes, coronaryHeartDisease, heartFailure, nocturnalSnoring, thyroidHyperthyroidism. */
        public List<String> diseases = new ArrayList<>();
    }

    /**
     * A message to a doctor. messageType as the message centre counts them: 1 patient event, 2 system,
     * 3 information (education), 4 patient (chat) message; patientPid 0 when no patient is concerned.
     */
    public static class Message {
        public long pid, doctorPid, patientPid;
        public int messageType;
        public String title = "", content = "", createTime = "";
        public boolean read;
        /**
         * Chat (messageType 4): messageTarget 2 = sent to the patient (by the doctor), else sent to the doctor;
         * messageSubType 1 text, 2 voice (link: the audio file, audioDuration: seconds). Events: layoutSubType
         * (kind of uploaded data), link.
         */
        public int messageTarget, messageSubType, layoutSubType, audioDuration;
        public String link = "";
    }

    /** A doctor's label for grouping patients. */
    public static class Label {
        public long pid, doctorPid;
        public String labelName = "";
    }

    /** An education article (an "information message") of a category. */
    public static class Article {
        public long pid, messageCategoryPid;
        public String title = "", summary = "", cover = "", link = "", source = "", publisher = "", createTime = "";
        public int top, commentCount, count;
    }

    public static class ArticleCategory {
        public long pid;
        public String categoryName = "";
    }

    /** A report about a participant (/mafa/user/reportUser). */
    public static class Report {
        public long pid, informantPid, reportedPid;
        public int type;
        public String remark = "";
    }

    public static class Advert {
        public long pid;
        public int adFlag;
        /** A path on the stand-in ("/files/ad.png") or a full URL. */
        public String title = "", pictureUrl = "", link = "";
    }

    public static class Version {
        public int type;
        public String versionCode = "", versionName = "", downloadUrl = "";
        /** In the seed: a file beside it, served as /files/&lt;file&gt; and named by downloadUrl. */
        public String file = "";
    }

    /** A WeChat account as WeChat's log-in knows it: the auth code WeChat hands the app stands for it. */
    public static class WechatUser {
        public String code = "", openId = "", nickname = "", headimgurl = "";
    }

    /** A province, or a municipality (a province holding one city of its own name), with its cities. */
    public static class Province {
        public long pid;
        public int areaCode;
        public String areaName = "";
        public List<City> cities = new ArrayList<>();
    }

    public static class City {
        public long pid;
        public int areaCode;
        public String cityName = "";
        /** In the seed: the names of the city's hospitals. */
        public List<String> hospitals = new ArrayList<>();
    }

    /** A hospital (medical institution) of a city. */
    public static class Institution {
        public long pid, cityPid;
        public int areaCode;
        public String areaName = "", cityName = "", institutionName = "";
    }

    /** A doctor's request to be certified, waiting for review. */
    public static class Certification {
        public long pid, doctorPid;
        public String name = "", institutionName = "", subInstitutionName = "", technicalTitle = "", createTime = "";
        public List<String> pictures = new ArrayList<>();
    }

    /**
     * A form (layout) of a type/subType as the server keeps it (seed "layouts"). seriesType is its
     * category in the patient's file record (1..6, the app's filter), 0 for forms kept out of it.
     */
    public static class Layout {
        public long pid;
        public int type, subType, seriesType;
        public String title = "";
        public List<Question> questions = new ArrayList<>();
    }

    /** questionType 0 one choice, 1 text, 2 time, 3 pictures; visibility 1 hidden until an option shows it. */
    public static class Question {
        public long pid;
        public int questionType, visibility;
        public String title = "", questionKey = "", normalRange = "", unit = "";
        /** An answer is needed before the form is taken. */
        public boolean required;
        public List<Option> options = new ArrayList<>();
    }

    /** optionType 1 shows the questions of optionAssociatedKeys (comma-separated keys); score counts in assessments. */
    public static class Option {
        public long pid;
        public int optionType, score;
        public String lable = "", value = "", optionAssociatedKeys = "", expressionImageUrl = "";
    }

    /** A filled form or a quick event (subType 96) of a patient: one row of the patient's file record. */
    public static class Record {
        public long pid, patientPid, createUserPid;
        public int type, subType, version = 1;
        public boolean quickEvent;
        public String createTime = "";
        /** questionKey -> value; a quick event keeps entryTime, remark and pictures here. */
        public Map<String, String> answers = new LinkedHashMap<>();
        /** A quick event: the kinds of record its pictures show. */
        public List<Integer> subTypes = new ArrayList<>();
    }

    /** A drug of the drug dictionary (seed "drugs"). */
    public static class Drug {
        public long pid;
        public String drugName = "", genericName = "", englishName = "", drugType = "", drugEffect = "", manufacturer = "";
        public String barCode = "", picture = "", medicationWay = "", medicationTime = "", drugComposition = "";
        public String attention = "", untowardEffect = "", efficacyMonitorAdvice = "", recommendation = "";
        public String specificationUnitName = "", subUnitName = "", unitName = "", totalUnitName = "";
        /** A common drug, listed first when a drug is chosen (listType 2). */
        public int commonDrug;
        public int dailyDose, dailyUsage, packSpecificationCount, packSubCount, packCount;
        public int packSpecificationUnit, packSubUnit, packUnit, packTotalUnit;
    }

    /** A drug in a patient's medication plan; closed ones are its medication history. */
    public static class DrugPlan {
        public long pid, patientPid, drugDictPid, updateUserPid;
        public double dailyDose;
        public int dailyUsage, totalQuantity;
        public boolean closed;
        public String drugName = "", picture = "", prescriptionDate = "", remark = "", unitName = "", updateTime = "";
    }

    /** One change of a plan (added, changed, stopped), as its use history shows it. */
    public static class DrugUse {
        public long pid, planPid, patientPid, drugDictPid, updateUserPid;
        public double dailyDose;
        public int dailyUsage, totalQuantity, useStatus;
        public String drugName = "", picture = "", prescriptionDate = "", remark = "", unitName = "", doctorName = "", updateTime = "";
    }

    /** A prescription or advice a doctor gave a patient ("看病开药"). */
    public static class Prescription {
        public long pid, patientPid, createUserPid;
        public int version = 1;
        public String advice = "", createTime = "";
        public List<String> drugsNameList = new ArrayList<>(), pictureList = new ArrayList<>();
    }

    /** A team group of doctors (members, the creator first); easemobGroupPid names its group on the chat service. */
    public static class Group {
        public long pid, createUserPid;
        public int groupType, version = 1;
        public String easemobGroupPid = "", groupName = "", groupPhotoUrl = "", createTime = "";
        public List<Long> members = new ArrayList<>();
        /** Announcements, latest last. */
        public List<Announcement> announcements = new ArrayList<>();
        /** The patients' cases shared into the group, by patient, in the order first shared. */
        public Map<Long, SharedCase> cases = new LinkedHashMap<>();
    }

    public static class Announcement {
        public long pid, createUserPid;
        public String content = "", createTime = "";
    }

    /**
     * A patient's case in a group: open (sharedStatus 0) from a share until ended (1). Each share adds a topic,
     * each end a conclusion; readBy holds the members who have looked since the last change.
     */
    public static class SharedCase {
        public long patientPid, doctorPid;
        public int sharedStatus;
        public String createTime = "";
        public List<CaseNote> notes = new ArrayList<>();
        public List<Long> readBy = new ArrayList<>();
    }

    /** A topic (type 1) or a conclusion (type 2) of a shared case, by a doctor. */
    public static class CaseNote {
        public int type;
        public long doctorPid;
        public String content = "", time = "";
    }

    /** A stored file: OSS objects under /&lt;bucket&gt;/&lt;key&gt; and seed files under /files/&lt;name&gt;. */
    public static class StoredObject {
        public final byte[] data;
        public final String contentType;

        public StoredObject(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    public final Map<Long, Doctor> doctors = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new HashMap<>();
    public final Map<Long, Patient> patients = new LinkedHashMap<>();
    public final Map<Long, Label> labels = new LinkedHashMap<>();
    /** Doctor pid -> pids of the doctors in that doctor's address book. */
    public final Map<Long, List<Long>> addressBooks = new HashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Advert> adverts = new ArrayList<>();
    public final List<Version> versions = new ArrayList<>();
    public final List<ArticleCategory> articleCategories = new ArrayList<>();
    public final List<Article> articles = new ArrayList<>();
    /** Doctor pid -> pids of the articles the doctor collected, latest last. */
    public final Map<Long, List<Long>> collections = new HashMap<>();
    public final List<Report> reports = new ArrayList<>();
    /** WeChat accounts by the auth code that stands for them. */
    public final Map<String, WechatUser> wechatUsers = new HashMap<>();
    public final List<Province> provinces = new ArrayList<>();
    public final List<Institution> institutions = new ArrayList<>();
    public final List<Certification> certifications = new ArrayList<>();
    public final List<Layout> layouts = new ArrayList<>();
    /** Filled forms and quick events by pid. */
    public final Map<Long, Record> records = new LinkedHashMap<>();
    /** Patient pid -> the health advice doctors wrote for the patient. */
    public final Map<Long, String> healthAdvice = new HashMap<>();
    public final Map<Long, Drug> drugs = new LinkedHashMap<>();
    /** Drugs known by their barcode that the dictionary does not hold (seed "barcodeDrugs"): pid 0. */
    public final List<Drug> barcodeDrugs = new ArrayList<>();
    public final Map<Long, DrugPlan> drugPlans = new LinkedHashMap<>();
    public final List<DrugUse> drugUses = new ArrayList<>();
    public final List<Prescription> prescriptions = new ArrayList<>();
    public final Map<Long, Group> groups = new LinkedHashMap<>();
    /** Doctor pid -> phone numbers the doctor sent an invitation SMS to. */
    public final Map<Long, List<String>> invitations = new HashMap<>();
    /** Path without the leading slash, e.g. "your-bucket/ic_user_icon/android_doctor_1_a.jpg". */
    public final Map<String, StoredObject> objects = new HashMap<>();
    /** STS security token -> expiry (epoch millis). */
    public final Map<String, Long> stsTokens = new HashMap<>();
    /** "phone/type" -> SMS verification code. */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final SecureRandom random = new SecureRandom();
    /** Patients' health data read from their records, device readings, grades, answers (see Health). */
    public final Health health = new Health(this);
    /** Follow-up questionnaires, their pushes and automatic plans (see FollowUps). */
    public final FollowUps followUps = new FollowUps(this);
    private long lastPid;

    public long nextPid() {
        return ++lastPid;
    }

    /** An advert in the seed names a picture file beside the seed instead of a URL. */
    private static class SeedAdvert {
        int adFlag;
        String title = "", picture = "", link = "";
    }

    /** A seed patient names its doctor by phone (none: an orphan) and its labels by name. */
    private static class SeedPatient extends Patient {
        String doctorPhone = "";
        List<String> labelNames = new ArrayList<>();
    }

    /** A seed message names its doctor by phone and its patient (if any) by name. */
    private static class SeedMessage extends Message {
        String doctorPhone = "", patientName = "";
    }

    private static class SeedFile {
        List<Doctor> doctors = new ArrayList<>();
        List<SeedPatient> patients = new ArrayList<>();
        List<SeedMessage> messages = new ArrayList<>();
        List<SeedAdvert> adverts = new ArrayList<>();
        List<Version> versions = new ArrayList<>();
        List<SeedCategory> articleCategories = new ArrayList<>();
        List<WechatUser> wechatUsers = new ArrayList<>();
        List<Province> provinces = new ArrayList<>();
        List<Layout> layouts = new ArrayList<>();
        List<Drug> drugs = new ArrayList<>();
        List<Drug> barcodeDrugs = new ArrayList<>();
        Health.Seed health;
        FollowUps.Seed followUps;
    }

    /** A seed category holds its articles. */
    private static class SeedCategory extends ArticleCategory {
        List<SeedArticle> articles = new ArrayList<>();
    }

    /** A seed article names the doctors who collected it by phone. */
    private static class SeedArticle extends Article {
        List<String> collectedBy = new ArrayList<>();
    }

    /** Loads the seed file; pictures it names are read from the seed's directory. */
    public static Store load(Path seed) throws IOException {
        Store s = new Store();
        SeedFile f;
        try (Reader r = new InputStreamReader(Files.newInputStream(seed), StandardCharsets.UTF_8)) {
            f = new Gson().fromJson(r, SeedFile.class);
        }
        for (Doctor d : f.doctors) {
            s.addDoctor(d);
        }
        for (SeedPatient p : f.patients) {
            Doctor d = s.doctorByPhone(p.doctorPhone);
            p.doctorPid = d == null ? 0 : d.pid;
            for (String name : p.labelNames) p.labels.add(s.label(p.doctorPid, name).pid);
            s.addPatient(p);
        }
        for (SeedMessage m : f.messages) {
            Doctor d = s.doctorByPhone(m.doctorPhone);
            m.doctorPid = d == null ? 0 : d.pid;
            for (Patient p : s.patients.values()) {
                if (p.name.equals(m.patientName)) m.patientPid = p.pid;
            }
            m.pid = s.nextPid();
            s.messages.add(m);
        }
        for (SeedAdvert a : f.adverts) {
            Advert ad = new Advert();
            ad.pid = s.nextPid();
            ad.adFlag = a.adFlag;
            ad.title = a.title;
            ad.pictureUrl = s.seedFile(seed, a.picture);
            // a link naming no scheme is a page beside the seed
            ad.link = a.link.contains("://") ? a.link : s.seedFile(seed, a.link);
            s.adverts.add(ad);
        }
        s.versions.addAll(f.versions);
        for (Version v : f.versions) {
            if (v.file != null && !v.file.isEmpty()) v.downloadUrl = s.seedFile(seed, v.file);
        }
        // a document that an in-app page links to, for its download (served as an attachment)
        s.seedFile(seed, "help-guide.pdf");
        // the page that the decision support's links name (/files/advice.html#...)
        s.seedFile(seed, "advice.html");
        for (WechatUser w : f.wechatUsers) s.wechatUsers.put(w.code, w);
        for (Province p : f.provinces) {
            p.pid = s.nextPid();
            s.provinces.add(p);
            for (City c : p.cities) {
                c.pid = s.nextPid();
                for (String name : c.hospitals) s.addInstitution(p, c, name);
            }
        }
        for (SeedCategory c : f.articleCategories) {
            c.pid = s.nextPid();
            s.articleCategories.add(c);
            for (SeedArticle a : c.articles) {
                a.pid = s.nextPid();
                a.messageCategoryPid = c.pid;
                s.articles.add(a);
                for (String phone : a.collectedBy) s.collections.computeIfAbsent(s.doctorByPhone(phone).pid, k -> new ArrayList<>()).add(a.pid);
            }
        }
        // question and option ids have their own range (the app treats some small option pids specially)
        long formPid = 1000;
        for (Layout l : f.layouts) {
            l.pid = s.nextPid();
            for (Question q : l.questions) {
                q.pid = ++formPid;
                for (Option o : q.options) o.pid = ++formPid;
            }
            s.layouts.add(l);
        }
        for (Drug d : f.drugs) {
            d.pid = s.nextPid();
            s.drugs.put(d.pid, d);
        }
        s.barcodeDrugs.addAll(f.barcodeDrugs);
        s.health.load(f.health);
        s.followUps.load(f.followUps);
        return s;
    }

    /** Serves the file beside the seed as /files/&lt;name&gt; and answers that path ("" for no file). */
    private String seedFile(Path seed, String name) throws IOException {
        if (name == null || name.isEmpty()) return "";
        Path file = seed.toAbsolutePath().getParent().resolve(name);
        objects.put("files/" + name, new StoredObject(Files.readAllBytes(file), contentType(name)));
        return "/files/" + name;
    }

    /** A new hospital of the city. */
    public Institution addInstitution(Province p, City c, String name) {
        Institution i = new Institution();
        i.pid = nextPid();
        i.cityPid = c.pid;
        i.areaCode = c.areaCode;
        i.areaName = p.areaName;
        i.cityName = c.cityName;
        i.institutionName = name;
        institutions.add(i);
        return i;
    }

    /** Gives the doctor a pid and the values the backend derives (QR code, chat account). */
    public Doctor addDoctor(Doctor d) {
        d.pid = nextPid();
        if (d.qrcode.isEmpty()) d.qrcode = "DOCTOR" + d.pid;
        if (d.easemobUsername.isEmpty()) {
            d.easemobUsername = "doctor" + d.pid;
            d.easemobPassword = randomHex(8);
        }
        doctors.put(d.pid, d);
        return d;
    }

    /** Gives the patient a pid and the values the backend derives (QR code, creation time). */
    public Patient addPatient(Patient p) {
        p.pid = nextPid();
        if (p.qrcode.isEmpty()) p.qrcode = "PATIENT" + p.pid;
        if (p.createTime.isEmpty()) p.createTime = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        patients.put(p.pid, p);
        return p;
    }

    /** The doctor's patients, in the order they were added. */
    public List<Patient> patientsOf(long doctorPid) {
        List<Patient> out = new ArrayList<>();
        for (Patient p : patients.values()) {
            if (p.doctorPid == doctorPid) out.add(p);
        }
        return out;
    }

    /** The doctor's label of that name, created when the doctor has none. */
    public Label label(long doctorPid, String name) {
        for (Label l : labels.values()) {
            if (l.doctorPid == doctorPid && l.labelName.equals(name)) return l;
        }
        Label l = new Label();
        l.pid = nextPid();
        l.doctorPid = doctorPid;
        l.labelName = name;
        labels.put(l.pid, l);
        return l;
    }

    public Doctor doctorByPhone(String phone) {
        for (Doctor d : doctors.values()) {
            if (d.phone.equals(phone)) return d;
        }
        return null;
    }

    public Doctor doctorByToken(String token) {
        Long pid = token == null ? null : tokens.get(token);
        return pid == null ? null : doctors.get(pid);
    }

    public String issueToken(Doctor d) {
        String token = randomHex(16);
        tokens.put(token, d.pid);
        return token;
    }

    /** The SMS gateway's part: makes a 6-digit code for phone and type, "sends" it to stdout, keeps it. */
    public String sendCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + type, code);
        System.out.println("[stand-in] SMS to " + phone + " (type " + type + "): " + code);
        return code;
    }

    /** True when code is the last one sent for phone and type; a matched code is used up. */
    public boolean checkCode(String phone, String type, String code) {
        String key = phone + "/" + type;
        if (code == null || !code.equals(smsCodes.get(key))) return false;
        smsCodes.remove(key);
        return true;
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    public static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".html")) return "text/html;charset=utf-8";
        return "application/octet-stream";
    }
}
