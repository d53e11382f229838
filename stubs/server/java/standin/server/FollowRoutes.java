// Stand-in for the app's backend (see stubs/server): follow-up questionnaires, pushes and automatic plans.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of follow-up: questionnaires (questionnaire/*) and automatic plans (followUp/*).
 * Counts are the calling doctor's: how many of the caller's patients a questionnaire was pushed to and how
 * many of them filled it.
 */
final class FollowRoutes {
    private static final int MAX_QUESTIONS = 20;
    private static final int MAX_PLAN_QUESTIONNAIRES = 5;
    /** Push times as the app writes them ("2025-3-7", no padding). */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");
    /** The days after today of a patient's default timed push (as the app's own default times). */
    private static final int[] DEFAULT_DAYS = {30, 90, 180, 360};

    static void register(StandInServer s) {
        s.route("questionnaire/followUpSheet", FollowRoutes::sheet);
        s.route("questionnaire/persistQuestionnaire", FollowRoutes::persist);
        s.route("questionnaire/getQuestionnaireList", FollowRoutes::bank);
        s.route("questionnaire/getQuestionList", FollowRoutes::questions);
        s.route("questionnaire/questionnaireDetail", FollowRoutes::detail);
        s.route("questionnaire/remove", FollowRoutes::remove);
        s.route("questionnaire/pushQuestionnaire", FollowRoutes::push);
        s.route("questionnaire/followUpFillInfo", FollowRoutes::fillInfo);
        s.route("questionnaire/remindFillQuestionnaire", FollowRoutes::remind);
        s.route("questionnaire/pushHistory", FollowRoutes::pushHistory);
        s.route("followUp/autoFollowUpPlans", FollowRoutes::plans);
        s.route("followUp/addAutoFollowUpPlans", FollowRoutes::addPlan);
        s.route("followUp/getQuestionnaireList", FollowRoutes::bank);
        s.route("followUp/findAutoFollowUpPlanByPid", FollowRoutes::plan);
        s.route("followUp/editFollowUpPushTitle", FollowRoutes::planTitle);
        s.route("followUp/editFollowUpPushTime", FollowRoutes::planTimes);
        s.route("followUp/editFollowUpPushQn", FollowRoutes::planQuestionnaires);
        s.route("followUp/findFollowUpPushPatient", FollowRoutes::planPatients);
        s.route("followUp/findFollowUpPushQn", FollowRoutes::planQuestionnaireList);
        s.route("followUp/switchFollowUpPush", FollowRoutes::switchPlan);
        s.route("followUp/delFollowUpPlan", FollowRoutes::deletePlan);
        s.route("followUp/addDefaultFollowUpPush", FollowRoutes::defaultPlan);
    }

    // ---------------------------------------------------------------- questionnaires

    /** The caller's own questionnaires (latest change first) and the system ones, with their counts. */
    static Object sheet(Call c) {
        JsonArray own = new JsonArray(), system = new JsonArray();
        List<FollowUps.Questionnaire> mine = new ArrayList<>();
        for (FollowUps.Questionnaire q : c.store.followUps.questionnaires.values()) {
            if (q.type == 1) system.add(questionnaire(c, q));
            else if (q.doctorPid == c.doctor.pid) mine.add(q);
        }
        mine.sort(Comparator.comparing((FollowUps.Questionnaire q) -> q.updateTime).reversed());
        for (FollowUps.Questionnaire q : mine) own.add(questionnaire(c, q));
        JsonObject o = new JsonObject();
        o.add("customQuestionnaire", own);
        o.add("recommendationQuestionnaire", system);
        return o;
    }

