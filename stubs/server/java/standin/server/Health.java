// Stand-in for the app's backend (see stubs/server): patients' health data (measurements, device readings,
// grades, answers, advice) and the rules the backend computes from them.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A patient's health data as the backend keeps it. Measurements are form records of layout type 1 (the
 * subType says which): 6 blood pressure (question1 systolic, question2 diastolic), 7 height (question1, cm)
 * and weight (question2, kg), 10 blood lipids (question2 total cholesterol, question3 HDL-C, question4
 * LDL-C, mmol/L), 11 liver function (question3 bilirubin µmol/L, question4 albumin g/dL), 12 kidney function
 * (question1 urea, question2 creatinine µmol/L), 14 echocardiography (question1 LVEF %), 16 coagulation (question4 INR),
 * 17 bleeding, 18 thrombus, 27 blood sugar (question1 HbA1c %, question2 fasting, question3 after a meal,
 * mmol/L), 28 sleep (question1 AHI, question2 night SaO2 %), 29 psychology (question1 PHQ-9 score). The liver
 * function assessment is a record of type 4, subType 404 (question1 hepatic encephalopathy and question2 ascites,
 * 0 none, 1 mild, 2 severe).
 * Device readings (the wristband's rhythm measurements, ECG recordings, the AI's AF warnings), home
 * rehabilitation reports and cardiovascular risk calculations arrive from the patient's own app, which is not
 * part of this project: here they come from the seed file, placed relative to the day the stand-in starts.
 */
public final class Health {
    public static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * One rhythm measurement of the wristband: heart rate (average, highest, lowest) and its result
     * (0 normal, 1 irregular rhythm, 4 suspected AF, 6 too fast, 7 too slow, 8 premature beats of medium
     * risk, 9 premature beats of high risk).
     */
    public static class Session {
        public long pid, patientPid;
        public LocalDateTime time;
        public int average, highest, lowest, result;
        public String productName = "";
    }

    /** An ECG recording with its samples (mV). predictResult: 0 sinus, 1 atrial, 2 ventricular premature, 3 AF. */
    public static class Ecg {
        public long pid, patientPid;
        public LocalDateTime time;
        public int heartRate, predictResult;
        public String interpret = "";
        public List<Double> voltage = new ArrayList<>();
    }

    /** A warning of the AI AF model for a time window; answered (writeFlag 1) once its questionnaire is filled. */
    public static class Warning {
        public long pid, patientPid;
        public LocalDateTime start, end;
        public double afRisk;
        public int afClassification, writeFlag;
    }

    public static class Question {
        public long pid, questionnairePid;
        public int questionType;
        public String questionTitle = "";
        public List<Option> options = new ArrayList<>();
    }

    public static class Option {
        public long pid;
        public String optionTitle = "";
        public int optionValue;
    }

    /** The answer to one question: its parts as the app sends them ({answerContent, answerValue, ...}). */
    public static class Answer {
        public long pid, patientPid, questionPid, questionnairePid, aiAfWarnPid;
        public JsonArray content = new JsonArray();
        public LocalDateTime createTime;
    }

    /** A grade of a disease type (1 lipid, 2 sugar, 3 pressure, 4 weight, 5 rhythm, 6 sleep, 7 mind). */
    public static class Grade {
        public long pid;
        public int diseaseType, level;
        public String diseaseGrade = "", diseaseGradeEn = "", controlObjective = "", picture = "";
        public List<Target> targets = new ArrayList<>();
    }

    /** A target of a grade: its type (as the grade screens number them), text, and the answer key and limit it bounds. */
    public static class Target {
        public int targetType;
        public String target = "", key = "";
        public double limit;
    }

    /** A factor that influences a disease's grade; a decisive one with a question raises the grade when answered yes. */
    public static class Factor {
        public int diseaseType, factorType, jumpType, addedValue;
        public boolean decisive;
        public String factorTitle = "", factorTips = "", tipsDetail = "", factorPicture = "";
        /** A disease of the patient (Store.Patient.diseases) that makes this factor present. */
        public String disease = "";
    }

