// Stand-in for the app's backend (see stubs/server): atrial-fibrillation management (treatment tabs A/B/C, ECG,
// rhythm risk, the AI AF warnings and their questionnaire).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

/**
 * Endpoints of AF management: every answer is computed from the patient's
 * records, the device readings of {@link Health} and what the doctor saved.
 */
final class AfRoutes {
    private static final long AF_QUESTIONNAIRE = 26;

    static void register(StandInServer s) {
        s.route("riskAssessmentHistory/history", AfRoutes::riskHistory);
        s.route("event/clottingRoutineList", AfRoutes::clottingList);
        s.route("event/kidneyFunctionList", AfRoutes::kidneyList);
        s.route("event/heightWeightList", AfRoutes::heightWeightList);
        s.route("event/bloodPressureList", AfRoutes::bloodPressureList);
        s.route("event/echocardiographyList", AfRoutes::echoList);
        s.route("riskFactor/getDangerFactors", AfRoutes::dangerFactors);
        s.route("user/getAnticoagulants", AfRoutes::getAnticoagulants);
        s.route("user/insertAnticoagulants", AfRoutes::insertAnticoagulants);
        s.route("user/selectHiresearch", AfRoutes::rhythmRisk);
        s.route("platform/user/selectHiresearch", AfRoutes::rhythmDays);
        s.route("event/shortRangeElectrocardiogramList", AfRoutes::sessionList);
        s.route("user/selectHeartRateResult", AfRoutes::sessionResult);
        s.route("hiresearchEcg/selectEcgDataPage", AfRoutes::ecgPage);
        s.route("hiresearchEcg/getEcgDataDetailByPid", AfRoutes::ecgDetail);
        s.route("aiAtrialFibrillationWarning/getAiAfWarnContent", AfRoutes::warnContent);
        s.route("aiAtrialFibrillationWarning/getLastedInfoByDate", AfRoutes::warnOfDate);
        s.route("aiAtrialFibrillationWarning/getAiAfTrend", AfRoutes::afTrend);
        s.route("aiAtrialFibrillationWarning/getAiAfWarnTrend", AfRoutes::warnTrend);
        s.route("aiAtrialFibrillationWarning/selectAiAfWInfoPage", AfRoutes::warnPage);
        s.route("aiAtrialFibrillationWarning/selectAfQaPage", AfRoutes::qaPage);
        s.route("aiAtrialFibrillationWarning/saveAfInterventionsRecord", AfRoutes::saveIntervention);
        s.route("aiAtrialFibrillationWarning/sendAiAfFeedRecord", AfRoutes::sendFeed);
        s.route("questionnaire/getQuestionVoByUserPid", AfRoutes::questionWithAnswer);
        s.route("questionnaire/getQuestionByPid", AfRoutes::question);
        s.route("answer/saveAnswers", AfRoutes::saveAnswers);
        s.route("answer/getAnswersByQuestionnaire", AfRoutes::answersOfWarning);
        s.route("questionnaire/getResultByQuestionnaire26", AfRoutes::result26);
    }

    static Store.Patient patient(Call c, String... keys) {
        for (String k : keys) {
            if (c.str(k) != null) return FormRoutes.patient(c, c.num(k, 0));
        }
        throw c.fail("缺少患者", "No patient given");
    }

    static int size(Call c, String key, int dflt) {
        long n = c.num(key, dflt);
        return n <= 0 ? dflt : (int) n;
    }

    private static <T> List<T> first(List<T> list, int n) {
        return list.size() > n ? new ArrayList<>(list.subList(0, n)) : list;
    }

    // ---------------------------------------------------------------- tab A: thrombus and bleeding

    /** patientPid, historySize, type 3 (bleeding risk, HAS-BLED) or 5 (liver function, Child-Pugh), latest first. */
    static Object riskHistory(Call c) {
        Store.Patient p = patient(c, "patientPid");
        Health h = c.store.health;
        int n = size(c, "historySize", 30);
        JsonArray out = new JsonArray();
        if (c.num("type", 0) == 3) {
            for (LocalDateTime t : first(h.bleedingTimes(p.pid), n)) {
                JsonObject o = new JsonObject();
                o.addProperty("score", h.hasBled(p, t));
                o.addProperty("updateTime", Health.minute(t));
                out.add(o);
            }
        } else if (c.num("type", 0) == 5) {
            for (LocalDateTime t : first(h.liverTimes(p.pid), n)) {
                double[] cp = h.childPugh(p.pid, t);
                JsonObject o = new JsonObject();
                o.addProperty("score", (int) cp[0]);
                o.addProperty("question1", (int) cp[1]);
                o.addProperty("question2", (int) cp[2]);
                o.addProperty("question3", cp[3]);
                o.addProperty("question4", cp[4]);
                o.addProperty("question5", cp[5]);
                o.addProperty("createTime", Health.minute(t));
                out.add(o);
            }
        }
        return out;
    }

