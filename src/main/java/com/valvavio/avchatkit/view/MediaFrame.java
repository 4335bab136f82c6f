/*
 * Binds a SurfaceView to the core SDK so the SDK can render video for one account, and can paint a
 * static waiting screen on the same surface. The constructor stores the views and the account and
 * creates a VOHVideoFormatManager. initRule must then run to register this object as the holder's
 * callback. Once registered, the SDK obtained through AVChatSDKManager receives the surface in
 * surfaceCreated and releases it in surfaceDestroyed. drawWaittingSurface depends on the holder
 * that initRule sets.
 */
package com.valvavio.avchatkit.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.valvavio.avchatkit.AVChatSDKManager;
import com.valvavio.avchatkit.R;
import com.valvavio.avchatkit.avcoresdk.XCEduCoreSDK;
import com.valvavio.avchatkit.bean.BackVideoBitmap;

public class MediaFrame implements SurfaceHolder.Callback {

    private String account;
    private static final String TAG = "MediaFrame";
    private FrameLayout mFrameHandle = null;
    private SurfaceView mSurfaceViewHandle = null;
    private SurfaceHolder mSurfaceHolder = null;
    /**
     * Static, so each new MediaFrame replaces the manager shared by every instance.
     */
    private static VOHVideoFormatManager mVideoManager = null;
    private XCEduCoreSDK mCoreSDK = null;
    private BackVideoBitmap backVideoBitmap;

    public MediaFrame(FrameLayout frameContent, SurfaceView surfaceView, String account) {
        this.account = account;
        mFrameHandle = frameContent;
        mSurfaceViewHandle = surfaceView;
        //新建一个视频参数管理器
        mVideoManager = new VOHVideoFormatManager(frameContent.getContext());
    }

    /**
     * Call this before the surface is created and before drawWaittingSurface; surface callbacks
     * reach this object only after addCallback has run.
     */
    public void initRule(XCEduCoreSDK mCoreSDK) {
        // Returning early leaves mSurfaceHolder null, so a later drawWaittingSurface cannot lock a
        // canvas.
        if (mFrameHandle == null) {
            Log.e(TAG, "init Rule mFrameHandle is null");
            return;
        }
        //获得图形层次操作权,设置SurfaceView不可点击
        this.mCoreSDK = mCoreSDK;
        mSurfaceViewHandle.setZOrderOnTop(false);
        mSurfaceViewHandle.setZOrderMediaOverlay(false);
        mSurfaceViewHandle.setClickable(false);
        //获得图形画面操作权
        mSurfaceHolder = mSurfaceViewHandle.getHolder();
        //设置回调
        mSurfaceHolder.addCallback(this);
    }

    /**
     * Paints a background that fills the view, then a call image whose height is two thirds of the
     * view's height. Both are drawn straight onto the surface canvas.
     */
    public void drawWaittingSurface() {
        final Bitmap bgBitmap = BitmapFactory.decodeResource(this.mFrameHandle.getResources(),R.drawable.add_nim_merber);
        final Bitmap callBitmap = BitmapFactory.decodeResource(this.mFrameHandle.getResources(),R.drawable.avchat_call_bg);
        int dwidth = mSurfaceViewHandle.getWidth();
        int dheight = mSurfaceViewHandle.getHeight();
        //绘图背景
        Rect bgRect = new Rect(0,0,dwidth,dheight);
        //前景图高度为背景图的2/3,垂直居中,左边距为剩余宽度的1/4
        int vctheight = dheight / 3 * 2;
        // Example with a 600x300 view and a 200x100 image: vctheight = 300/3*2 = 200, vctwidth =
        // 200*200/100 = 400, dleft = (600-400)/4 = 50, dtop = (300-200)/2 = 50.
        int vctwidth = vctheight * callBitmap.getWidth() / callBitmap.getHeight();                  //保证保持原图比例缩放
        int dleft = (dwidth - vctwidth) / 4;
        int dtop = (dheight - vctheight) / 2;
        //设置图片大小
        Rect callRect = new Rect(dleft,dtop,dleft + vctwidth,dtop + vctheight);
        //获得画布
        Canvas canvas = mSurfaceHolder.lockCanvas();
        // lockCanvas returns null while the surface is unavailable, for example before it is
        // created; in that case nothing is drawn.
        if (canvas == null) {
            return;
        }
        //进行绘图操作
        canvas.drawBitmap(bgBitmap,null,bgRect,null);
        // Drawn after the background so the call image ends up on top.
        canvas.drawBitmap(callBitmap,null,callRect,null);
        //结束操作
        mSurfaceHolder.unlockCanvasAndPost(canvas);
        Log.d(TAG,"always unlock Canvas and post");
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.d(TAG,"surfaceCreated");
        // Hands the new surface and its current pixel size to the SDK for this account. The SDK
        // comes from AVChatSDKManager, not from the mCoreSDK field set in initRule.
        AVChatSDKManager.getInstance().getXcEduCoreSDK().setMediaSurfaceView(surfaceHolder,
                mSurfaceViewHandle.getWidth(),
                mSurfaceViewHandle.getHeight(),
                account,
                true,
                null,
                false);

        new VOHSetParamManager(mFrameHandle.getContext());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Size changes are only logged; nothing new is passed to the SDK here.
        Log.d(TAG,"surfaceCreated" + "  change");
    }



    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Lets the SDK release the surface before Android tears it down; the surface must not be
        // used once this callback returns.
        AVChatSDKManager.getInstance().getXcEduCoreSDK().destoryMediaSurfaceView(holder);
        new VOHSetParamManager(mFrameHandle.getContext());
    }

    public BackVideoBitmap getBackVideoBitmap() {
        return backVideoBitmap;
    }

    public void setBackVideoBitmap(BackVideoBitmap backVideoBitmap) {
        this.backVideoBitmap = backVideoBitmap;
    }


}
