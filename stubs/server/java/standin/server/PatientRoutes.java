// Stand-in for the app's backend (see stubs/server): patients of a doctor, QR codes, statistics, the details dashboard.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Endpoints of one patient and of the doctor-patient binding. */
final class PatientRoutes {

    static void register(StandInServer s) {
        s.route("doctor/doctorCreatePatient", PatientRoutes::createPatient);
        s.route("doctorUser/scanQrCode", PatientRoutes::scanQrCode);
        s.route("doctorUser/bindOperation", PatientRoutes::bind);
        s.route("doctorUser/removeBindUser", PatientRoutes::unbind);
        s.route("addressBook/addMember", PatientRoutes::addMember);
        s.route("statistic/patientStatistics", PatientRoutes::statistics);
        s.route("user/getUserDetailInfoByPid", PatientRoutes::patientInfo);
        s.route("user/updateUserByToken", PatientRoutes::updatePatient);
        s.route("riskAssessment/detectionInfo", PatientRoutes::detectionInfo);
        s.route("emergency/getLatestEmergency", PatientRoutes::latestEmergencies);
        s.route("baseInfo/getLatestCvdCalData", PatientRoutes::latestCvdCalc);
        s.route("postoperativeFollowUp/getRecoveryPlanStatusByPatientPid", PatientRoutes::recoveryPlanStatus);
    }

    /**
     * birthday, name, phone, sex, outPatientNumber, labelPatientList (label names): a new patient bound to the
     * caller, with the caller's labels of those names (created when missing); answers its pid.
     */
    static Object createPatient(Call c) {
        String name = c.str("name") == null ? "" : c.str("name").trim();
        String phone = c.str("phone") == null ? "" : c.str("phone").trim();
        if (name.isEmpty() || phone.isEmpty()) throw c.fail("请填写姓名和手机号", "Name and phone number are required");
        for (Store.Patient other : c.store.patientsOf(c.doctor.pid)) {
            if (other.phone.equals(phone)) throw c.fail("该手机号的患者已存在", "A patient with this phone number exists");
        }
        Store.Patient p = new Store.Patient();
        p.doctorPid = c.doctor.pid;
        p.name = name;
        p.phone = phone;
        p.sex = (int) c.num("sex", 1);
        p.birthday = c.str("birthday") == null ? "" : c.str("birthday");
        p.outPatientNumber = c.str("outPatientNumber") == null ? "" : c.str("outPatientNumber");
        JsonElement labels = c.params.get("labelPatientList");
        if (labels != null && labels.isJsonArray()) {
            for (JsonElement l : labels.getAsJsonArray()) {
                if (l.isJsonPrimitive() && !l.getAsString().trim().isEmpty()) {
                    p.labels.add(c.store.label(c.doctor.pid, l.getAsString().trim()).pid);
                }
            }
        }
        c.store.addPatient(p);
        JsonObject o = new JsonObject();
        o.addProperty("pid", p.pid);
        return o;
    }

    /**
     * qrcode: what the code stands for. A patient's code: type 1 with the patient and its claim status (0 nobody's,
     * 1 the caller's, 2 another doctor's); a doctor's code: type 3 with the doctor and whether the caller has them
     * in the address book; anything else: type 0.
     */
    static Object scanQrCode(Call c) {
        String code = c.str("qrcode") == null ? "" : c.str("qrcode").trim();
        JsonObject o = new JsonObject();
        for (Store.Patient p : c.store.patients.values()) {
            if (!p.qrcode.equals(code)) continue;
            JsonObject vo = new JsonObject();
            vo.addProperty("pid", p.pid);
            vo.addProperty("name", p.name);
            vo.addProperty("sex", p.sex);
            vo.addProperty("birthday", p.birthday);
            vo.addProperty("photoUrl", c.url(p.photoUrl));
            vo.addProperty("claimStatus", p.doctorPid == 0 ? 0 : p.doctorPid == c.doctor.pid ? 1 : 2);
            o.addProperty("scanQrCodeType", 1);
            o.add("bindPatientVo", vo);
            return o;
        }
        for (Store.Doctor d : c.store.doctors.values()) {
            if (!d.qrcode.equals(code)) continue;
            JsonObject vo = new JsonObject();
            vo.addProperty("pid", d.pid);
            vo.addProperty("name", d.name);
            vo.addProperty("sex", d.sex);
            vo.addProperty("photoUrl", c.url(d.photoUrl));
            vo.addProperty("institutionName", d.institutionName);
            vo.addProperty("subInstitutionName", d.subInstitutionName);
            vo.addProperty("technicalTitle", d.technicalTitle);
            vo.addProperty("isAddTo", contacts(c).contains(d.pid) ? 1 : 0);
            o.addProperty("scanQrCodeType", 3);
            o.add("doctorDataVo", vo);
            return o;
        }
        o.addProperty("scanQrCodeType", 0);
        return o;
    }

