// Stand-in for the app's backend (see stubs/server): the drug dictionary, a patient's medication plan, prescriptions.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints of medication: the drug dictionary is the seed's "drugs"; a plan row is a drug a patient
 * takes (closed ones are the medication history), and each change of a plan is kept for its use history.
 */
final class DrugRoutes {
    private static final Gson GSON = new Gson();
    /** useStatus of a use-history row. */
    private static final int ADDED = 1, CHANGED = 2, STOPPED = 3;

    static void register(StandInServer s) {
        s.route("drugDict/getDrugPlanList", DrugRoutes::planList);
        s.route("drugDict/addMedication", DrugRoutes::add);
        s.route("drugDict/updateMedication", DrugRoutes::update);
        s.route("drugDict/closeMedication", DrugRoutes::close);
        s.route("drugDict/deleteMedication", DrugRoutes::delete);
        s.route("drugDict/drugUseList", DrugRoutes::useList);
        s.route("drugDict/drugDictList", DrugRoutes::dictList);
        s.route("drugDict/searchDrugDict", DrugRoutes::search);
        s.route("drugDict/getDrugDetails", DrugRoutes::details);
        s.route("drugDict/getDrugInfoByBarcode", DrugRoutes::byBarcode);
        s.route("drugDict/getApplyDrug", DrugRoutes::usedDrugs);
        s.route("prescribeDrugs/prescribeDrugsForPatient", DrugRoutes::prescribe);
        s.route("prescribeDrugs/getPrescribeDrugsHistory", DrugRoutes::prescriptions);
        s.route("event/drugRecommendByPatientPid", DrugRoutes::recommend);
    }

    /** A dictionary row (DrugListBean.RecordsBean, DrugDetailsBean, DrugCBean): the drug with drugDictPid = pid. */
    private static JsonObject drug(Call c, Store.Drug d) {
        JsonObject o = GSON.toJsonTree(d).getAsJsonObject();
        o.addProperty("drugDictPid", d.pid);
        o.addProperty("picture", c.url(d.picture));
        return o;
    }

    /** patientPid, listType (0 taken now, 1 stopped): the patient's plan rows (MedicationBean), latest first. */
    static Object planList(Call c) {
        Store.Patient p = FormRoutes.patient(c, c.num("patientPid", 0));
        boolean closed = c.num("listType", 0) == 1;
        JsonArray list = new JsonArray();
        List<Store.DrugPlan> plans = new ArrayList<>(c.store.drugPlans.values());
        for (int i = plans.size() - 1; i >= 0; i--) {
            Store.DrugPlan plan = plans.get(i);
            if (plan.patientPid == p.pid && plan.closed == closed) list.add(plan(c, plan));
        }
        return list;
    }

    private static JsonObject plan(Call c, Store.DrugPlan plan) {
        JsonObject o = new JsonObject();
        Store.Drug d = c.store.drugs.get(plan.drugDictPid);
        if (d != null) {
            JsonObject dict = drug(c, d);
            for (String k : new String[]{"manufacturer", "unitName", "subUnitName", "totalUnitName", "packSpecificationUnit",
                    "packSubUnit", "packUnit", "packTotalUnit"}) {
                o.add(k, dict.get(k));
            }
        }
        o.addProperty("pid", plan.pid);
        o.addProperty("patientPid", plan.patientPid);
        o.addProperty("drugDictPid", plan.drugDictPid);
        o.addProperty("drugName", plan.drugName);
        o.addProperty("picture", c.url(plan.picture));
        o.addProperty("dailyDose", plan.dailyDose);
        o.addProperty("dailyUsage", plan.dailyUsage);
        o.addProperty("totalQuantity", plan.totalQuantity);
        o.addProperty("prescriptionDate", plan.prescriptionDate);
        o.addProperty("remark", plan.remark);
        // the unit chosen for the dose
        o.addProperty("specificationUnitName", plan.unitName);
        o.addProperty("inputUnitName", plan.unitName);
        o.addProperty("updateUserPid", plan.updateUserPid);
        return o;
    }

