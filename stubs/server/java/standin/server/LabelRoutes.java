// Stand-in for the app's backend (see stubs/server): a doctor's labels and the patients under them.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Endpoints of labels; every label belongs to the calling doctor. */
final class LabelRoutes {
    private static final String[] AF_TYPES = {"", "初发房颤", "阵发性房颤", "持续性房颤", "长程持续性房颤", "永久性房颤"};
    private static final String[] AF_TYPES_EN = {"", "First-diagnosed AF", "Paroxysmal AF", "Persistent AF",
            "Long-standing persistent AF", "Permanent AF"};

    static void register(StandInServer s) {
        s.route("label/selectDoctorLabelByPid", LabelRoutes::doctorLabels);
        s.route("label/selectLabelPatientListByPid", LabelRoutes::patientLabels);
        s.route("label/persistLabel", LabelRoutes::create);
        s.route("label/updateLabel", LabelRoutes::rename);
        s.route("label/deleteLabel", LabelRoutes::delete);
        s.route("label/persistLabelPatient", LabelRoutes::setPatientLabels);
        s.route("label/deletePatientUnderLabelPatient", LabelRoutes::removePatient);
        s.route("label/addPatientToLabelPatient", LabelRoutes::addPatients);
        s.route("label/selectPageByLabel", LabelRoutes::patientPage);
        s.route("label/selecByLabel", LabelRoutes::patientList);
    }

    /** LabelBean: labelPid, labelName. */
    static JsonObject label(Store.Label l) {
        JsonObject o = new JsonObject();
        o.addProperty("labelPid", l.pid);
        o.addProperty("labelName", l.labelName);
        return o;
    }

    /** The caller's labels, oldest first. */
    static Object doctorLabels(Call c) {
        JsonArray list = new JsonArray();
        for (Store.Label l : c.store.labels.values()) {
            if (l.doctorPid == c.doctor.pid) list.add(label(l));
        }
        return list;
    }

    /** [patientPid]: the caller's labels on that patient; without a patient (as the app asks), all the caller's labels. */
    static Object patientLabels(Call c) {
        Store.Patient p = c.store.patients.get(c.num("patientPid", 0));
        if (p == null) return doctorLabels(c);
        JsonArray list = new JsonArray();
        for (Long pid : p.labels) {
            Store.Label l = c.store.labels.get(pid);
            if (l != null && l.doctorPid == c.doctor.pid) list.add(label(l));
        }
        return list;
    }

    /** labelName: a new label of the caller; names are unique per doctor. */
    static Object create(Call c) {
        String name = name(c);
        c.store.label(c.doctor.pid, name);
        return c.english ? "Added" : "添加成功";
    }

    /** labelPid, labelName: renames the caller's label. */
    static Object rename(Call c) {
        Store.Label l = own(c, c.num("labelPid", 0));
        String name = l.labelName.equals(c.str("labelName")) ? l.labelName : name(c);
        l.labelName = name;
        return c.english ? "Saved" : "修改成功";
    }

    /** The labelName parameter, trimmed: not empty and not a name the caller already uses. */
    private static String name(Call c) {
        String name = c.str("labelName") == null ? "" : c.str("labelName").trim();
        if (name.isEmpty()) throw c.fail("请填写标签名称", "Enter a label name");
        for (Store.Label l : c.store.labels.values()) {
            if (l.doctorPid == c.doctor.pid && l.labelName.equals(name)) {
                throw c.fail("标签已存在", "The label exists already");
            }
        }
        return name;
    }

    /** labelPid: deletes the caller's label and takes it off every patient. */
    static Object delete(Call c) {
        Store.Label l = own(c, c.num("labelPid", 0));
        c.store.labels.remove(l.pid);
        for (Store.Patient p : c.store.patients.values()) p.labels.remove(l.pid);
        return c.english ? "Deleted" : "删除成功";
    }