    /** qrcode: binds the patient of that code to the caller; a patient bound to another doctor stays theirs. */
    static Object bind(Call c) {
        String code = c.str("qrcode") == null ? "" : c.str("qrcode").trim();
        for (Store.Patient p : c.store.patients.values()) {
            if (!p.qrcode.equals(code)) continue;
            if (p.doctorPid != 0 && p.doctorPid != c.doctor.pid) {
                throw c.fail("该患者已被其他医生绑定", "The patient is bound to another doctor");
            }
            p.doctorPid = c.doctor.pid;
            return c.english ? "Bound" : "绑定成功";
        }
        throw c.fail("无效的二维码", "Invalid QR code");
    }

    /** patientPid: the caller's patient becomes nobody's; the caller's labels on it go. */
    static Object unbind(Call c) {
        Store.Patient p = own(c, c.num("patientPid", 0));
        p.doctorPid = 0;
        p.labels.clear();
        return c.english ? "Unbound" : "解绑成功";
    }

    /** userPid: a doctor for the caller's address book. */
    static Object addMember(Call c) {
        long pid = c.num("userPid", 0);
        if (pid == c.doctor.pid || !c.store.doctors.containsKey(pid)) {
            throw c.fail("无法添加该医生", "This doctor cannot be added");
        }
        List<Long> book = contacts(c);
        if (book.contains(pid)) throw c.fail("已是通讯录好友", "Already in your address book");
        book.add(pid);
        return c.english ? "Added" : "添加成功";
    }

    private static List<Long> contacts(Call c) {
        return c.store.addressBooks.computeIfAbsent(c.doctor.pid, k -> new ArrayList<>());
    }