    /** A grade the doctor set by a test report. */
    public static class GradeSetting {
        public long pid, patientPid, gradePid, doctorPid;
        public int diseaseType, reportType, prematureBeatType;
        public List<String> pictures = new ArrayList<>();
        public LocalDateTime time;
    }

    public static class Advice {
        public long pid, patientPid, doctorPid;
        public int diseaseType;
        public String advice = "";
        public LocalDateTime createTime;
    }

    public static class Psychology {
        public long pid, patientPid;
        public int type, score, magnitude;
        public String remark = "";
        public LocalDateTime createTime;
    }

    public static class AfQa {
        public long pid;
        public String question = "", answer = "";
        public int thumbsUpNum;
    }

    /** A doctor's act on a patient's AF warnings: an intervention read (kind "intervention") or a feedback. */
    public static class AfAct {
        public long pid, patientPid, doctorPid, afQaPid;
        public int type;
        public String kind = "";
        public LocalDateTime time;
    }

    /** A report of the patient's home rehabilitation (from the patient's app); processed once a doctor dealt with it. */
    public static class RehabReport {
        public long pid, patientPid;
        public String title = "";
        public LocalDateTime time;
        public boolean processed;
    }

    /** A cardiovascular risk calculation: heart age, years expected free of cardiovascular disease, 10-year risk (%). */
    public static class CvdCalc {
        public long pid, patientPid;
        public double heartAge, noDiseaseYears, tenYearNoDeath;
        public LocalDateTime time;
    }

    private final Store store;
    public final List<RehabReport> rehabReports = new ArrayList<>();
    public final List<CvdCalc> cvdCalcs = new ArrayList<>();
    public final List<Session> sessions = new ArrayList<>();
    public final List<Ecg> ecgs = new ArrayList<>();
    public final List<Warning> warnings = new ArrayList<>();
    public final Map<Long, Question> questions = new LinkedHashMap<>();
    public final List<Answer> answers = new ArrayList<>();
    public final List<Grade> grades = new ArrayList<>();
    public final List<Factor> factors = new ArrayList<>();
    public final List<GradeSetting> gradeSettings = new ArrayList<>();
    public final List<Advice> advices = new ArrayList<>();
    public final List<Psychology> psychology = new ArrayList<>();
    public final List<AfQa> afQa = new ArrayList<>();
    public final List<AfAct> afActs = new ArrayList<>();
    /** Patient pid -> the anticoagulant answers (question1..7, question10, remark) the doctor saved. */
    public final Map<Long, JsonObject> anticoagulants = new HashMap<>();
    /** Disease type -> the decision support text for doctors (tips, drugs, interventions, treatments). */
    public final Map<Integer, JsonObject> helpers = new HashMap<>();

    Health(Store store) {
        this.store = store;
    }

    // ---------------------------------------------------------------- seed

    /** The "health" part of the seed file. */
    static class Seed {
        List<SeedPatient> patients = new ArrayList<>();
        List<Grade> grades = new ArrayList<>();
        List<Factor> factors = new ArrayList<>();
        List<Question> questions = new ArrayList<>();
        List<AfQa> afQa = new ArrayList<>();
        Map<Integer, JsonObject> helpers = new HashMap<>();
    }

    /** Data of one seeded patient, named by phone; times are days before the start plus a clock time. */
    static class SeedPatient {
        String patientPhone = "";
        List<SeedRecord> records = new ArrayList<>();
        List<SeedSession> sessions = new ArrayList<>();
        List<SeedEcg> ecgs = new ArrayList<>();
        List<SeedWarning> warnings = new ArrayList<>();
        List<SeedPsychology> psychology = new ArrayList<>();
        List<SeedReport> rehabReports = new ArrayList<>();
        List<SeedCvd> cvd = new ArrayList<>();
    }

    static class SeedReport {
        int daysAgo;
        String title = "";
        boolean processed;
    }

    static class SeedCvd {
        int daysAgo;
        double heartAge, noDiseaseYears, tenYearNoDeath;
    }

    /** A form record: type 1 a measurement (the default), 4 an assessment. */
    static class SeedRecord {
        int type = 1, subType, daysAgo;
        String time = "08:00";
        JsonObject answers = new JsonObject();
    }

