/*
 * Subclasses JPush's JCommonService without overrides, inheriting all its behaviour.
 */
package com.belnovo.tianzhixian.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