    /** A list of the patient's records of the subType, latest first, as the app's event beans. */
    private static JsonArray list(Call c, Store.Patient p, int subType, int n) {
        JsonArray out = new JsonArray();
        LocalDateTime from = time(c.str("startTime"), false), to = time(c.str("endTime"), true);
        for (Store.Record r : c.store.health.records(p.pid, subType)) {
            LocalDateTime t = Health.time(r);
            if ((from != null && t.isBefore(from)) || (to != null && t.isAfter(to))) continue;
            JsonObject o = Health.answers(r);
            o.addProperty("pid", r.pid);
            o.addProperty("createTime", r.createTime);
            o.addProperty("createUserPid", r.createUserPid);
            o.addProperty("updateTime", r.createTime);
            o.addProperty("updateUserPid", r.createUserPid);
            o.addProperty("remark", r.answers.getOrDefault("remark", ""));
            o.addProperty("lang", c.english ? 1 : 0);
            o.addProperty("version", r.version);
            out.add(o);
            if (out.size() >= n) break;
        }
        return out;
    }

    /** A time filter of the app: yyyy-MM-dd (the whole day) or yyyy-M-d, with or without a clock time; null when none. */
    static LocalDateTime time(String s, boolean end) {
        if (s == null || s.trim().isEmpty()) return null;
        String[] parts = s.trim().split(" ");
        String[] d = parts[0].split("-");
        try {
            LocalDate day = LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
            if (parts.length > 1) return LocalDateTime.of(day, java.time.LocalTime.parse(parts[1].length() == 5 ? parts[1] : parts[1].substring(0, 8)));
            return end ? day.atTime(23, 59, 59) : day.atStartOfDay();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** patientPid, size: INR readings (question4) with the TTR up to each. */
    static Object clottingList(Call c) {
        Store.Patient p = patient(c, "patientPid");
        JsonArray out = list(c, p, 16, size(c, "size", 30));
        for (JsonElement e : out) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("ttr", c.store.health.ttr(p.pid, c.store.records.get(o.get("pid").getAsLong())));
        }
        return out;
    }

    /** patientPid, size: urea and creatinine with the creatinine clearance (question3, Cockcroft–Gault). */
    static Object kidneyList(Call c) {
        Store.Patient p = patient(c, "patientPid");
        JsonArray out = list(c, p, 12, size(c, "size", 30));
        for (JsonElement e : out) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("question3", c.store.health.crcl(p, c.store.records.get(o.get("pid").getAsLong())));
        }
        return out;
    }

    /** patientPid, size: height and weight with the BMI of each. */
    static Object heightWeightList(Call c) {
        Store.Patient p = patient(c, "patientPid");
        JsonArray out = list(c, p, 7, size(c, "size", 30));
        for (JsonElement e : out) {
            JsonObject o = e.getAsJsonObject();
            double bmi = c.store.health.bmi(p, Health.time(c.store.records.get(o.get("pid").getAsLong())));
            o.addProperty("bmi", Double.isNaN(bmi) ? "" : String.valueOf(bmi));
        }
        return out;
    }

    /** patientPid, size, [startTime, endTime]: blood pressure readings. */
    static Object bloodPressureList(Call c) {
        return list(c, patient(c, "patientPid"), 6, size(c, "size", 30));
    }

    /** patientPid, size: LVEF of the echocardiograms. */
    static Object echoList(Call c) {
        return list(c, patient(c, "patientPid"), 14, size(c, "size", 30));
    }

    /** patientPid: the CHA2DS2-VASc risk factors the patient has, by name. */
    static Object dangerFactors(Call c) {
        Store.Patient p = patient(c, "patientPid");
        Health h = c.store.health;
        JsonArray out = new JsonArray();
        int age = Health.age(p, LocalDate.now());
        if (p.diseases.contains("heartFailure") || lvefLow(h, p)) out.add(c.english ? "Heart failure" : "心力衰竭");
        Store.Record bp = h.latest(p.pid, 6, "question1", null);
        if (p.diseases.contains("hypertension") || (bp != null && Health.num(bp, "question1") >= 140)) {
            out.add(c.english ? "Hypertension" : "高血压");
        }
        if (age >= 75) out.add(c.english ? "Age ≥ 75" : "年龄≥75岁");
        else if (age >= 65) out.add(c.english ? "Age 65–74" : "年龄65-74岁");
        if (p.diseases.contains("diabetes")) out.add(c.english ? "Diabetes" : "糖尿病");
        if (h.latest(p.pid, 18, null, null) != null) out.add(c.english ? "Stroke or thromboembolism" : "卒中/血栓栓塞史");
        if (p.diseases.contains("coronaryHeartDisease")) out.add(c.english ? "Vascular disease" : "血管疾病");
        if (p.sex == 0) out.add(c.english ? "Female" : "女性");
        return out;
    }

