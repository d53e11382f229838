/*
 * Contract for quick event entry: the presenter submits a filled form or fetches the form's
 * layout, and the view gets a success signal or the layout bean.
 */
package com.drasavia.doctor.mvp.quick;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.QuickEventBean;

import java.util.List;

public interface QuickEventConract {
    interface View extends BaseView {
        void psQuickFillLayoutForm();

        void psQuickLayoutForm(QuickEventBean data);
    }

    interface Data {
        void quickFillLayoutForm(long patientPid, String entryTime, String remark, List<String> pictures, List<Integer> subTypes,long timerSeriesPid);

        //获取快速插入结构体
        void getQuickLayoutForm(long type);

    }
}
