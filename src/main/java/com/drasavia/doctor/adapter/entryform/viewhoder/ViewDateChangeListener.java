package com.drasavia.doctor.adapter.entryform.viewhoder;

/**
 * Callbacks a form row uses to report shown or hidden keys and answer changes.
 */
public interface ViewDateChangeListener {
    /**
     * Rows pass either -1 alone or their position followed by -1.
     */
    void viewChange(boolean isShow, String showKey, int... otherViewIndex);

    /**
     * 答案变化
     *
     * @param type        类型
     * @param keys        问题key
     * @param values      问题答案
     * @param text        文本
     * @param immediately 刷新标记
     */
    void answerChange(int type, String keys, String values, String text, int... immediately);
}