    private static boolean lvefLow(Health h, Store.Patient p) {
        Store.Record e = h.latest(p.pid, 14, "question1", null);
        return e != null && Health.num(e, "question1") < 40;
    }

    /** patientPid: the anticoagulants the patient takes (question1 1: none, 2 warfarin … 10 edoxaban). */
    static Object getAnticoagulants(Call c) {
        return c.store.health.anticoagulants(patient(c, "patientPid"));
    }

    private static final String[] DRUGS = {null, null, "warfarin", "dabigatran", "rivaroxaban", "aspirin", "clopidogrel"};

    /** patientPid, question1..7, question10, remark: saves them and the patient's drug list follows. */
    static Object insertAnticoagulants(Call c) {
        Store.Patient p = patient(c, "patientPid");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"question1", "question2", "question3", "question4", "question5", "question6", "question7", "question10"}) {
            o.addProperty(k, (int) c.num(k, 0));
        }
        o.addProperty("remark", c.str("remark") == null ? "" : c.str("remark"));
        c.store.health.anticoagulants.put(p.pid, o);
        for (int i = 2; i <= 6; i++) {
            p.drugs.remove(DRUGS[i]);
            if (o.get("question" + i).getAsInt() == 1) p.drugs.add(DRUGS[i]);
        }
        p.drugs.remove("edoxaban");
        if (o.get("question10").getAsInt() == 1) p.drugs.add("edoxaban");
        return c.english ? "Saved" : "保存成功";
    }

    // ---------------------------------------------------------------- tab B: rhythm and ECG

    private static JsonObject counts(String dateTime, int[] n) {
        JsonObject o = new JsonObject();
        o.addProperty("dateTime", dateTime);
        o.addProperty("recordDate", dateTime);
        o.addProperty("noAbnormalitiesNumber", n[0]);
        o.addProperty("irregularHeartRateNumber", n[1]);
        o.addProperty("suspectedAtrialFibrillationNumber", n[2]);
        o.addProperty("mediumRiskSuspectedPrematureBeatNumber", n[3]);
        o.addProperty("highRiskSuspectedPrematureBeatNumber", n[4]);
        return o;
    }

    /**
     * Health path, two callers: with startTime/endTime or day/date (AF tab B and its risk chart) the daily
     * counts of the rhythm results in the range (all days when empty), latest first, and the first and last
     * day with a suspected AF; with userPid only (the health tree) the list of daily counts.
     */
    static Object rhythmRisk(Call c) {
        Store.Patient p = patient(c, "userPid", "patientPid");
        Health h = c.store.health;
        LocalDateTime from = time(c.str("startTime"), false), to = time(c.str("endTime"), true);
        if (c.str("date") != null && c.num("day", 0) > 0) {
            to = time(c.str("date"), true);
            if (to != null) from = to.toLocalDate().minusDays(c.num("day", 0) - 1).atStartOfDay();
        }
        boolean list = c.str("startTime") == null && c.str("day") == null;
        JsonArray days = new JsonArray();
        String firstAf = "", lastAf = "";
        for (Map.Entry<LocalDate, List<Health.Session>> e : h.sessionDays(p.pid).entrySet()) {
            LocalDateTime t = e.getKey().atStartOfDay();
            if ((from != null && t.isBefore(from.toLocalDate().atStartOfDay())) || (to != null && t.isAfter(to))) continue;
            int[] n = Health.counts(e.getValue());
            JsonObject o = counts(e.getKey().format(Health.DAY), n);
            if (list) {
                // the heart-rate chart parses yyyy-MM-dd HH:mm: the day's latest measurement
                o.addProperty("dateTime", Health.minute(e.getValue().get(0).time));
                o.addProperty("productType", 1);
                o.addProperty("productName", e.getValue().get(0).productName);
            }
            days.add(o);
            if (n[2] > 0) {
                if (lastAf.isEmpty()) lastAf = e.getKey().format(Health.DAY);
                firstAf = e.getKey().format(Health.DAY);
            }
        }
        if (list) return days;
        JsonObject o = new JsonObject();
        o.addProperty("firstDateTime", firstAf);
        o.addProperty("lastDateTime", lastAf);
        o.add("list", days);
        return o;
    }

    /** Platform path: userPid, startTime, endTime (days): the daily counts with a title, latest first. */
    static Object rhythmDays(Call c) {
        Store.Patient p = patient(c, "userPid");
        LocalDateTime from = time(c.str("startTime"), false), to = time(c.str("endTime"), true);
        JsonArray out = new JsonArray();
        for (Map.Entry<LocalDate, List<Health.Session>> e : c.store.health.sessionDays(p.pid).entrySet()) {
            LocalDateTime t = e.getKey().atStartOfDay();
            if ((from != null && t.isBefore(from)) || (to != null && t.isAfter(to))) continue;
            int[] n = Health.counts(e.getValue());
            JsonObject o = counts(e.getKey().format(Health.DAY), n);
            o.addProperty("pid", e.getValue().get(0).pid);
            o.addProperty("measureType", 1);
            o.addProperty("productType", 1);
            int all = n[0] + n[1] + n[2] + n[3] + n[4];
            o.addProperty("title", c.english ? e.getKey().format(Health.DAY) + ": " + all + " measurements"
                    : e.getKey().format(Health.DAY) + " 共测量" + all + "次");
            out.add(o);
        }
        return out;
    }

    static JsonObject session(Health.Session v) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", v.pid);
        o.addProperty("entryTime", Health.minute(v.time));
        o.addProperty("question1", v.result);
        o.addProperty("question2", v.average);
        o.addProperty("question3", v.highest);
        o.addProperty("question4", v.lowest);
        return o;
    }

    /** patientPid with startTime/endTime (or page/date): the rhythm measurements in the range, latest first. */
    static Object sessionList(Call c) {
        Store.Patient p = patient(c, "patientPid");
        LocalDateTime from = time(c.str("startTime"), false), to = time(c.str("endTime"), true);
        if (from == null && to == null && c.str("date") != null) {
            to = time(c.str("date"), true);
            if (to != null) from = to.toLocalDate().minusDays(Math.max(1, c.num("page", 1)) * 7 - 1).atStartOfDay();
        }
        JsonArray out = new JsonArray();
        for (Health.Session v : c.store.health.sessions(p.pid)) {
            if ((from != null && v.time.isBefore(from)) || (to != null && v.time.isAfter(to))) continue;
            out.add(session(v));
        }
        return out;
    }

    /** pid of a rhythm measurement: its result type. */
    static Object sessionResult(Call c) {
        long pid = c.num("pid", 0);
        for (Health.Session v : c.store.health.sessions) {
            if (v.pid == pid) {
                FormRoutes.patient(c, v.patientPid);
                JsonObject o = new JsonObject();
                o.addProperty("pid", v.pid);
                o.addProperty("type", v.result);
                return o;
            }
        }
        throw c.fail("没有该测量记录", "No such measurement");
    }

    private static JsonObject ecg(Store.Patient p, Health.Ecg e, Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", e.pid);
        o.addProperty("userPid", p.pid);
        o.addProperty("userName", p.name);
        o.addProperty("sex", p.sex);
        o.addProperty("birthday", p.birthday);
        o.addProperty("phone", p.phone);
        o.addProperty("recordTime", String.valueOf(e.time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
        o.addProperty("uploadTime", Health.minute(e.time));
        o.addProperty("heartRate", e.heartRate);
        o.addProperty("predictResult", e.predictResult);
        o.addProperty("interpret", e.interpret);
        o.addProperty("interpretStatus", e.interpret.isEmpty() ? 0 : 1);
        Store.Doctor d = c.store.doctors.get(p.doctorPid);
        o.addProperty("doctorName", d == null ? "" : d.name);
        o.addProperty("ecgUrl", "");
        double max = 0, min = 0;
        for (double v : e.voltage) {
            max = Math.max(max, v);
            min = Math.min(min, v);
        }
        o.addProperty("maxVoltage", max);
        o.addProperty("minVoltage", min);
        o.addProperty("symptioms", "");
        o.addProperty("uniqueId", "ECG" + e.pid);
        o.addProperty("mafaId", "");
        o.addProperty("handSelection", 0);
        return o;
    }

    /** pageNum, pageSize, userPid: the patient's ECG recordings, latest first. */
    static Object ecgPage(Call c) {
        Store.Patient p = patient(c, "userPid");
        List<Health.Ecg> all = c.store.health.ecgs(p.pid);
        JsonArray records = new JsonArray();
        for (Health.Ecg e : page(all, c)) {
            JsonObject o = ecg(p, e, c);
            // the history list shows the time as given; the detail's formatter reads epoch milliseconds
            o.addProperty("recordTime", Health.minute(e.time));
            records.add(o);
        }
        return pageOf(c, all.size(), records);
    }

    static <T> List<T> page(List<T> all, Call c) {
        int size = size(c, "pageSize", 10), num = size(c, "pageNum", 1);
        int from = Math.min(all.size(), (num - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonObject pageOf(Call c, int total, JsonArray records) {
        int size = size(c, "pageSize", 10);
        JsonObject o = new JsonObject();
        o.addProperty("current", size(c, "pageNum", 1));
        o.addProperty("size", size);
        o.addProperty("total", total);
        o.addProperty("pages", (total + size - 1) / size);
        o.add("records", records);
        return o;
    }

    /** pid (asked unencrypted): the recording with its waveform, as base64 of zlib-deflated JSON (pako). */
    static Object ecgDetail(Call c) throws Exception {
        long pid = c.num("pid", 0);
        for (Health.Ecg e : c.store.health.ecgs) {
            if (e.pid != pid) continue;
            Store.Patient p = FormRoutes.patient(c, e.patientPid);
            JsonObject o = ecg(p, e, c);
            JsonObject shape = new JsonObject();
            JsonObject frame = new JsonObject();
            frame.addProperty("timestamp", o.get("recordTime").getAsString());
            shape.add("timeFrame", frame);
            JsonArray voltage = new JsonArray();
            for (double v : e.voltage) {
                JsonObject x = new JsonObject();
                x.addProperty("unit", "mV");
                x.addProperty("value", v);
                voltage.add(x);
            }
            shape.add("voltage", voltage);
            o.add("ecgWaveShapevo", shape);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(bytes)) {
                z.write(o.toString().getBytes(StandardCharsets.UTF_8));
            }
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        }
        throw c.fail("没有该心电图", "No such ECG");
    }

    // ---------------------------------------------------------------- AI AF warnings

    /** The warning's level: 1 low (under 30 %), 2 medium (under 60 %), 3 high. */
    static int level(Health.Warning w) {
        return w.afRisk < 0.3 ? 1 : w.afRisk < 0.6 ? 2 : 3;
    }

    private static String[] copy(Call c, Health.Warning w) {
        int risk = (int) (w.afRisk * 100);
        String window = Health.minute(w.start) + "~" + w.end.toLocalTime();
        switch (level(w)) {
            case 1:
                return c.english ? new String[]{"Low AF risk", window + ": " + risk + "% chance of AF", "Keep measuring daily", "Got it"}
                        : new String[]{"房颤发作低风险", window + " 有" + risk + "%房颤发生概率", "请坚持每日测量", "知道了"};
            case 2:
                return c.english ? new String[]{"Medium AF risk", window + ": " + risk + "% chance of AF", "Please measure again and note symptoms", "Record"}
                        : new String[]{"房颤发作中风险", window + " 有" + risk + "%房颤发生概率", "请复测并记录症状", "去记录"};
            default:
                return c.english ? new String[]{"High AF risk", window + ": " + risk + "% chance of AF", "Please see your doctor soon", "Contact doctor"}
                        : new String[]{"房颤发作高风险", window + " 有" + risk + "%房颤发生概率", "请尽快就医", "联系医生"};
        }
    }

    static JsonObject warning(Call c, Health.Warning w, boolean withCopy) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", w.pid);
        o.addProperty("afClassification", w.afClassification);
        o.addProperty("afRisk", w.afRisk);
        o.addProperty("afFlag", w.afRisk >= 0.5 ? 1 : 0);
        o.addProperty("flag", 1);
        o.addProperty("level", level(w));
        o.addProperty("measureTime", Health.minute(w.start));
        o.addProperty("warningStartTime", Health.minute(w.start));
        o.addProperty("warningEndTime", Health.minute(w.end));
        o.addProperty("writeFlag", w.writeFlag);
        o.addProperty("createUserPid", w.patientPid);
        if (withCopy) {
            String[] t = copy(c, w);
            JsonObject v = new JsonObject();
            v.addProperty("title", t[0]);
            v.addProperty("content", t[1]);
            v.addProperty("tip", t[2]);
            v.addProperty("button", t[3]);
            o.add("warningCopyWritingVo", v);
        }
        return o;
    }

    /** userPid: the text of the latest warning ("" when none). */
    static Object warnContent(Call c) {
        Store.Patient p = patient(c, "userPid");
        List<Health.Warning> all = c.store.health.warnings(p.pid);
        if (all.isEmpty()) return "";
        String[] t = copy(c, all.get(0));
        return t[0] + (c.english ? ": " : "：") + t[1];
    }

    /** userPid, date: the latest warning up to the end of that day, or none. */
    static Object warnOfDate(Call c) {
        Store.Patient p = patient(c, "userPid");
        LocalDateTime to = time(c.str("date"), true);
        for (Health.Warning w : c.store.health.warnings(p.pid)) {
            if (to == null || !w.start.isAfter(to)) return warning(c, w, true);
        }
        return null;
    }

    private static List<Health.Warning> between(Call c, Store.Patient p, LocalDateTime from, LocalDateTime to) {
        List<Health.Warning> out = new ArrayList<>();
        for (Health.Warning w : c.store.health.warnings(p.pid)) {
            if ((from != null && w.start.isBefore(from)) || (to != null && w.start.isAfter(to))) continue;
            out.add(w);
        }
        return out;
    }

    /** userPid, startTime: the warnings since then, oldest first (no raw PPG points are kept). */
    static Object afTrend(Call c) {
        Store.Patient p = patient(c, "userPid");
        JsonArray warns = new JsonArray();
        List<Health.Warning> ws = between(c, p, time(c.str("startTime"), false), null);
        for (int i = ws.size() - 1; i >= 0; i--) warns.add(warning(c, ws.get(i), true));
        JsonObject o = new JsonObject();
        o.add("ppgList", new JsonArray());
        o.add("warnVoList", warns);
        return o;
    }

    /** userPid: the warnings of the last seven days, oldest first, for the trend chart. */
    static Object warnTrend(Call c) {
        Store.Patient p = patient(c, "userPid");
        JsonArray warns = new JsonArray();
        List<Health.Warning> ws = between(c, p, LocalDate.now().minusDays(7).atStartOfDay(), null);
        for (int i = ws.size() - 1; i >= 0; i--) warns.add(warning(c, ws.get(i), false));
        JsonObject o = new JsonObject();
        o.add("warnVoList", warns);
        return o;
    }

    /** pageNum, pageSize, userPid, startTime, endTime: the warnings in the range, latest first. */
    static Object warnPage(Call c) {
        Store.Patient p = patient(c, "userPid");
        List<Health.Warning> ws = between(c, p, time(c.str("startTime"), false), time(c.str("endTime"), true));
        JsonArray records = new JsonArray();
        for (Health.Warning w : page(ws, c)) records.add(warning(c, w, true));
        return pageOf(c, ws.size(), records);
    }

    /** pageNum, pageSize: what to do when AF comes, with how many interventions used each. */
    static Object qaPage(Call c) {
        JsonArray records = new JsonArray();
        for (Health.AfQa qa : page(c.store.health.afQa, c)) {
            JsonObject o = new JsonObject();
            o.addProperty("pid", qa.pid);
            o.addProperty("question", qa.question);
            o.addProperty("answer", qa.answer);
            o.addProperty("thumbsUpNum", qa.thumbsUpNum);
            records.add(o);
        }
        return pageOf(c, c.store.health.afQa.size(), records);
    }

    /** afQaPid, type (1: the doctor used it as an intervention), userPid: kept; the item's count goes up. */
    static Object saveIntervention(Call c) {
        Store.Patient p = patient(c, "userPid");
        long qaPid = c.num("afQaPid", 0);
        Health.AfQa qa = null;
        for (Health.AfQa x : c.store.health.afQa) if (x.pid == qaPid) qa = x;
        if (qa == null) throw c.fail("没有该条目", "No such item");
        Health.AfAct a = act(c, p, "intervention", (int) c.num("type", 1));
        a.afQaPid = qaPid;
        if (a.type == 1) qa.thumbsUpNum++;
        return "";
    }

    /** type, patientPid: the doctor's feedback on the patient's warnings (2: seen the result). */
    static Object sendFeed(Call c) {
        act(c, patient(c, "patientPid"), "feed", (int) c.num("type", 0));
        return "";
    }

    private static Health.AfAct act(Call c, Store.Patient p, String kind, int type) {
        Health.AfAct a = new Health.AfAct();
        a.pid = c.store.nextPid();
        a.patientPid = p.pid;
        a.doctorPid = c.doctor.pid;
        a.kind = kind;
        a.type = type;
        a.time = LocalDateTime.now();
        c.store.health.afActs.add(a);
        return a;
    }

    // ---------------------------------------------------------------- questions and answers

    static JsonObject question(Call c, Health.Question q, Health.Answer a) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", q.pid);
        o.addProperty("questionnairePid", q.questionnairePid);
        o.addProperty("questionTitle", q.questionTitle);
        o.addProperty("questionType", q.questionType);
        o.addProperty("visibility", 0);
        o.addProperty("defaultValue", "");
        o.addProperty("picturePath", "");
        o.addProperty("textQuestionType", "");
        o.addProperty("createTime", "");
        o.addProperty("createUserPid", 0);
        o.addProperty("questionExplanationPid", 0);
        o.addProperty("rangeUnitPid", 0);
        o.addProperty("version", 1);
        JsonArray options = new JsonArray();
        for (Health.Option op : q.options) {
            JsonObject x = new JsonObject();
            x.addProperty("pid", op.pid);
            x.addProperty("questionPid", q.pid);
            x.addProperty("optionTitle", op.optionTitle);
            x.addProperty("optionValue", op.optionValue);
            x.addProperty("picturePath", "");
            x.addProperty("relationType", "");
            x.addProperty("relationsQuestionPid", "");
            x.addProperty("createTime", "");
            x.addProperty("createUserPid", 0);
            x.addProperty("version", 1);
            options.add(x);
        }
        o.add("questionOptions", options);
        o.add("questionRelationList", new JsonArray());
        if (a != null) o.add("answer", answer(a));
        return o;
    }

    static JsonObject answer(Health.Answer a) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", a.pid);
        o.addProperty("questionPid", a.questionPid);
        o.add("answerContentJson", a.content);
        StringBuilder text = new StringBuilder();
        for (JsonElement e : a.content) {
            if (e.isJsonObject() && e.getAsJsonObject().has("answerContent")) {
                if (text.length() > 0) text.append(',');
                text.append(e.getAsJsonObject().get("answerContent").getAsString());
            }
        }
        o.addProperty("answerContent", text.toString());
        o.addProperty("createTime", Health.minute(a.createTime));
        return o;
    }

    private static Health.Question known(Call c, long pid) {
        Health.Question q = c.store.health.questions.get(pid);
        if (q == null) throw c.fail("没有该问题", "No such question");
        return q;
    }

    /** userPid, questionPid: the question with the patient's latest answer. */
    static Object questionWithAnswer(Call c) {
        Store.Patient p = patient(c, "userPid");
        Health.Question q = known(c, c.num("questionPid", 0));
        return question(c, q, c.store.health.answer(p.pid, q.pid, 0));
    }

    /** questionPid: the question. */
    static Object question(Call c) {
        return question(c, known(c, c.num("questionPid", 0)), null);
    }

    /**
     * answerList[{questionPid, answerContentJson, questionnairePid, aiAfWarnPid}], questionnairePid, userPid,
     * type, [aiAfWarnPid]: keeps the answers (an answer without content is refused); an answered AF
     * questionnaire marks its warning answered. Returns the evaluation of the answers.
     */
    static Object saveAnswers(Call c) {
        Store.Patient p = patient(c, "userPid");
        JsonElement list = c.params.get("answerList");
        if (list != null && list.isJsonPrimitive()) list = JsonParser.parseString(list.getAsString());
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw c.fail("请先作答", "Please answer first");
        }
        long warnPid = c.num("aiAfWarnPid", 0);
        List<Health.Answer> saved = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Health.Question q = known(c, o.get("questionPid").getAsLong());
            JsonElement content = o.get("answerContentJson");
            if (content != null && content.isJsonPrimitive()) content = JsonParser.parseString(content.getAsString());
            if (content == null || !content.isJsonArray() || content.getAsJsonArray().size() == 0) {
                throw c.fail("请先作答", "Please answer first");
            }
            Health.Answer a = new Health.Answer();
            a.pid = c.store.nextPid();
            a.patientPid = p.pid;
            a.questionPid = q.pid;
            a.questionnairePid = c.num("questionnairePid", q.questionnairePid);
            a.aiAfWarnPid = warnPid > 0 ? warnPid : o.has("aiAfWarnPid") && !o.get("aiAfWarnPid").isJsonNull()
                    ? o.get("aiAfWarnPid").getAsLong() : 0;
            a.content = content.getAsJsonArray();
            a.createTime = LocalDateTime.now();
            saved.add(a);
        }
        c.store.health.answers.addAll(saved);
        for (Health.Warning w : c.store.health.warnings) {
            if (warnPid > 0 && w.pid == warnPid && w.patientPid == p.pid) w.writeFlag = 1;
        }
        JsonObject r = new JsonObject();
        r.addProperty("pid", saved.get(0).pid);
        r.addProperty("title", c.english ? "Answers saved" : "答案已保存");
        r.addProperty("content", c.num("questionnairePid", 0) == AF_QUESTIONNAIRE ? result(c, p, saved.get(0).aiAfWarnPid) : "");
        r.addProperty("picture", "");
        r.addProperty("createTime", Health.minute(saved.get(0).createTime));
        r.addProperty("createUserPid", c.doctor.pid);
        r.add("questionnaireSourceList", new JsonArray());
        return r;
    }

    /** userPid, questionnairePid, aiAfWarnPid: the patient's answers given for that warning, one per question. */
    static Object answersOfWarning(Call c) {
        Store.Patient p = patient(c, "userPid");
        long qn = c.num("questionnairePid", AF_QUESTIONNAIRE), warn = c.num("aiAfWarnPid", 0);
        JsonArray out = new JsonArray();
        List<Long> seen = new ArrayList<>();
        List<Health.Answer> all = c.store.health.answers;
        for (int i = all.size() - 1; i >= 0; i--) {
            Health.Answer a = all.get(i);
            if (a.patientPid != p.pid || a.questionnairePid != qn || a.aiAfWarnPid != warn || seen.contains(a.questionPid)) continue;
            seen.add(a.questionPid);
            out.add(answer(a));
        }
        return out;
    }

    /** userPid: what to do, from the patient's answers for the warning answered last. */
    static Object result26(Call c) {
        Store.Patient p = patient(c, "userPid");
        long warn = 0;
        for (Health.Answer a : c.store.health.answers) if (a.patientPid == p.pid && a.questionnairePid == AF_QUESTIONNAIRE) warn = a.aiAfWarnPid;
        return result(c, p, warn);
    }

    /**
     * The advice from the answers given for the warning: 142 (takes anticoagulants), 135 (symptoms), 136 (their
     * assessment) and 141 (what may have set them off). The app skips 136 when the patient answered it this month:
     * then that earlier answer counts. It skips 141 after 136 没有任何症状: nothing to avoid.
     */
    private static String result(Call c, Store.Patient p, long warn) {
        Health h = c.store.health;
        boolean anticoagulated = hasValue(h.answer(p.pid, 142, warn), 1);
        Health.Answer assessed = h.answer(p.pid, 136, warn);
        if (assessed == null) {
            for (Health.Answer a : h.answers) {
                if (a.patientPid == p.pid && a.aiAfWarnPid == warn) break;
                if (a.patientPid == p.pid && a.questionPid == 136) assessed = a;
            }
        }
        String symptoms = chosen(h.answer(p.pid, 135, warn)), grade = chosen(assessed), causes = chosen(h.answer(p.pid, 141, warn));
        StringBuilder sb = new StringBuilder();
        if (!symptoms.isEmpty() || !grade.isEmpty()) {
            String what = symptoms.isEmpty() ? "" : c.english ? " (" + symptoms + ")" : "（" + symptoms + "）";
            sb.append(c.english ? "AF symptoms were reported" + what + ": the patient should see a doctor soon. "
                    : "患者报告了房颤相关症状" + what + "，建议尽快就医。");
            if (!grade.isEmpty()) sb.append(c.english ? "Assessment: " + grade + ". " : "症状评估：" + grade + "。");
        } else {
            sb.append(c.english ? "No AF symptoms were reported: keep measuring with the wristband. "
                    : "患者未报告房颤相关症状，建议继续佩戴手环监测。");
        }
        if (!causes.isEmpty()) sb.append(c.english ? "Avoid what may have set it off: " + causes + ". " : "请避免可能的诱因：" + causes + "。");
        sb.append(anticoagulated
                ? (c.english ? "Keep taking the anticoagulant as prescribed." : "请继续按时服用抗凝药物。")
                : (c.english ? "Assess the stroke risk and whether an anticoagulant is needed." : "请评估卒中风险，确定是否需要抗凝治疗。"));
        return sb.toString();
    }

    private static boolean hasValue(Health.Answer a, int value) {
        if (a == null) return false;
        for (JsonElement e : a.content) {
            if (e.isJsonObject() && e.getAsJsonObject().has("answerValue") && e.getAsJsonObject().get("answerValue").getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    /** The options the answer chose, 无 and 没有任何症状 left out ("" for none). */
    private static String chosen(Health.Answer a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a == null ? new JsonArray() : a.content) {
            String t = e.isJsonObject() && e.getAsJsonObject().has("answerContent") ? e.getAsJsonObject().get("answerContent").getAsString() : "";
            if (!t.isEmpty() && !t.equals("无") && !t.equals("没有任何症状")) out.add(t);
        }
        return String.join("、", out);
    }
}
