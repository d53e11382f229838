// Stand-in for the app's backend (see stubs/server): the doctor's profile, places and hospitals, certification.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints of "my profile": editing the profile, the provinces, cities and hospitals of the
 * seed to pick from, sending a certification (its state: doctor/getAuditStatus in MainRoutes). A certification
 * waits for review (approvalStatus 2) until the backend's staff look at it; the stand-in has no staff.
 */
final class ProfileRoutes {

    static void register(StandInServer s) {
        s.route("doctor/updateDoctorByToken", ProfileRoutes::updateDoctor);
        s.route("doctor/getAllProvinceCity", ProfileRoutes::provinces);
        s.route("doctor/getCityAndMedicalInstitution", ProfileRoutes::citiesOrHospitals);
        s.route("doctor/selectMedicalInstitutionByName", ProfileRoutes::hospitalsByName);
        s.route("doctor/getAreaCityByName", ProfileRoutes::cityByName);
        s.route("doctor/authenticationDoctor", ProfileRoutes::certify);
    }

    /** The profile fields the screen sends; the phone changes only through a checked SMS code. */
    static Object updateDoctor(Call c) {
        Store.Doctor d = c.doctor;
        d.name = text(c, "name", d.name);
        d.birthday = text(c, "birthday", d.birthday);
        d.duty = text(c, "duty", d.duty);
        d.institutionName = text(c, "institutionName", d.institutionName);
        d.subInstitutionName = text(c, "subInstitutionName", d.subInstitutionName);
        d.technicalTitle = text(c, "technicalTitle", d.technicalTitle);
        d.speciality = text(c, "speciality", d.speciality);
        d.photoUrl = text(c, "photoUrl", d.photoUrl);
        d.address = text(c, "address", d.address);
        d.remarks = text(c, "remarks", d.remarks);
        d.sex = (int) c.num("sex", d.sex);
        return c.english ? "Modified" : "修改成功";
    }

    private static String text(Call c, String name, String old) {
        String v = c.str(name);
        return v == null ? old : v;
    }

    /** The provinces (municipalities among them). */
    static Object provinces(Call c) {
        JsonArray list = new JsonArray();
        for (Store.Province p : c.store.provinces) {
            list.add(place(p.pid, p.areaCode, p.areaName, "", ""));
        }
        return list;
    }

    /**
     * pageNum, pageSize, [cityPid], areaCode, institutionName: with cityPid the hospitals of that city;
     * else for a province its cities, for a municipality its hospitals. Hospitals are filtered by the name.
     */
    static Object citiesOrHospitals(Call c) {
        long cityPid = c.num("cityPid", 0);
        String name = c.str("institutionName");
        List<JsonObject> records = new ArrayList<>();
        if (cityPid != 0) {
            for (Store.Institution i : c.store.institutions) {
                if (i.cityPid == cityPid && matches(i, name)) records.add(record(i));
            }
            return page(c, records);
        }
        long areaCode = c.num("areaCode", 0);
        for (Store.Province p : c.store.provinces) {
            if (p.areaCode != areaCode) continue;
            boolean municipality = p.cities.size() == 1 && p.cities.get(0).cityName.equals(p.areaName);
            for (Store.City city : p.cities) {
                if (!municipality) {
                    records.add(place(city.pid, city.areaCode, p.areaName, city.cityName, ""));
                    continue;
                }
                for (Store.Institution i : c.store.institutions) {
                    if (i.cityPid == city.pid && matches(i, name)) records.add(record(i));
                }
            }
        }
        return page(c, records);
    }

    /** pageNum, pageSize, institutionName: the hospitals whose name holds the text. */
    static Object hospitalsByName(Call c) {
        String name = c.str("institutionName");
        List<JsonObject> records = new ArrayList<>();
        for (Store.Institution i : c.store.institutions) {
            if (name != null && !name.isEmpty() && i.institutionName.contains(name)) records.add(record(i));
        }
        return page(c, records);
    }

    /** cityName: that city's pid and area code, or no data for a city the stand-in does not know. */
    static Object cityByName(Call c) {
        String name = c.str("cityName");
        for (Store.Province p : c.store.provinces) {
            for (Store.City city : p.cities) {
                if (city.cityName.equals(name)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("cityPid", city.pid);
                    o.addProperty("areaCode", city.areaCode);
                    o.addProperty("institutionName", "");
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * doctorPid, name, institutionName, subInstitutionName, technicalTitle, pictures (one URL or a list):
     * keeps the request and sets the doctor waiting for review.
     */
    static Object certify(Call c) {
        if (c.num("doctorPid", c.doctor.pid) != c.doctor.pid) {
            throw c.fail("只能认证自己的账号", "You can only certify your own account");
        }
        Store.Certification r = new Store.Certification();
        r.name = text(c, "name", "");
        r.institutionName = text(c, "institutionName", "");
        r.subInstitutionName = text(c, "subInstitutionName", "");
        r.technicalTitle = text(c, "technicalTitle", "");
        JsonElement pictures = c.params.get("pictures");
        if (pictures != null && pictures.isJsonArray()) {
            for (JsonElement e : pictures.getAsJsonArray()) r.pictures.add(e.getAsString());
        } else if (pictures != null && !pictures.isJsonNull() && !pictures.getAsString().isEmpty()) {
            r.pictures.add(pictures.getAsString());
        }
        if (r.name.isEmpty() || r.institutionName.isEmpty() || r.technicalTitle.isEmpty() || r.pictures.isEmpty()) {
            throw c.fail("认证信息不完整", "The certification is incomplete");
        }
        r.pid = c.store.nextPid();
        r.doctorPid = c.doctor.pid;
        r.createTime = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        c.store.certifications.add(r);
        c.doctor.auditStatus = 0;
        c.doctor.approvalStatus = 2;
        c.doctor.approvalOpinion = "";
        return c.english ? "Sent, waiting for review" : "提交成功，等待审核";
    }

    private static boolean matches(Store.Institution i, String name) {
        return name == null || name.isEmpty() || i.institutionName.contains(name);
    }

    private static JsonObject record(Store.Institution i) {
        return place(i.pid, i.areaCode, i.areaName, i.cityName, i.institutionName);
    }

    private static JsonObject place(long pid, int areaCode, String areaName, String cityName, String institutionName) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", pid);
        o.addProperty("areaCode", areaCode);
        o.addProperty("areaName", areaName);
        o.addProperty("cityName", cityName);
        o.addProperty("institutionName", institutionName);
        return o;
    }

    /** A MyBatis-Plus page of the records for pageNum and pageSize. */
    private static JsonObject page(Call c, List<JsonObject> records) {
        int size = (int) Math.max(1, c.num("pageSize", 10));
        int current = (int) Math.max(1, c.num("pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(records.size(), current * size); i++) list.add(records.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("current", current);
        o.addProperty("size", size);
        o.addProperty("total", records.size());
        o.addProperty("pages", (records.size() + size - 1) / size);
        o.add("records", list);
        return o;
    }
}
