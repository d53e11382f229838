/*
 * Joins the map into key=value pairs separated by &, logs them, and appends them to the URL after
 * ?. The pairs are encrypted through TinkUtil unless needEncrypt is false.
 */
package com.drasavia.doctor.utils.net

/**
 * get请求拼接
 * map
 * needEncrypt
 */
fun mergeGetUrl(url: String, map: Map<String, Any>? = null, needEncrypt: Boolean = true): String {
    val sb = StringBuilder()
    map?.let {
        var i = 0
        for (entry in it.entries) {
            i++
            sb.append(entry.key).append("=").append(entry.value)
            if (map.size != i) {
                sb.append("&")
            }
        }
    } ?: run {
        // A null map returns the URL untouched.
        return url
    }
    Jlog.i("mergeGetUrl", "Get 请求 url：" + url + "       parameter：" + sb)
    return if (needEncrypt) {
        url + "?" + TinkUtil.encrypt(sb.toString(),"")
    } else {
        url + "?" + sb
    }
}
