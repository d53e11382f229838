// Stand-in for the app's backend (see stubs/server): graded management of risk factors, measurements entered by
// the doctor, changing a grade, intervention advice, monthly and three-month reports, the health tree's lists.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Endpoints of graded management: a patient's grade of each risk factor follows from the
 * latest measurement (and the decisive factors answered yes), unless the doctor set a grade by a report
 * later; the three-month target of a factor starts with its first measurement.
 */
final class GradeRoutes {
    private static final String[] DISEASES = {"hypertension", "diabetes", "coronaryHeartDisease", "heartFailure",
            "nocturnalSnoring", "thyroidHyperthyroidism"};
    private static final String[] DISEASE_ZH = {"高血压", "糖尿病", "冠心病", "心力衰竭", "夜间打鼾", "甲状腺功能亢进"};
    private static final String[] DISEASE_EN = {"Hypertension", "Diabetes", "Coronary heart disease", "Heart failure",
            "Night snoring", "Hyperthyroidism"};

    static void register(StandInServer s) {
        s.route("mafa/getLayout2", GradeRoutes::latestValues);
        s.route("mafa/getLayoutHistory", GradeRoutes::history);
        s.route("mafa/fillLayoutForm", GradeRoutes::fill);
        s.route("baseInfo/getMyHeightWeight", GradeRoutes::myWeight);
        s.route("baseInfo/getMyBloodPressureData", GradeRoutes::myPressure);
        s.route("baseInfo/getMyBloodGlucose", GradeRoutes::mySugar);
        s.route("baseInfo/getMyBloodFat", GradeRoutes::myFat);
        s.route("baseInfo/getMyKidney", GradeRoutes::myKidney);
        s.route("targetInfo/getUserTargetByType", GradeRoutes::target);
        s.route("riskFactor/getRiskFactorLatestByFlag", GradeRoutes::latestGrade);
        s.route("riskFactor/getRiskFactorList", GradeRoutes::gradeHistory);
        s.route("riskFactor/getRiskFactorLatest", GradeRoutes::latestGrades);
        s.route("meddleAdvice/getLatestAdvice", GradeRoutes::latestAdvice);
        s.route("meddleAdvice/addMeddleAdvice", GradeRoutes::addAdvice);
        s.route("riskFactor/doctorHelper", GradeRoutes::doctorHelper);
        s.route("baseInfo/coMorbidity", GradeRoutes::coMorbidity);
        s.route("riskFactor/getFactorByDiseaseType2", c -> factors(c, false));
        s.route("riskFactor/getDecisiveFactorByDiseaseType", c -> factors(c, true));
        s.route("mafa/selectHiresearch", GradeRoutes::rhythmDays);
        s.route("mafa/shortRangeElectrocardiogramList", GradeRoutes::sessions);
        s.route("mafa/sleepSnoringList", GradeRoutes::sleepList);
        s.route("event/sleepSnoringList", GradeRoutes::sleepList);
        s.route("event/bloodFatList", c -> list(c, 10));
        s.route("event/bloodGlucoseList", c -> list(c, 27));
        s.route("event/getBmiList", GradeRoutes::bmiList);
        s.route("psychologyInfo/getByUserPid", GradeRoutes::psychology);
        s.route("diseaseGrade/getGradeTypeByType", GradeRoutes::gradeTypes);
        s.route("testReport/addCheckReportsAndGrade", GradeRoutes::setGrade);
        s.route("healthReport/getReportListTime", GradeRoutes::reportMonths);
        s.route("healthReport/getMeddleSummaryHistory", GradeRoutes::summaries);
    }

    /** patientPid, size: the records of a subType, latest first (the health tree's event lists). */
    static Object list(Call c, int subType) {
        Store.Patient p = AfRoutes.patient(c, "patientPid", "userPid");
        JsonArray out = new JsonArray();
        for (Store.Record r : c.store.health.records(p.pid, subType)) {
            out.add(row(c, r));
            if (out.size() >= AfRoutes.size(c, "size", 30)) break;
        }
        return out;
    }

