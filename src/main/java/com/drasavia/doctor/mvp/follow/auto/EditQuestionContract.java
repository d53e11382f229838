/*
 * Declares fetching a doctor's questionnaire list by doctor pid and the view callback that
 * receives the whole list as one bean.
 */
package com.drasavia.doctor.mvp.follow.auto;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.DocQuestionsBean;

public interface EditQuestionContract {
    interface View extends BaseView {
        //问卷列表
        public void psQuestionnaireList(DocQuestionsBean questionsBeans);
    }
    interface Data {
        //问卷列表
        public void getQuestionnaireList(long doctorPid);

    }
}
