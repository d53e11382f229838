/*
 * Converts a raw response body into BaseData<T>, first decrypting the data field when needEncrypt
 * is set. The data text is put back into the envelope as nested JSON, as an empty value, or as
 * plain text. The rewritten envelope then goes to Gson with the type chosen for that case. If any
 * step throws, the text is parsed as BaseData<Any> instead. The finally block logs the call's
 * first annotation.
 */
package com.drasavia.doctor.utils.net

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

import retrofit2.Converter

class BodyConverterResponse<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>,
    private var type: Type, private val ann: Array<Annotation>,
    private val needEncrypt: Boolean
) :
    Converter<ResponseBody, BaseData<T>> {
    private val TAG: String = "BodyConverterResponse"

    override fun convert(value: ResponseBody): BaseData<T> {
        Jlog.i(
            TAG,
            "-↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓- Response -↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓-"
        )
        // string() consumes the body, so the text is read once and reused by both the normal parse
        // and the fallback parse.
        var jsonString = value.string()
        // Retrofit keeps one converter per API method, so the type is changed for this reply only.
        var type = this.type
        try {
            return try {
                val jsonObject = JSONObject(jsonString)
                // optString yields an empty string when data is missing; without decryption that
                // reaches the empty-data branch below.
                val data: String = jsonObject.optString("data")
                val decryptData = if (needEncrypt) TinkUtil.decrypt(data, "") else data
                val jsonTokener = if (TextUtils.isEmpty(decryptData)) null else JSONTokener(decryptData).nextValue()
                // Putting the parsed structure back lets Gson read data as nested JSON instead of
                // as a quoted string.
                if (jsonTokener is JSONArray || jsonTokener is JSONObject) {
                    jsonString = if (jsonTokener is JSONArray)
                        jsonObject.putOpt("data", JSONArray(decryptData)).toString()
                    else
                        jsonObject.putOpt("data", JSONObject(decryptData)).toString()
                } else if (decryptData == "{}" || decryptData == "[]" || decryptData == "null" || TextUtils.isEmpty(decryptData) || TextUtils.isEmpty(data)) {
                    Jlog.e(TAG, "data为空")
                    // A BaseData<String> target gets an empty string, so onSuccess sees a non-null
                    // value; any other target ends up with null data.
                    if (type == object : TypeToken<BaseData<String>>() {}.type) {//返回值为string，data为空
                        jsonObject.put("data", "")
                    } else {//返回值为obj对象，data为空
                        jsonObject.put("data", null)
                    }
                } else {//数据是普通类型，转为String放入data
                    jsonObject.put("data", decryptData)
                    // Scalars force BaseData<Any>; for example, data "42" stays the string "42"
                    // whatever T was declared.
                    type = object : TypeToken<BaseData<Any>>() {}.type
                }
                jsonString = jsonObject.toString()
                Jlog.i(TAG, "Response Decrypted ->$jsonObject")
                gson.fromJson(jsonString, type)
            } catch (e: Exception) {
                Jlog.e(TAG, "数据处理失败(local)", e)
                type = object : TypeToken<BaseData<Any>>() {}.type
                gson.fromJson(jsonString, type)
            }
        } finally {
            Jlog.i(TAG, "Response API ->${ann[0]}")
            Jlog.i(
                TAG,
                "-↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑- Response -↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑-"
            )
        }
    }
}
