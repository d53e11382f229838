/*
 * Contract for a news message list: loading the message categories, and loading a page of messages
 * for a patient filtered by a category string.
 */
package com.drasavia.doctor.mvp.message;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.NewsMsgListBean;
import com.drasavia.doctor.bean.NewsMsgTypeBean;

import java.util.List;

public interface NewsMsgListContract {
    interface View extends BaseView {
        void psNewsList(long patientPid, NewsMsgListBean result);

        void psMessageCategoryList(List<NewsMsgTypeBean> categoryList);
    }

    interface Data {

        void messageCategoryList();

        void getNewsMsgList(int pageNum, int pageSize, long patientPid, String messageCategory);
    }

}
