/*
 * Declares matching a doctor's phone-contact list against the server, and the view that receives
 * the matched entries as LocalAddressBookBean objects.
 */
package com.drasavia.doctor.mvp.team;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.LocalAB;
import com.drasavia.doctor.bean.LocalAddressBookBean;

import java.util.List;

public interface LocalAddressBookContract {
    interface View extends BaseView{
        void psMatchingPhoneNumberResult(List<LocalAddressBookBean> beans);
    }

    interface Data{
        void matchingPhoneNumber(long doctorPid, List<LocalAB> phoneList);
    }

}