    /**
     * Counts over the caller's patients: sex, age (under 30, 30 to 50, over 50), drugs of the current medication
     * plans, AF types, other diseases.
     */
    static Object statistics(Call c) {
        List<Store.Patient> mine = c.store.patientsOf(c.doctor.pid);
        int male = 0, diagnosed = 0, young = 0, middle = 0, old = 0;
        int[] af = new int[6];
        Map<String, Integer> drugs = new LinkedHashMap<>();
        Map<String, Integer> diseases = new LinkedHashMap<>();
        for (Store.Patient p : mine) {
            if (p.sex != 0) male++;
            if (p.afType > 0 && p.afType < af.length) {
                diagnosed++;
                af[p.afType]++;
            }
            int age = age(p.birthday);
            if (age < 30) young++;
            else if (age <= 50) middle++;
            else old++;
            for (String d : planned(c, p)) drugs.merge(d, 1, Integer::sum);
            for (String d : p.diseases) diseases.merge(d, 1, Integer::sum);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", mine.size());
        o.addProperty("diagnoseCount", diagnosed);
        JsonObject sex = new JsonObject();
        sex.addProperty("maleCount", male);
        sex.addProperty("femaleCount", mine.size() - male);
        o.add("patientSexStatistic", sex);
        JsonObject ages = new JsonObject();
        ages.addProperty("age0To30", young);
        ages.addProperty("age30To50", middle);
        ages.addProperty("ageAbove50", old);
        o.add("ageStatistic", ages);
        JsonObject drug = new JsonObject();
        drug.addProperty("warfarinCount", drugs.getOrDefault("warfarin", 0));
        drug.addProperty("dabigaCount", drugs.getOrDefault("dabigatran", 0));
        drug.addProperty("rivaroxabanCount", drugs.getOrDefault("rivaroxaban", 0));
        drug.addProperty("aspirinCount", drugs.getOrDefault("aspirin", 0));
        drug.addProperty("clopidogrelCount", drugs.getOrDefault("clopidogrel", 0));
        o.add("drugStatistic", drug);
        JsonObject afs = new JsonObject();
        afs.addProperty("initialCount", af[1]);
        afs.addProperty("burstCount", af[2]);
        afs.addProperty("continuedCount", af[3]);
        afs.addProperty("longLasting", af[4]);
        afs.addProperty("permanentCount", af[5]);
        o.add("atrialFibrillationStatistic", afs);
        JsonObject dis = new JsonObject();
        for (String d : new String[]{"hypertension", "diabetes", "coronaryHeartDisease", "heartFailure",
                "nocturnalSnoring", "thyroidHyperthyroidism"}) {
            dis.addProperty(d + "Count", diseases.getOrDefault(d, 0));
        }
        o.add("diseaseStatistic", dis);
        return o;
    }

    /** The counted drugs in the patient's current medication plan, by the plan's (or its dictionary drug's) name. */
    private static Set<String> planned(Call c, Store.Patient p) {
        String[][] names = {{"华法林", "warfarin"}, {"达比加群", "dabigatran"}, {"利伐沙班", "rivaroxaban"},
                {"阿司匹林", "aspirin"}, {"氯吡格雷", "clopidogrel"}};
        Set<String> out = new HashSet<>();
        for (Store.DrugPlan plan : c.store.drugPlans.values()) {
            if (plan.patientPid != p.pid || plan.closed) continue;
            Store.Drug d = c.store.drugs.get(plan.drugDictPid);
            String name = plan.drugName + (d == null ? "" : d.genericName + d.englishName.toLowerCase());
            for (String[] n : names) if (name.contains(n[0]) || name.contains(n[1])) out.add(n[1]);
        }
        return out;
    }

    static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** patientPid: the patient's profile with the caller's labels on it. */
    static Object patientInfo(Call c) {
        Store.Patient p = c.store.patients.get(c.num("patientPid", 0));
        if (p == null) throw c.fail("患者不存在", "No such patient");
        JsonObject o = new JsonObject();
        o.addProperty("name", p.name);
        o.addProperty("sex", p.sex);
        o.addProperty("birthday", p.birthday);
        o.addProperty("phone", p.phone);
        o.addProperty("photoUrl", c.url(p.photoUrl));
        o.addProperty("address", p.address);
        o.addProperty("remarks", p.remarks);
        o.addProperty("height", p.height);
        o.addProperty("outPatientNumber", p.outPatientNumber);
        o.addProperty("endTime", "");
        o.addProperty("expire", 0);
        JsonArray labels = new JsonArray();
        for (Long pid : p.labels) {
            Store.Label l = c.store.labels.get(pid);
            if (l == null || l.doctorPid != c.doctor.pid) continue;
            labels.add(LabelRoutes.label(l));
        }
        o.add("labelList", labels);
        return o;
    }

    /** patientPid and the whole profile (name, sex, birthday, phone, photoUrl, address, remarks, height, outPatientNumber). */
    static Object updatePatient(Call c) {
        Store.Patient p = own(c, c.num("patientPid", 0));
        String name = c.str("name");
        if (name == null || name.trim().isEmpty()) throw c.fail("请填写姓名", "Name is required");
        p.name = name.trim();
        p.sex = (int) c.num("sex", p.sex);
        p.height = (int) c.num("height", p.height);
        p.birthday = text(c, "birthday", p.birthday);
        p.phone = text(c, "phone", p.phone);
        p.photoUrl = text(c, "photoUrl", p.photoUrl);
        p.address = text(c, "address", p.address);
        p.remarks = text(c, "remarks", p.remarks);
        p.outPatientNumber = text(c, "outPatientNumber", p.outPatientNumber);
        return c.english ? "Saved" : "修改成功";
    }

    private static String text(Call c, String name, String old) {
        String v = c.str(name);
        return v == null ? old : v;
    }

    /** The caller's own patient of that pid; others' patients cannot be changed. */
    static Store.Patient own(Call c, long pid) {
        Store.Patient p = c.store.patients.get(pid);
        if (p == null || p.doctorPid != c.doctor.pid) throw c.fail("不是您管理的患者", "Not your patient");
        return p;
    }

    /**
     * patientPid: the latest record of each assessment form (type 4, titled as the app matches it), its score and
     * the diagnosis of that score, and a health score of 100 less 5 a score point (none without an assessment).
     */
    static Object detectionInfo(Call c) {
        Store.Patient p = c.store.patients.get(c.num("patientPid", 0));
        if (p == null) throw c.fail("患者不存在", "No such patient");
        Map<Integer, Store.Record> latest = assessments(c, p);
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        int points = 0;
        for (Store.Record r : latest.values()) {
            Store.Layout l = FormRoutes.layout(c, 4, r.subType);
            int score = FormRoutes.score(l, r);
            JsonObject a = new JsonObject();
            a.addProperty("type", l.title);
            a.addProperty("score", score);
            a.addProperty("diagnosis", diagnosis(c, p, l.subType, score));
            list.add(a);
            points += score;
        }
        if (!latest.isEmpty()) o.addProperty("healthScore", Math.max(0, 100 - 5 * points));
        o.add("riskAssessmentList", list);
        return o;
    }

    /**
     * The patient's latest record of each risk assessment form (type 4; not the liver function assessment 404,
     * which gives Child–Pugh points only), by subType, oldest form first.
     */
    static Map<Integer, Store.Record> assessments(Call c, Store.Patient p) {
        Map<Integer, Store.Record> latest = new LinkedHashMap<>();
        for (Store.Record r : c.store.records.values()) {
            if (r.patientPid == p.pid && r.type == 4 && r.subType != 404 && FormRoutes.layout(c, 4, r.subType) != null) {
                latest.remove(r.subType);
                latest.put(r.subType, r);
            }
        }
        return latest;
    }

    /**
     * The patient lists' risk fields: the latest stroke (401) and bleeding (402) scores (0 without one), and the
     * ratings the lists show for them: stroke high from the anticoagulation threshold and moderate one below it,
     * bleeding high from 3 and moderate at 2; none below.
     */
    static void risks(Call c, Store.Patient p, JsonObject o) {
        Map<Integer, Store.Record> latest = assessments(c, p);
        int stroke = latest.containsKey(401) ? FormRoutes.score(FormRoutes.layout(c, 4, 401), latest.get(401)) : 0;
        int bleeding = latest.containsKey(402) ? FormRoutes.score(FormRoutes.layout(c, 4, 402), latest.get(402)) : 0;
        int need = anticoagulationFrom(p);
        o.addProperty("cerebralApoplexyAssessmentNum", stroke);
        o.addProperty("cerebralApoplexyAssessment", stroke >= need ? (c.english ? "High stroke risk" : "卒中高危")
                : stroke == need - 1 ? (c.english ? "Moderate stroke risk" : "卒中中危") : "");
        o.addProperty("haemorrhageAssessmentNum", bleeding);
        o.addProperty("haemorrhageAssessment", bleeding >= 3 ? (c.english ? "High bleeding risk" : "出血高危")
                : bleeding == 2 ? (c.english ? "Moderate bleeding risk" : "出血中危") : "");
    }

    /** The CHA2DS2-VASc score from which oral anticoagulation is advised: 3 for women, 2 for men. */
    private static int anticoagulationFrom(Store.Patient p) {
        return p.sex == 0 ? 3 : 2;
    }

    /**
     * What the score of an assessment means: AF risk (400, high from 2), CHA2DS2-VASc (401: anticoagulation from 2
     * for men and 3 for women, considered one below), HAS-BLED (402, high from 3), EHRA class (403).
     */
    static String diagnosis(Call c, Store.Patient p, int subType, int score) {
        int need = anticoagulationFrom(p);
        switch (subType) {
            case 400:
                return (c.english ? "Score " + score + ": " : "评分" + score + "分，") + (score >= 2
                        ? (c.english ? "high AF risk, regular ECG checks advised" : "房颤风险高，建议定期心电监测")
                        : (c.english ? "low AF risk" : "房颤风险低"));
            case 401:
                return (c.english ? "CHA2DS2-VASc " + score + ": " : "CHA2DS2-VASc评分" + score + "分，")
                        + (score >= need ? (c.english ? "oral anticoagulation advised" : "建议口服抗凝治疗")
                        : score == need - 1 ? (c.english ? "consider oral anticoagulation" : "可考虑口服抗凝治疗")
                        : (c.english ? "no antithrombotic therapy needed" : "无需抗栓治疗"));
            case 402:
                return (c.english ? "HAS-BLED " + score + ": " : "HAS-BLED评分" + score + "分，")
                        + (score >= 3 ? (c.english ? "high bleeding risk, correct reversible factors and follow up closely"
                        : "出血风险高，需纠正可逆因素并密切随访") : (c.english ? "low bleeding risk" : "出血风险低"));
            default:
                return c.english ? "EHRA class " + score : "EHRA " + score + "级";
        }
    }

    /**
     * patientPid: the patient's latest record of each emergency form (type 1: bleeding 17, thrombus 18, tiredness 19,
     * palpitation 20, chest pain 21), latest first, its answers with entryTime, pid and version.
     */
    static Object latestEmergencies(Call c) {
        long patientPid = c.num("patientPid", 0);
        Map<Integer, Store.Record> latest = new LinkedHashMap<>();
        for (Store.Record r : c.store.records.values()) {
            if (r.patientPid == patientPid && r.type == 1 && r.subType >= 17 && r.subType <= 21 && !r.quickEvent) {
                latest.remove(r.subType);
                latest.put(r.subType, r);
            }
        }
        List<Store.Record> rows = new ArrayList<>(latest.values());
        JsonArray list = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            Store.Record r = rows.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("type", r.type);
            o.addProperty("subType", r.subType);
            JsonArray answers = new JsonArray();
            Map<String, String> values = new LinkedHashMap<>(r.answers);
            values.putIfAbsent("entryTime", r.createTime);
            values.put("pid", String.valueOf(r.pid));
            values.put("version", String.valueOf(r.version));
            for (Map.Entry<String, String> e : values.entrySet()) {
                JsonObject a = new JsonObject();
                a.addProperty("questionKey", e.getKey());
                a.addProperty("questionValue", e.getValue());
                answers.add(a);
            }
            o.add("answers", answers);
            list.add(o);
        }
        return list;
    }

