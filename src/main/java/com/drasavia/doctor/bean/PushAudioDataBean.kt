/*
 * Holds content, link and duration as var fields, so an instance can be changed after it is
 * created.
 */
package com.drasavia.doctor.bean

data class PushAudioDataBean(
    var content: String,
    var link: String,
    var audioDuration: Int,
)