    static class SeedSession {
        int daysAgo, average, highest, lowest, result;
        String time = "08:00", productName = "";
    }

    static class SeedEcg {
        int daysAgo, heartRate, predictResult;
        String time = "08:00", interpret = "";
        List<Double> voltage = new ArrayList<>();
    }

    static class SeedWarning {
        int daysAgo, afClassification;
        String start = "00:00", end = "06:00";
        double afRisk;
    }

    static class SeedPsychology {
        int daysAgo, type, score, magnitude;
        String remark = "";
    }

    void load(Seed seed) {
        Store s = store;
        if (seed == null) return;
        LocalDate today = LocalDate.now();
        for (Grade g : seed.grades) {
            g.pid = s.nextPid();
            grades.add(g);
        }
        factors.addAll(seed.factors);
        for (Question q : seed.questions) {
            for (Option o : q.options) o.pid = s.nextPid();
            questions.put(q.pid, q);
        }
        for (AfQa qa : seed.afQa) {
            qa.pid = s.nextPid();
            afQa.add(qa);
        }
        helpers.putAll(seed.helpers);
        for (SeedPatient sp : seed.patients) {
            Store.Patient p = null;
            for (Store.Patient x : s.patients.values()) if (x.phone.equals(sp.patientPhone)) p = x;
            if (p == null) continue;
            for (SeedRecord r : sp.records) {
                Store.Record rec = new Store.Record();
                rec.type = r.type;
                rec.subType = r.subType;
                for (Map.Entry<String, JsonElement> e : r.answers.entrySet()) rec.answers.put(e.getKey(), e.getValue().getAsString());
                rec.answers.put("entryTime", minute(at(today, r.daysAgo, r.time)));
                addRecord(p, rec);
            }
            for (SeedSession x : sp.sessions) {
                Session v = new Session();
                v.pid = s.nextPid();
                v.patientPid = p.pid;
                v.time = at(today, x.daysAgo, x.time);
                v.average = x.average;
                v.highest = x.highest;
                v.lowest = x.lowest;
                v.result = x.result;
                v.productName = x.productName;
                sessions.add(v);
            }
            for (SeedEcg x : sp.ecgs) {
                Ecg v = new Ecg();
                v.pid = s.nextPid();
                v.patientPid = p.pid;
                v.time = at(today, x.daysAgo, x.time);
                v.heartRate = x.heartRate;
                v.predictResult = x.predictResult;
                v.interpret = x.interpret;
                v.voltage = x.voltage;
                ecgs.add(v);
            }
            for (SeedWarning x : sp.warnings) {
                Warning w = new Warning();
                w.pid = s.nextPid();
                w.patientPid = p.pid;
                w.start = at(today, x.daysAgo, x.start);
                w.end = at(today, x.daysAgo, x.end);
                w.afRisk = x.afRisk;
                w.afClassification = x.afClassification;
                warnings.add(w);
            }
            for (SeedPsychology x : sp.psychology) {
                Psychology v = new Psychology();
                v.pid = s.nextPid();
                v.patientPid = p.pid;
                v.type = x.type;
                v.score = x.score;
                v.magnitude = x.magnitude;
                v.remark = x.remark;
                v.createTime = at(today, x.daysAgo, "09:00");
                psychology.add(v);
            }
            for (SeedReport x : sp.rehabReports) {
                RehabReport v = new RehabReport();
                v.pid = s.nextPid();
                v.patientPid = p.pid;
                v.title = x.title;
                v.time = at(today, x.daysAgo, "10:00");
                v.processed = x.processed;
                rehabReports.add(v);
            }
            for (SeedCvd x : sp.cvd) {
                CvdCalc v = new CvdCalc();
                v.pid = s.nextPid();
                v.patientPid = p.pid;
                v.time = at(today, x.daysAgo, "09:00");
                v.heartAge = x.heartAge;
                v.noDiseaseYears = x.noDiseaseYears;
                v.tenYearNoDeath = x.tenYearNoDeath;
                cvdCalcs.add(v);
            }
        }
    }

