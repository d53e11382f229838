// Stand-in for the app's backend (see stubs/server): log-in, start-up advert, version info, OSS credentials.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/** Endpoints of the app's infrastructure: log-in and what the app needs around it. */
final class AppRoutes {
    private static final long STS_LIFETIME_MS = 3600 * 1000L;

    static void register(StandInServer s) {
        s.openRoute("login/doctorLogin", AppRoutes::login);
        s.openRoute("advertisementManagement/randomAdvertisement", AppRoutes::randomAdvert);
        s.openRoute("versionHistory/queryLatestVersionInfo", AppRoutes::latestVersion);
        s.route("aliyunOss/getSTSToken", AppRoutes::stsToken);
    }

    /** phone, password: a doctor of the store; issues a fresh token. */
    static Object login(Call c) {
        Store.Doctor d = c.store.doctorByPhone(c.str("phone"));
        if (d == null || !d.password.equals(c.str("password"))) {
            throw c.fail("手机号或密码错误", "Wrong phone number or password");
        }
        return loginBean(c, d, c.store.issueToken(d));
    }

    /** UserLoginBean: the doctor's profile as the app keeps it, with the token and chat account. */
    static JsonObject loginBean(Call c, Store.Doctor d, String token) {
        JsonObject o = new Gson().toJsonTree(d).getAsJsonObject();
        for (String secret : new String[]{"password", "wxOpenId", "easemobUsername", "easemobPassword"}) {
            o.remove(secret);
        }
        o.addProperty("photoUrl", c.url(d.photoUrl));
        o.addProperty("token", token);
        o.addProperty("bindWx", !d.wxOpenId.isEmpty());
        JsonObject chat = new JsonObject();
        chat.addProperty("username", d.easemobUsername);
        chat.addProperty("password", d.easemobPassword);
        o.add("easemobUserVo", chat);
        return o;
    }

    /** adFlag: a list holding one random advert of that kind, or an empty list. */
    static Object randomAdvert(Call c) {
        long flag = c.num("adFlag", -1);
        List<Store.Advert> fitting = new ArrayList<>();
        for (Store.Advert a : c.store.adverts) {
            if (flag < 0 || a.adFlag == flag) fitting.add(a);
        }
        JsonArray list = new JsonArray();
        if (!fitting.isEmpty()) {
            Store.Advert a = fitting.get(c.store.random.nextInt(fitting.size()));
            JsonObject o = new JsonObject();
            o.addProperty("pid", a.pid);
            o.addProperty("adFlag", a.adFlag);
            o.addProperty("title", a.title);
            o.addProperty("pictureUrl", c.url(a.pictureUrl));
            o.addProperty("link", c.url(a.link));
            list.add(o);
        }
        return list;
    }

    /** type (1 = Android): the version of that type with the highest versionCode, or none. */
    static Object latestVersion(Call c) {
        long type = c.num("type", 1);
        Store.Version best = null;
        for (Store.Version v : c.store.versions) {
            if (v.type == type && (best == null || code(v) > code(best))) best = v;
        }
        if (best == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("type", best.type);
        o.addProperty("versionCode", best.versionCode);
        o.addProperty("versionName", best.versionName);
        o.addProperty("downloadUrl", c.url(best.downloadUrl));
        return o;
    }

    private static long code(Store.Version v) {
        try {
            return Long.parseLong(v.versionCode.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Short-lived credentials for the object store; PUT accepts an object only with a live securityToken. */
    static Object stsToken(Call c) {
        long expiry = System.currentTimeMillis() + STS_LIFETIME_MS;
        String token = c.store.randomHex(24);
        c.store.stsTokens.put(token, expiry);
        JsonObject o = new JsonObject();
        o.addProperty("accessKeyId", "STS." + c.store.randomHex(8));
        o.addProperty("accessKeySecret", c.store.randomHex(16));
        o.addProperty("securityToken", token);
        o.addProperty("expiration", Instant.ofEpochSecond(expiry / 1000).toString());
        return o;
    }
}
