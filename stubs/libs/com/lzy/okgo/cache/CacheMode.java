// Stand-in for OkGo 2.x (com.lzy.okgo): the cache modes a request can ask for. The app only ever
// asks for NO_CACHE, so this stand-in keeps no cache at all.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
