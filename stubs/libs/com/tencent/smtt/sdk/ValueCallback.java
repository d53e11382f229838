// Stand-in for Tencent X5 (com.tencent.smtt.sdk): receives a value later, e.g. the files chosen
// for a web page's file input.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
