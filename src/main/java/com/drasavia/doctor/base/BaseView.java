package com.drasavia.doctor.base;

/**
 * <pre>
 *     desc   : mvp view的标准接口
 * </pre>
 */

public interface BaseView {
    /**
     * 通用接口-显示是否加载对话框
     *
     * @param tag  用于判断哪个接口调用字事件，此接口不含有任何业务逻辑
     * @param show true显示，false隐藏
     */
    void psShowLoading(int tag, boolean show);

    /**
     * 通用接口-显示错误
     *
     * @param tag  用于判断哪个接口调用字事件，此接口不含有任何业务逻辑
     * @param code 返回错误码
     */
    void psShowErrorMsg(int tag, String code);
}
