/*
 * Pairs an audit-status lookup by doctor id with a view callback; the caller's requestTag is
 * passed back, which lets one view tell several lookups apart.
 */
package com.drasavia.doctor.mvp.persenter;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.AuditStatusBean;

/**
 * 获取审核状态信息
 * */
public interface AuditStatusContract {
    interface Data {
        void getAuditStatus( int requestTag, Long doctorId);
    }
    interface View extends BaseView{
        void psAuditStatus(int requestTag, AuditStatusBean auditStatusBean);
    }
}
