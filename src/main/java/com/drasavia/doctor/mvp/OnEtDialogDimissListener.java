/*
 * Callback for a text-entry dialog's three buttons; two of them receive the entered text.
 */
package com.drasavia.doctor.mvp;

/**
 * @notes eidttext 窗体响应事件
 */

public interface OnEtDialogDimissListener {
    void sure(String text);
    void neutral(String text);
    void cancel();
}
