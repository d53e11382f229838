/*
 * Subclasses the JPush SDK's common service without overriding anything, so it keeps all inherited
 * behavior.
 */
package com.drasavia.doctor.service

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService()
