// Stand-in for JPush (cn.jpush.android.service.JCommonService), which Maven does not serve here:
// the service JPush runs its connection in. There is no push service on this host, so it is an
// empty, unbound Service that the app's JPushService extends.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
