/*
 * Declares the question bank contract. Data loads the questionnaire list and searches questions,
 * and the results are split across two Views: View gets the questionnaire list, and View2 gets the
 * search results together with the keywords used.
 */
package com.drasavia.doctor.mvp.follow;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.QuestionBankBean;
import com.drasavia.doctor.bean.QuestionBankQListBean;

import java.util.List;

public interface QuestionBankContract {
    interface Data {
        void getQuestionnaireList();
        void getQuestionList(String keywords,long questionnairePid);

    }

    interface View extends BaseView {

        void psGetQuestionnaireList(QuestionBankBean bean);


    }


    interface View2 extends BaseView {

        void psGetQuestionList(List<QuestionBankQListBean> list,String keywords);


    }
}
