/*
 * Same request shape as EntryFormContract, but the view receives the layout parsed as
 * EntryForm2Bean through its own callback.
 */
package com.drasavia.doctor.mvp.persenter;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.EntryForm2Bean;

/**
 * 录入表单数据2
 * */
public interface EntryFormContract2 {
    interface Data {
        void getFormLayout2(String pid, String type, String subType, boolean b);
    }
    interface View extends BaseView{
        void psLayoutData2(EntryForm2Bean entryFormBean2);
    }
}
