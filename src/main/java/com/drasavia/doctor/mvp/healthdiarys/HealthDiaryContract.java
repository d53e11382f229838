/*
 * Declares the paged health diary query that a presenter runs, and the view callback that receives
 * each page tagged with the series type that was requested.
 */
package com.drasavia.doctor.mvp.healthdiarys;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.HealthDiaryListBean;

public interface HealthDiaryContract {

    interface Data{
        /**
         * 分页查询
         */
        void getPageList(int seriesType, long patientPid, int seriesSubType, int quickEvent, int pageNum, int pageSize);

    }


    interface View extends BaseView {

        /**
         * 分页查询返回
         */
        void psPageList(int seriesType, HealthDiaryListBean bean);
    }
}
