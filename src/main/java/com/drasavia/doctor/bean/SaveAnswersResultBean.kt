/*
 * Holds the result of saving answers: title, content, picture and a list of questionnaire sources.
 */
package com.drasavia.doctor.bean

data class SaveAnswersResultBean(
        val content: String,
        val createTime: String,
        val createUserPid: Long,
        val picture: String,
        val pid: Long,
        val questionnaireSourceList: List<QuestionnaireSource>,
        val title: String)