    /** patientPid: the patient's latest cardiovascular risk calculation, none when there is none. */
    static Object latestCvdCalc(Call c) {
        Store.Patient p = FormRoutes.patient(c, c.num("patientPid", 0));
        Health.CvdCalc latest = null;
        for (Health.CvdCalc x : c.store.health.cvdCalcs) {
            if (x.patientPid == p.pid && (latest == null || !x.time.isBefore(latest.time))) latest = x;
        }
        if (latest == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("pid", latest.pid);
        o.addProperty("userPid", p.pid);
        o.addProperty("heartAge", latest.heartAge);
        o.addProperty("noDiseaseYears", latest.noDiseaseYears);
        o.addProperty("tenYearNoDeath", latest.tenYearNoDeath);
        o.addProperty("createTime", Health.minute(latest.time));
        o.addProperty("createUserPid", 0);
        o.addProperty("version", 1);
        return o;
    }

    /** appType, patientPid: "true" while the patient's home rehabilitation has a report the doctor has not processed. */
    static Object recoveryPlanStatus(Call c) {
        Store.Patient p = FormRoutes.patient(c, c.num("patientPid", 0));
        for (Health.RehabReport r : c.store.health.rehabReports) {
            if (r.patientPid == p.pid && !r.processed) return "true";
        }
        return "false";
    }
}
