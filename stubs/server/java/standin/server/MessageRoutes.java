// Stand-in for the app's backend (see stubs/server): messages, chat with a patient, education articles, collections.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The doctor's message lists (patient chats, patient events, system messages), the chat with one patient
 * (text and voice), reporting a participant, the education articles by category and keyword, and the
 * doctor's collected articles. Lists are newest first; only patients bound to the doctor count.
 */
final class MessageRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int USER = 4, EVENT = 1, SYSTEM = 2;

    static void register(StandInServer s) {
        s.route("message/patientMessageList", MessageRoutes::patientMessageList);
        s.route("message/eventMessageList", MessageRoutes::eventMessageList);
        s.route("message/systemMessageList", MessageRoutes::systemMessageList);
        s.route("message/chatMessageList", MessageRoutes::chatMessageList);
        s.route("message/sendAudioMessage", MessageRoutes::sendAudioMessage);
        s.route("mafa/user/reportUser", MessageRoutes::reportUser);
        s.route("message/messageCategoryList", MessageRoutes::categoryList);
        s.route("message/informationList", MessageRoutes::informationList);
        s.route("messageCollection/selectPage", MessageRoutes::collectionPage);
        s.route("messageCollection/save", MessageRoutes::collectionSave);
        articlePages(s.store());
    }

    /** An article without a link of its own gets a page on the stand-in made from its title and summary. */
    private static void articlePages(Store store) {
        for (Store.Article a : store.articles) {
            if (!a.link.isEmpty()) continue;
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(a.title) + "</title></head><body><h1>"
                    + escape(a.title) + "</h1><p>" + escape(a.source) + "</p><p>" + escape(a.summary) + "</p></body></html>";
            store.objects.put("articles/" + a.pid + ".html",
                    new Store.StoredObject(html.getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8"));
            a.link = "/articles/" + a.pid + ".html";
        }
    }

    /** One row per bound patient who has chat messages: the latest one and the count of unread ones from the patient. */
    static Object patientMessageList(Call c) {
        Map<Long, List<Store.Message>> byPatient = new LinkedHashMap<>();
        for (Store.Message m : newestFirst(mine(c, USER))) {
            byPatient.computeIfAbsent(m.patientPid, k -> new ArrayList<>()).add(m);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (List<Store.Message> chat : byPatient.values()) {
            Store.Message latest = chat.get(0);
            Store.Patient p = c.store.patients.get(latest.patientPid);
            int unread = 0;
            for (Store.Message m : chat) {
                if (!m.read && m.messageTarget != 2) unread++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("patientPid", p.pid);
            o.addProperty("title", p.name);
            o.addProperty("content", latest.content);
            o.addProperty("count", unread);
            o.addProperty("createTime", latest.createTime);
            o.addProperty("photoUrl", c.url(p.photoUrl));
            o.addProperty("sex", sex(p.sex));
            rows.add(o);
        }
        return page(c, rows);
    }

    /** The events of the doctor's patients. */
    static Object eventMessageList(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Message m : newestFirst(mine(c, EVENT))) {
            Store.Patient p = c.store.patients.get(m.patientPid);
            JsonObject o = new JsonObject();
            o.addProperty("pid", m.pid);
            o.addProperty("patientPid", p.pid);
            o.addProperty("patientName", p.name);
            o.addProperty("photoUrl", c.url(p.photoUrl));
            o.addProperty("sex", sex(p.sex));
            o.addProperty("doctorPid", m.doctorPid);
            o.addProperty("title", m.title);
            o.addProperty("content", m.content);
            o.addProperty("messageType", m.messageType);
            o.addProperty("layoutSubType", m.layoutSubType);
            o.addProperty("link", c.url(m.link));
            o.addProperty("createTime", m.createTime);
            rows.add(o);
        }
        return page(c, rows);
    }

    /** The doctor's system messages (type: the kind the screen asks for, always 1 = the doctor's own). */
    static Object systemMessageList(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Message m : newestFirst(mine(c, SYSTEM))) {
            JsonObject o = new JsonObject();
            o.addProperty("pid", m.pid);
            o.addProperty("title", m.title);
            o.addProperty("summary", m.content);
            o.addProperty("link", c.url(m.link));
            o.addProperty("createTime", m.createTime);
            rows.add(o);
        }
        return page(c, rows);
    }

    /** patientPid: the chat between the doctor and that patient of the doctor's. */
    static Object chatMessageList(Call c) {
        Store.Patient p = myPatient(c, c.num("patientPid", -1));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Message m : newestFirst(mine(c, USER))) {
            if (m.patientPid != p.pid) continue;
            boolean toPatient = m.messageTarget == 2;
            JsonObject o = new JsonObject();
            o.addProperty("pid", m.pid);
            o.addProperty("doctorPid", m.doctorPid);
            o.addProperty("patientPid", p.pid);
            o.addProperty("messageType", toPatient ? 1 : 2);
            o.addProperty("messageTarget", toPatient ? 2 : 1);
            o.addProperty("messageSubType", m.messageSubType == 2 ? 2 : 1);
            o.addProperty("layoutSubType", m.layoutSubType);
            o.addProperty("content", m.content);
            o.addProperty("link", c.url(m.link));
            o.addProperty("audioDuration", m.audioDuration);
            o.addProperty("userName", toPatient ? c.doctor.name : p.name);
            o.addProperty("photoUrl", c.url(toPatient ? c.doctor.photoUrl : p.photoUrl));
            o.addProperty("sex", sex(toPatient ? c.doctor.sex : p.sex));
            o.addProperty("createTime", m.createTime);
            rows.add(o);
        }
        return page(c, rows);
    }

    /**
     * audioDuration, identifyingText, link, patientPid: a message from the doctor to the patient; a link
     * makes it a voice message (identifyingText its recognised text), none a text message.
     */
    static Object sendAudioMessage(Call c) {
        Store.Patient p = myPatient(c, c.num("patientPid", -1));
        Store.Message m = new Store.Message();
        m.pid = c.store.nextPid();
        m.doctorPid = c.doctor.pid;
        m.patientPid = p.pid;
        m.messageType = USER;
        m.messageTarget = 2;
        m.link = c.str("link") == null ? "" : c.str("link");
        m.messageSubType = m.link.isEmpty() ? 1 : 2;
        m.content = c.str("identifyingText") == null ? "" : c.str("identifyingText");
        m.audioDuration = (int) c.num("audioDuration", 0);
        m.createTime = now();
        m.read = true;
        c.store.messages.add(m);
        return c.english ? "Sent" : "发送成功";
    }

    /** informantPid, remark, reportedPid, type: records the report. */
    static Object reportUser(Call c) {
        Store.Report r = new Store.Report();
        r.pid = c.store.nextPid();
        r.informantPid = c.num("informantPid", 0);
        r.reportedPid = c.num("reportedPid", 0);
        r.type = (int) c.num("type", 0);
        r.remark = c.str("remark") == null ? "" : c.str("remark");
        c.store.reports.add(r);
        System.out.println("[stand-in] report " + r.pid + " by " + r.informantPid + " about " + r.reportedPid + ": " + r.remark);
        return c.english ? "Reported" : "举报成功";
    }

    static Object categoryList(Call c) {
        JsonArray list = new JsonArray();
        for (Store.ArticleCategory k : c.store.articleCategories) {
            JsonObject o = new JsonObject();
            o.addProperty("pid", k.pid);
            o.addProperty("categoryName", k.categoryName);
            list.add(o);
        }
        return list;
    }

    /** messageCategoryPid (-1 or none: every category), keyword (part of the title): pinned first, then newest. */
    static Object informationList(Call c) {
        long category = c.num("messageCategoryPid", -1);
        String keyword = c.str("keyword") == null ? "" : c.str("keyword").trim().toLowerCase();
        List<Store.Article> found = new ArrayList<>();
        for (Store.Article a : c.store.articles) {
            if ((category < 0 || a.messageCategoryPid == category) && a.title.toLowerCase().contains(keyword)) found.add(a);
        }
        found.sort(Comparator.comparingInt((Store.Article a) -> -a.top)
                .thenComparing((Store.Article a) -> a.createTime, Comparator.reverseOrder())
                .thenComparing((Store.Article a) -> a.pid, Comparator.reverseOrder()));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Article a : found) rows.add(article(c, a));
        return page(c, rows);
    }

    /** The doctor's collected articles, the last collected first. */
    static Object collectionPage(Call c) {
        List<Long> mine = c.store.collections.getOrDefault(c.doctor.pid, new ArrayList<>());
        List<JsonObject> rows = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) {
            Store.Article a = articleByPid(c.store, mine.get(i));
            if (a == null) continue;
            JsonObject vo = new JsonObject();
            vo.addProperty("title", a.title);
            vo.addProperty("summary", a.summary);
            vo.addProperty("source", a.source);
            vo.addProperty("link", c.url(a.link));
            vo.addProperty("createTime", a.createTime);
            vo.addProperty("commentCount", a.commentCount);
            JsonObject o = new JsonObject();
            o.addProperty("messagePid", a.pid);
            o.add("informationMessageVo", vo);
            rows.add(o);
        }
        return page(c, rows);
    }

    /** pid: collects the article, or takes it out of the collection when the doctor has it. */
    static Object collectionSave(Call c) {
        Store.Article a = articleByPid(c.store, c.num("pid", -1));
        if (a == null) throw c.fail("文章不存在", "No such article");
        List<Long> mine = c.store.collections.computeIfAbsent(c.doctor.pid, k -> new ArrayList<>());
        if (mine.remove(a.pid)) {
            return c.english ? "Removed from the collection" : "已取消收藏";
        }
        mine.add(a.pid);
        return c.english ? "Collected" : "收藏成功";
    }

    private static JsonObject article(Call c, Store.Article a) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", a.pid);
        o.addProperty("messageCategoryPid", a.messageCategoryPid);
        for (Store.ArticleCategory k : c.store.articleCategories) {
            if (k.pid == a.messageCategoryPid) o.addProperty("categoryName", k.categoryName);
        }
        o.addProperty("title", a.title);
        o.addProperty("summary", a.summary);
        o.addProperty("cover", a.cover);
        o.addProperty("link", c.url(a.link));
        o.addProperty("source", a.source);
        o.addProperty("publisher", a.publisher);
        o.addProperty("top", a.top);
        o.addProperty("commentCount", a.commentCount);
        o.addProperty("count", a.count);
        o.addProperty("createTime", a.createTime);
        return o;
    }

    private static Store.Article articleByPid(Store store, long pid) {
        for (Store.Article a : store.articles) {
            if (a.pid == pid) return a;
        }
        return null;
    }

    /** The doctor's messages of that type; those about a patient only while the patient is bound to the doctor. */
    static List<Store.Message> mine(Call c, int type) {
        List<Store.Message> out = new ArrayList<>();
        for (Store.Message m : c.store.messages) {
            if (m.doctorPid != c.doctor.pid || m.messageType != type) continue;
            if (type == USER || type == EVENT) {
                Store.Patient p = c.store.patients.get(m.patientPid);
                if (p == null || p.doctorPid != c.doctor.pid) continue;
            }
            out.add(m);
        }
        return out;
    }

    static List<Store.Message> newestFirst(List<Store.Message> list) {
        list.sort(Comparator.comparing((Store.Message m) -> m.createTime, Comparator.reverseOrder())
                .thenComparing((Store.Message m) -> m.pid, Comparator.reverseOrder()));
        return list;
    }

    private static Store.Patient myPatient(Call c, long pid) {
        Store.Patient p = c.store.patients.get(pid);
        if (p == null || p.doctorPid != c.doctor.pid) throw c.fail("患者不存在", "No such patient");
        return p;
    }

    /** pageNum (from 1) and pageSize of the rows: {current, pages, size, total, records}. */
    private static JsonObject page(Call c, List<JsonObject> rows) {
        int size = (int) Math.max(1, c.num("pageSize", 20));
        int num = (int) Math.max(1, c.num("pageNum", 1));
        JsonArray records = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) records.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("current", num);
        o.addProperty("pages", (rows.size() + size - 1) / size);
        o.addProperty("size", size);
        o.addProperty("total", rows.size());
        o.add("records", records);
        return o;
    }

    private static String sex(int sex) {
        return sex == 0 ? "女" : "男";
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