    private static LocalDateTime at(LocalDate today, int daysAgo, String time) {
        return today.minusDays(daysAgo).atTime(LocalTime.parse(time));
    }

    /** Stores a record of the patient (a measurement of layout type 1) in the patient's file record. */
    public Store.Record addRecord(Store.Patient p, Store.Record r) {
        r.pid = store.nextPid();
        r.patientPid = p.pid;
        if (r.createTime == null || r.createTime.isEmpty()) {
            r.createTime = LocalDateTime.now().withNano(0).format(SECOND);
        }
        store.records.put(r.pid, r);
        return r;
    }

    /** A numeric answer of the record, NaN when absent or not a number. */
    public static double num(Store.Record r, String key) {
        String v = r.answers.get(key);
        try {
            return v == null ? Double.NaN : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    public static boolean has(Store.Record r, String key) {
        return !Double.isNaN(num(r, key));
    }

    /** When the record was measured: its entryTime answer, else when it was stored. */
    public static LocalDateTime time(Store.Record r) {
        String t = r.answers.get("entryTime");
        if (t == null || t.trim().isEmpty()) t = r.createTime;
        t = t.trim().replace('T', ' ');
        try {
            return t.length() > 16 ? LocalDateTime.parse(t.substring(0, 19), SECOND) : t.length() > 10
                    ? LocalDateTime.parse(t, MINUTE) : LocalDate.parse(t, DAY).atStartOfDay();
        } catch (RuntimeException e) {
            return LocalDateTime.MIN;
        }
    }

    /** The record's answers for the app: numbers as numbers, entryTime as yyyy-MM-dd HH:mm. */
    public static JsonObject answers(Store.Record r) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : r.answers.entrySet()) {
            double v = num(r, e.getKey());
            if (Double.isNaN(v)) o.addProperty(e.getKey(), e.getValue());
            else o.addProperty(e.getKey(), v);
        }
        o.addProperty("entryTime", minute(time(r)));
        return o;
    }

    // ---------------------------------------------------------------- queries

    /** The patient's records of the subType, latest entry first. */
    public List<Store.Record> records(long patientPid, int subType) {
        return records(patientPid, 1, subType);
    }

    public List<Store.Record> records(long patientPid, int type, int subType) {
        List<Store.Record> out = new ArrayList<>();
        for (Store.Record r : store.records.values()) {
            if (r.patientPid == patientPid && r.type == type && r.subType == subType && !r.quickEvent) out.add(r);
        }
        out.sort(Comparator.comparing(Health::time).thenComparing(r -> r.pid).reversed());
        return out;
    }

    /** The latest record of the subType that holds the key and was entered at or before the time (null: any time). */
    public Store.Record latest(long patientPid, int subType, String key, LocalDateTime notAfter) {
        return latest(patientPid, 1, subType, key, notAfter);
    }

    public Store.Record latest(long patientPid, int type, int subType, String key, LocalDateTime notAfter) {
        for (Store.Record r : records(patientPid, type, subType)) {
            if ((notAfter == null || !time(r).isAfter(notAfter)) && (key == null || has(r, key))) return r;
        }
        return null;
    }

    /** The patient's rhythm measurements, latest first. */
    public List<Session> sessions(long patientPid) {
        List<Session> out = new ArrayList<>();
        for (Session v : sessions) if (v.patientPid == patientPid) out.add(v);
        out.sort(Comparator.comparing((Session v) -> v.time).reversed());
        return out;
    }

    public List<Ecg> ecgs(long patientPid) {
        List<Ecg> out = new ArrayList<>();
        for (Ecg e : ecgs) if (e.patientPid == patientPid) out.add(e);
        out.sort(Comparator.comparing((Ecg e) -> e.time).reversed());
        return out;
    }

    public List<Warning> warnings(long patientPid) {
        List<Warning> out = new ArrayList<>();
        for (Warning w : warnings) if (w.patientPid == patientPid) out.add(w);
        out.sort(Comparator.comparing((Warning w) -> w.start).reversed());
        return out;
    }

