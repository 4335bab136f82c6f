/*
 * Turns an ARouter path string into an Android Intent aimed at the class registered for that path,
 * using one shared instance that is created on first request.
 */
package com.soltenia.drasanex.commons.router;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * <pre>
 *     Desc: Ali router
 * </pre>
 */
public class AliRouter {

    private AliRouter(){
    }

    public static  AliRouter  instance;

    public static AliRouter getInstance(){

        if (instance == null) {

            instance = new AliRouter();
        }
        return  instance;
    }

    public Intent build(Context context, String path) {
        if (!TextUtils.isEmpty(path)) {
            Postcard postcard = ARouter.getInstance().build(path);
            if (postcard != null) {
                // completion looks up the route tables and fills in the postcard's destination
                // class; without this step getDestination stays unset and build returns null.
                LogisticsCenter.completion(postcard);
            }
            return postcard.getDestination() != null ? new Intent(context, postcard.getDestination()) : null;
        }
        // A null or empty path yields null, as does a path with no registered destination.
        return null;
    }
}
