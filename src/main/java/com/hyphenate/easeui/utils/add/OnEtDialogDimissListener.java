/*
 * Three dialog outcomes: neutral and sure pass the entered text, and cancel passes nothing.
 */
package com.hyphenate.easeui.utils.add;

public interface OnEtDialogDimissListener {
    void neutral(String content);
    void sure(String content);
    void cancel();
}
