/*
 * Connects a native library, loaded when the singleton is first built, to the Android UI by
 * forwarding notifications and drawing decoded video frames. OnXCEduNotifyMsg packs the native
 * notification into a Bundle and posts it to MainHandler, so OnNotifyMsg dispatches to
 * XCEduBaseEvent on that handler's Looper thread. For that reason SetBaseEvent must run before any
 * notification arrives, since it creates the handler and calls RegisterNotify. Video callbacks
 * turn RGB565 byte frames into bitmaps and draw them onto SurfaceHolders registered through
 * setMediaSurfaceView: one current surface for single or live chat, or one surface per member kept
 * in parallel lists under the instance lock. A self-rescheduling runnable copies each member's
 * voice level into its progress bar.
 */
package com.valvavio.avchatkit.avcoresdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.widget.ProgressBar;

import com.valvavio.avchatkit.bean.AVChatBitmapListering;
import com.valvavio.avchatkit.bean.BackVideoBitmap;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class XCEduCoreSDK {
    /**
     * Shared instance, created lazily by getInstance and reused on every later call.
     */
    static XCEduCoreSDK mAVCorSDK = null;
    /**
     * Static, so the handler creation and RegisterNotify in SetBaseEvent run only once per
     * process, however many times a listener is set.
     */
    static boolean m_bInitSDK = false;

    /**
     * Stays null until the first SetBaseEvent, which builds it on the calling thread's Looper;
     * OnXCEduNotifyMsg posts to it without a null check.
     */
    static MainHandler mHandler;
    private static final int CORE_SDK_BASE = 0x0400;
    /**
     * Tag written into each notify Bundle; MainHandler acts on a CORE_SDK_EVENT message only when
     * the tag equals this value.
     */
    public final int HANDLE_TYPE_NOTIFYMSG = 1;
    private final int HANDLE_TYPE_TEXTMSG = 2;
    private final int HANDLE_TYPE_TRANSFILE = 3;
    private final int HANDLE_TYPE_TRANSBUF = 4;
    private final int HANDLE_TYPE_TRANSBUFEX = 5;
    private final int HANDLE_TYPE_SDKFILTER = 6;
    /**
     * Message what codes for MainHandler: 0x0400 is 1024 for notifications and 1025 for the bitmap
     * hand-off, both kept apart from VEDIO_BITMAP.
     */
    private static final int CORE_SDK_EVENT = CORE_SDK_BASE;
    private static final int CORE_SDK_VEDIO = CORE_SDK_BASE +1;

    private static final int VEDIO_BITMAP  = 89;

    private static final String TAG = "EDU/XCEduCoreSDK";
    public XCEduBaseEvent baseEvent;

    AVLiveEvent liveEvent;

  public   eventMediaEvent baseMediaEvent;
    /**
     * The most recent surface and its size from setMediaSurfaceView. Single and live drawing use
     * it, and it must be non-null before OnVideoDataCallBackEx draws anything.
     */
    private SurfaceHolder mMediaSurfaceHolder = null;
    private TextureView textureView=null;
    private SurfaceTexture surfaceTexture= null;
    private int mMediaSurfaceWidth = 0;
    private int mMediaSurfaceHeight = 0;
    private boolean isSingleChat;
    private boolean isLiveChat;
    private String emtId;
    /**
     * Parallel lists indexed together: accoutList[i] names a member, and surfaceHolderList,
     * withList and heightList at i hold that member's surface and its size.
     */
    private    List<SurfaceHolder>    surfaceHolderList = new ArrayList<SurfaceHolder>();
    private    List<String>    accoutList = new ArrayList<String>();

    private    List<Integer> withList = new ArrayList<Integer>();
    private    List<Integer> heightList = new ArrayList<Integer>();
    /**
     * A bar is added only when one is supplied, so this list can be shorter than accoutList, which
     * is why the runnable checks the index against its size.
     */
    private List<ProgressBar> volumeBarList = new ArrayList<ProgressBar>();

    public void SetAVChatBitmapListering(AVChatBitmapListering listener) {
        this.listener = listener;
    }

    public AVChatBitmapListering listener;

    /**
     * Only the first call does the one-time setup; later calls just replace the listener, which
     * OnNotifyMsg reads at dispatch time.
     */
    public void SetBaseEvent(XCEduBaseEvent e) {
        if (!m_bInitSDK) {
            m_bInitSDK = true;
            mHandler = new MainHandler();
            RegisterNotify();
        }
        baseEvent = e;
    }

    public void setLiveEvent(AVLiveEvent event){
        this.liveEvent = event;
    }

    public AVLiveEvent getLiveEvent(){
        return liveEvent;
    }

    /**
     * Runs on the handler thread. Codes 1225 to 1232 each go to one XCEduBaseEvent callback, and
     * the 1229 and 1231 callbacks also receive the code itself. Other codes, or a null baseEvent,
     * are logged and dropped.
     */
    public void OnNotifyMsg(int dwNotifyMsg,int wParam,int lParam,String sParam) {
        Log.i(TAG,"dwNotifyMsg:"+dwNotifyMsg+";wParam:"+wParam+";lParam:"+lParam+";sParam:"+sParam);
        switch (dwNotifyMsg) {
            case 1225:
                if (baseEvent != null) {
                    baseEvent.OnXCEducationConnectMessage(wParam, lParam);
                }
                break;
            case 1226:
                if (baseEvent != null) {
                    baseEvent.OnXCEducationLoginMessage(wParam, lParam, sParam);
                }
                break;
            case 1227:
                if (baseEvent != null) {
                    baseEvent.OnEducationRegisterUserMessage(wParam, lParam, sParam);
                }
                break;
            case 1228:
                if (baseEvent != null) {
                    baseEvent.OnEducationSetRePswMessage(wParam, lParam, sParam);
                }
                break;
            case 1229:
                if (baseEvent != null) {
                    baseEvent.OnEducationCallOutMessage(dwNotifyMsg, wParam, lParam, sParam);
                }
                break;
            case 1230:
                if (baseEvent != null) {
                    baseEvent.OnNetStateChangedMessage(wParam);
                }
                break;
            case 1231:
                if (baseEvent != null) {
                    baseEvent.P2PMessage(dwNotifyMsg,sParam);
                }
                break;
            case 1232:
                if (baseEvent != null) {
                    baseEvent.OnLoginRoomMessage(wParam, lParam, sParam);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Can be called from any thread. Copying the arguments into a Bundle and posting them makes
     * the listener run on mHandler's thread, not the caller's.
     */
    public void OnXCEduNotifyMsg(int dwNotifyMsg, int wParam, int lParam, String sParam) {
        Log.d(TAG, "OnXCEduNotifyMsg Callback " + dwNotifyMsg);
        Message tMsg = new Message();
        Bundle tBundle = new Bundle();
        tBundle.putInt("HANDLETYPE", HANDLE_TYPE_NOTIFYMSG);
        tBundle.putInt("MSG", dwNotifyMsg);
        tBundle.putInt("WPARAM", wParam);
        tBundle.putInt("LPARAM", lParam);
        tBundle.putString("SPARAM", sParam);
        tMsg.setData(tBundle);
        tMsg.what = CORE_SDK_EVENT;
        mHandler.sendMessage(tMsg);
    }

    /**
     * Always overwrites the current surface, size, member id and chat mode. In multi-party mode it
     * also registers the member once: a second call with the same emtID keeps the first holder and
     * size in the lists.
     */
    public void setMediaSurfaceView(SurfaceHolder holder, int width, int height,String emtID,boolean ismSingleChat,ProgressBar volumeBar,boolean isLive) {
        synchronized (this) {
            mMediaSurfaceHolder = holder;
            mMediaSurfaceWidth = width;
            mMediaSurfaceHeight = height;
            this.emtId=emtID;
            isSingleChat=ismSingleChat;
            isLiveChat=isLive;

            if (!ismSingleChat) {

                if (!accoutList.contains(emtId)) {
                    accoutList.add(emtId);
                    surfaceHolderList.add(mMediaSurfaceHolder);
                    withList.add(mMediaSurfaceWidth);
                    heightList.add(mMediaSurfaceHeight);
                    if (volumeBar != null) {
                        volumeBarList.add(volumeBar);
                    }
                }
            }
        }
    }


    /**
     * Stores the texture and forces multi-party mode but does not add to the member lists, so
     * video drawing never uses this texture.
     */
    public void setMediaSurfaceView(SurfaceTexture holder, int width, int height,String emtID,boolean isLive) {
        synchronized (this) {
            surfaceTexture = holder;
            mMediaSurfaceWidth = width;
            mMediaSurfaceHeight = height;
            isSingleChat=false;
            emtId=emtID;
            isLiveChat=isLive;
        }
    }

    /**
     * Clears the current surface whatever holder is passed. After this OnVideoDataCallBackEx
     * returns early, even for members still in the lists.
     */
    public void destoryMediaSurfaceView(SurfaceHolder holder) {
        synchronized (this) {
            mMediaSurfaceHolder = null;
            mMediaSurfaceWidth = 0;
            mMediaSurfaceHeight = 0;
        }
    }

    /**
     * Reads buf as RGB565 pixels at two bytes each, so a 640x480 frame needs 614400 bytes. It then
     * stretches the frame over the whole current surface under the instance lock.
     */
    public void OnVideoDataCallBack(byte[] buf, int len, int width, int height) {
        Log.i(TAG, "OnVideoDataCallBack cell in buflen:"+ buf.length + " .len:"+len +",width:"+width+",height:"+height);
        synchronized (this) {

            Bitmap videoBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            ByteBuffer buffer = ByteBuffer.wrap(buf);
            // copyPixelsFromBuffer throws if the buffer holds fewer bytes than the bitmap needs,
            // and len is not checked against that size.
            videoBitmap.copyPixelsFromBuffer(buffer);
            if (videoBitmap == null) {
                Log.e(TAG, "recv img byte array,decode error.buflen:"+ buf.length);
                return;
            }

            // lockCanvas returns null while the surface is not ready, and the frame is then
            // skipped without posting.
            Canvas imgCanvas = mMediaSurfaceHolder.lockCanvas();
            if (imgCanvas == null) {
                return;
            }
            imgCanvas.drawBitmap(
                    videoBitmap,
                    new Rect(0, 0, videoBitmap.getWidth(), videoBitmap.getHeight()),
                    new Rect(0, 0, mMediaSurfaceWidth, mMediaSurfaceHeight),
                    null
            );

            // Each successful lockCanvas must be paired with this call, or the surface stays
            // locked and later frames cannot draw.
            mMediaSurfaceHolder.unlockCanvasAndPost(imgCanvas);
        }
    }

    /**
     * Picks the target surface by mode: single and live chat draw to the current surface, and
     * multi-party draws to the surface registered for strMemberID.
     */
    public void OnVideoDataCallBackEx(byte[] buf, int len, int width, int height, String strMemberID) {

        Log.i(TAG, "OnVideoDataCallBack cell in buflen:"+ buf.length + " .len:"+len +",width:"+width+",height:"+height+",strMemberID: "+strMemberID);

        if (mMediaSurfaceHolder == null) {
            Log.w(TAG, "on video data call back !!! mMediaSurfaceHolder is null."+"holder:" + mMediaSurfaceHolder + ";width:" + mMediaSurfaceWidth+ ";height:" + mMediaSurfaceHeight+"strMemberID="+emtId);
            return;
        } else{
            Log.i(TAG, "mMediaSurfaceHolder");
            if (isSingleChat){
                Log.i(TAG, "surfacewidth="+mMediaSurfaceWidth+"surfaceheight="+mMediaSurfaceHeight);
                drawBitmap(buf,width,height,mMediaSurfaceHolder,mMediaSurfaceWidth,mMediaSurfaceHeight);
            }else {
                if (isLiveChat){
                    drawBitmap(buf,width,height,mMediaSurfaceHolder,mMediaSurfaceWidth,mMediaSurfaceHeight);
                }else {
                    synchronized (this) {
                    // The lock keeps setList or setMediaSurfaceView from replacing the lists
                    // mid-loop. Registration skips duplicate ids, so at most one entry matches,
                    // and a frame for an unregistered member is not drawn.
                    for (int i = 0; i < accoutList.size(); i++) {
                        Log.i(TAG, "emtId=" + accoutList.get(i)+"size= "+accoutList.size()+"surfaceHolderList.size="+surfaceHolderList.size()+String.valueOf(surfaceHolderList.get(i)));
                        Log.i(TAG, "surfacewidth=" + (withList.get(i))+ "surfaceheight=" + (heightList.get(i)));

                        if (accoutList.get(i).equals(strMemberID)){
                            Log.i(TAG, "emtId=" + accoutList.get(i)+String.valueOf(surfaceHolderList.get(i)));
                            drawBitmap(buf,width,height,surfaceHolderList.get(i),withList.get(i),heightList.get(i));
                        }
                    }
                    }
                }
            }
        }
    }

    private void drawBitmapLive(byte[] buf,int width,int height,SurfaceHolder surfaceHolder,int surfaceWidth,int sSurfaceHeight) {
    }

    /**
     * Builds the bitmap and draws it with a placement that depends on the mode. Callers pass the
     * target surface and its size, and the lock is re-entrant for callers that already hold it.
     */
    private void drawBitmap(byte[] buf,int width,int height,SurfaceHolder surfaceHolder,int surfaceWidth,int sSurfaceHeight) {

        synchronized (this) {
            Bitmap videoBitmap = null;
            videoBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            ByteBuffer buffer = ByteBuffer.wrap(buf);
            videoBitmap.copyPixelsFromBuffer(buffer);
            if (videoBitmap == null) {
                Log.e(TAG, "zy recv img byte array,decode error.buflen:"+ buf.length);
                return;
            }
            Canvas imgCanvas = surfaceHolder.lockCanvas();
            if (imgCanvas == null) {
                return;
            }

            // Single chat stretches the frame to the full surface and does not keep the aspect
            // ratio.
            if (isSingleChat) {

                imgCanvas.drawBitmap(
                        videoBitmap,
                        new Rect(0, 0, videoBitmap.getWidth(), videoBitmap.getHeight()),
                        new Rect(0, 0, surfaceWidth, sSurfaceHeight),
                        null
                );
            }else if (isLiveChat){

                // Live chat scales to cover the surface from the top-left corner. For a 640x480
                // frame on 1080x1920, getSize gives 2560x1920, so the part beyond x=1080 falls off
                // the surface.
                int size[] = getSize(width, height, surfaceWidth, sSurfaceHeight);

                imgCanvas.drawBitmap(
                        videoBitmap,
                 new Rect(0, 0, videoBitmap.getWidth(), videoBitmap.getHeight()),
                        new Rect(0, 0, size[0],size[1]),
                        null
                );
            }else {

                // Multi-party keeps the frame's shape in three of the four cases. save and restore
                // hold the clip set below to this frame only.
                imgCanvas.save();
                // The frame fits both ways and is drawn unscaled and centred. The offsets use
                // integer division: surface 720x1280 with frame 640x480 gives left 40 and top 400.
                if (surfaceWidth >= width && sSurfaceHeight >= height) {
                    float startLeft = (surfaceWidth - width) / 2;
                    float sLeft = (sSurfaceHeight - height) / 2;
                    imgCanvas.drawBitmap(videoBitmap, startLeft, sLeft, null);
                } else if (surfaceWidth >= width && sSurfaceHeight < height) {
                    float mpix = ((float) width/height);
                    float mWidth = mpix*sSurfaceHeight;
                    imgCanvas.clipRect(
                            (videoBitmap.getWidth() - mWidth)/2, (videoBitmap.getHeight() - sSurfaceHeight)/2,
                            videoBitmap.getWidth() - (videoBitmap.getWidth() - mWidth)/2 , videoBitmap.getHeight() -  (videoBitmap.getHeight() - sSurfaceHeight)/2
                    );
                    imgCanvas.drawBitmap(videoBitmap, (surfaceWidth - mWidth)/2, 0, null);

                }else if (surfaceWidth < width && sSurfaceHeight >= height) {
                    // Surface narrower but at least as tall: scale to the surface width and
                    // letterbox vertically. Frame 1280x720 on 720x1280 gives mHeight 405, so the
                    // image fills a band from y=437.5 to 842.5.
                    float mpix = ((float) height/width);
                    float mHeight = (surfaceWidth*mpix);
                    imgCanvas.clipRect(
                            0, (sSurfaceHeight - mHeight)/2,
                            surfaceWidth, (sSurfaceHeight + mHeight)/2
                    );
                    imgCanvas.drawBitmap(videoBitmap, new Rect(0, 0, videoBitmap.getWidth(), videoBitmap.getHeight()), new RectF(0, (sSurfaceHeight - mHeight)/2, surfaceWidth, (sSurfaceHeight + mHeight)/2), null);

                }else if (surfaceWidth < width && sSurfaceHeight < height) {
                    imgCanvas.drawBitmap(
                            videoBitmap,
                            new Rect(0,0, videoBitmap.getWidth(),videoBitmap.getHeight()),
                            new Rect(0, 0, surfaceWidth, sSurfaceHeight),
                            null
                    );
                }

                imgCanvas.restore();
            }

            surfaceHolder.unlockCanvasAndPost(imgCanvas);
        }
    }

    // Scales the start size by the larger ratio so that it covers the end size.
    public int[] getSize(int startW, int startH, int endW, int endH) {
        // Example: start 640x480 and end 1080x1920 give ratios 1.6875 and 4.0, so the height ratio
        // wins and the result is 2560x1920. On a tie the height ratio is used, which gives the
        // same size.
        double sWidth = (double)endW / startW;
        double sHeight = (double)endH / startH;
        int[] size = new int[2];
        if (sWidth > sHeight) {
            size[0] = (int) (startW * sWidth);
            size[1] = (int) (startH * sWidth);
            return size;

        }
        size[0] = (int) (startW * sHeight);
        size[1] = (int) (startH * sHeight);
        return size;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the instance, so
     * the voice runnable runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Each tick reads every member's voice level, sets bar i to ten times the level, then reposts
     * itself 50 ms later. The loop runs until setList removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            for (int i = 0; i < accoutList.size(); i++) {
              if (i < volumeBarList.size()){
                  volumeBarList.get(i).setProgress(GetVoiceLevel(accoutList.get(i))*10);
              }
                Log.i(TAG,"voice"+GetVoiceLevel(accoutList.get(i)));

            }

            handler.postDelayed(this, 50);

        }
    };

    /**
     * The first tick comes after 200 ms. Each call starts another self-repeating chain, and one
     * removeCallbacks in setList cancels every pending post of this runnable.
     */
    public void setVoiceProceddss(){
        handler.postDelayed(runnable, 200);
    }

    /**
     * Loading the native library here binds all the native methods below. If loading fails the
     * process exits, so no instance ever exists without them.
     */
    public XCEduCoreSDK () {
        try {
            System.loadLibrary("native-lib");
        } catch (UnsatisfiedLinkError ule) {
            Log.e(TAG, "Can't load SZSChat library: " + ule);
            System.exit(1);
        } catch (SecurityException se) {
            Log.e(TAG, "Encountered a security issue when loading SZSChat library: " + se);
            System.exit(1);
        }
    }

    /**
     * Returns the shared instance; the first call constructs it and so loads the native library.
     */
    public static XCEduCoreSDK getInstance() {
        if (null == mAVCorSDK) {
            mAVCorSDK = new XCEduCoreSDK();
            return mAVCorSDK;
        }
        return mAVCorSDK;
    }

    /**
     * Inner, non-static class, so it reads the listeners and calls OnNotifyMsg of the instance
     * whose SetBaseEvent created mHandler.
     */
    class MainHandler extends Handler {
        public MainHandler() {
        }

        public MainHandler(Looper L) {
            super(L);
        }

        @Override
        // subclass must implement this to receive messages
        public void handleMessage(Message nMsg) {
            super.handleMessage(nMsg);
            int what = nMsg.what;
            switch (what) {
                // The keys read here must match those written in OnXCEduNotifyMsg; a missing int
                // key reads as 0.
                case CORE_SDK_EVENT: {

                    Bundle tBundle = nMsg.getData();
                    int dwHandleType = tBundle.getInt("HANDLETYPE");
                    if (dwHandleType == HANDLE_TYPE_NOTIFYMSG) {
                        int dwNotifyMsg = tBundle.getInt("MSG");
                        int wParam = tBundle.getInt("WPARAM");
                        int lParam = tBundle.getInt("LPARAM");
                        String sParam =tBundle.getString("SPARAM");
                        OnNotifyMsg(dwNotifyMsg,wParam,lParam,sParam);
                    }
                }
                break;
                // Expects a Bundle with a parcelable bitmap under "data" plus width and height,
                // and passes them to baseMediaEvent only when one is set.
                case CORE_SDK_VEDIO: {

                    Bundle tb = nMsg.getData();

                    Bitmap vedioImage= tb.getParcelable("data");
                    int len = tb.getInt("len");
                    int height = tb.getInt("height");
                    int width = tb.getInt("width");

                    if (baseMediaEvent!=null){
                        baseMediaEvent.OnVideoDataCallBack(vedioImage,width,height);
                    }

                }
                break;

                // Deserializes the BackVideoBitmap under its Bundle key and hands it to the bitmap
                // listener if one is set.
                case VEDIO_BITMAP: {
                    Bundle tb = nMsg.getData();
                    BackVideoBitmap backVideoBitmap = (BackVideoBitmap)tb.getSerializable("BackVideoBitmap");
                    if (listener!=null){
                        listener.obtainbitmap(backVideoBitmap);
                    }
                }
                break;
                default:
                    break;
            }

        }
    }


    /**
     * Plain holder for the last BackVideoBitmap given; no other code shown here reads or writes
     * it.
     */
    public void setBackVideoBitmap(BackVideoBitmap backVideoBitmap) {
        this.backVideoBitmap = backVideoBitmap;
    }



    public BackVideoBitmap getBackVideoBitmap() {
        return backVideoBitmap;
    }

    private BackVideoBitmap backVideoBitmap;

    /**
     * Drops every member registration by swapping in new lists under the lock, then stops the
     * voice-level polling. The current surface fields are left unchanged.
     */
    public void setList(){
        synchronized (this) {
         surfaceHolderList = new ArrayList<SurfaceHolder>();
         accoutList = new ArrayList<String>();
         withList = new ArrayList<Integer>();
         heightList = new ArrayList<Integer>();

        volumeBarList = new ArrayList<ProgressBar>();
        }
        if (runnable != null)
        handler.removeCallbacks(runnable);
    }

  /**
   * Native entry points implemented in the library loaded by the constructor. Static ones too need
   * an instance to have been created first, so the library is loaded.
   */
  public   native int Connect(String ServerAddr,int Port);
  public   native int Login(String UserName,String Password);
  public   native int InitSDK(int appid,int bMultiSession);
  public   native int Release();
    /* 注册消息处理函数*/
  public   native int RegisterNotify();
  public   native void OnRingOut(String RoomMemberCode,String strVideo);
  public   native void OnRingOutEx(String RoomMemberCode,int nCallType,String strVideo);
  public   native void OnAVAccept(String RoomMemberCode);
  public   native void OnAVRefuse(String RoomMemberCode);
  public   native void OnHangUp(String RoomMemberCode);

  public   native void SendTextMessage(String RoomMemberCode,String text);
  public   native void SendP2PMessage(String MemberCode,String Type,String Value);
    /* 摄像头输入数据， */
  public   native static int InputVideoData(byte[] In_buf,int In_len,int InfoFlag,int Frame);
    /* 发送端 摄像头采集完成数据 */
  public   native static int InputH264VideoData(byte[] In_buf,int In_len,int w,int h,boolean keyFrame);
  /**
   * Static like the input methods, so it can be called without an instance reference once the
   * library is loaded.
   */
  public   native static int SetInputVideoFormat(int width,int height,int midfps,int adpfps,int rate);
  public   native int GetAVUpSpeed();
  public   native int GetAVDownSpeed();
  public   native void AppEnterRoom(String ROOMID);
  public   native void SetLocalMute(boolean bMute);// 流发送控制
  public   native void SetRemoteMute(boolean bMute);
  public   native void SetMemberMute(String MemberCode,boolean bMute);
  public   native void BroadcastOtherV(String roomMemberCode,int Flag);
  public   native void BroadcastOtherA(String roomMemberCode,int Flag);
  public   native void BroadcastOtherAV(String roomMemberCode,int Flag);
  public   native void AppBroadcastMyA(int Flag);
  public   native void AppBroadcastMyV(int Flag);
  public   native void AppBroadcastMyAV(int Flag);
  public   native void AppStopBroadcastMyA();
  public   native void AppStopBroadcastMyV();
  public   native void AppStopBroadcastMyAV();
  public   native boolean AppIsBrocastMyAV();
    /* 音频采集功能 */
  public   native void InitAudioCodec();
  public   native void ReleaseAudioCodec();
  /**
   * Polled by the voice runnable every 50 ms for each registered member; its result is multiplied
   * by 10 for the progress bar.
   */
  public   native int GetVoiceLevel(String RoomMemberCode);
  public   native void ForbidAudio(String strMamberID,boolean bMutexRing);

  public   native void  SetSpeakerMode(int bspeakMode);
  /**
   * Leaving a room does not clear the surface lists or stop voice polling here; setList does that.
   */
  public   native void ExitRoom();

  public   native void AppCheckRoom(String ROOMID);
  public   native void OpenScreenShare(int libuf);
  public   native void SetTempPresider(String strMemberID, boolean bReq);

    /* 注册 */
    public   native void Register(String UserName, String Password);

  public  native  void SetIsP2P(boolean bP2P);

  public   native void SetIsNDK( boolean bUseNDK);
  public   native String VerforCoreSDK(int randcode);
  public   native void AppGetRoomList(int page);
  public   native void AppGetRoomInfo(String ROOMID);

  public   native void ProcessIntoMeeting();
    /* 设置通话模式 */
  public   native void SetAVCallType(int callType);
  public   native void AppGetRoomMemberList(String ROOMID);
  public   native void AppAcceptEnterRoom(String ROOMID);
  public   native void AppAddRoomMember(String ROOMID,String strRoomMemberCode);
  public   native void AppKickOutRoomMember(String RoomMemberCode );
  public   native void CreateRoom(String RoomName);
  public   native void CreateRoomEx(String RoomName, int roomTypeID, int maxMember);
  public   native void CreateRoomExEx(String roomID, String RoomName, String roomPassword, int roomTypeID, int maxMember, int roomMasterTypeID, String roomMasterTypeValue);
  public   native void AppRejectEnterRoom();
  public   native int Logout();
}