    static JsonObject row(Call c, Store.Record r) {
        JsonObject o = Health.answers(r);
        o.addProperty("pid", r.pid);
        o.addProperty("createTime", r.createTime);
        o.addProperty("createUserPid", r.createUserPid);
        o.addProperty("updateTime", r.createTime);
        o.addProperty("updateUserPid", r.createUserPid);
        o.addProperty("remark", r.answers.getOrDefault("remark", ""));
        o.addProperty("lang", c.english ? 1 : 0);
        o.addProperty("version", r.version);
        return o;
    }

    /** The disease type a record subType measures (0: none). */
    static int diseaseOf(int subType) {
        for (int t = 1; t <= 7; t++) if (Health.subTypeOf(t) == subType) return t;
        return 0;
    }

    // ---------------------------------------------------------------- measurements

    /** userPid, type, subType: the latest value of each answer of the subType, with the targets of its grade. */
    static Object latestValues(Call c) {
        Store.Patient p = AfRoutes.patient(c, "userPid");
        int subType = (int) c.num("subType", 0);
        JsonObject o = new JsonObject();
        List<Store.Record> rs = c.store.health.records(p.pid, subType);
        for (int i = rs.size() - 1; i >= 0; i--) {
            for (Map.Entry<String, JsonElement> e : Health.answers(rs.get(i)).entrySet()) o.add(e.getKey(), e.getValue());
        }
        if (!rs.isEmpty()) o.addProperty("entryTime", Health.minute(Health.time(rs.get(0))));
        // weight comes with the height it is read against: the latest height record, else the profile's
        double height = subType == 7 && !rs.isEmpty() ? c.store.health.height(p, null) : 0;
        if (height > 0) o.addProperty("question1", height);
        int type = diseaseOf(subType);
        if (type > 0 && !rs.isEmpty()) o.add("targetInfo", targets(c, p, type, o));
        return o;
    }

    /** The targets of the patient's current grade of the type: {targetType, target, sysTips, ...}. */
    static JsonArray targets(Call c, Store.Patient p, int type, JsonObject values) {
        JsonArray out = new JsonArray();
        Health.Current cur = c.store.health.current(p, type);
        if (cur == null || cur.grade == null) return out;
        for (Health.Target t : cur.grade.targets) {
            JsonObject o = new JsonObject();
            o.addProperty("pid", cur.grade.pid * 10 + t.targetType);
            o.addProperty("diseaseGradePid", cur.grade.pid);
            o.addProperty("type", type);
            o.addProperty("targetType", t.targetType);
            o.addProperty("target", t.target);
            o.addProperty("sysTips", cur.grade.controlObjective);
            o.addProperty("createTime", "");
            o.addProperty("createUserPid", 0);
            o.addProperty("version", 1);
            if (values != null && !t.key.isEmpty() && values.has(t.key) && values.get(t.key).getAsJsonPrimitive().isNumber()) {
                o.addProperty("targetDeviation", Math.round((values.get(t.key).getAsDouble() - t.limit) * 100) / 100.0);
            }
            out.add(o);
        }
        return out;
    }

    /** userPid, type, subType, pageNum, pageSize: the records of the subType, latest first. */
    static Object history(Call c) {
        Store.Patient p = AfRoutes.patient(c, "userPid");
        List<Store.Record> rs = c.store.health.records(p.pid, (int) c.num("subType", 0));
        JsonArray out = new JsonArray();
        for (Store.Record r : AfRoutes.page(rs, c)) out.add(row(c, r));
        return out;
    }

