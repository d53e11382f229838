// Stand-in for the app's backend (see stubs/server): server-driven forms, a patient's file record, quick events, health advice.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the medical forms: the form of a type/subType comes from the seed's layouts; each
 * filled form or quick event is a record of the patient, and the records of forms with a seriesType make up the
 * patient's file record (time series).
 */
final class FormRoutes {
    private static final Gson GSON = new Gson();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The file record's categories by seriesType (the app's filter 1..6). */
    private static final String[] SERIES = {"", "检测报告", "化验报告", "紧急事件", "体征监测", "其他", "房颤"};
    private static final int QUICK_SUBTYPE = 96;
    private static final int QUICK_SERIES = 5;

    static void register(StandInServer s) {
        s.route("layout/getLayout", FormRoutes::getLayout);
        s.route("layout/fillLayoutForm", FormRoutes::fillLayoutForm);
        s.route("layout/getLayoutHistory", FormRoutes::layoutHistory);
        s.route("layout/removeLayout", FormRoutes::removeLayout);
        s.route("ocr/getOcrInfo", FormRoutes::ocr);
        s.route("timeSeries/selectPage", FormRoutes::timeSeries);
        s.route("timeSeries/removeTimeSeries/{id}", FormRoutes::removeTimeSeries);
        s.route("layout/getQuickLayoutForm", FormRoutes::quickForm);
        s.route("layout/quickFillLayoutForm", FormRoutes::quickFill);
        s.route("healthAdvice/getHealthAdviceData", FormRoutes::healthAdvice);
        s.route("healthAdvice/updateHealthAdvice", FormRoutes::updateHealthAdvice);
    }

    /** The caller's own patient of that pid. */
    static Store.Patient patient(Call c, long pid) {
        Store.Patient p = c.store.patients.get(pid);
        if (p == null || p.doctorPid != c.doctor.pid) throw c.fail("不是您管理的患者", "Not your patient");
        return p;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static Store.Layout layout(Call c, long type, long subType) {
        for (Store.Layout l : c.store.layouts) {
            if (l.type == type && l.subType == subType) return l;
        }
        return null;
    }

    /** A record of one of the caller's patients. */
    private static Store.Record record(Call c, long pid) {
        Store.Record r = c.store.records.get(pid);
        if (r == null) throw c.fail("记录不存在", "No such record");
        patient(c, r.patientPid);
        return r;
    }

    /**
     * type, subType, and pid (a record) or userPid (a patient): the form's questions, with the answers of that
     * record or of the patient's latest record of the form (none for a blank form). Each answer carries the score
     * of the option chosen. A form the server does not keep has no questions (the screens say so themselves).
     */
    static Object getLayout(Call c) {
        Store.Layout l = layout(c, c.num("type", -1), c.num("subType", -1));
        if (l == null) {
            l = new Store.Layout();
            l.type = (int) c.num("type", -1);
            l.subType = (int) c.num("subType", -1);
        }
        // pid names a record of the form (the app may send it as userPid too) or, from some screens, the patient
        Store.Record r = c.store.records.get(c.num("pid", 0));
        if (r != null && r.type == l.type && r.subType == l.subType) {
            record(c, r.pid);
        } else {
            r = null;
            long userPid = c.num("userPid", 0);
            if (userPid > 0) patient(c, userPid);
            for (Store.Record x : c.store.records.values()) {
                if (userPid > 0 && x.patientPid == userPid && x.type == l.type && x.subType == l.subType
                        && (r == null || when(x).compareTo(when(r)) >= 0)) {
                    r = x;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("pid", l.pid);
        o.addProperty("type", l.type);
        o.addProperty("subType", l.subType);
        o.add("questions", GSON.toJsonTree(l.questions));
        JsonArray answers = new JsonArray();
        if (r != null) {
            o.addProperty("version", r.version);
            o.addProperty("createTime", r.createTime);
            for (Map.Entry<String, String> e : r.answers.entrySet()) {
                JsonObject a = answer(e.getKey(), e.getValue());
                a.addProperty("score", score(l, e.getKey(), e.getValue()));
                answers.add(a);
            }
            // the record's own pid, and when it happened (its time answer, else when it was stored)
            answers.add(answer("pid", String.valueOf(r.pid)));
            if (!r.answers.containsKey("entryTime")) answers.add(answer("entryTime", r.createTime.length() > 16 ? r.createTime.substring(0, 16) : r.createTime));
        }
        o.add("answers", answers);
        return o;
    }

    /** When the record happened, as "yyyy-MM-dd HH:mm[:ss]": its time answer, else when it was stored. */
    private static String when(Store.Record r) {
        return r.answers.getOrDefault("entryTime", r.createTime);
    }

    /** The record's score: the sum of its answers' scores. */
    static int score(Store.Layout l, Store.Record r) {
        int sum = 0;
        for (Map.Entry<String, String> e : r.answers.entrySet()) sum += score(l, e.getKey(), e.getValue());
        return sum;
    }

    /** The score of the option of that question with that value; 0 for other answers. */
    private static int score(Store.Layout l, String key, String value) {
        for (Store.Question q : l.questions) {
            if (!q.questionKey.equals(key)) continue;
            for (Store.Option o : q.options) {
                if (o.value.equals(value)) return o.score;
            }
        }
        return 0;
    }

    /**
     * type, subType, patientPid, json (questionKey -> value): a new record of the form for the patient. A required
     * question left empty is refused with its form's message. Patient 0 is a form about no patient (the doctor's
     * feedback), for forms kept out of the file record other than assessments.
     */
    static Object fillLayoutForm(Call c) {
        Store.Layout l = layout(c, c.num("type", -1), c.num("subType", -1));
        if (l == null) throw c.fail("暂无该表单", "No such form");
        long patientPid = c.num("patientPid", 0);
        if (patientPid != 0 || l.seriesType > 0 || l.type == 4) patient(c, patientPid);
        Store.Record r = new Store.Record();
        String json = c.str("json");
        JsonElement tree = json == null || json.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(json);
        for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
            String key = e.getKey();
            if (key.equals("pid") || key.equals("version") || key.equals("createTime") || key.equals("updateTime")) {
                continue;
            }
            JsonElement v = e.getValue();
            if (v != null && !v.isJsonNull()) r.answers.put(key, v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        for (Store.Question q : l.questions) {
            String v = r.answers.get(q.questionKey);
            if (q.required && q.visibility == 0 && (v == null || v.trim().isEmpty())) {
                throw q.questionType == 0 ? c.fail("请选择" + q.title, "Please choose: " + q.title)
                        : c.fail("请填写" + q.title, "Please fill in: " + q.title);
            }
        }
        r.pid = c.store.nextPid();
        r.patientPid = patientPid;
        r.createUserPid = c.doctor.pid;
        r.type = l.type;
        r.subType = l.subType;
        r.createTime = now();
        c.store.records.put(r.pid, r);
        return null;
    }

    /** A row of the file record (HealthDiaryListBean.RecordsBean); the app reads createTime, pid, version, pictures from its answers. */
    private static JsonObject row(Call c, Store.Record r) {
        Store.Layout l = r.quickEvent ? null : layout(c, r.type, r.subType);
        JsonObject o = new JsonObject();
        o.addProperty("id", r.pid);
        o.addProperty("subType", r.subType);
        o.addProperty("seriesType", SERIES[r.quickEvent ? QUICK_SERIES : l == null ? 0 : l.seriesType]);
        o.addProperty("eventTitle", r.quickEvent ? (c.english ? "Quick event" : "快速事件") : l == null ? "" : l.title);
        o.addProperty("quickEvent", r.quickEvent ? 1 : 0);
        String pictures = "";
        StringBuilder summary = new StringBuilder();
        if (r.quickEvent) {
            pictures = r.answers.getOrDefault("pictures", "");
            summary.append(r.answers.getOrDefault("remark", ""));
        } else if (l != null) {
            for (Store.Question q : l.questions) {
                String v = r.answers.get(q.questionKey);
                if (v == null || v.isEmpty()) continue;
                if (q.questionType == 3) {
                    pictures = pictures.isEmpty() ? v : pictures + "," + v;
                    continue;
                }
                if (q.questionType == 2) continue;
                String shown = v + q.unit;
                for (Store.Option op : q.options) {
                    if (op.value.equals(v)) shown = op.lable;
                }
                if (summary.length() > 0) summary.append("，");
                summary.append(q.title).append("：").append(shown);
            }
        }
        o.addProperty("summary", summary.toString());
        JsonArray answers = new JsonArray();
        answers.add(answer("createTime", when(r)));
        answers.add(answer("pid", String.valueOf(r.pid)));
        answers.add(answer("version", String.valueOf(r.version)));
        answers.add(answer("pictures", pictures));
        o.add("answers", answers);
        return o;
    }

    private static JsonObject answer(String key, String value) {
        JsonObject a = new JsonObject();
        a.addProperty("questionKey", key);
        a.addProperty("questionValue", value);
        return a;
    }

    /** The patient's records that pass the filter, latest first, as rows. */
    private static List<JsonObject> rows(Call c, long patientPid, Filter filter) {
        List<Store.Record> kept = new ArrayList<>();
        for (Store.Record r : c.store.records.values()) {
            if (r.patientPid == patientPid && filter.keep(r)) kept.add(r);
        }
        kept.sort((a, b) -> when(a).equals(when(b)) ? Long.compare(b.pid, a.pid) : when(b).compareTo(when(a)));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Record r : kept) rows.add(row(c, r));
        return rows;
    }

    private interface Filter {
        boolean keep(Store.Record r);
    }

    /** pageNum, pageSize, type, subType, userPid: the patient's records of that form. */
    static Object layoutHistory(Call c) {
        long patientPid = patient(c, c.num("userPid", 0)).pid;
        long type = c.num("type", -1), subType = c.num("subType", -1);
        return MainRoutes.page(rows(c, patientPid, r -> !r.quickEvent && r.type == type && r.subType == subType),
                c.num("pageNum", 1), c.num("pageSize", 20));
    }

    /** type, subType, pid: deletes that record of the form. */
    static Object removeLayout(Call c) {
        Store.Record r = record(c, c.num("pid", 0));
        if (r.type != c.num("type", -1) || r.subType != c.num("subType", -1)) throw c.fail("记录不存在", "No such record");
        c.store.records.remove(r.pid);
        return null;
    }

    /** type, subType, pictureUrl: text recognition is no service here, so nothing is recognised. */
    static Object ocr(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("type", c.num("type", 0));
        o.addProperty("subType", c.num("subType", 0));
        o.add("answers", new JsonArray());
        return o;
    }

    /**
     * seriesType (0 all, 1..6 one category), patientPid, [seriesSubType], quickEvent (1: quick events only),
     * pageNum, pageSize: the patient's file record, latest first.
     */
    static Object timeSeries(Call c) {
        long patientPid = patient(c, c.num("patientPid", 0)).pid;
        long series = c.num("seriesType", 0);
        long subType = c.num("seriesSubType", -1);
        boolean quickOnly = c.num("quickEvent", 0) == 1;
        return MainRoutes.page(rows(c, patientPid, r -> {
            int s = r.quickEvent ? QUICK_SERIES : seriesOf(c, r);
            return s > 0 && (series == 0 || series == s) && (subType == -1 || subType == r.subType)
                    && (!quickOnly || r.quickEvent);
        }), c.num("pageNum", 1), c.num("pageSize", 20));
    }

    private static int seriesOf(Call c, Store.Record r) {
        Store.Layout l = layout(c, r.type, r.subType);
        return l == null ? 0 : l.seriesType;
    }

    /** timeSeries/removeTimeSeries/{id}: deletes that record. */
    static Object removeTimeSeries(Call c) {
        long id;
        try {
            id = Long.parseLong(c.path.substring(c.path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            throw c.fail("记录不存在", "No such record");
        }
        c.store.records.remove(record(c, id).pid);
        return null;
    }

    /** pid: a quick event (QuickEventBean): pictures as one comma-separated string, entryTime, remark, subTypes. */
    static Object quickForm(Call c) {
        Store.Record r = record(c, c.num("pid", 0));
        if (!r.quickEvent) throw c.fail("记录不存在", "No such record");
        JsonObject o = new JsonObject();
        o.addProperty("pictures", r.answers.getOrDefault("pictures", ""));
        o.addProperty("entryTime", r.answers.getOrDefault("entryTime", ""));
        o.addProperty("remark", r.answers.getOrDefault("remark", ""));
        o.add("subTypes", GSON.toJsonTree(r.subTypes));
        return o;
    }

    /**
     * patientPid, entryTime, [remark], pictures, [subTypes], [timerSeriesPid]: a new quick event of the patient, or,
     * with timerSeriesPid, that quick event with the kinds chosen for it.
     */
    static Object quickFill(Call c) {
        Store.Patient p = patient(c, c.num("patientPid", 0));
        Store.Record r;
        long pid = c.num("timerSeriesPid", 0);
        if (pid > 0) {
            r = record(c, pid);
            if (!r.quickEvent || r.patientPid != p.pid) throw c.fail("记录不存在", "No such record");
        } else {
            r = new Store.Record();
            r.quickEvent = true;
            r.type = 1;
            r.subType = QUICK_SUBTYPE;
            r.patientPid = p.pid;
            r.createUserPid = c.doctor.pid;
            r.createTime = now();
        }
        List<String> pictures = new ArrayList<>();
        JsonElement pics = c.params.get("pictures");
        if (pics != null && pics.isJsonArray()) {
            for (JsonElement e : pics.getAsJsonArray()) {
                if (e.isJsonPrimitive() && !e.getAsString().isEmpty()) pictures.add(e.getAsString());
            }
        }
        if (pictures.isEmpty() && pid == 0) throw c.fail("请选择图片", "Please choose a picture");
        if (!pictures.isEmpty()) r.answers.put("pictures", String.join(",", pictures));
        if (c.str("entryTime") != null) r.answers.put("entryTime", c.str("entryTime"));
        if (c.str("remark") != null) r.answers.put("remark", c.str("remark"));
        JsonElement subTypes = c.params.get("subTypes");
        if (subTypes != null && subTypes.isJsonArray()) {
            r.subTypes.clear();
            for (JsonElement e : subTypes.getAsJsonArray()) r.subTypes.add(e.getAsInt());
        }
        if (pid == 0) {
            r.pid = c.store.nextPid();
            c.store.records.put(r.pid, r);
        }
        return null;
    }

    /** userId (a patient): the health advice written for the patient, none when there is none. */
    static Object healthAdvice(Call c) {
        Store.Patient p = patient(c, c.num("userId", 0));
        String advice = c.store.healthAdvice.get(p.pid);
        if (advice == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("basicAdvice", advice);
        return o;
    }

    /** doctorPid, patientPid, question6 (the advice): replaces the patient's health advice. */
    static Object updateHealthAdvice(Call c) {
        Store.Patient p = patient(c, c.num("patientPid", 0));
        String text = c.str("question6");
        if (text == null || text.isEmpty()) throw c.fail("请填写内容", "Please write the advice");
        c.store.healthAdvice.put(p.pid, text);
        return null;
    }
}
