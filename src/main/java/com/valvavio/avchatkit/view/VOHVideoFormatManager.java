/*
 * Persists video width, height and frame rate in the private videoContorl preferences file. The
 * defaults of 352x288 at 15 fps apply when no value is stored or no context is available. Every
 * accessor first calls checkEffective; if it fails, getters return the defaults and setters write
 * nothing. The ByIdent setters turn an index into a value from fixed tables of three resolutions
 * and three frame rates.
 */
package com.valvavio.avchatkit.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class VOHVideoFormatManager {
    private static final String TAG = "VOHVideoFormatManager";

    private Context mContext = null;
    private SharedPreferences mPreferences = null;
    /**
     * Shared by all instances and filled by the first constructor. Index 0 is 320x240, 1 is
     * 352x288 and 2 is 640x480.
     */
    private static final List<int[]> mResolutionArray = new ArrayList();
    /**
     * Indexes 0, 1 and 2 give 15, 20 and 25 fps.
     */
    private static final int[] mRateArray = new int[]{15,20,25};

    private static final String PROFERENCE_NAME = "videoContorl";
    private static final String WIDTH_CONTORL = "width";
    private static final String HEIGHT_CONTORL = "height";
    private static final String RATE_CONTORL = "rate";

    private static final int VIDEO_WIDTH_DEFAULT = 352;
    private static final int VIDEO_HEIGHT_DEFAULT = 288;
    private static final int FRAME_RATE_DEFAULT = 15;

    public VOHVideoFormatManager(Context context) {
        mContext = context;
        // 分辨率列表是静态的,只填充一次
        if (mResolutionArray.isEmpty()) {
            mResolutionArray.add(new int[]{320,240});
            mResolutionArray.add(new int[]{352,288});
            mResolutionArray.add(new int[]{640,480});
        }
        if (mContext != null) {                                     //获取配置存储
            mPreferences = mContext.getSharedPreferences(PROFERENCE_NAME,Context.MODE_PRIVATE);
        }
    }

    /**
     * Returns false when there is no context. Otherwise it makes sure mPreferences is set, opening
     * the file again if it is still null.
     */
    private boolean checkEffective() {
        if (mContext == null) {
            Log.w(TAG,"check Effective context is null");
            return false;
        }
        if (mPreferences == null) {
            mPreferences = mContext.getSharedPreferences(PROFERENCE_NAME,Context.MODE_PRIVATE);
            if (mPreferences == null) {
                Log.w(TAG,"check Effective preferences is null");
                return false;
            }
        }
        return true;
    }

    public int getFrameWidth() {
        if (!checkEffective()) {
            return VIDEO_WIDTH_DEFAULT;
        }
        // A missing key yields the default, so a store that was never written reads 352.
        return mPreferences.getInt(WIDTH_CONTORL,VIDEO_WIDTH_DEFAULT);
    }

    public void setFrameWidth(int width) {
        if (!checkEffective()) {
            return ;
        }
        mPreferences.edit().putInt(WIDTH_CONTORL,width).commit();
    }

    public int getFrameHeight() {
        if (!checkEffective()) {
            return VIDEO_HEIGHT_DEFAULT;
        }
        return mPreferences.getInt(HEIGHT_CONTORL,VIDEO_HEIGHT_DEFAULT);
    }

    public void setFrameHeight(int height) {
        if (!checkEffective()) {
            return ;
        }
        mPreferences.edit().putInt(HEIGHT_CONTORL,height).commit();
    }

    /**
     * ir must be 0 to 2, or List.get throws IndexOutOfBoundsException. Width and height are
     * committed as two separate writes; for example, ir 2 stores 640 and then 480.
     */
    public void setFrameResolutionByIdent(int ir) {
        int[] sol = mResolutionArray.get(ir);
        int width = sol[0];
        int height = sol[1];
        setFrameWidth(width);
        setFrameHeight(height);
    }


    public int getFrameRate() {
        if (!checkEffective()) {
            return FRAME_RATE_DEFAULT;
        }
        return mPreferences.getInt(RATE_CONTORL,FRAME_RATE_DEFAULT);
    }

    public void setFrameRate(int rate) {
        if (!checkEffective()) {
            return ;
        }
        mPreferences.edit().putInt(RATE_CONTORL,rate).commit();
    }

    /**
     * ir 1 stores 20. An index outside 0 to 2 throws ArrayIndexOutOfBoundsException before
     * anything is written.
     */
    public void setFrameRateByIdent(int ir) {
        int rate = mRateArray[ir];
        setFrameRate(rate);
    }
}