    /** json (the answers with entryTime), patientPid, type, subType: a new record of the patient. */
    static Object fill(Call c) {
        Store.Patient p = AfRoutes.patient(c, "patientPid");
        String json = c.str("json");
        JsonElement tree = json == null || json.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(json);
        Store.Record r = new Store.Record();
        r.type = (int) c.num("type", 1);
        r.subType = (int) c.num("subType", 0);
        r.createUserPid = c.doctor.pid;
        for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonNull()) continue;
            if (e.getValue().getAsString().trim().isEmpty()) throw c.fail("请填写数据", "Please enter a value");
            r.answers.put(e.getKey(), e.getValue().getAsString());
        }
        if (r.answers.isEmpty() || (r.answers.size() == 1 && r.answers.containsKey("entryTime"))) {
            throw c.fail("请填写数据", "Please enter a value");
        }
        c.store.health.addRecord(p, r);
        return c.english ? "Saved" : "保存成功";
    }

    /** The grade fields of a latest-value bean: the grade's name, picture, colour and the target as normal range. */
    private static void graded(Call c, Store.Patient p, int type, JsonObject o, String normal) {
        Health.Current cur = c.store.health.current(p, type);
        o.addProperty("diseaseGrade", cur == null || cur.grade == null ? "" : name(c, cur.grade));
        o.addProperty("picPath", cur == null || cur.grade == null ? "" : cur.grade.picture);
        o.addProperty("color", cur == null || cur.grade == null ? 0 : Math.min(3, cur.grade.level));
        o.addProperty("normalRange", normal);
    }

    static String name(Call c, Health.Grade g) {
        return c.english && !g.diseaseGradeEn.isEmpty() ? g.diseaseGradeEn : g.diseaseGrade;
    }

    private static Store.Record latest(Call c, Store.Patient p, int subType, String key) {
        return c.store.health.latest(p.pid, subType, key, null);
    }

    private static void put(JsonObject o, String name, Store.Record r, String key) {
        if (r != null) o.addProperty(name, Health.num(r, key));
    }

    /** userPid: latest height (question1), weight (question2) and BMI with the weight grade. */
    static Object myWeight(Call c) {
        Store.Patient p = AfRoutes.patient(c, "userPid");
        Store.Record w = latest(c, p, 7, "question2");
        if (w == null) return null;
        JsonObject o = new JsonObject();
        double height = c.store.health.height(p, null);
        if (height > 0) o.addProperty("question1", height);
        put(o, "question2", w, "question2");
        double bmi = c.store.health.bmi(p, null);
        if (!Double.isNaN(bmi)) o.addProperty("bmi", String.valueOf(bmi));
        o.addProperty("entryTime", Health.minute(Health.time(w)));
        graded(c, p, 4, o, "18.5-24");
        JsonArray t = targets(c, p, 4, null);
        if (t.size() > 0) o.add("targetInfo", t.get(0));
        return o;
    }

    /** userPid: the latest blood pressure with its grade. */
    static Object myPressure(Call c) {
        Store.Patient p = AfRoutes.patient(c, "userPid");
        Store.Record r = latest(c, p, 6, "question1");
        if (r == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("question1", (int) Health.num(r, "question1"));
        o.addProperty("question2", (int) Health.num(r, "question2"));
        o.addProperty("entryTime", Health.minute(Health.time(r)));
        graded(c, p, 3, o, "90-139/60-89 mmHg");
        JsonArray t = targets(c, p, 3, null);
        if (t.size() > 0) o.add("targetInfo", t.get(0));
        return o;
    }

    /** userPid: the latest HbA1c (question1), fasting (question2) and after-meal (question3) sugar with the grade. */
    static Object mySugar(Call c) {
        Store.Patient p = AfRoutes.patient(c, "userPid");
        Store.Record a = latest(c, p, 27, "question1"), f = latest(c, p, 27, "question2"), m = latest(c, p, 27, "question3");
        if (a == null && f == null && m == null) return null;
        JsonObject o = new JsonObject();
        put(o, "question1", a, "question1");
        put(o, "question2", f, "question2");
        put(o, "question3", m, "question3");
        Store.Record first = f != null ? f : a != null ? a : m;
        Store.Record last = m != null ? m : f;
        o.addProperty("entryTime", Health.minute(Health.time(c.num("subType", 0) == 2 && a != null ? a : first)));
        o.addProperty("entryTimeTwo", Health.minute(Health.time(last != null ? last : first)));
        graded(c, p, 2, o, "3.9-6.1 mmol/L");
        o.addProperty("normalRangeGlucose", c.num("subType", 0) == 2 ? "4-6 %" : "<7.8 mmol/L");
        o.add("targetInfos", targets(c, p, 2, null));
        return o;
    }

    /** userPid: the latest total cholesterol, HDL-C and LDL-C, each with its time, and the lipid grade. */
    static Object myFat(Call c) {
        Store.Patient p = AfRoutes.patient(c, "userPid");
        JsonObject o = new JsonObject();
        boolean any = false;
        for (String k : new String[]{"question2", "question3", "question4"}) {
            Store.Record r = latest(c, p, 10, k);
            o.addProperty(k + "EntryTime", r == null ? "" : Health.minute(Health.time(r)));
            if (r != null) {
                o.addProperty(k, Health.num(r, k));
                any = true;
            }
        }
        if (!any) return null;
        graded(c, p, 1, o, "<5.2 mmol/L");
        o.addProperty("normalRangeHigh", ">1.0 mmol/L");
        o.addProperty("normalRangeLow", "<3.4 mmol/L");
        o.add("targetInfos", targets(c, p, 1, null));
        return o;
    }

    /** userPid: the latest urea (question1) and creatinine (question2). */
    static Object myKidney(Call c) {
        Store.Patient p = AfRoutes.patient(c, "userPid");
        Store.Record r = latest(c, p, 12, "question2");
        if (r == null) return null;
        JsonObject o = new JsonObject();
        put(o, "question1", r, "question1");
        put(o, "question2", r, "question2");
        o.addProperty("entryTime", Health.minute(Health.time(r)));
        o.addProperty("diseaseGrade", "");
        o.addProperty("picPath", "");
        o.addProperty("color", 0);
        o.addProperty("normalRange", p.sex == 0 ? "44-97 µmol/L" : "53-106 µmol/L");
        o.add("targetInfos", new JsonArray());
        return o;
    }

    // ---------------------------------------------------------------- grades and targets

    /** type, userPid: the current three-month target (start, end, days left, share of time gone), or none. */
    static Object target(Call c) {
        Store.Patient p = AfRoutes.patient(c, "userPid");
        int type = (int) c.num("type", 0);
        LocalDateTime[] t = c.store.health.target(p, type);
        if (t == null) return null;
        Health.Current cur = c.store.health.current(p, type);
        LocalDateTime now = LocalDateTime.now();
        JsonObject o = new JsonObject();
        o.addProperty("id", p.pid + "-" + type);
        o.addProperty("userPid", p.pid);
        o.addProperty("riskType", type);
        o.addProperty("diseaseGrade", cur == null || cur.grade == null ? 0 : cur.grade.level);
        o.addProperty("startTime", Health.day(t[0]));
        o.addProperty("endTime", Health.day(t[1]));
        o.addProperty("leftDays", ChronoUnit.DAYS.between(now.toLocalDate(), t[1].toLocalDate()));
        o.addProperty("targetPercentage", String.valueOf(Health.percentage(t, now)));
        return o;
    }

    /**
     * The bean of a grade: status 2 while the grade calls for intervention (a level above the best), 1 when
     * it is the best level.
     */
    static JsonObject gradeBean(Call c, Store.Patient p, int type, Health.Grade g, LocalDateTime time) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", g.pid * 1000 + p.pid);
        o.addProperty("userPid", p.pid);
        o.addProperty("diseaseType", type);
        o.addProperty("diseaseGradePid", g.pid);
        o.addProperty("diseaseGrade", name(c, g));
        o.addProperty("controlObjective", g.controlObjective);
        o.addProperty("picture", g.picture);
        o.addProperty("color", Math.min(3, g.level));
        o.addProperty("status", g.level > 0 ? 2 : 1);
        o.addProperty("remark", "");
        o.addProperty("createTime", Health.minute(time));
        o.addProperty("updateTime", Health.minute(time));
        o.addProperty("createUserPid", 0);
        o.addProperty("updateUserPid", 0);
        o.addProperty("version", 1);
        return o;
    }

    /** diseaseType, userPid: the patient's current grade with its target's dates and progress. */
    static Object latestGrade(Call c) {
        Store.Patient p = AfRoutes.patient(c, "userPid");
        int type = (int) c.num("diseaseType", 0);
        Health.Current cur = c.store.health.current(p, type);
        if (cur == null || cur.grade == null) return null;
        JsonObject o = gradeBean(c, p, type, cur.grade, cur.time);
        LocalDateTime[] t = c.store.health.target(p, type);
        o.addProperty("targetStartTime", t == null ? "" : Health.day(t[0]));
        o.addProperty("targetEndTime", t == null ? "" : Health.day(t[1]));
        o.addProperty("targetPercentage", t == null ? "" : String.valueOf(Health.percentage(t, LocalDateTime.now())));
        o.addProperty("probability", t == null ? -1 : (int) (Health.percentage(t, LocalDateTime.now()) * 100));
        return o;
    }

    /** userPid: the patient's current grade of each risk factor that has one, with its target. */
    static Object latestGrades(Call c) {
        Store.Patient p = AfRoutes.patient(c, "userPid", "patientPid");
        JsonArray out = new JsonArray();
        for (int type = 1; type <= 7; type++) {
            Health.Current cur = c.store.health.current(p, type);
            if (cur == null || cur.grade == null) continue;
            JsonObject o = gradeBean(c, p, type, cur.grade, cur.time);
            LocalDateTime[] t = c.store.health.target(p, type);
            o.addProperty("targetStartTime", t == null ? "" : Health.day(t[0]));
            o.addProperty("targetEndTime", t == null ? "" : Health.day(t[1]));
            o.addProperty("targetPercentage", t == null || type == 4 || type == 7 ? "" : String.valueOf(Health.percentage(t, LocalDateTime.now())));
            out.add(o);
        }
        return out;
    }

    /** userPid: every grade the patient had: one per measurement (or report), latest first. */
    static Object gradeHistory(Call c) {
        Store.Patient p = AfRoutes.patient(c, "userPid", "patientPid");
        Health h = c.store.health;
        List<JsonObject> rows = new ArrayList<>();
        for (int type = 1; type <= 7; type++) {
            int sub = Health.subTypeOf(type);
            if (sub > 0) {
                for (Store.Record r : h.records(p.pid, sub)) {
                    int lv = type == 4 ? -1 : Health.level(type, r);
                    if (type == 4) {
                        double bmi = h.bmi(p, Health.time(r));
                        if (!Double.isNaN(bmi)) lv = bmi < 18.5 ? 1 : bmi < 24 ? 0 : bmi < 28 ? 2 : 3;
                    }
                    Health.Grade g = lv < 0 ? null : h.grade(type, lv);
                    if (g != null) rows.add(gradeBean(c, p, type, g, Health.time(r)));
                }
            }
            for (Health.GradeSetting s : h.gradeSettings) {
                Health.Grade g = h.gradeByPid(s.gradePid);
                if (s.patientPid == p.pid && s.diseaseType == type && g != null) rows.add(gradeBean(c, p, type, g, s.time));
            }
        }
        rows.sort((a, b) -> b.get("updateTime").getAsString().compareTo(a.get("updateTime").getAsString()));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** diseaseType: the grades of the type, best first. */
    static Object gradeTypes(Call c) {
        int type = (int) c.num("diseaseType", 0);
        JsonArray out = new JsonArray();
        for (Health.Grade g : c.store.health.grades) {
            if (g.diseaseType != type) continue;
            JsonObject o = new JsonObject();
            o.addProperty("pid", g.pid);
            o.addProperty("diseaseType", type);
            o.addProperty("diseaseGrade", name(c, g));
            o.addProperty("controlObjective", g.controlObjective);
            o.addProperty("color", Math.min(3, g.level));
            o.addProperty("picture", g.picture);
            o.addProperty("createTime", "");
            o.addProperty("updateTime", "");
            o.addProperty("createUserPid", 0);
            o.addProperty("updateUserPid", 0);
            out.add(o);
        }
        return out;
    }

    /**
     * diseaseGradePid, patientPid, picturePaths, reportType, prematureBeatType, userPid: a test report
     * that sets the patient's grade (it holds until a newer measurement).
     */
    static Object setGrade(Call c) {
        Store.Patient p = AfRoutes.patient(c, "patientPid");
        Health.Grade g = c.store.health.gradeByPid(c.num("diseaseGradePid", 0));
        if (g == null) throw c.fail("请选择分级", "Please choose a grade");
        Health.GradeSetting s = new Health.GradeSetting();
        s.pid = c.store.nextPid();
        s.patientPid = p.pid;
        s.doctorPid = c.doctor.pid;
        s.gradePid = g.pid;
        s.diseaseType = g.diseaseType;
        s.reportType = (int) c.num("reportType", 0);
        s.prematureBeatType = (int) c.num("prematureBeatType", 0);
        JsonElement pics = c.params.get("picturePaths");
        if (pics != null && pics.isJsonArray()) for (JsonElement e : pics.getAsJsonArray()) s.pictures.add(e.getAsString());
        s.time = LocalDateTime.now();
        c.store.health.gradeSettings.add(s);
        return c.english ? "Grade changed" : "分级已调整";
    }

    // ---------------------------------------------------------------- advice and decision support

    /** diseaseType, patientPid: the latest intervention advice of the disease type, or none. */
    static Object latestAdvice(Call c) {
        Store.Patient p = AfRoutes.patient(c, "patientPid");
        int type = (int) c.num("diseaseType", 0);
        Health.Advice last = null;
        for (Health.Advice a : c.store.health.advices) if (a.patientPid == p.pid && a.diseaseType == type) last = a;
        if (last == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("pid", last.pid);
        o.addProperty("advice", last.advice);
        o.addProperty("diseaseType", type);
        o.addProperty("patientPid", p.pid);
        o.addProperty("createTime", Health.minute(last.createTime));
        o.addProperty("createUserPid", last.doctorPid);
        o.addProperty("version", 1);
        return o;
    }

    /** advice, diseaseType, patientPid, userPid (the doctor): keeps the doctor's advice. */
    static Object addAdvice(Call c) {
        Store.Patient p = AfRoutes.patient(c, "patientPid");
        String text = c.str("advice");
        if (text == null || text.trim().isEmpty()) throw c.fail("请填写建议", "Please write the advice");
        Health.Advice a = new Health.Advice();
        a.pid = c.store.nextPid();
        a.patientPid = p.pid;
        a.doctorPid = c.doctor.pid;
        a.diseaseType = (int) c.num("diseaseType", 0);
        a.advice = text.trim();
        a.createTime = LocalDateTime.now();
        c.store.health.advices.add(a);
        return c.english ? "Saved" : "保存成功";
    }

    /** diseaseType, patientPid: decision support of the disease type, its tips from the patient's grade. */
    static Object doctorHelper(Call c) {
        Store.Patient p = AfRoutes.patient(c, "patientPid");
        int type = (int) c.num("diseaseType", 0);
        JsonObject seed = c.store.health.helpers.get(type);
        JsonObject o = seed == null ? new JsonObject() : seed.deepCopy();
        for (String k : new String[]{"drugsBook", "interventionBook", "treatmentMethodBook"}) o.addProperty(k, o.has(k) ? c.url(o.get(k).getAsString()) : "");
        for (String k : new String[]{"drugsList", "interventionModeList", "treatmentMethodList"}) if (!o.has(k)) o.add(k, new JsonArray());
        for (String k : new String[]{"interventionModeList", "treatmentMethodList"}) {
            for (JsonElement e : o.getAsJsonArray(k)) e.getAsJsonObject().addProperty("parameter", c.url(e.getAsJsonObject().get("parameter").getAsString()));
        }
        Health.Current cur = c.store.health.current(p, type);
        o.addProperty("tips", cur == null || cur.grade == null ? "" : name(c, cur.grade) + (c.english ? ": " : "：") + cur.grade.controlObjective);
        return o;
    }

    /** patientPid: the comorbidities the backend tracks, with whether the patient has each. */
    static Object coMorbidity(Call c) {
        Store.Patient p = AfRoutes.patient(c, "patientPid");
        JsonArray out = new JsonArray();
        for (int i = 0; i < DISEASES.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("diseaseName", c.english ? DISEASE_EN[i] : DISEASE_ZH[i]);
            o.addProperty("diseaseStatus", p.diseases.contains(DISEASES[i]) ? 1 : 0);
            o.addProperty("picture", "");
            out.add(o);
        }
        return out;
    }

    /** diseaseType, userPid|patientPid: the factors of the disease type (only the decisive ones when asked). */
    static Object factors(Call c, boolean decisiveOnly) {
        Store.Patient p = AfRoutes.patient(c, "userPid", "patientPid");
        int type = (int) c.num("diseaseType", 0);
        JsonArray out = new JsonArray();
        for (Health.Factor f : c.store.health.factors) {
            if (f.diseaseType != type || (decisiveOnly && !f.decisive)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("factorTitle", f.factorTitle);
            o.addProperty("factorTips", f.factorTips);
            o.addProperty("tipsDetail", f.tipsDetail);
            o.addProperty("factorPicture", f.factorPicture);
            o.addProperty("factorStatus", c.store.health.factorPresent(p, f) ? 1 : 0);
            o.addProperty("factorType", f.factorType);
            o.addProperty("jumpType", f.jumpType);
            o.addProperty("addedValue", f.addedValue);
            o.addProperty("userPid", p.pid);
            JsonArray mine = new JsonArray(), other = new JsonArray();
            for (int i = 0; i < DISEASES.length; i++) {
                (p.diseases.contains(DISEASES[i]) ? mine : other).add(c.english ? DISEASE_EN[i] : DISEASE_ZH[i]);
            }
            o.add("diseases", mine);
            o.add("otherDiseases", other);
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- rhythm, sleep, mind

    /** userPid: the daily counts of the wristband's results with the product, latest first. */
    static Object rhythmDays(Call c) {
        Store.Patient p = AfRoutes.patient(c, "userPid");
        JsonArray out = new JsonArray();
        for (Map.Entry<LocalDate, List<Health.Session>> e : c.store.health.sessionDays(p.pid).entrySet()) {
            int[] n = Health.counts(e.getValue());
            JsonObject o = new JsonObject();
            o.addProperty("dateTime", e.getKey().format(Health.DAY));
            o.addProperty("noAbnormalitiesNumber", n[0]);
            o.addProperty("irregularHeartRateNumber", n[1]);
            o.addProperty("suspectedAtrialFibrillationNumber", n[2]);
            o.addProperty("mediumRiskSuspectedPrematureBeatNumber", n[3]);
            o.addProperty("highRiskSuspectedPrematureBeatNumber", n[4]);
            o.addProperty("productType", 1);
            o.addProperty("productName", e.getValue().get(0).productName);
            out.add(o);
        }
        return out;
    }

    /** patientPid, [size], [startTime, endTime]: the wristband's measurements (question2–4: average, highest, lowest). */
    static Object sessions(Call c) {
        Store.Patient p = AfRoutes.patient(c, "patientPid");
        LocalDateTime from = AfRoutes.time(c.str("startTime"), false), to = AfRoutes.time(c.str("endTime"), true);
        int size = AfRoutes.size(c, "size", Integer.MAX_VALUE);
        JsonArray out = new JsonArray();
        for (Health.Session v : c.store.health.sessions(p.pid)) {
            if ((from != null && v.time.isBefore(from)) || (to != null && v.time.isAfter(to))) continue;
            JsonObject o = AfRoutes.session(v);
            o.addProperty("measureType", 1);
            o.addProperty("oldId", String.valueOf(v.pid));
            for (int i = 5; i <= 7; i++) o.addProperty("question" + i, 0);
            o.addProperty("productType", 1);
            o.addProperty("productName", v.productName);
            out.add(o);
            if (out.size() >= size) break;
        }
        return out;
    }

    /** patientPid, size: the sleep records (question1 AHI, question2 SaO2), latest first. */
    static Object sleepList(Call c) {
        return list(c, 28);
    }

    /** patientPid, size: height and weight records with the BMI of each. */
    static Object bmiList(Call c) {
        return AfRoutes.heightWeightList(c);
    }

    /** userPid: the psychology scores (type 1 happiness, 2 anxiety …), latest first. */
    static Object psychology(Call c) {
        Store.Patient p = AfRoutes.patient(c, "userPid");
        JsonArray out = new JsonArray();
        List<Health.Psychology> all = new ArrayList<>();
        for (Health.Psychology x : c.store.health.psychology) if (x.patientPid == p.pid) all.add(x);
        all.sort((a, b) -> b.createTime.compareTo(a.createTime));
        for (Health.Psychology x : all) {
            JsonObject o = new JsonObject();
            o.addProperty("pid", x.pid);
            o.addProperty("userPid", p.pid);
            o.addProperty("type", x.type);
            o.addProperty("score", x.score);
            o.addProperty("magnitude", x.magnitude);
            o.addProperty("remark", x.remark);
            o.addProperty("createTime", Health.minute(x.createTime));
            o.addProperty("createUserPid", 0);
            o.addProperty("version", 1);
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- reports

    /** userPid: the months before this one in which the patient has records (yyyy-MM), latest first. */
    static Object reportMonths(Call c) {
        Store.Patient p = AfRoutes.patient(c, "userPid");
        TreeSet<YearMonth> months = new TreeSet<>();
        YearMonth now = YearMonth.now();
        for (Store.Record r : c.store.records.values()) {
            if (r.patientPid != p.pid) continue;
            YearMonth m = YearMonth.from(Health.time(r));
            if (m.isBefore(now)) months.add(m);
        }
        for (Health.Session v : c.store.health.sessions(p.pid)) {
            YearMonth m = YearMonth.from(v.time);
            if (m.isBefore(now)) months.add(m);
        }
        JsonArray out = new JsonArray();
        for (YearMonth m : months.descendingSet()) out.add(m.toString());
        return out;
    }

    /**
     * diseaseType (0: every type with a target), userPid: the ended three-month periods of the type's target,
     * latest first: the grade at the period's end and the share (%) of its measurements at the best level.
     */
    static Object summaries(Call c) {
        Store.Patient p = AfRoutes.patient(c, "userPid");
        int asked = (int) c.num("diseaseType", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (int type : asked == 0 ? new int[]{1, 2, 3, 6} : new int[]{asked}) rows.addAll(summaries(c, p, type));
        rows.sort((a, b) -> b.get("endTime").getAsString().compareTo(a.get("endTime").getAsString()));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    private static List<JsonObject> summaries(Call c, Store.Patient p, int type) {
        Health h = c.store.health;
        List<JsonObject> rows = new ArrayList<>();
        LocalDateTime[] t = h.target(p, type);
        int sub = Health.subTypeOf(type);
        if (t == null || sub < 0) return rows;
        List<Store.Record> rs = h.records(p.pid, sub);
        LocalDateTime now = LocalDateTime.now();
        for (LocalDateTime start = t[0]; !start.plusMonths(3).isAfter(now); start = start.plusMonths(3)) {
            LocalDateTime end = start.plusMonths(3);
            int all = 0, good = 0, lastLevel = -1;
            for (int i = rs.size() - 1; i >= 0; i--) {
                LocalDateTime when = Health.time(rs.get(i));
                if (when.isBefore(start) || !when.isBefore(end)) continue;
                int lv = Health.level(type, rs.get(i));
                if (lv < 0) continue;
                all++;
                if (lv == 0) good++;
                lastLevel = lv;
            }
            if (all == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", p.pid + "-" + type + "-" + Health.day(start));
            o.addProperty("userPid", p.pid);
            o.addProperty("riskType", type);
            o.addProperty("diseaseGrade", lastLevel);
            o.addProperty("startTime", Health.day(start));
            o.addProperty("endTime", Health.day(end));
            o.addProperty("targetPercentage", String.valueOf(Math.round(good * 1000.0 / all) / 10.0));
            rows.add(o);
        }
        return rows;
    }
}
