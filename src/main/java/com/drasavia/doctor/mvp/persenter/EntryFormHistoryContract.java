/*
 * Pairs a paged request for one user's past form entries, filtered by form and sub-form ids, with
 * the callback that receives the page.
 */
package com.drasavia.doctor.mvp.persenter;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.HealthDiaryListBean;

/**
 * 历史数据
 * */
public interface EntryFormHistoryContract {
    interface Data {
        void getLayoutHistory(int PageNum, int PageSize, int formPid, int subPid, long userPid);
    }
    interface View extends BaseView{
        void psLayoutHistory(HealthDiaryListBean healthDiaryListBean);
    }
}
