/*
 * Pairs a view that receives the address book as a list with a data side that requests it for one
 * id.
 */
package com.drasavia.doctor.mvp.team;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.AddressBookBean;

import java.util.List;

public interface AddressBookContract {
    interface View extends BaseView{
        void psSelectAddressBookListResult(List<AddressBookBean> beans);
    }



    interface Data{
        void selectAddressBookList(long userPid);
    }

}