    private static double dose(Call c, String name) {
        String s = c.str(name) == null ? "" : c.str(name).trim();
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw c.fail("用量须为数字", "The dose must be a number");
        }
    }

    /** Takes dailyDose, dailyUsage, prescriptionDate, remark, totalQuantity, unitName from the request. */
    private static void fill(Call c, Store.DrugPlan plan) {
        plan.dailyDose = dose(c, "dailyDose");
        plan.dailyUsage = (int) dose(c, "dailyUsage");
        plan.totalQuantity = (int) Math.max(1, c.num("totalQuantity", 1));
        if (c.str("prescriptionDate") != null) plan.prescriptionDate = c.str("prescriptionDate");
        plan.remark = c.str("remark") == null ? "" : c.str("remark");
        if (c.str("unitName") != null) plan.unitName = c.str("unitName");
        plan.updateUserPid = c.doctor.pid;
        plan.updateTime = FormRoutes.now();
    }

    /** The change as a use-history row. */
    private static void logUse(Call c, Store.DrugPlan plan, int status) {
        Store.DrugUse u = new Store.DrugUse();
        u.pid = c.store.nextPid();
        u.planPid = plan.pid;
        u.patientPid = plan.patientPid;
        u.drugDictPid = plan.drugDictPid;
        u.drugName = plan.drugName;
        u.picture = plan.picture;
        u.dailyDose = plan.dailyDose;
        u.dailyUsage = plan.dailyUsage;
        u.totalQuantity = plan.totalQuantity;
        u.prescriptionDate = plan.prescriptionDate;
        u.remark = plan.remark;
        u.unitName = plan.unitName;
        u.useStatus = status;
        u.updateUserPid = c.doctor.pid;
        u.doctorName = c.doctor.name;
        u.updateTime = FormRoutes.now();
        c.store.drugUses.add(u);
    }

    /**
     * createUserPid, dailyDose, dailyUsage, drugDictPid (0: not from the dictionary), drugName, patientPid, picture,
     * prescriptionDate, remark, totalQuantity, unitName: a new plan row of the patient.
     */
    static Object add(Call c) {
        Store.Patient p = FormRoutes.patient(c, c.num("patientPid", 0));
        Store.DrugPlan plan = new Store.DrugPlan();
        long dictPid = c.num("drugDictPid", 0);
        Store.Drug d = c.store.drugs.get(dictPid);
        if (dictPid > 0 && d == null) throw c.fail("药品不存在", "No such drug");
        String name = c.str("drugName") == null ? "" : c.str("drugName").trim();
        String picture = c.str("picture") == null ? "" : c.str("picture");
        if (name.isEmpty() && picture.isEmpty()) throw c.fail("请填写药品名称或上传药品图片", "Give the drug's name or picture");
        plan.drugDictPid = d == null ? 0 : d.pid;
        plan.drugName = name.isEmpty() && d != null ? d.drugName : name;
        plan.picture = picture.isEmpty() && d != null ? d.picture : picture;
        plan.patientPid = p.pid;
        fill(c, plan);
        plan.pid = c.store.nextPid();
        c.store.drugPlans.put(plan.pid, plan);
        logUse(c, plan, ADDED);
        return null;
    }

    /** A plan row of one of the caller's patients. */
    private static Store.DrugPlan ownPlan(Call c) {
        Store.DrugPlan plan = c.store.drugPlans.get(c.num("drugPlanPid", 0));
        if (plan == null) throw c.fail("用药记录不存在", "No such medication");
        FormRoutes.patient(c, plan.patientPid);
        return plan;
    }

    /** dailyDose, dailyUsage, drugPlanPid, prescriptionDate, remark, totalQuantity, unitName: changes a plan taken now. */
    static Object update(Call c) {
        Store.DrugPlan plan = ownPlan(c);
        if (plan.closed) throw c.fail("该药已停用", "This medication was stopped");
        fill(c, plan);
        logUse(c, plan, CHANGED);
        return null;
    }

    /** drugPlanPid: stops a plan; it moves to the medication history. */
    static Object close(Call c) {
        Store.DrugPlan plan = ownPlan(c);
        if (plan.closed) throw c.fail("该药已停用", "This medication was stopped");
        plan.closed = true;
        plan.updateUserPid = c.doctor.pid;
        plan.updateTime = FormRoutes.now();
        logUse(c, plan, STOPPED);
        return null;
    }

    /** drugPlanPid: deletes a plan row. */
    static Object delete(Call c) {
        c.store.drugPlans.remove(ownPlan(c).pid);
        return null;
    }

    /** pageNum, pageSize, patientPid, drugDictPid: the changes of the patient's plans of that drug, latest first. */
    static Object useList(Call c) {
        Store.Patient p = FormRoutes.patient(c, c.num("patientPid", 0));
        long dictPid = c.num("drugDictPid", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = c.store.drugUses.size() - 1; i >= 0; i--) {
            Store.DrugUse u = c.store.drugUses.get(i);
            if (u.patientPid != p.pid || u.drugDictPid != dictPid) continue;
            JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
            o.addProperty("picture", c.url(u.picture));
            o.addProperty("inputUnitName", u.unitName);
            o.addProperty("specificationUnitName", u.unitName);
            rows.add(o);
        }
        return MainRoutes.page(rows, c.num("pageNum", 1), c.num("pageSize", 15));
    }

    /** pageNum, pageSize, drugName, drugType, listType (2 common drugs, else all): dictionary rows that match. */
    static Object dictList(Call c) {
        String name = c.str("drugName") == null ? "" : c.str("drugName").trim();
        String type = c.str("drugType") == null ? "" : c.str("drugType").trim();
        boolean common = c.num("listType", 3) == 2;
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Drug d : c.store.drugs.values()) {
            if ((name.isEmpty() || d.drugName.contains(name)) && (type.isEmpty() || d.drugType.equals(type))
                    && (!common || d.commonDrug == 1)) {
                rows.add(drug(c, d));
            }
        }
        return MainRoutes.page(rows, c.num("pageNum", 1), c.num("pageSize", 15));
    }

    /** pageNum, pageSize, searchValue: dictionary rows whose names or class hold the text (none for no text). */
    static Object search(Call c) {
        String q = c.str("searchValue") == null ? "" : c.str("searchValue").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Drug d : c.store.drugs.values()) {
            if (!q.isEmpty() && (d.drugName + "\n" + d.genericName + "\n" + d.englishName.toLowerCase() + "\n" + d.drugType).contains(q)) {
                rows.add(drug(c, d));
            }
        }
        return MainRoutes.page(rows, c.num("pageNum", 1), c.num("pageSize", 15));
    }

    /** drugDictPid: the dictionary entry, none when there is none. */
    static Object details(Call c) {
        Store.Drug d = c.store.drugs.get(c.num("drugDictPid", 0));
        return d == null ? null : drug(c, d);
    }

    /**
     * barcode: the dictionary entry with that barcode; else a drug known by it outside the dictionary, as its
     * readers read it (pid 0, drugName, picture); none when neither has it.
     */
    static Object byBarcode(Call c) {
        String code = c.str("barcode") == null ? "" : c.str("barcode").trim();
        for (Store.Drug d : c.store.drugs.values()) {
            if (!code.isEmpty() && d.barCode.equals(code)) return drug(c, d);
        }
        for (Store.Drug d : c.store.barcodeDrugs) {
            if (!code.isEmpty() && d.barCode.equals(code)) {
                JsonObject o = new JsonObject();
                o.addProperty("pid", 0);
                o.addProperty("drugName", d.drugName);
                o.addProperty("picture", c.url(d.picture));
                return o;
            }
        }
        return null;
    }

    /** patientPid: the dictionary drugs the patient takes or took, each once. */
    static Object usedDrugs(Call c) {
        Store.Patient p = FormRoutes.patient(c, c.num("patientPid", 0));
        List<Long> seen = new ArrayList<>();
        JsonArray list = new JsonArray();
        for (Store.DrugPlan plan : c.store.drugPlans.values()) {
            Store.Drug d = c.store.drugs.get(plan.drugDictPid);
            if (plan.patientPid == p.pid && d != null && !seen.contains(d.pid)) {
                seen.add(d.pid);
                list.add(drug(c, d));
            }
        }
        return list;
    }

    private static List<String> texts(Call c, String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = c.params.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive() && !x.getAsString().trim().isEmpty()) out.add(x.getAsString());
            }
        }
        return out;
    }

    /** advice, drugsNameList, patientPid, pictureList, userPid: a prescription for the patient; it needs something in it. */
    static Object prescribe(Call c) {
        Store.Patient p = FormRoutes.patient(c, c.num("patientPid", 0));
        Store.Prescription r = new Store.Prescription();
        r.advice = c.str("advice") == null ? "" : c.str("advice");
        r.drugsNameList = texts(c, "drugsNameList");
        r.pictureList = texts(c, "pictureList");
        if (r.advice.trim().isEmpty() && r.drugsNameList.isEmpty() && r.pictureList.isEmpty()) {
            throw c.fail("请填写开药内容", "The prescription is empty");
        }
        r.pid = c.store.nextPid();
        r.patientPid = p.pid;
        r.createUserPid = c.doctor.pid;
        r.createTime = FormRoutes.now();
        c.store.prescriptions.add(r);
        return null;
    }

    /** pageNum, pageSize, patientPid: the patient's prescriptions, latest first. */
    static Object prescriptions(Call c) {
        Store.Patient p = FormRoutes.patient(c, c.num("patientPid", 0));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = c.store.prescriptions.size() - 1; i >= 0; i--) {
            Store.Prescription r = c.store.prescriptions.get(i);
            if (r.patientPid != p.pid) continue;
            JsonObject o = GSON.toJsonTree(r).getAsJsonObject();
            o.addProperty("updateTime", r.createTime);
            o.addProperty("updateUserPid", r.createUserPid);
            rows.add(o);
        }
        return MainRoutes.page(rows, c.num("pageNum", 1), c.num("pageSize", 20));
    }

    /**
     * userPid: dictionary drugs for the patient's conditions: blood-pressure drugs for hypertension, glucose drugs
     * for diabetes, lipid drugs for coronary heart disease.
     */
    static Object recommend(Call c) {
        Store.Patient p = FormRoutes.patient(c, c.num("userPid", 0));
        JsonObject o = new JsonObject();
        o.add("bloodPressure", ofType(c, p.diseases.contains("hypertension") ? "降压药" : null));
        o.add("bloodGlucose", ofType(c, p.diseases.contains("diabetes") ? "降糖药" : null));
        o.add("bloodFat", ofType(c, p.diseases.contains("coronaryHeartDisease") ? "降脂药" : null));
        return o;
    }

    private static JsonArray ofType(Call c, String type) {
        JsonArray list = new JsonArray();
        for (Store.Drug d : c.store.drugs.values()) {
            if (d.drugType.equals(type)) list.add(drug(c, d));
        }
        return list;
    }
}