    /** The patient's latest answer to the question (within the warning when warnPid > 0), or null. */
    public Answer answer(long patientPid, long questionPid, long warnPid) {
        Answer found = null;
        for (Answer a : answers) {
            if (a.patientPid == patientPid && a.questionPid == questionPid && (warnPid <= 0 || a.aiAfWarnPid == warnPid)) {
                found = a;
            }
        }
        return found;
    }

    /** Whole years from the birthday (yyyy-MM-dd) to the day, -1 when unknown. */
    public static int age(Store.Patient p, LocalDate on) {
        try {
            return Period.between(LocalDate.parse(p.birthday.substring(0, 10)), on).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------- rules

    /** Daily counts of the rhythm results: normal, irregular, suspected AF, premature beats of medium and high risk. */
    public static int[] counts(List<Session> day) {
        int[] c = new int[5];
        for (Session v : day) {
            switch (v.result) {
                case 1: c[1]++; break;
                case 4: c[2]++; break;
                case 8: c[3]++; break;
                case 9: c[4]++; break;
                default: c[0]++; break;
            }
        }
        return c;
    }

    /** The patient's rhythm measurements grouped by day, latest day first. */
    public Map<LocalDate, List<Session>> sessionDays(long patientPid) {
        Map<LocalDate, List<Session>> days = new LinkedHashMap<>();
        for (Session v : sessions(patientPid)) days.computeIfAbsent(v.time.toLocalDate(), d -> new ArrayList<>()).add(v);
        return days;
    }

    /** TTR (%) up to and including the INR reading: the share of readings within 2.0–3.0. */
    public double ttr(long patientPid, Store.Record upTo) {
        int in = 0, all = 0;
        for (Store.Record r : records(patientPid, 16)) {
            if (time(r).isAfter(time(upTo)) || !has(r, "question4")) continue;
            all++;
            double inr = num(r, "question4");
            if (inr >= 2.0 && inr <= 3.0) in++;
        }
        return all == 0 ? 0 : Math.round(in * 1000.0 / all) / 10.0;
    }

    /** Creatinine clearance (Cockcroft–Gault, ml/min) of a kidney record, 0 when age or weight is unknown. */
    public double crcl(Store.Patient p, Store.Record kidney) {
        Store.Record w = latest(p.pid, 7, "question2", time(kidney));
        if (w == null) w = latest(p.pid, 7, "question2", null);
        int age = age(p, time(kidney).toLocalDate());
        double scr = num(kidney, "question2");
        if (w == null || age < 0 || !(scr > 0)) return 0;
        double v = (140 - age) * num(w, "question2") * (p.sex == 0 ? 0.85 : 1) / (0.818 * scr);
        return Math.round(v * 10) / 10.0;
    }

    /** When the patient's liver function was entered: liver records (11) and liver assessments (4/404), latest first. */
    public List<LocalDateTime> liverTimes(long patientPid) {
        List<LocalDateTime> out = new ArrayList<>();
        List<Store.Record> all = new ArrayList<>(records(patientPid, 11));
        all.addAll(records(patientPid, 4, 404));
        for (Store.Record r : all) if (!out.contains(time(r))) out.add(time(r));
        out.sort(Comparator.reverseOrder());
        return out;
    }

    /**
     * Child–Pugh as of the time: {score, hepatic encephalopathy, ascites (0 none, 1 mild, 2 severe, -1 not assessed),
     * bilirubin, albumin, INR (0 unknown)} from the latest liver assessment, liver record and coagulation record
     * then; what is unknown counts no points.
     */
    public double[] childPugh(long patientPid, LocalDateTime at) {
        Store.Record a = latest(patientPid, 4, 404, null, at), l = latest(patientPid, 11, null, at);
        Store.Record c = latest(patientPid, 16, "question4", at);
        double q1 = a == null || !has(a, "question1") ? -1 : num(a, "question1");
        double q2 = a == null || !has(a, "question2") ? -1 : num(a, "question2");
        double bil = l == null ? 0 : nz(num(l, "question3")), alb = l == null ? 0 : nz(num(l, "question4"));
        double inr = c == null ? 0 : num(c, "question4");
        double score = (q1 + 1) + (q2 + 1)
                + (bil == 0 ? 0 : bil < 34 ? 1 : bil <= 50 ? 2 : 3)
                + (alb == 0 ? 0 : alb > 3.5 ? 1 : alb >= 2.8 ? 2 : 3)
                + (inr == 0 ? 0 : inr < 1.7 ? 1 : inr < 2.3 ? 2 : 3);
        return new double[]{score, q1, q2, bil, alb, inr};
    }

    private static double nz(double v) {
        return Double.isNaN(v) ? 0 : v;
    }

    /** The anticoagulant answers of the patient: saved ones, else what the patient's drug list says. */
    public JsonObject anticoagulants(Store.Patient p) {
        JsonObject saved = anticoagulants.get(p.pid);
        if (saved != null) return saved;
        JsonObject o = new JsonObject();
        String[] keys = {"warfarin", "dabigatran", "rivaroxaban", "aspirin", "clopidogrel"};
        boolean any = false;
        for (int i = 0; i < keys.length; i++) {
            boolean has = p.drugs.contains(keys[i]);
            any |= has;
            o.addProperty("question" + (i + 2), has ? 1 : 0);
        }
        o.addProperty("question1", any ? 0 : 1);
        o.addProperty("question7", 0);
        o.addProperty("question10", p.drugs.contains("edoxaban") ? 1 : 0);
        o.addProperty("remark", "");
        return o;
    }

    /**
     * HAS-BLED as of the time: hypertension (a disease or a systolic pressure over 160), abnormal kidney
     * (creatinine ≥ 200) and liver (bilirubin ≥ 34) function, a thrombus (stroke) record, a bleeding record,
     * a labile INR (TTR under 60 %), age over 65, antiplatelet drugs.
     */
    public int hasBled(Store.Patient p, LocalDateTime at) {
        int score = 0;
        Store.Record bp = latest(p.pid, 6, "question1", at);
        if (p.diseases.contains("hypertension") || (bp != null && num(bp, "question1") > 160)) score++;
        Store.Record k = latest(p.pid, 12, "question2", at);
        if (k != null && num(k, "question2") >= 200) score++;
        Store.Record l = latest(p.pid, 11, "question3", at);
        if (l != null && num(l, "question3") >= 34) score++;
        if (latest(p.pid, 18, null, at) != null) score++;
        if (latest(p.pid, 17, null, at) != null) score++;
        Store.Record inr = latest(p.pid, 16, "question4", at);
        if (inr != null && ttr(p.pid, inr) < 60) score++;
        if (age(p, at.toLocalDate()) > 65) score++;
        JsonObject drugs = anticoagulants(p);
        if (drugs.get("question5").getAsInt() == 1 || drugs.get("question6").getAsInt() == 1) score++;
        return score;
    }

    /** The times at which the patient's bleeding risk changed: every record of the scored kinds, latest first. */
    public List<LocalDateTime> bleedingTimes(long patientPid) {
        List<LocalDateTime> out = new ArrayList<>();
        for (Store.Record r : store.records.values()) {
            if (r.patientPid == patientPid && r.type == 1 && (r.subType == 6 || r.subType == 11 || r.subType == 12 || r.subType == 16
                    || r.subType == 17 || r.subType == 18) && !out.contains(time(r))) {
                out.add(time(r));
            }
        }
        out.sort(Comparator.reverseOrder());
        return out;
    }

    /** The record subType that measures a disease type (rhythm: none, measured by the wristband). */
    public static int subTypeOf(int diseaseType) {
        switch (diseaseType) {
            case 1: return 10;
            case 2: return 27;
            case 3: return 6;
            case 4: return 7;
            case 6: return 28;
            case 7: return 29;
            default: return -1;
        }
    }

    /** The level (0 best) that a record's values give for the disease type, -1 when it holds none. */
    public static int level(int diseaseType, Store.Record r) {
        switch (diseaseType) {
            case 1: {
                if (has(r, "question4")) {
                    double ldl = num(r, "question4");
                    return ldl < 2.6 ? 0 : ldl < 3.4 ? 1 : ldl < 4.1 ? 2 : 3;
                }
                if (has(r, "question2")) {
                    double tc = num(r, "question2");
                    return tc < 5.2 ? 0 : tc < 6.2 ? 2 : 3;
                }
                return -1;
            }
            case 2: {
                int lv = -1;
                if (has(r, "question2")) lv = Math.max(lv, num(r, "question2") < 6.1 ? 0 : num(r, "question2") < 7.0 ? 1 : 2);
                if (has(r, "question3")) lv = Math.max(lv, num(r, "question3") < 7.8 ? 0 : num(r, "question3") < 11.1 ? 1 : 2);
                if (has(r, "question1")) lv = Math.max(lv, num(r, "question1") < 5.7 ? 0 : num(r, "question1") < 6.5 ? 1 : 2);
                return lv;
            }
            case 3: {
                if (!has(r, "question1") || !has(r, "question2")) return -1;
                double s = num(r, "question1"), d = num(r, "question2");
                if (s >= 180 || d >= 110) return 4;
                if (s >= 160 || d >= 100) return 3;
                if (s >= 140 || d >= 90) return 2;
                if (s >= 120 || d >= 80) return 1;
                return 0;
            }
            case 6: {
                if (!has(r, "question1")) return -1;
                double ahi = num(r, "question1");
                return ahi < 5 ? 0 : ahi < 15 ? 1 : ahi < 30 ? 2 : 3;
            }
            case 7: {
                if (!has(r, "question1")) return -1;
                double phq = num(r, "question1");
                return phq <= 4 ? 0 : phq <= 9 ? 1 : phq <= 14 ? 2 : phq <= 19 ? 3 : 4;
            }
            default:
                return -1;
        }
    }

    /** The patient's height (cm) as of the time: the latest height record, else the profile's height (0: unknown). */
    public double height(Store.Patient p, LocalDateTime at) {
        Store.Record h = latest(p.pid, 7, "question1", at);
        return h != null ? num(h, "question1") : p.height;
    }

    /** BMI of the patient's latest weight and height as of the time (NaN when unknown). */
    public double bmi(Store.Patient p, LocalDateTime at) {
        Store.Record w = latest(p.pid, 7, "question2", at);
        double m = height(p, at) / 100;
        if (w == null || !(m > 0)) return Double.NaN;
        return Math.round(num(w, "question2") / (m * m) * 10) / 10.0;
    }

    /** A measured level and when it was measured. */
    public static final class Measured {
        public final int level;
        public final LocalDateTime time;

        Measured(int level, LocalDateTime time) {
            this.level = level;
            this.time = time;
        }
    }

    /** The level the patient's latest measurement gives, or null when nothing was measured. */
    public Measured measured(Store.Patient p, int diseaseType) {
        if (diseaseType == 4) {
            Store.Record w = latest(p.pid, 7, "question2", null);
            if (w == null) return null;
            double bmi = bmi(p, null);
            if (Double.isNaN(bmi)) return null;
            return new Measured(bmi < 18.5 ? 1 : bmi < 24 ? 0 : bmi < 28 ? 2 : 3, time(w));
        }
        if (diseaseType == 5) {
            List<Session> all = sessions(p.pid);
            if (all.isEmpty()) return null;
            LocalDateTime from = all.get(0).time.minusDays(30);
            int lv = 0;
            for (Session v : all) {
                if (v.time.isBefore(from)) continue;
                lv = Math.max(lv, v.result == 4 ? 3 : v.result == 9 ? 2 : v.result == 8 || v.result == 1 ? 1 : 0);
            }
            return new Measured(lv, all.get(0).time);
        }
        int sub = subTypeOf(diseaseType);
        for (Store.Record r : records(p.pid, sub)) {
            int lv = level(diseaseType, r);
            if (lv >= 0) return new Measured(lv, time(r));
        }
        return null;
    }

    public Grade grade(int diseaseType, int level) {
        Grade best = null;
        for (Grade g : grades) {
            if (g.diseaseType != diseaseType) continue;
            if (best == null || Math.abs(g.level - level) < Math.abs(best.level - level)) best = g;
        }
        return best;
    }

    public Grade gradeByPid(long pid) {
        for (Grade g : grades) if (g.pid == pid) return g;
        return null;
    }

    public int maxLevel(int diseaseType) {
        int max = 0;
        for (Grade g : grades) if (g.diseaseType == diseaseType) max = Math.max(max, g.level);
        return max;
    }

    /** Whether the patient's latest answer to the factor's question is a yes (an option of value 1). */
    public boolean factorPresent(Store.Patient p, Factor f) {
        if (!f.disease.isEmpty() && p.diseases.contains(f.disease)) return true;
        if (f.jumpType != 1) return false;
        Answer a = answer(p.pid, f.addedValue, 0);
        if (a == null) return false;
        for (JsonElement e : a.content) {
            if (e.isJsonObject() && e.getAsJsonObject().has("answerValue") && e.getAsJsonObject().get("answerValue").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    /** The time of the patient's latest answer to a decisive factor of the disease type, or null. */
    private LocalDateTime factorTime(Store.Patient p, int diseaseType) {
        LocalDateTime t = null;
        for (Factor f : factors) {
            if (f.diseaseType != diseaseType || !f.decisive || f.jumpType != 1) continue;
            Answer a = answer(p.pid, f.addedValue, 0);
            if (a != null && (t == null || a.createTime.isAfter(t))) t = a.createTime;
        }
        return t;
    }

    /** A patient's current grade of a disease type and how it came about. */
    public static final class Current {
        public final Grade grade;
        public final LocalDateTime time;
        public final GradeSetting setting;

        Current(Grade grade, LocalDateTime time, GradeSetting setting) {
            this.grade = grade;
            this.time = time;
            this.setting = setting;
        }
    }

    /**
     * The patient's grade of the disease type: the level of the latest measurement, one level higher for
     * each decisive factor present; a grade the doctor set by a report counts until something newer is
     * measured or answered. Null when there is neither a measurement nor a setting.
     */
    public Current current(Store.Patient p, int diseaseType) {
        Measured m = measured(p, diseaseType);
        LocalDateTime answered = factorTime(p, diseaseType);
        GradeSetting set = null;
        for (GradeSetting g : gradeSettings) if (g.patientPid == p.pid && g.diseaseType == diseaseType) set = g;
        LocalDateTime measuredAt = m == null ? null : m.time;
        if (answered != null && (measuredAt == null || answered.isAfter(measuredAt))) measuredAt = answered;
        if (set != null && (measuredAt == null || set.time.isAfter(measuredAt))) {
            return new Current(gradeByPid(set.gradePid), set.time, set);
        }
        if (m == null) return null;
        int level = m.level;
        for (Factor f : factors) if (f.diseaseType == diseaseType && f.decisive && factorPresent(p, f)) level++;
        level = Math.min(level, maxLevel(diseaseType));
        return new Current(grade(diseaseType, level), measuredAt, null);
    }

    /**
     * The three-month target of the disease type: it starts with the patient's first measurement of the
     * type and ends three months later; null when nothing was measured. Returns start and end.
     */
    public LocalDateTime[] target(Store.Patient p, int type) {
        LocalDateTime first = null;
        if (type == 5) {
            for (Session v : sessions(p.pid)) first = v.time;
        } else {
            List<Store.Record> rs = records(p.pid, subTypeOf(type));
            if (!rs.isEmpty()) first = time(rs.get(rs.size() - 1));
        }
        if (first == null) return null;
        LocalDateTime start = first.toLocalDate().atStartOfDay();
        return new LocalDateTime[]{start, start.plusMonths(3)};
    }

    /** The share (%) of the target's time that has passed, 0–100. */
    public static double percentage(LocalDateTime[] t, LocalDateTime now) {
        long all = ChronoUnit.MINUTES.between(t[0], t[1]);
        long gone = ChronoUnit.MINUTES.between(t[0], now);
        return Math.max(0, Math.min(100, Math.round(gone * 1000.0 / all) / 10.0));
    }

    public static String minute(LocalDateTime t) {
        return t == null ? "" : t.format(MINUTE);
    }

    public static String day(LocalDateTime t) {
        return t == null ? "" : t.format(DAY);
    }
}
