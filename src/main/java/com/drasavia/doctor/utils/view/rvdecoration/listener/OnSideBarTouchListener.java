package com.drasavia.doctor.utils.view.rvdecoration.listener;

/**
 * 侧边字母栏的触摸回调
 */
public interface OnSideBarTouchListener {
    /**
     * @param letter   the letter under the finger
     * @param position the first list position whose tag is that letter, or -1 when no item has it
     */
    void onTouch(String letter, int position);

    /**
     * The finger left the bar.
     */
    void onTouchEnd();
}