    /** patientPid, labelList (LabelBeans or label pids): the caller's patient gets exactly these labels. */
    static Object setPatientLabels(Call c) {
        Store.Patient p = PatientRoutes.own(c, c.num("patientPid", 0));
        List<Long> labels = new ArrayList<>();
        JsonElement list = c.params.get("labelList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonElement pid = e.isJsonObject() ? e.getAsJsonObject().get("labelPid") : e;
                long labelPid = pid == null || !pid.isJsonPrimitive() ? 0 : pid.getAsLong();
                Store.Label l = own(c, labelPid);
                if (!labels.contains(l.pid)) labels.add(l.pid);
            }
        }
        p.labels.clear();
        p.labels.addAll(labels);
        return c.english ? "Saved" : "修改成功";
    }

    /** labelPid, patientPid: takes the label off the caller's patient. */
    static Object removePatient(Call c) {
        Store.Label l = own(c, c.num("labelPid", 0));
        PatientRoutes.own(c, c.num("patientPid", 0)).labels.remove(l.pid);
        return c.english ? "Removed" : "移除成功";
    }

    /** labelPid, patientList (patient pids): puts the label on each of these patients of the caller. */
    static Object addPatients(Call c) {
        Store.Label l = own(c, c.num("labelPid", 0));
        List<Store.Patient> patients = new ArrayList<>();
        JsonElement list = c.params.get("patientList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) patients.add(PatientRoutes.own(c, e.getAsLong()));
        }
        if (patients.isEmpty()) throw c.fail("请选择患者", "Select patients");
        for (Store.Patient p : patients) {
            if (!p.labels.contains(l.pid)) p.labels.add(l.pid);
        }
        return c.english ? "Added" : "添加成功";
    }

    private static Store.Label own(Call c, long pid) {
        Store.Label l = c.store.labels.get(pid);
        if (l == null || l.doctorPid != c.doctor.pid) throw c.fail("标签不存在", "No such label");
        return l;
    }

    /**
     * labelPid, isUnderLabel (0: the patients with the label, 1: those without it), [patientName] (part of the
     * name or phone): the caller's patients so chosen.
     */
    private static List<JsonObject> rows(Call c) {
        long labelPid = c.num("labelPid", -1);
        boolean under = c.num("isUnderLabel", 0) == 0;
        String keyword = c.str("patientName") == null ? "" : c.str("patientName").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Patient p : c.store.patientsOf(c.doctor.pid)) {
            if (p.labels.contains(labelPid) != under) continue;
            if (!keyword.isEmpty() && !p.name.contains(keyword) && !p.phone.contains(keyword)) continue;
            rows.add(row(c, p));
        }
        return rows;
    }

    /** pageNum, pageSize and the choice of {@link #rows}: a page of LabelPatientBean.RecordsBean. */
    static Object patientPage(Call c) {
        return MainRoutes.page(rows(c), c.num("pageNum", 1), c.num("pageSize", 20));
    }

    /** The choice of {@link #rows}, unpaged. */
    static Object patientList(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject o : rows(c)) list.add(o);
        return list;
    }

    /** LabelPatientBean.RecordsBean of one patient. */
    private static JsonObject row(Call c, Store.Patient p) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", p.pid);
        o.addProperty("patientPid", p.pid);
        o.addProperty("name", p.name);
        o.addProperty("sexNum", p.sex);
        // the list compares the text with 女, in either language
        o.addProperty("sex", p.sex == 0 ? "女" : "男");
        o.addProperty("birthday", p.birthday);
        o.addProperty("age", PatientRoutes.age(p.birthday));
        o.addProperty("photoUrl", c.url(p.photoUrl));
        int af = p.afType >= 0 && p.afType < AF_TYPES.length ? p.afType : 0;
        o.addProperty("atrialFibrillation", (c.english ? AF_TYPES_EN : AF_TYPES)[af]);
        o.addProperty("atrialFibrillationLevel", af);
        o.addProperty("haemorrhageEvent", "");
        o.addProperty("newMessage", 0);
        PatientRoutes.risks(c, p, o);
        return o;
    }
}
