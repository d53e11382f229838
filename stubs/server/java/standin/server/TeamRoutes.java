// Stand-in for the app's backend (see stubs/server): the team tab: address book, doctors by phone, groups and
// the patient cases shared into them. A group's chat lives on the chat service: its group is made and its
// members kept through com.hyphenate.chat.EMServer (the chat stand-in, in this process), as the backend would
// through the chat service's API.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMServer;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Endpoints of the team tab. */
final class TeamRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StandInServer s) {
        s.route("addressBook/selectAddressBookList", TeamRoutes::addressBook);
        s.route("addressBook/selectMobileContactList", TeamRoutes::mobileContacts);
        s.route("addressBook/invitation", TeamRoutes::invite);
        s.route("doctor/getDoctorInfoByPhone", TeamRoutes::doctorInfo);
        s.route("group/createGroup", TeamRoutes::createGroup);
        s.route("group/addGroupMember", TeamRoutes::addMembers);
        s.route("group/selectMyGroupPage", TeamRoutes::myGroups);
        s.route("group/selectGroupList", TeamRoutes::groupsByChatId);
        s.route("group/getGroupPid", TeamRoutes::groupByChatId);
        s.route("group/getPromptInfo", TeamRoutes::prompt);
        s.route("group/selectGroupDetails", TeamRoutes::details);
        s.route("group/selectGroupUserList", TeamRoutes::members);
        s.route("group/getAnnouncementHistory", TeamRoutes::announcements);
        s.route("group/persistGroupAnnouncement", TeamRoutes::announce);
        s.route("group/updateGroupInfo", TeamRoutes::updateGroup);
        s.route("group/quitGroup", TeamRoutes::quit);
        s.route("group/sharedCases", TeamRoutes::share);
        s.route("group/endShare", TeamRoutes::endShare);
        s.route("group/clearUnReadMessage", TeamRoutes::markRead);
        s.route("group/selectPatientList", TeamRoutes::patientsToShare);
        s.route("group/patientCaseList", TeamRoutes::cases);
        s.route("group/patientInfo", TeamRoutes::caseInfo);
        s.route("group/patientCaseProcess", TeamRoutes::caseProcess);
        s.route("group/groupTopicHistory", TeamRoutes::caseNotes);
    }

    // ---- address book -----------------------------------------------------------------------------------------

    /** The caller's contacts (doctors), in the order added. */
    static Object addressBook(Call c) {
        JsonArray list = new JsonArray();
        for (long pid : book(c)) {
            Store.Doctor d = c.store.doctors.get(pid);
            if (d != null) list.add(member(c, d));
        }
        return list;
    }

    /**
     * phoneList [{localName, localPhone}]: each phone contact with what the number is here. contactStatus 0 a
     * doctor not yet in the caller's address book, 1 one in it (or the caller), 2 an unknown number, 3 a patient's,
     * 4 an unknown number already invited.
     */
    static Object mobileContacts(Call c) {
        JsonArray out = new JsonArray();
        JsonElement list = c.params.get("phoneList");
        if (list == null || !list.isJsonArray()) return out;
        List<String> invited = c.store.invitations.getOrDefault(c.doctor.pid, Collections.emptyList());
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject in = e.getAsJsonObject();
            String phone = text(in.get("localPhone"));
            JsonObject o = new JsonObject();
            o.addProperty("localName", text(in.get("localName")));
            o.addProperty("localPhone", phone);
            Store.Doctor d = c.store.doctorByPhone(phone);
            if (d != null) {
                o.addProperty("doctorPid", d.pid);
                o.addProperty("name", d.name);
                o.addProperty("photoUrl", c.url(d.photoUrl));
                o.addProperty("contactStatus", d.pid == c.doctor.pid || book(c).contains(d.pid) ? 1 : 0);
            } else if (patientByPhone(c, phone) != null) {
                o.addProperty("contactStatus", 3);
            } else {
                o.addProperty("contactStatus", invited.contains(phone) ? 4 : 2);
            }
            out.add(o);
        }
        return out;
    }

    /** doctorPid, phone: the SMS gateway "sends" an invitation to register (printed to the log). */
    static Object invite(Call c) {
        String phone = c.str("phone") == null ? "" : c.str("phone").trim();
        if (!phone.matches("1\\d{10}")) throw c.fail("手机号格式不正确", "Invalid phone number");
        if (c.store.doctorByPhone(phone) != null) throw c.fail("该手机号已注册", "This phone number is registered");
        List<String> invited = c.store.invitations.computeIfAbsent(c.doctor.pid, k -> new ArrayList<>());
        if (!invited.contains(phone)) invited.add(phone);
        System.out.println("[stand-in] SMS to " + phone + ": " + c.doctor.name + " invites you to join as a doctor");
        return c.english ? "Invitation sent" : "邀请已发送";
    }

    /**
     * userPid (a doctor), qrcode (a doctor's code) or phone: the doctor (searchStatus 1, isAddTo 1 when in the
     * caller's address book). By phone, a patient's number answers searchStatus 0 and an unknown one 2; a userPid
     * or code of nobody answers nothing.
     */
    static Object doctorInfo(Call c) {
        long pid = c.num("userPid", -1);
        String qrcode = c.str("qrcode") == null ? "" : c.str("qrcode").trim();
        String phone = c.str("phone") == null ? "" : c.str("phone").trim();
        Store.Doctor d = null;
        if (pid != -1) {
            d = c.store.doctors.get(pid);
        } else if (!qrcode.isEmpty()) {
            for (Store.Doctor x : c.store.doctors.values()) if (x.qrcode.equals(qrcode)) d = x;
        } else {
            d = c.store.doctorByPhone(phone);
            if (d == null) {
                JsonObject o = new JsonObject();
                o.addProperty("searchStatus", patientByPhone(c, phone) != null ? 0 : 2);
                return o;
            }
        }
        if (d == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("doctorPid", d.pid);
        o.addProperty("name", d.name);
        o.addProperty("sex", d.sex);
        o.addProperty("birthday", d.birthday);
        o.addProperty("age", PatientRoutes.age(d.birthday));
        o.addProperty("photoUrl", c.url(d.photoUrl));
        o.addProperty("institutionName", d.institutionName);
        o.addProperty("subInstitutionName", d.subInstitutionName);
        o.addProperty("technicalTitle", d.technicalTitle);
        o.addProperty("isAddTo", book(c).contains(d.pid) ? 1 : 0);
        o.addProperty("searchStatus", 1);
        return o;
    }

    // ---- groups -----------------------------------------------------------------------------------------------

    /**
     * doctorList, groupType (0 discussion, 1 collaboration), [patientPid, topic]: a group of the caller and those
     * doctors, named after its first members, with its group on the chat service; a patient given is shared into
     * it with the topic.
     */
    static Object createGroup(Call c) {
        List<Long> members = new ArrayList<>();
        members.add(c.doctor.pid);
        for (long pid : longs(c.params.get("doctorList"))) {
            if (c.store.doctors.containsKey(pid) && !members.contains(pid)) members.add(pid);
        }
        if (members.size() < 2) throw c.fail("请选择群成员", "Please select group members");
        Store.Group g = new Store.Group();
        g.pid = c.store.nextPid();
        g.createUserPid = c.doctor.pid;
        g.groupType = (int) c.num("groupType", 0);
        g.createTime = now();
        g.members = members;
        List<String> names = new ArrayList<>();
        for (long pid : members.subList(0, Math.min(3, members.size()))) names.add(c.store.doctors.get(pid).name);
        g.groupName = String.join("、", names);
        g.easemobGroupPid = EMServer.createGroup(c.doctor.easemobUsername, chatNames(c, members.subList(1, members.size())));
        c.store.groups.put(g.pid, g);
        long patientPid = c.num("patientPid", -1);
        if (patientPid > 0) share(c, g, patientPid, c.str("topic") == null ? "" : c.str("topic"));
        return info(g);
    }

    /** groupPid, userPidList: the doctors join the group (and its chat). */
    static Object addMembers(Call c) {
        Store.Group g = group(c);
        List<Long> added = new ArrayList<>();
        for (long pid : longs(c.params.get("userPidList"))) {
            if (c.store.doctors.containsKey(pid) && !g.members.contains(pid)) {
                g.members.add(pid);
                added.add(pid);
            }
        }
        if (added.isEmpty()) throw c.fail("请选择群成员", "Please select group members");
        EMServer.addMembers(g.easemobGroupPid, chatNames(c, added));
        return c.english ? "Added" : "添加成功";
    }

    /** pageNum, pageSize: the caller's groups, the latest made first. */
    static Object myGroups(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Group g : c.store.groups.values()) {
            if (!g.members.contains(c.doctor.pid)) continue;
            JsonObject o = info(g);
            int unread = 0;
            for (Store.SharedCase sc : g.cases.values()) if (!sc.readBy.contains(c.doctor.pid)) unread++;
            o.addProperty("unReadMessageCount", unread);
            o.addProperty("lastMessage", g.announcements.isEmpty() ? "" : g.announcements.get(g.announcements.size() - 1).content);
            o.addProperty("label", "");
            rows.add(0, o);
        }
        return MainRoutes.page(rows, c.num("pageNum", 1), c.num("pageSize", 15));
    }

    /** easemobGrupIds (comma-separated chat group ids): the caller's groups among them. */
    static Object groupsByChatId(Call c) {
        List<String> ids = Arrays.asList((c.str("easemobGrupIds") == null ? "" : c.str("easemobGrupIds")).split(","));
        JsonArray out = new JsonArray();
        for (Store.Group g : c.store.groups.values()) {
            if (g.members.contains(c.doctor.pid) && ids.contains(g.easemobGroupPid)) out.add(info(g));
        }
        return out;
    }

    /** easemobGroupPid: the caller's group of that chat group. */
    static Object groupByChatId(Call c) {
        for (Store.Group g : c.store.groups.values()) {
            if (g.easemobGroupPid.equals(c.str("easemobGroupPid")) && g.members.contains(c.doctor.pid)) return info(g);
        }
        throw c.fail("群组不存在", "No such group");
    }

    /** groupPid: the group with the hint the chat shows on top: how many shared cases the caller has not seen. */
    static Object prompt(Call c) {
        Store.Group g = group(c);
        int unread = 0;
        for (Store.SharedCase sc : g.cases.values()) if (!sc.readBy.contains(c.doctor.pid)) unread++;
        JsonObject o = info(g);
        o.addProperty("lastHintMessage", unread == 0 ? ""
                : c.english ? unread + " shared case(s) have news" : unread + "个共享病历有新动态");
        return o;
    }

    /** groupPid: the group with its latest announcement (content) and its members. */
    static Object details(Call c) {
        Store.Group g = group(c);
        JsonObject o = info(g);
        o.addProperty("content", g.announcements.isEmpty() ? "" : g.announcements.get(g.announcements.size() - 1).content);
        JsonArray users = new JsonArray();
        for (long pid : g.members) users.add(member(c, c.store.doctors.get(pid)));
        o.add("groupUserList", users);
        return o;
    }

    /** pageNum, pageSize, groupPid: the members, the creator first. */
    static Object members(Call c) {
        Store.Group g = group(c);
        List<JsonObject> rows = new ArrayList<>();
        for (long pid : g.members) rows.add(member(c, c.store.doctors.get(pid)));
        return MainRoutes.page(rows, c.num("pageNum", 1), c.num("pageSize", 15));
    }

    /** pageNum, pageSize, groupPid: the announcements, the latest first, with their author's name. */
    static Object announcements(Call c) {
        Store.Group g = group(c);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Announcement a : g.announcements) {
            JsonObject o = new JsonObject();
            o.addProperty("pid", a.pid);
            o.addProperty("groupPid", g.pid);
            o.addProperty("content", a.content);
            o.addProperty("createTime", a.createTime);
            o.addProperty("createUserPid", a.createUserPid);
            Store.Doctor d = c.store.doctors.get(a.createUserPid);
            o.addProperty("publication", d == null ? "" : d.name);
            rows.add(0, o);
        }
        return MainRoutes.page(rows, c.num("pageNum", 1), c.num("pageSize", 15));
    }

    /** content, groupPid (createTime, pid, version as the app sends them): a new announcement by the caller. */
    static Object announce(Call c) {
        Store.Group g = group(c);
        String content = c.str("content") == null ? "" : c.str("content").trim();
        if (content.isEmpty()) throw c.fail("请填写公告内容", "Please enter the announcement");
        Store.Announcement a = new Store.Announcement();
        a.pid = c.store.nextPid();
        a.createUserPid = c.doctor.pid;
        a.content = content;
        a.createTime = now();
        g.announcements.add(a);
        return c.english ? "Published" : "发布成功";
    }

    /** groupPid, groupName, groupPhotoUrl: renames the group or changes its cover. */
    static Object updateGroup(Call c) {
        Store.Group g = group(c);
        String name = c.str("groupName") == null ? "" : c.str("groupName").trim();
        if (name.isEmpty()) throw c.fail("请填写群组名称", "Please enter the group name");
        g.groupName = name;
        g.groupPhotoUrl = c.str("groupPhotoUrl") == null ? "" : c.str("groupPhotoUrl");
        g.version++;
        return c.english ? "Saved" : "修改成功";
    }

    /** groupPid, userPid (the caller): the caller leaves; when the creator leaves, the group is dissolved. */
    static Object quit(Call c) {
        Store.Group g = group(c);
        List<Long> leaving = g.createUserPid == c.doctor.pid ? new ArrayList<>(g.members)
                : Collections.singletonList(c.doctor.pid);
        for (long pid : leaving) {
            g.members.remove(pid);
            EMServer.removeMember(g.easemobGroupPid, c.store.doctors.get(pid).easemobUsername);
        }
        if (g.members.isEmpty()) c.store.groups.remove(g.pid);
        return c.english ? "Left the group" : "已退出群组";
    }

    // ---- shared cases -----------------------------------------------------------------------------------------

    /** groupPid, patientPid (one of the caller's), topic: the case is open in the group with that topic. */
    static Object share(Call c) {
        Store.Group g = group(c);
        long patientPid = c.num("patientPid", 0);
        Store.Patient p = c.store.patients.get(patientPid);
        if (p == null || p.doctorPid != c.doctor.pid) throw c.fail("只能分享自己的患者", "You can only share your own patients");
        Store.SharedCase open = g.cases.get(patientPid);
        if (open != null && open.sharedStatus == 0) throw c.fail("该患者正在群内讨论中", "This patient is already under discussion");
        share(c, g, patientPid, c.str("topic") == null ? "" : c.str("topic"));
        return c.english ? "Shared" : "分享成功";
    }

    private static void share(Call c, Store.Group g, long patientPid, String topic) {
        Store.SharedCase sc = g.cases.computeIfAbsent(patientPid, k -> new Store.SharedCase());
        sc.patientPid = patientPid;
        sc.doctorPid = c.doctor.pid;
        sc.sharedStatus = 0;
        sc.createTime = now();
        sc.notes.add(note(c, 1, topic));
        sc.readBy.clear();
        sc.readBy.add(c.doctor.pid);
    }

    /** groupPid, patientPid, conclusion: ends the open discussion (its sharer or the group's creator). */
    static Object endShare(Call c) {
        Store.Group g = group(c);
        Store.SharedCase sc = g.cases.get(c.num("patientPid", 0));
        if (sc == null || sc.sharedStatus != 0) throw c.fail("该病历的分享已结束", "This case is not shared now");
        if (sc.doctorPid != c.doctor.pid && g.createUserPid != c.doctor.pid) {
            throw c.fail("无权结束分享", "Only the sharer or the group creator can end it");
        }
        sc.sharedStatus = 1;
        sc.notes.add(note(c, 2, c.str("conclusion") == null ? "" : c.str("conclusion")));
        sc.readBy.clear();
        sc.readBy.add(c.doctor.pid);
        return c.english ? "Ended" : "已结束分享";
    }

    /** groupPid, patientPid: the caller has seen the case's news. */
    static Object markRead(Call c) {
        Store.SharedCase sc = group(c).cases.get(c.num("patientPid", 0));
        if (sc != null && !sc.readBy.contains(c.doctor.pid)) sc.readBy.add(c.doctor.pid);
        return "";
    }

    /** pageNum, pageSize, groupPid: the caller's patients that are not under discussion in the group. */
    static Object patientsToShare(Call c) {
        Store.Group g = group(c);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Patient p : c.store.patientsOf(c.doctor.pid)) {
            Store.SharedCase sc = g.cases.get(p.pid);
            if (sc != null && sc.sharedStatus == 0) continue;
            JsonObject o = patient(c, p);
            o.addProperty("pid", p.pid);
            o.addProperty("name", p.name);
            o.addProperty("sexNum", p.sex);
            o.addProperty("birthday", p.birthday);
            rows.add(o);
        }
        return MainRoutes.page(rows, c.num("pageNum", 1), c.num("pageSize", 15));
    }

    /** pageNum, pageSize, groupPid: the shared cases, the latest shared first, with their latest topic. */
    static Object cases(Call c) {
        Store.Group g = group(c);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.SharedCase sc : g.cases.values()) {
            Store.Patient p = c.store.patients.get(sc.patientPid);
            if (p == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("content", latest(sc, 1));
            o.addProperty("haveNewMessage", !sc.readBy.contains(c.doctor.pid));
            o.add("patientInfo", patientInfo(c, p));
            o.addProperty("createTime", sc.createTime);
            rows.add(o);
        }
        rows.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return MainRoutes.page(rows, c.num("pageNum", 1), c.num("pageSize", 15));
    }

    /** groupPid, patientPid: the shared case: who shared it, its latest topic and conclusion, their counts. */
    static Object caseInfo(Call c) {
        Store.SharedCase sc = sharedCase(c);
        JsonObject o = new JsonObject();
        o.addProperty("doctorPid", sc.doctorPid);
        o.addProperty("sharedStatus", sc.sharedStatus);
        o.addProperty("topic", latest(sc, 1));
        o.addProperty("topicCount", count(sc, 1));
        o.addProperty("conclusion", latest(sc, 2));
        o.addProperty("conclusionCount", count(sc, 2));
        o.add("patientInfo", patientInfo(c, c.store.patients.get(sc.patientPid)));
        return o;
    }

    /**
     * pageNum, pageSize, groupPid, patientPid: the case's course, the latest first: the topics and conclusions,
     * and the patient's records (forms, events) since the case was first shared.
     */
    static Object caseProcess(Call c) {
        Store.SharedCase sc = sharedCase(c);
        String since = sc.notes.isEmpty() ? sc.createTime : sc.notes.get(0).time;
        List<JsonObject> rows = new ArrayList<>();
        for (Store.CaseNote n : sc.notes) {
            String label = n.type == 1 ? (c.english ? "Topic: " : "话题：") : (c.english ? "Conclusion: " : "总结：");
            rows.add(process(c, sc, n.doctorPid, label + n.content, 0, 0, 0, n.time));
        }
        for (Store.Record r : c.store.records.values()) {
            if (r.patientPid != sc.patientPid || r.createTime.compareTo(since) < 0) continue;
            rows.add(process(c, sc, r.createUserPid, layoutTitle(c, r), r.pid, r.type, r.subType, r.createTime));
        }
        rows.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return MainRoutes.page(rows, c.num("pageNum", 1), c.num("pageSize", 15));
    }

    /** pageNum, pageSize, groupPid, patientPid, type (1 topics, 2 conclusions): that history, the latest first. */
    static Object caseNotes(Call c) {
        Store.SharedCase sc = sharedCase(c);
        long type = c.num("type", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.CaseNote n : sc.notes) {
            if (n.type != type) continue;
            JsonObject o = new JsonObject();
            o.addProperty("content", n.content);
            o.addProperty("time", n.time);
            rows.add(0, o);
        }
        return MainRoutes.page(rows, c.num("pageNum", 1), c.num("pageSize", 15));
    }

    // ---- helpers ----------------------------------------------------------------------------------------------

    private static List<Long> book(Call c) {
        return c.store.addressBooks.computeIfAbsent(c.doctor.pid, k -> new ArrayList<>());
    }

    /** groupPid: the group, which the caller must be in. */
    private static Store.Group group(Call c) {
        Store.Group g = c.store.groups.get(c.num("groupPid", 0));
        if (g == null || !g.members.contains(c.doctor.pid)) throw c.fail("群组不存在或您已不在群中", "You are not in this group");
        return g;
    }

    private static Store.SharedCase sharedCase(Call c) {
        Store.SharedCase sc = group(c).cases.get(c.num("patientPid", 0));
        if (sc == null || c.store.patients.get(sc.patientPid) == null) {
            throw c.fail("该患者未分享到群内", "This patient is not shared in the group");
        }
        return sc;
    }

    /** TeamMafaGroupInfoBean of the group. */
    private static JsonObject info(Store.Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", g.pid);
        o.addProperty("easemobGroupPid", g.easemobGroupPid);
        o.addProperty("groupName", g.groupName);
        o.addProperty("groupPhotoUrl", g.groupPhotoUrl);
        o.addProperty("groupType", g.groupType);
        o.addProperty("createTime", g.createTime);
        o.addProperty("latestMessageTime", g.createTime);
        o.addProperty("createUserPid", g.createUserPid);
        o.addProperty("version", g.version);
        return o;
    }

    /** A doctor as the address book and the member lists show them. */
    private static JsonObject member(Call c, Store.Doctor d) {
        JsonObject o = new JsonObject();
        o.addProperty("userPid", d.pid);
        o.addProperty("name", d.name);
        o.addProperty("sex", d.sex);
        o.addProperty("photoUrl", c.url(d.photoUrl));
        o.addProperty("institutionName", d.institutionName);
        o.addProperty("subInstitutionName", d.subInstitutionName);
        return o;
    }

    /** A patient as the group screens show them: sex as "男"/"女" (what the app compares with). */
    private static JsonObject patientInfo(Call c, Store.Patient p) {
        JsonObject o = new JsonObject();
        o.addProperty("patientPid", p.pid);
        o.addProperty("patientName", p.name);
        o.addProperty("sex", p.sex == 0 ? "女" : "男");
        o.addProperty("age", PatientRoutes.age(p.birthday));
        o.addProperty("photoUrl", c.url(p.photoUrl));
        o.addProperty("atrialFibrillation", afType(p));
        return o;
    }

    /** A patient as the list to pick from shows them (TeamSelectPatientBean.RecordsBean). */
    private static JsonObject patient(Call c, Store.Patient p) {
        JsonObject o = new JsonObject();
        o.addProperty("patientPid", p.pid);
        o.addProperty("sex", p.sex == 0 ? "女" : "男");
        o.addProperty("age", PatientRoutes.age(p.birthday));
        o.addProperty("photoUrl", c.url(p.photoUrl));
        o.addProperty("atrialFibrillation", afType(p));
        o.addProperty("atrialFibrillationLevel", p.afType);
        PatientRoutes.risks(c, p, o);
        return o;
    }

    private static String afType(Store.Patient p) {
        String[] types = {"", "初发房颤", "阵发性房颤", "持续性房颤", "长程持续性房颤", "永久性房颤"};
        return p.afType > 0 && p.afType < types.length ? types[p.afType] : "";
    }

    private static JsonObject process(Call c, Store.SharedCase sc, long doctorPid, String content, long eventPid,
                                      int layoutType, int layoutSubType, String time) {
        Store.Doctor d = c.store.doctors.get(doctorPid);
        JsonObject o = new JsonObject();
        o.addProperty("pid", eventPid);
        o.addProperty("patientPid", sc.patientPid);
        o.addProperty("eventPid", eventPid);
        o.addProperty("doctorPid", doctorPid);
        o.addProperty("doctorName", d == null ? "" : d.name);
        o.addProperty("doctorPhotoUrl", d == null ? "" : c.url(d.photoUrl));
        o.addProperty("sex", d != null && d.sex == 0 ? "女" : "男");
        o.addProperty("content", content);
        o.addProperty("layoutType", layoutType);
        o.addProperty("layoutSubType", layoutSubType);
        o.addProperty("createTime", time);
        return o;
    }

    private static String layoutTitle(Call c, Store.Record r) {
        for (Store.Layout l : c.store.layouts) {
            if (l.type == r.type && l.subType == r.subType) return l.title;
        }
        return c.english ? "Record" : "记录";
    }

    private static Store.CaseNote note(Call c, int type, String content) {
        Store.CaseNote n = new Store.CaseNote();
        n.type = type;
        n.doctorPid = c.doctor.pid;
        n.content = content;
        n.time = now();
        return n;
    }

    private static String latest(Store.SharedCase sc, int type) {
        String out = "";
        for (Store.CaseNote n : sc.notes) if (n.type == type) out = n.content;
        return out;
    }

    private static int count(Store.SharedCase sc, int type) {
        int n = 0;
        for (Store.CaseNote x : sc.notes) if (x.type == type) n++;
        return n;
    }

    private static Store.Patient patientByPhone(Call c, String phone) {
        for (Store.Patient p : c.store.patients.values()) if (p.phone.equals(phone)) return p;
        return null;
    }

    private static List<String> chatNames(Call c, List<Long> doctors) {
        List<String> out = new ArrayList<>();
        for (long pid : doctors) out.add(c.store.doctors.get(pid).easemobUsername);
        return out;
    }

    private static List<Long> longs(JsonElement e) {
        List<Long> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                try {
                    out.add(x.getAsLong());
                } catch (RuntimeException ignored) {
                    // not a number: left out
                }
            }
        }
        return out;
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
