/*
 * Pairs a view that receives patient statistics with a data side whose single call starts fetching
 * them.
 */
package com.drasavia.doctor.mvp.statistics;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.StatisticsBean;

public interface StatisticsContract {
    interface View extends BaseView{
        void psPatientStatisticsResult(StatisticsBean bean);
    }

    interface Data{
        void patientStatistics();
    }
}
