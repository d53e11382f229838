// Stand-in for the app's backend (see stubs/server): accounts (SMS codes, registration, passwords, WeChat).
package standin.server;

import com.google.gson.JsonObject;

/**
 * Endpoints of the account jobs: SMS codes, registering, resetting the password, checking
 * and changing the phone, WeChat log-in and binding. SMS codes are made by {@link Store#sendCode}, which
 * prints each one as the SMS gateway would send it. Code types: "1" register a new phone, "2" a doctor's
 * own phone (forgotten password, checking the current phone), "3" a new phone for a doctor.
 */
final class AccountRoutes {

    static void register(StandInServer s) {
        s.openRoute("login/sendMessageByPhone", AccountRoutes::sendCode);
        s.openRoute("doctor/registerDoctor", AccountRoutes::registerDoctor);
        s.openRoute("login/retrievePassword", AccountRoutes::retrievePassword);
        s.openRoute("user/getOpenId", AccountRoutes::openId);
        s.openRoute("login/doctorLoginByWxOpenId", AccountRoutes::loginByOpenId);
        s.route("login/verifyPhoneVerifyCode", AccountRoutes::verifyCode);
        s.route("user/bindOrUnBindWx", AccountRoutes::bindWx);
    }

    /** phone, type: a code for that phone and type, when the phone fits the type. */
    static Object sendCode(Call c) {
        String phone = c.str("phone"), type = c.str("type");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw c.fail("手机号码格式错误", "Wrong format of the phone number");
        }
        boolean taken = c.store.doctorByPhone(phone) != null;
        if (("1".equals(type) || "3".equals(type)) && taken) {
            throw c.fail("该手机号已注册", "This phone number is already registered");
        }
        if ("2".equals(type) && !taken) {
            throw c.fail("该手机号未注册", "This phone number is not registered");
        }
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) {
            throw c.fail("验证码类型错误", "Unknown kind of verification code");
        }
        c.store.sendCode(phone, type);
        return c.english ? "The verification code has been sent" : "验证码已发送";
    }

    /** phone, password, phoneVerifyCode, role, [wxOpenId]: a new doctor, not yet certified. */
    static Object registerDoctor(Call c) {
        String phone = c.str("phone"), password = c.str("password");
        if (phone == null || c.store.doctorByPhone(phone) != null) {
            throw c.fail("该手机号已注册", "This phone number is already registered");
        }
        if (!c.store.checkCode(phone, "1", c.str("phoneVerifyCode"))) {
            throw c.fail("验证码错误", "Wrong verification code");
        }
        if (password == null || password.length() < 6) {
            throw c.fail("密码至少6位", "The password needs at least 6 characters");
        }
        String openId = c.str("wxOpenId");
        if (openId != null && !openId.isEmpty() && doctorByOpenId(c.store, openId) != null) {
            throw c.fail("该微信已绑定其他账号", "This WeChat account is bound to another account");
        }
        Store.Doctor d = new Store.Doctor();
        d.phone = phone;
        d.password = password;
        d.wxOpenId = openId == null ? "" : openId;
        c.store.addDoctor(d);
        return c.english ? "Registration succeeded" : "注册成功";
    }

    /** phone, phoneVerifyCode, password: the doctor of that phone gets the new password. */
    static Object retrievePassword(Call c) {
        String phone = c.str("phone"), password = c.str("password");
        Store.Doctor d = c.store.doctorByPhone(phone);
        if (d == null) {
            throw c.fail("该手机号未注册", "This phone number is not registered");
        }
        if (!c.store.checkCode(phone, "2", c.str("phoneVerifyCode"))) {
            throw c.fail("验证码错误", "Wrong verification code");
        }
        if (password == null || password.length() < 6) {
            throw c.fail("密码至少6位", "The password needs at least 6 characters");
        }
        d.password = password;
        return c.english ? "The password was changed" : "密码修改成功";
    }

    /**
     * type, phone, phoneVerifyCode: type "1" checks the code sent to the doctor's own phone; type "2" checks
     * the code sent to a new phone and makes it the doctor's phone.
     */
    static Object verifyCode(Call c) {
        String type = c.str("type"), phone = c.str("phone");
        if ("1".equals(type)) {
            if (!c.doctor.phone.equals(phone)) {
                throw c.fail("手机号不是当前绑定的手机号", "This is not the phone number of your account");
            }
            if (!c.store.checkCode(phone, "2", c.str("phoneVerifyCode"))) {
                throw c.fail("验证码错误", "Wrong verification code");
            }
            return c.english ? "Verified" : "验证成功";
        }
        if (!"2".equals(type)) {
            throw c.fail("验证类型错误", "Unknown kind of verification");
        }
        if (c.store.doctorByPhone(phone) != null) {
            throw c.fail("该手机号已注册", "This phone number is already registered");
        }
        if (!c.store.checkCode(phone, "3", c.str("phoneVerifyCode"))) {
            throw c.fail("验证码错误", "Wrong verification code");
        }
        c.doctor.phone = phone;
        return c.english ? "The phone number was changed" : "手机号修改成功";
    }

    /**
     * type, code: WeChat's side of the log-in. The auth code WeChat handed the app stands for a WeChat
     * account; a code not seen before is a new account. register: a doctor is bound to its openid.
     */
    static Object openId(Call c) {
        String code = c.str("code");
        if (code == null || code.isEmpty()) {
            throw c.fail("微信授权码无效", "Invalid WeChat authorisation code");
        }
        Store.WechatUser w = c.store.wechatUsers.get(code);
        if (w == null) {
            w = new Store.WechatUser();
            w.code = code;
            w.openId = "oWx-" + c.store.randomHex(8);
            w.nickname = "微信用户" + w.openId.substring(4, 8);
            c.store.wechatUsers.put(code, w);
        }
        JsonObject o = new JsonObject();
        o.addProperty("openId", w.openId);
        o.addProperty("nickname", w.nickname);
        o.addProperty("headimgurl", c.url(w.headimgurl));
        o.addProperty("register", doctorByOpenId(c.store, w.openId) != null);
        return o;
    }

    /** wxOpenId: logs in the doctor bound to it. */
    static Object loginByOpenId(Call c) {
        String openId = c.str("wxOpenId");
        Store.Doctor d = openId == null || openId.isEmpty() ? null : doctorByOpenId(c.store, openId);
        if (d == null) {
            throw c.fail("该微信未绑定账号", "No account is bound to this WeChat account");
        }
        return AppRoutes.loginBean(c, d, c.store.issueToken(d));
    }

    /** type (1 bind, else unbind), wxOpenId (for binding). */
    static Object bindWx(Call c) {
        if (c.num("type", 0) != 1) {
            c.doctor.wxOpenId = "";
            return c.english ? "Unbound" : "解绑成功";
        }
        String openId = c.str("wxOpenId");
        if (openId == null || openId.isEmpty()) {
            throw c.fail("微信信息获取失败", "Could not get the WeChat account");
        }
        Store.Doctor other = doctorByOpenId(c.store, openId);
        if (other != null && other != c.doctor) {
            throw c.fail("该微信已绑定其他账号", "This WeChat account is bound to another account");
        }
        c.doctor.wxOpenId = openId;
        return c.english ? "Bound" : "绑定成功";
    }

    static Store.Doctor doctorByOpenId(Store store, String openId) {
        for (Store.Doctor d : store.doctors.values()) {
            if (d.wxOpenId.equals(openId)) return d;
        }
        return null;
    }
}
