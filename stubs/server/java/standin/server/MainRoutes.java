// Stand-in for the app's backend (see stubs/server): the main screen's tabs (patients, messages, audit status).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Endpoints of the main screen: the patient list, the message centre, the audit status. */
final class MainRoutes {
    private static final String[] AF_TYPES = {"", "初发房颤", "阵发性房颤", "持续性房颤", "长程持续性房颤", "永久性房颤"};
    private static final String[] AF_TYPES_EN = {"", "First-diagnosed AF", "Paroxysmal AF", "Persistent AF",
            "Long-standing persistent AF", "Permanent AF"};

    static void register(StandInServer s) {
        s.route("patient/selectPage", MainRoutes::patientPage);
        s.route("label/selectDefaultLabel", MainRoutes::defaultLabels);
        s.route("postoperativeFollowUp/getUnProcessDataCount", MainRoutes::unprocessedRehab);
        s.route("postoperativeFollowUp/processData", MainRoutes::processRehab);
        s.route("message/messageCenter", MainRoutes::messageCenter);
        s.route("message/clearUnReadMessage", MainRoutes::clearUnread);
        s.route("doctor/getAuditStatus", MainRoutes::auditStatus);
    }

    /**
     * orderType (1 latest message, 2 latest patient event, 3 AF type), pageNum, pageSize, keyword (part of the
     * name or phone), labelPid (&gt; 0: only patients with that label): a page of the caller's patients.
     */
    static Object patientPage(Call c) {
        String keyword = c.str("keyword") == null ? "" : c.str("keyword").trim();
        long labelPid = c.num("labelPid", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Patient p : c.store.patientsOf(c.doctor.pid)) {
            if (!keyword.isEmpty() && !p.name.contains(keyword) && !p.phone.contains(keyword)) continue;
            if (labelPid > 0 && !p.labels.contains(labelPid)) continue;
            rows.add(record(c, p));
        }
        long order = c.num("orderType", 1);
        String key = order == 2 ? "emergencyTime" : order == 3 ? "atrialFibrillationLevel" : "latestMessageTime";
        // Latest (or highest) first; patients without a value keep their order at the end.
        rows.sort(Comparator.comparing((JsonObject o) -> o.get(key).getAsString(), Comparator.reverseOrder()));
        return page(rows, c.num("pageNum", 1), c.num("pageSize", 20));
    }

