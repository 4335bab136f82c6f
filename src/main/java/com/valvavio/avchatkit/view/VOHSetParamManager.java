/*
 * Stores two boolean switches in the private ParamContorl preferences file, one under set_p2p and
 * one under set_draw. Each getter returns false when its key has never been written. Setters use
 * commit, so each write completes before the call returns.
 */
package com.valvavio.avchatkit.view;

import android.content.Context;
import android.content.SharedPreferences;

public class VOHSetParamManager {
    private static final String TAG = "VOHSetParamManager";

    SharedPreferences sharedPreferences = null;
    private Context mContext = null;

    private static final String PROFERENCE_NAME = "ParamContorl";
    private static final String P2P_CONTORL = "set_p2p";
    private static final String DRAW_CONTORL = "set_draw";

    private static final int SET_DESABLE = 0;
    private static final int SET_ENABLE = 1;


    /**
     * Every instance built from the same application sees the same values, because the file name
     * is fixed.
     */
    public VOHSetParamManager(Context con) {
        mContext = con;
        sharedPreferences = con.getSharedPreferences(PROFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void setP2PParam(boolean bopen) {
        sharedPreferences.edit().putBoolean(P2P_CONTORL,bopen).commit();
    }

    public boolean getP2PParam() {
        return sharedPreferences.getBoolean(P2P_CONTORL,false);
    }

    public void setDrawParam(boolean bopen) {
        sharedPreferences.edit().putBoolean(DRAW_CONTORL,bopen).commit();
    }

    public boolean getDrawParam() {
        return sharedPreferences.getBoolean(DRAW_CONTORL,false);
    }
}
