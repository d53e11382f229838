/*
 * Pairs a form-layout request keyed by pid, type and subType with the callback that receives the
 * parsed EntryFormBean.
 */
package com.drasavia.doctor.mvp.persenter;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.EntryFormBean;

/**
 * 录入表单数据
 * */
public interface EntryFormContract {
    interface Data {
        void getFormLayout(String pid,String type,String subType,boolean b);
    }
    interface View extends BaseView{
        void psLayoutData(EntryFormBean entryFormBean);
    }
}
