/*
 * Pairs two collection requests with their view callbacks: selectPage returns a MyCollectionBean
 * page to psSelectPage, and changeCollection reports success through the argument-free
 * psChangeCollection.
 */
package com.drasavia.doctor.mvp.collection;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.MyCollectionBean;

public interface EducationCollectionContract {

    interface View extends BaseView {
        void psSelectPage(MyCollectionBean data);

        void psChangeCollection();
    }

    interface Data {
        void selectPage(int page, int rows, long id);

        void changeCollection(long pid);
    }
}
