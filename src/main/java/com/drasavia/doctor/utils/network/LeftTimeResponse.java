/*
 * Single-method callback that hands a Long time value back to its caller.
 */
package com.drasavia.doctor.utils.network;

/**
 * Description 获取加上当前时间后的时间接口
 */
public interface LeftTimeResponse {
    void onGetLeftTime(Long leftTime);
}
