/*
 * JPush JCommonService subclass adding nothing, so the inherited service behaviour runs unchanged.
 */
package com.soltenia.drasanex.drasanex.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