    /** HomeBean.RecordsBean of one patient as the caller sees it. */
    private static JsonObject record(Call c, Store.Patient p) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", p.pid);
        o.addProperty("patientPid", p.pid);
        o.addProperty("name", p.name);
        o.addProperty("sexNum", p.sex);
        // the list compares the text with 女, in either language
        o.addProperty("sex", p.sex == 0 ? "女" : "男");
        o.addProperty("birthday", p.birthday);
        o.addProperty("age", age(p.birthday));
        o.addProperty("photoUrl", c.url(p.photoUrl));
        int af = p.afType >= 0 && p.afType < AF_TYPES.length ? p.afType : 0;
        o.addProperty("atrialFibrillation", (c.english ? AF_TYPES_EN : AF_TYPES)[af]);
        o.addProperty("atrialFibrillationLevel", af);
        Store.Message chat = latest(c, p, 4);
        Store.Message event = latest(c, p, 1);
        o.addProperty("latestMessageTime", chat == null ? "" : chat.createTime);
        o.addProperty("emergencyTime", event == null ? "" : event.createTime);
        o.addProperty("haemorrhageEvent", event == null || event.read ? "" : event.title);
        boolean unread = false;
        for (Store.Message m : c.store.messages) {
            unread |= m.doctorPid == c.doctor.pid && m.patientPid == p.pid && m.messageType == 4 && !m.read
                    && m.messageTarget != 2;
        }
        o.addProperty("newMessage", unread ? 1 : 0);
        PatientRoutes.risks(c, p, o);
        // the grades off normal, as graded management keeps them
        JsonArray grades = new JsonArray();
        for (int type = 1; type <= 7; type++) {
            Health.Current cur = c.store.health.current(p, type);
            if (cur != null && cur.grade != null && cur.grade.level > 0) grades.add(GradeRoutes.name(c, cur.grade));
        }
        o.add("diseaseGradeList", grades);
        return o;
    }

    /** The caller's latest message of that type about the patient, or null. */
    private static Store.Message latest(Call c, Store.Patient p, int type) {
        Store.Message best = null;
        for (Store.Message m : c.store.messages) {
            if (m.doctorPid == c.doctor.pid && m.patientPid == p.pid && m.messageType == type
                    && (best == null || m.createTime.compareTo(best.createTime) >= 0)) best = m;
        }
        return best;
    }

    private static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** page{current, pages, size, total, records} of the rows, pages counted from 1. */
    static JsonObject page(List<JsonObject> rows, long pageNum, long pageSize) {
        long size = Math.max(1, pageSize);
        long current = Math.max(1, pageNum);
        JsonArray records = new JsonArray();
        for (long i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
            records.add(rows.get((int) i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("current", current);
        o.addProperty("size", size);
        o.addProperty("total", rows.size());
        o.addProperty("pages", (rows.size() + size - 1) / size);
        o.add("records", records);
        return o;
    }

    /** The caller's labels, for the patient list's filter. */
    static Object defaultLabels(Call c) {
        JsonArray list = new JsonArray();
        for (Store.Label l : c.store.labels.values()) {
            if (l.doctorPid != c.doctor.pid) continue;
            JsonObject o = new JsonObject();
            o.addProperty("labelPid", l.pid);
            o.addProperty("labelName", l.labelName);
            list.add(o);
        }
        return list;
    }

    /** The number of unprocessed home-rehabilitation reports of the caller's patients, as text. */
    static Object unprocessedRehab(Call c) {
        int n = 0;
        for (Health.RehabReport r : c.store.health.rehabReports) {
            Store.Patient p = c.store.patients.get(r.patientPid);
            if (!r.processed && p != null && p.doctorPid == c.doctor.pid) n++;
        }
        return String.valueOf(n);
    }

    /** pid: the caller's patient's report is processed (as the web report list does when the doctor deals with it). */
    static Object processRehab(Call c) {
        for (Health.RehabReport r : c.store.health.rehabReports) {
            if (r.pid != c.num("pid", 0)) continue;
            FormRoutes.patient(c, r.patientPid);
            r.processed = true;
            return c.english ? "success" : "成功";
        }
        throw c.fail("报告不存在", "No such report");
    }

    /** messageCenterType: per kind of message the latest one and the caller's unread count. */
    static Object messageCenter(Call c) {
        JsonObject o = new JsonObject();
        o.add("eventMessage", centre(c, 1));
        o.add("systemMessage", centre(c, 2));
        o.add("informationMessage", centre(c, 3));
        o.add("userMessage", centre(c, 4));
        return o;
    }

    /** The latest message of the kind and the unread count, over the messages its list shows. */
    private static JsonObject centre(Call c, int type) {
        List<Store.Message> mine = MessageRoutes.newestFirst(MessageRoutes.mine(c, type));
        if (mine.isEmpty()) return null;
        Store.Message latest = mine.get(0);
        int count = 0;
        for (Store.Message m : mine) {
            // The doctor's own chat messages (messageTarget 2) are not unread for the doctor.
            if (!m.read && m.messageTarget != 2) count++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", latest.title);
        o.addProperty("content", latest.content);
        o.addProperty("createTime", latest.createTime);
        o.addProperty("photoUrl", "");
        o.addProperty("count", count);
        return o;
    }

    /** messageType, [patientPid]: marks the caller's messages of that type (about that patient) as read. */
    static Object clearUnread(Call c) {
        long type = c.num("messageType", -1);
        long patientPid = c.num("patientPid", -1);
        for (Store.Message m : c.store.messages) {
            if (m.doctorPid == c.doctor.pid && m.messageType == type && (patientPid < 0 || m.patientPid == patientPid)) {
                m.read = true;
            }
        }
        return c.english ? "success" : "成功";
    }

    /** doctorId: the caller's certification state. */
    static Object auditStatus(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("auditStatus", c.doctor.auditStatus);
        o.addProperty("approvalStatus", c.doctor.approvalStatus);
        o.addProperty("approvalOpinion", c.doctor.approvalOpinion);
        return o;
    }
}
