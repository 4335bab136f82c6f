/*
 * Stand-in for Bugly Beta (com.tencent.bugly.beta.Beta, the hot-fix delivery service; not served
 * here). No patch is ever delivered, so installTinker has nothing to install and the listener is
 * kept but never called.
 */
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.interfaces.BetaPatchListener;

public class Beta {
    public static BetaPatchListener betaPatchListener;

    public static void installTinker() {
    }
}