    /** FollowUpSheetBean.QuestionnaireBean: the header and the caller's push and fill counts. */
    private static JsonObject questionnaire(Call c, FollowUps.Questionnaire q) {
        Map<Long, List<FollowUps.Push>> byPatient = pushedPatients(c, q);
        int pushed = byPatient.size();
        int filled = 0;
        for (List<FollowUps.Push> pushes : byPatient.values()) {
            for (FollowUps.Push p : pushes) {
                if (p.finishStatus == 1) {
                    filled++;
                    break;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("pid", q.pid);
        o.addProperty("title", q.title);
        o.addProperty("type", q.type);
        o.addProperty("subjectCount", q.questions.size());
        o.addProperty("pushCount", pushed);
        o.addProperty("fillCount", filled);
        o.addProperty("pushStatus", pushed > 0 ? 1 : 0);
        o.addProperty("createTime", q.createTime);
        o.addProperty("updateTime", q.updateTime);
        o.addProperty("createUserPid", q.doctorPid);
        o.addProperty("version", 1);
        return o;
    }

    /** The caller's pushes of the questionnaire by patient, in the order the patients were first pushed to. */
    private static Map<Long, List<FollowUps.Push>> pushedPatients(Call c, FollowUps.Questionnaire q) {
        Map<Long, List<FollowUps.Push>> out = new LinkedHashMap<>();
        for (FollowUps.Push p : c.store.followUps.pushes.values()) {
            if (p.questionnairePid == q.pid && p.doctorPid == c.doctor.pid) {
                out.computeIfAbsent(p.patientPid, k -> new ArrayList<>()).add(p);
            }
        }
        return out;
    }

    /** A system questionnaire or one of the caller's own. */
    private static FollowUps.Questionnaire visible(Call c, long pid) {
        FollowUps.Questionnaire q = c.store.followUps.questionnaires.get(pid);
        if (q == null || (q.type != 1 && q.doctorPid != c.doctor.pid)) throw c.fail("问卷不存在", "No such questionnaire");
        return q;
    }

    /** One of the caller's own questionnaires that was never pushed: only such a one can be changed. */
    private static FollowUps.Questionnaire changeable(Call c, long pid) {
        FollowUps.Questionnaire q = visible(c, pid);
        if (q.type == 1) throw c.fail("系统问卷不能修改或删除", "A system questionnaire cannot be changed or deleted");
        for (FollowUps.Push p : c.store.followUps.pushes.values()) {
            if (p.questionnairePid == q.pid) {
                throw c.fail("已推送的问卷不能修改或删除", "A pushed questionnaire cannot be changed or deleted");
            }
        }
        return q;
    }

    /**
     * UpQFollowBean: pid (0 = new), title, questions [{orderNum, questionTitle, questionType, questionOptions
     * [{questionOptionTitle}]}]: creates the caller's questionnaire or replaces one never pushed.
     */
    static Object persist(Call c) {
        String title = c.str("title") == null ? "" : c.str("title").trim();
        if (title.isEmpty()) throw c.fail("请填写问卷名称", "Please fill in the questionnaire name");
        JsonElement list = c.params.get("questions");
        List<JsonObject> rows = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) rows.add(e.getAsJsonObject());
        }
        if (rows.isEmpty()) throw c.fail("请添加问题", "Please add a question");
        if (rows.size() > MAX_QUESTIONS) throw c.fail("一份问卷最多20道题", "A questionnaire holds at most 20 questions");
        rows.sort(Comparator.comparingLong(o -> number(o.get("orderNum"))));
        List<FollowUps.Question> questions = new ArrayList<>();
        for (JsonObject o : rows) {
            FollowUps.Question q = new FollowUps.Question();
            q.questionType = (int) number(o.get("questionType"));
            q.questionTitle = text(o.get("questionTitle")).trim();
            if (q.questionType < 1 || q.questionType > 3) throw c.fail("题目类型有误", "Unknown kind of question");
            if (q.questionTitle.isEmpty()) throw c.fail("请填写问题内容", "Please fill in the question");
            JsonElement options = o.get("questionOptions");
            if (q.questionType != 3 && options != null && options.isJsonArray()) {
                for (JsonElement e : options.getAsJsonArray()) {
                    String option = text(e.isJsonObject() ? e.getAsJsonObject().get("questionOptionTitle") : e).trim();
                    if (option.isEmpty()) throw c.fail("选项未填写", "An option is empty");
                    q.options.add(option);
                }
            }
            if (q.questionType != 3 && q.options.size() < 2) throw c.fail("最少2个选项", "At least 2 options");
            q.pid = c.store.nextPid();
            questions.add(q);
        }
        long pid = c.num("pid", 0);
        FollowUps.Questionnaire q;
        if (pid == 0) {
            q = new FollowUps.Questionnaire();
            q.pid = c.store.followUps.questionnairePid();
            q.doctorPid = c.doctor.pid;
            q.createTime = FollowUps.now();
            c.store.followUps.questionnaires.put(q.pid, q);
        } else {
            q = changeable(c, pid);
        }
        q.title = title;
        q.updateTime = FollowUps.now();
        q.questions = questions;
        return c.english ? "Saved" : "保存成功";
    }

    /** The question bank grouped: the caller's own questionnaires and the system ones, {pid, title} each. */
    static Object bank(Call c) {
        JsonArray own = new JsonArray(), system = new JsonArray();
        for (FollowUps.Questionnaire q : c.store.followUps.questionnaires.values()) {
            if (q.type != 1 && q.doctorPid != c.doctor.pid) continue;
            JsonObject o = new JsonObject();
            o.addProperty("pid", q.pid);
            o.addProperty("title", q.title);
            (q.type == 1 ? system : own).add(o);
        }
        JsonObject o = new JsonObject();
        o.add("myQuestionnaire", own);
        o.add("systemQuestionnaire", system);
        return o;
    }

    /**
     * [questionnairePid], [keyword]: the questions of that questionnaire, or without one the questions of the
     * whole bank (the caller's and the system questionnaires) whose title holds the keyword.
     */
    static Object questions(Call c) {
        long pid = c.num("questionnairePid", -1);
        String keyword = c.str("keyword") == null ? "" : c.str("keyword").trim();
        List<FollowUps.Question> found = new ArrayList<>();
        if (pid != -1) {
            found.addAll(visible(c, pid).questions);
        } else {
            for (FollowUps.Questionnaire q : c.store.followUps.questionnaires.values()) {
                if (q.type != 1 && q.doctorPid != c.doctor.pid) continue;
                found.addAll(q.questions);
            }
        }
        JsonArray list = new JsonArray();
        for (FollowUps.Question x : found) {
            if (!x.questionTitle.contains(keyword)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("pid", x.pid);
            o.addProperty("questionTitle", x.questionTitle);
            o.addProperty("questionType", x.questionType);
            JsonArray options = new JsonArray();
            for (String s : x.options) {
                JsonObject op = new JsonObject();
                op.addProperty("questionOptionTitle", s);
                options.add(op);
            }
            o.add("questionOptions", options);
            list.add(o);
        }
        return list;
    }

    /** questionnairePid: its header and counts. */
    static Object detail(Call c) {
        return questionnaire(c, visible(c, c.num("questionnairePid", 0)));
    }

    /** pid: deletes the caller's questionnaire if it was never pushed. */
    static Object remove(Call c) {
        FollowUps.Questionnaire q = changeable(c, c.num("pid", 0));
        c.store.followUps.questionnaires.remove(q.pid);
        return c.english ? "Deleted" : "删除成功";
    }

    /** patientPidList, questionnairePid: pushes the questionnaire to each of these patients of the caller. */
    static Object push(Call c) {
        FollowUps.Questionnaire q = visible(c, c.num("questionnairePid", 0));
        List<Store.Patient> patients = new ArrayList<>();
        for (long pid : longs(c, "patientPidList", null)) patients.add(PatientRoutes.own(c, pid));
        if (patients.isEmpty()) throw c.fail("请选择患者", "Select patients");
        for (Store.Patient p : patients) {
            FollowUps.Push push = new FollowUps.Push();
            push.pid = c.store.nextPid();
            push.questionnairePid = q.pid;
            push.patientPid = p.pid;
            push.doctorPid = c.doctor.pid;
            push.createTime = FollowUps.now();
            c.store.followUps.pushes.put(push.pid, push);
        }
        return c.english ? "Pushed" : "推送成功";
    }

    /** pageNum, pageSize, questionnairePid: for each patient the caller pushed it to, pushes and fills. */
    static Object fillInfo(Call c) {
        FollowUps.Questionnaire q = visible(c, c.num("questionnairePid", 0));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Long, List<FollowUps.Push>> e : pushedPatients(c, q).entrySet()) {
            Store.Patient p = c.store.patients.get(e.getKey());
            if (p == null) continue;
            int filled = 0;
            for (FollowUps.Push push : e.getValue()) filled += push.finishStatus == 1 ? 1 : 0;
            JsonObject o = new JsonObject();
            o.addProperty("patientPid", p.pid);
            o.addProperty("name", p.name);
            o.addProperty("sex", sex(c, p));
            o.addProperty("photoUrl", c.url(p.photoUrl));
            o.addProperty("bindStatus", p.doctorPid == c.doctor.pid ? 1 : 0);
            o.addProperty("pushCount", e.getValue().size());
            o.addProperty("fillCount", filled);
            rows.add(o);
        }
        return MainRoutes.page(rows, c.num("pageNum", 1), c.num("pageSize", 20));
    }

    /** patientPid, questionnairePid: reminds the caller's patient of the pushes of it not filled yet. */
    static Object remind(Call c) {
        Store.Patient p = PatientRoutes.own(c, c.num("patientPid", 0));
        FollowUps.Questionnaire q = visible(c, c.num("questionnairePid", 0));
        List<FollowUps.Push> open = new ArrayList<>();
        for (FollowUps.Push push : pushedPatients(c, q).getOrDefault(p.pid, Collections.emptyList())) {
            if (push.finishStatus == 0) open.add(push);
        }
        if (open.isEmpty()) throw c.fail("该患者已填写", "The patient has filled it in");
        for (FollowUps.Push push : open) push.remindCount++;
        return c.english ? "Reminded" : "提醒成功";
    }

    /** userPid: what the caller pushed to this patient, latest first, split by whether it was filled. */
    static Object pushHistory(Call c) {
        Store.Patient p = PatientRoutes.own(c, c.num("userPid", 0));
        JsonArray done = new JsonArray(), undone = new JsonArray();
        List<FollowUps.Push> pushes = new ArrayList<>();
        for (FollowUps.Push push : c.store.followUps.pushes.values()) {
            if (push.patientPid == p.pid && push.doctorPid == c.doctor.pid) pushes.add(push);
        }
        Collections.reverse(pushes);
        for (FollowUps.Push push : pushes) {
            FollowUps.Questionnaire q = c.store.followUps.questionnaires.get(push.questionnairePid);
            JsonObject o = new JsonObject();
            o.addProperty("pid", push.pid);
            o.addProperty("questionnairePid", push.questionnairePid);
            o.addProperty("title", q == null ? "" : q.title);
            o.addProperty("patientPid", push.patientPid);
            o.addProperty("doctorPid", push.doctorPid);
            o.addProperty("pushStatus", 1);
            o.addProperty("finishStatus", push.finishStatus);
            o.addProperty("createTime", push.createTime);
            o.addProperty("createUserPid", push.doctorPid);
            o.addProperty("version", 1);
            (push.finishStatus == 1 ? done : undone).add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("pushCount", pushes.size());
        o.addProperty("fillCount", done.size());
        o.add("done", done);
        o.add("undone", undone);
        return o;
    }

    // ---------------------------------------------------------------- automatic plans

    /** pageNum, pageSize: the caller's plans, switched-on ones first, newest first within each. */
    static Object plans(Call c) {
        List<FollowUps.Plan> mine = new ArrayList<>();
        for (FollowUps.Plan p : c.store.followUps.plans.values()) {
            if (p.doctorPid == c.doctor.pid) mine.add(0, p);
        }
        mine.sort(Comparator.comparingInt((FollowUps.Plan p) -> -p.pushStatus));
        List<JsonObject> rows = new ArrayList<>();
        for (FollowUps.Plan p : mine) {
            JsonObject o = new JsonObject();
            o.addProperty("pid", p.pid);
            o.addProperty("title", p.title);
            o.addProperty("createTime", p.createTime);
            o.addProperty("pushStatus", p.pushStatus);
            o.add("followUpTimes", times(p));
            rows.add(o);
        }
        return MainRoutes.page(rows, c.num("pageNum", 1), c.num("pageSize", 20));
    }

    /** Each push time with pushStatus 1 once its day has passed. */
    private static JsonArray times(FollowUps.Plan p) {
        JsonArray list = new JsonArray();
        for (String t : p.pushTimes) {
            JsonObject o = new JsonObject();
            o.addProperty("pushTime", t);
            int sent;
            try {
                sent = LocalDate.parse(t.trim(), DAY).isBefore(LocalDate.now()) ? 1 : 0;
            } catch (DateTimeParseException e) {
                sent = 0;
            }
            o.addProperty("pushStatus", sent);
            list.add(o);
        }
        return list;
    }

    /** AutoFLDetailsBean of the plan. */
    private static JsonObject planBean(Call c, FollowUps.Plan p) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", p.pid);
        o.addProperty("title", p.title);
        o.addProperty("pushStatus", p.pushStatus);
        o.add("followUpTimes", times(p));
        o.add("questionnaires", planQuestionnaires(c, p));
        o.add("followUpPatients", planPatientList(c, p));
        return o;
    }

    private static JsonArray planQuestionnaires(Call c, FollowUps.Plan p) {
        JsonArray list = new JsonArray();
        for (Long pid : p.questionnaires) {
            FollowUps.Questionnaire q = c.store.followUps.questionnaires.get(pid);
            if (q == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("pid", q.pid);
            o.addProperty("title", q.title);
            list.add(o);
        }
        return list;
    }

    private static JsonArray planPatientList(Call c, FollowUps.Plan p) {
        JsonArray list = new JsonArray();
        for (Long pid : p.patients) {
            Store.Patient x = c.store.patients.get(pid);
            if (x == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("pid", x.pid);
            o.addProperty("userPid", x.pid);
            o.addProperty("name", x.name);
            o.addProperty("sex", sex(c, x));
            o.addProperty("age", PatientRoutes.age(x.birthday));
            o.addProperty("photoUrl", c.url(x.photoUrl));
            list.add(o);
        }
        return list;
    }

    /**
     * title, followUpTimes [{pushTime}], questionnaires [{questionnairePid}], followUpPatients [{userPid}]: a new
     * plan of the caller, switched on.
     */
    static Object addPlan(Call c) {
        FollowUps.Plan p = new FollowUps.Plan();
        p.title = c.str("title") == null || c.str("title").trim().isEmpty() ? FollowUps.now() : c.str("title").trim();
        p.pushTimes = times(c, strings(c, "followUpTimes", "pushTime"));
        p.questionnaires = questionnaires(c, longs(c, "questionnaires", "questionnairePid"));
        p.patients = patients(c, longs(c, "followUpPatients", "userPid"));
        p.pid = c.store.nextPid();
        p.doctorPid = c.doctor.pid;
        p.pushStatus = 1;
        p.createTime = FollowUps.now();
        c.store.followUps.plans.put(p.pid, p);
        return c.english ? "Created" : "创建成功";
    }

    /** Pid (capital P, as the app sends it): the caller's plan. */
    static Object plan(Call c) {
        return planBean(c, own(c, c.num("Pid", 0)));
    }

    /** pid, title: renames the caller's plan. */
    static Object planTitle(Call c) {
        FollowUps.Plan p = own(c, c.num("pid", 0));
        String title = c.str("title") == null ? "" : c.str("title").trim();
        if (title.isEmpty()) throw c.fail("请填写计划名称", "Please fill in the plan's name");
        p.title = title;
        return c.english ? "Saved" : "修改成功";
    }

    /** followUpPid, pushTimeList: replaces the plan's push times. */
    static Object planTimes(Call c) {
        FollowUps.Plan p = own(c, c.num("followUpPid", 0));
        p.pushTimes = times(c, strings(c, "pushTimeList", null));
        return c.english ? "Saved" : "修改成功";
    }

    /** followUpPid, qnPidList: replaces the plan's questionnaires. */
    static Object planQuestionnaires(Call c) {
        FollowUps.Plan p = own(c, c.num("followUpPid", 0));
        p.questionnaires = questionnaires(c, longs(c, "qnPidList", null));
        return c.english ? "Saved" : "修改成功";
    }

    /**
     * followUpPid and userPidList: replaces the plan's patients (the app's POST); followUpPid alone: lists them
     * (the app's GET of the same path).
     */
    static Object planPatients(Call c) {
        FollowUps.Plan p = own(c, c.num("followUpPid", 0));
        if (c.params.get("userPidList") == null) return planPatientList(c, p);
        p.patients = patients(c, longs(c, "userPidList", null));
        return c.english ? "Saved" : "修改成功";
    }

    /** followUpPid: the plan's questionnaires, {pid, title} each. */
    static Object planQuestionnaireList(Call c) {
        return planQuestionnaires(c, own(c, c.num("followUpPid", 0)));
    }

    /** followUpPid, switchFlag (1 on, 0 off). */
    static Object switchPlan(Call c) {
        FollowUps.Plan p = own(c, c.num("followUpPid", 0));
        p.pushStatus = c.num("switchFlag", 0) == 1 ? 1 : 0;
        return c.english ? "Saved" : "修改成功";
    }

    /** pid: deletes the caller's plan. */
    static Object deletePlan(Call c) {
        c.store.followUps.plans.remove(own(c, c.num("pid", 0)).pid);
        return c.english ? "Deleted" : "删除成功";
    }

    /**
     * userPid, questionnairePids: the patient's default timed push of the caller. Made on the first call (switched
     * off, with those of these questionnaires the caller may use and push times 30, 90, 180 and 360 days ahead);
     * later calls return it as it now is, edits included.
     */
    static Object defaultPlan(Call c) {
        Store.Patient x = PatientRoutes.own(c, c.num("userPid", 0));
        for (FollowUps.Plan p : c.store.followUps.plans.values()) {
            if (p.doctorPid == c.doctor.pid && p.patientPid == x.pid) return planBean(c, p);
        }
        FollowUps.Plan p = new FollowUps.Plan();
        p.pid = c.store.nextPid();
        p.doctorPid = c.doctor.pid;
        p.patientPid = x.pid;
        p.title = c.english ? "Timed push for " + x.name : x.name + "的定时推送";
        for (int days : DEFAULT_DAYS) p.pushTimes.add(LocalDate.now().plusDays(days).format(DAY));
        for (long pid : longs(c, "questionnairePids", null)) {
            FollowUps.Questionnaire q = c.store.followUps.questionnaires.get(pid);
            if (q != null && (q.type == 1 || q.doctorPid == c.doctor.pid)) p.questionnaires.add(pid);
        }
        p.patients.add(x.pid);
        p.createTime = FollowUps.now();
        c.store.followUps.plans.put(p.pid, p);
        return planBean(c, p);
    }

    private static FollowUps.Plan own(Call c, long pid) {
        FollowUps.Plan p = c.store.followUps.plans.get(pid);
        if (p == null || p.doctorPid != c.doctor.pid) throw c.fail("计划不存在", "No such plan");
        return p;
    }

    /** Push days: at least one, each a day. */
    private static List<String> times(Call c, List<String> times) {
        if (times.isEmpty()) throw c.fail("请选择推送时间", "Choose push times");
        for (String t : times) {
            try {
                LocalDate.parse(t.trim(), DAY);
            } catch (DateTimeParseException e) {
                throw c.fail("推送时间有误", "Wrong push time");
            }
        }
        return times;
    }

    /** Questionnaires of a plan: one to five the caller may use. */
    private static List<Long> questionnaires(Call c, List<Long> pids) {
        if (pids.isEmpty()) throw c.fail("请选择问卷", "Choose questionnaires");
        if (pids.size() > MAX_PLAN_QUESTIONNAIRES) throw c.fail("最多选择5份问卷", "Choose at most 5 questionnaires");
        for (long pid : pids) visible(c, pid);
        return pids;
    }

    /** Patients of a plan: at least one, each the caller's. */
    private static List<Long> patients(Call c, List<Long> pids) {
        if (pids.isEmpty()) throw c.fail("请选择患者", "Select patients");
        for (long pid : pids) PatientRoutes.own(c, pid);
        return pids;
    }

    // ---------------------------------------------------------------- parameters

    /** A JSON array parameter of numbers, or of objects holding the number under key. */
    private static List<Long> longs(Call c, String name, String key) {
        List<Long> out = new ArrayList<>();
        for (JsonElement e : array(c, name)) {
            long v = number(key != null && e.isJsonObject() ? e.getAsJsonObject().get(key) : e);
            if (!out.contains(v)) out.add(v);
        }
        return out;
    }

    /** A JSON array parameter of texts, or of objects holding the text under key. */
    private static List<String> strings(Call c, String name, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array(c, name)) {
            String v = text(key != null && e.isJsonObject() ? e.getAsJsonObject().get(key) : e);
            if (!v.isEmpty() && !out.contains(v)) out.add(v);
        }
        return out;
    }

    private static JsonArray array(Call c, String name) {
        JsonElement e = c.params.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static long number(JsonElement e) {
        try {
            return e == null || !e.isJsonPrimitive() ? 0 : (long) Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    private static String text(JsonElement e) {
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /** The text the app compares with 女, in either language. */
    private static String sex(Call c, Store.Patient p) {
        return p.sex == 0 ? "女" : "男";
    }
}
