/*
 * Stores the doctor's login profile, the bound WeChat account, the start-up ad and app settings in
 * the default SharedPreferences, through a lazily created singleton. saveParam dispatches on the
 * value's runtime class: String, Integer, Boolean, Float and Long are stored natively, and
 * anything else is Java-serialized into a Base64 string, which getObject reverses. getParam
 * dispatches on the default's class, so the default must have the type the key was saved with. One
 * lazily created Editor is shared by saveParam and the remove methods, which are synchronized on
 * the instance.
 */
package com.drasavia.doctor.utils.sputil;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.drasavia.doctor.bean.AppStartAdBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.bean.WechatUserBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SPreferencesUtil {


    private static SPreferencesUtil preferencesUtil;                                             //  单实例实体


    private SharedPreferences preferences = null;                                //  首选项保存目标( SharedPreferences )

    /**
     * Created on the first write and reused; each writing method applies or commits its own edits
     * before returning.
     */
    private SharedPreferences.Editor editor = null;

    /**
     * Holds the last object read by getObject and is shared across calls.
     */
    private Object object;

    private SPreferencesUtil(final Context context) {

        // Uses the app-wide default preferences file, so other code that uses PreferenceManager
        // sees the same keys.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * 获取SPreferencesUtil的单实例
     *
     * @return SPreferencesUtil: SPreferencesUtil的实例
     */
    public static SPreferencesUtil getInstance(final Context context) {

        //  单实例的双重检查模式
        if (preferencesUtil == null) {

            synchronized (SPreferencesUtil.class) {

                if (preferencesUtil == null) {

                    // Only the first caller's context is ever used.
                    preferencesUtil = new SPreferencesUtil(context);
                }
            }
        }

        return preferencesUtil;
    }

    /**
     * A null value writes nothing and leaves the old value under the key. The singleton is
     * returned for chaining, e.g. saveParam(a, 1).saveParam(b, "x").
     */
    public synchronized SPreferencesUtil saveParam(final String name, final Object value) {

        if (editor == null) {
            editor = preferences.edit();
        }

        if (value != null) {
            /*  保存内容  */
            String type = value.getClass().getSimpleName();

            // Matching is by simple class name. An int 5 autoboxes to Integer and goes through
            // putInt, while Double or Short values fall through to the serialized-object branch.
            if ("String".equals(type)) {
                editor.putString(name, (String) value);

            } else if ("Integer".equals(type)) {
                editor.putInt(name, (Integer) value);

            } else if ("Boolean".equals(type)) {
                editor.putBoolean(name, (Boolean) value);

            } else if ("Float".equals(type)) {
                editor.putFloat(name, (Float) value);

            } else if ("Long".equals(type)) {
                editor.putLong(name, (Long) value);
            } else {
                //保存Object
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The object branch needs a Serializable value. Otherwise writeObject throws
                // NotSerializableException, an IOException that is caught here; nothing new is
                // put, and apply still runs.
                try {
                    ObjectOutputStream oos = new ObjectOutputStream(baos);
                    oos.writeObject(value);
                    // getObject decodes with the same DEFAULT flags, so the two must stay in step.
                    String objectVal = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                    editor.putString(name, objectVal);
                    Log.d(this.getClass().getSimpleName(), "save object success");
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(this.getClass().getSimpleName(), "save object error");
                }


            }
            // apply updates memory at once and writes to disk in the background.
            editor.apply();
        }


        return preferencesUtil;         //  返回当前实例
    }

    /**
     * defValue must not be null, since getClass() on null throws. Unlisted types return null, so
     * objects must be read with getObject. If the key holds a different type, the
     * SharedPreferences getter throws ClassCastException.
     */
    public Object getParam(final String name, final Object defValue) {

        String type = defValue.getClass().getSimpleName();

        if ("String".equals(type)) {
            return preferences.getString(name, (String) defValue);

        } else if ("Integer".equals(type)) {
            return preferences.getInt(name, (Integer) defValue);

        } else if ("Boolean".equals(type)) {
            return preferences.getBoolean(name, (Boolean) defValue);

        } else if ("Float".equals(type)) {
            return preferences.getFloat(name, (Float) defValue);

        } else if ("Long".equals(type)) {
            return preferences.getLong(name, (Long) defValue);
        } else {
            return null;
        }
    }

    //读取SharePreference中的Object
    public Object getObject(String name) {
        // 读取
        String productBase64 = preferences.getString(name, "");
        //读取字节
        byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);
        //封装到字节流
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        // Any exception while deserializing is caught and turned into null, so callers get null
        // instead of an error.
        try {
            //再次封装
            ObjectInputStream bis = new ObjectInputStream(bais);
            //读取对象
            object = bis.readObject();
            Log.d(this.getClass().getSimpleName(), "Get object success");
            // The result is also left in the shared object field.
            return this.object;
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), "Get object is error");
            return null;
        }

    }

    /***
     * 获取登录信息
     *
     * @return
     */
    public UserLoginBean getDocInfo() {
        // Rebuilds the profile from individual keys; each default fixes the type read, e.g.
        // DOCTOR_PID must have been saved as a Long for the cast to hold. Argument order is
        // positional and must match UserLoginBean's constructor.
        return new UserLoginBean(
                (Long) getParam(SpKey.DOCTOR_PID, 0L),
                getParam(SpKey.DOCTOR_NAME, "").toString(),
                (Integer) getParam(SpKey.DOCTOR_SEX, 0),
                getParam(SpKey.DOCTOR_BIRTHDAY, "").toString(),
                getParam(SpKey.DOCTOR_PHONE, "").toString(),
                getParam(SpKey.DOCTOR_ICON, "").toString(),
                getParam(SpKey.DOCTOR_QRCODE, "").toString(),
                (Integer) getParam(SpKey.DOCTOR_AUDSTA, 0),
                (Integer) getParam(SpKey.DOCTOR_INSPID, 0),
                getParam(SpKey.DOCTOR_INSTITUTIONNAME, "").toString(),
                (Integer) getParam(SpKey.DOCTOR_SUB_PID, 0),
                getParam(SpKey.DOCTOR_SUBN_NAME, "").toString(),
                getParam(SpKey.DOCTOR_TECTILE, "").toString(),
                getParam(SpKey.DOCTOR_DUTY, "").toString(),
                getParam(SpKey.DOCTOR_SPECIA, "").toString(),
                getParam(SpKey.DOCTOR_TOKEN, "").toString(),
                (Boolean) getParam(SpKey.DOCTOR_BINDWX, false),
                getParam(SpKey.DOCTOR_PASSWORD, "").toString(),
                getParam(SpKey.EM_USERNAME,"").toString(),
                getParam(SpKey.EM_PASSWORD,"").toString());
    }

    /**
     * 保存登录数据
     *
     * @param docInfo
     */
    public void setDocInfo(UserLoginBean docInfo) {
        // getDocInfo casts these keys back to Long and Integer, so the values saved here must box
        // to those types. Each saveParam call applies separately.
        saveParam(SpKey.DOCTOR_PID, docInfo.getPid());
        saveParam(SpKey.DOCTOR_AUDSTA, docInfo.getAuditStatus());
        saveParam(SpKey.DOCTOR_INSPID, docInfo.getInstitutionPid());
        saveParam(SpKey.DOCTOR_SUB_PID, docInfo.getSubInstitutionPid());

        // Chat credentials are written only when the chat user object is present. A null or empty
        // username or password is stored as "" instead of being passed on, since saveParam would
        // skip null and keep a stale value.
        if(docInfo.getEasemobUserVo() != null){
            UserLoginBean.EasemobUserVo easemobUserVo = docInfo.getEasemobUserVo();
            if(TextUtils.isEmpty(easemobUserVo.getUsername())){
                saveParam(SpKey.EM_USERNAME,"");
            }else {
                saveParam(SpKey.EM_USERNAME,easemobUserVo.getUsername());
            }

            if(TextUtils.isEmpty(easemobUserVo.getPassword())){
                saveParam(SpKey.EM_PASSWORD,"");
            }else {
                saveParam(SpKey.EM_PASSWORD,easemobUserVo.getPassword());
            }
        }

        // Any null field here is skipped by saveParam, leaving the earlier value in place.
        saveParam(SpKey.DOCTOR_NAME, docInfo.getName());
        saveParam(SpKey.DOCTOR_INSTITUTIONNAME, docInfo.getInstitutionName());
        saveParam(SpKey.DOCTOR_TECTILE, docInfo.getTechnicalTitle());
        saveParam(SpKey.DOCTOR_DUTY, docInfo.getDuty());
        saveParam(SpKey.DOCTOR_SPECIA, docInfo.getSpeciality());
        saveParam(SpKey.DOCTOR_ICON, docInfo.getPhotoUrl());
        saveParam(SpKey.DOCTOR_QRCODE, docInfo.getQrcode());
        saveParam(SpKey.DOCTOR_SEX, docInfo.getSex());
        saveParam(SpKey.DOCTOR_BIRTHDAY, docInfo.getBirthday());
        saveParam(SpKey.DOCTOR_PHONE, docInfo.getPhone());
        saveParam(SpKey.DOCTOR_TOKEN, docInfo.getToken());
        saveParam(SpKey.DOCTOR_BINDWX, docInfo.isBindWx());
        // An unbound account also drops the stored WeChat object, so getWeChatInfo returns null.
        if (!docInfo.isBindWx()) {
            removeKey(SpKey.DOCTOR_BINDWX_INFO);
        }
        saveParam(SpKey.DOCTOR_SUBN_NAME, docInfo.getSubInstitutionName());
        // The password is overwritten only when non-empty, so a profile without one keeps the
        // saved password.
        if (!TextUtils.isEmpty(docInfo.getPwd())) {
            saveParam(SpKey.DOCTOR_PASSWORD, docInfo.getPwd());
        }
    }

    /***
     * 保存绑定的微信信息对象
     *
     * @param weChatInfo
     */
    public void setWeChatInfo(WechatUserBean weChatInfo) {
        // null is handled by removing the key, because saveParam ignores null values.
        if (weChatInfo == null) {
            removeKey(SpKey.DOCTOR_BINDWX_INFO);
        } else {
            // Stored through saveParam's serialized-object branch.
            saveParam(SpKey.DOCTOR_BINDWX_INFO, weChatInfo);
        }

    }

    /***
     * 获取绑定的微信信息对象
     *
     * @return
     */
    public WechatUserBean getWeChatInfo() {
        WechatUserBean weChatInfo = null;
        try {
            // A stored object of another class fails the cast; the exception is caught and null is
            // returned.
            weChatInfo = (WechatUserBean) getObject(SpKey.DOCTOR_BINDWX_INFO);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return weChatInfo;
    }

    /**
     * 获取广告信息
     *
     * @return
     */
    public AppStartAdBean getAdInfo() {
        AppStartAdBean appStartAdBean = null;
        try {
            appStartAdBean = (AppStartAdBean) getObject(SpKey.AD_INFO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appStartAdBean;
    }

    /**
     * 保存广告信息
     *
     * @param msg
     */
    public void setADinfo(AppStartAdBean msg) {
        // A null msg leaves the previous ad in place, since saveParam ignores null.
        saveParam(SpKey.AD_INFO, msg);
    }

    /**
     * 初始化通知开关
     */
    public void initNotifiGroup() {
        // All five switches start as false; each call applies on its own.
        saveParam("msg_group_1", false);
        saveParam("msg_group_2", false);
        saveParam("msg_group_3", false);
        saveParam("msg_group_4", false);
        saveParam("msg_group_5", false);
    }

    /**
     * 获取语言
     */
    public Integer getAppLanguage() {
        // Returns 0 when no language has been saved.
        return (Integer) getParam(SpKey.APP_LANGUAGE, 0);
    }

    /**
     * 保存语言
     */

    public void setAppLanguage(int appLanguage) {
        saveParam(SpKey.APP_LANGUAGE, appLanguage);

    }

    /**
     * 根据键值删除对应的数据
     *
     * @param key
     */
    public synchronized void removeKey(String key) {
        if (editor == null) {
            editor = preferences.edit();
        }
        // commit writes synchronously, unlike the apply used by saveParam.
        editor.remove(key).commit();
    }

    /**
     * 删除所有数据
     */
    public synchronized void removeAllKey() {
        if (editor == null) {
            editor = preferences.edit();
        }
        // clear removes every key in the default preferences file, including keys not written by
        // this class.
        editor.clear().commit();
    }

}
