/*
 * Sets up the app's shared services when Android creates this Application. attachBaseContext
 * installs multidex, builds a ModuleApplication by reflection and attaches it to this context.
 * onCreate then publishes the singleton, sets global context holders and starts crash reporting,
 * IM, maps, the local database, routing, audio/video calls, push and a delayed IM refresh. The
 * call kit gets names and avatars from provider callbacks that map an account to a stored id
 * before reading the roster or group member tables. Outgoing call and live requests go through
 * NimControlCenter into the call SDK and leave session values in shared preferences.
 */
package com.soltenia.drasanex.drasanex;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valvavio.avchatkit.AVChatKit;
import com.valvavio.avchatkit.AVChatSDKManager;
import com.valvavio.avchatkit.AVChatUnit.UserInfoImpl;
import com.valvavio.avchatkit.ActivityMgr;
import com.valvavio.avchatkit.TeamAVChatProfile;
import com.valvavio.avchatkit.common.log.LogUtil;
import com.valvavio.avchatkit.config.AVChatOptions;
import com.valvavio.avchatkit.model.ITeamDataProvider;
import com.valvavio.avchatkit.model.IUserInfoProvider;
import com.valvavio.avchatkit.module.UserInfo;
import com.drasanex.proto.message.Muc;
import com.evtetia.chatmodel.base.ChatEnvironment;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.db.MucUser;
import com.evtetia.chatmodel.db.ProviderUser;
import com.evtetia.chatmodel.im_service.AppLifecycleUtils;
import com.evtetia.chatmodel.im_service.FingerIM;
import com.evtetia.chatmodel.manager.ImManager;
import com.evtetia.chatmodel.manager.NotifyManager;
import com.evtetia.core.LensCore;
import com.soltenia.drasanex.commons.base.ModuleApplication;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.helper.AppManager;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.map.BaiduSDK;
import com.soltenia.drasanex.commons.nim.NimControlCenter;
import com.soltenia.drasanex.commons.nim.OutgoingCall;
import com.soltenia.drasanex.commons.utils.L;
import com.soltenia.drasanex.commons.utils.SPManagerUtil;
import com.soltenia.drasanex.commons.utils.SharedPreferencesUtil;
import com.soltenia.drasanex.commons.utils.StringUtils;
import com.soltenia.drasanex.data.me.content.CollectionTable;
import com.soltenia.drasanex.drasanex.component.carsh.CrashHandler;
import com.soltenia.drasanex.drasanex.ui.SplashActivity;
import com.soltenia.drasanex.drasanex.v5.actm.FGActivityManager;
import com.soltenia.drasanex.drasanex.v5.common.netowrk.NetworkDispatcher;
import com.soltenia.drasanex.drasanex.v5.hotfix.HotFixImpl;
import com.soltenia.drasanex.drasanex.v5.update.IMRefreshImpl;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

public class FGApplication extends Application {

    /**
     * Assigned at the very start of onCreate, so getInstance returns null until the framework has
     * created this Application.
     */
    private static FGApplication sFGApplication;
    /**
     * Passed as the app id to Bugly.init at the end of onCreate.
     */
    public static final String KEY_BUGLY = "YOUR_BUGLY_APP_ID";
    /**
     * Handed to ImManager.initIMClient as the client version string.
     */
    public static final String VERSION_NAME = "22.6.8";
    /**
     * Created and attached in attachBaseContext; stays null if reflection fails there, and
     * onCreate then skips its onCreate.
     */
    private ModuleApplication mModuleApplication;
    /**
     * Locale in effect at onCreate; onConfigurationChanged compares new locales against it and
     * updates it.
     */
    private Locale mLocale;

    public static FGApplication getInstance() {
        return sFGApplication;
    }

    /**
     * Reads the package info with signatures, takes the first signing certificate and returns its
     * MD5 as lowercase hex. If the package lookup fails, the exception is printed and the empty
     * string is returned.
     */
    public String getSignMd5Str() {
        String signStr = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), PackageManager.GET_SIGNATURES);
            Signature sign = packageInfo.signatures[0];
            signStr = encryptionMD5(sign.toByteArray());
            return signStr;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return signStr;
    }

    /**
     * Digests the bytes and hex-encodes each digest byte as two lowercase digits. For example,
     * byte 0x0A gives "a" from toHexString and is padded to "0a", while -1 masks to 255 and gives
     * "ff". A 16-byte digest yields 32 characters; if MD5 is unavailable the result is empty.
     */
    public static String encryptionMD5(byte[] byteStr) {
        MessageDigest messageDigest;
        StringBuffer md5StrBuff = new StringBuffer();
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(byteStr);
            byte[] byteArray = messageDigest.digest();
            for (int i = 0; i < byteArray.length; i++) {
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    md5StrBuff.append("0").append(
                            Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5StrBuff.toString();
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate and every SDK setup below, so code running during
        // initialization can already call getInstance.
        sFGApplication = this;
        super.onCreate();
        mLocale = getResources().getConfiguration().locale;

        // 注册hot fix
        HotFixImpl.I().registerActivityLifecycleCallbacks(this);
        AppLifecycleUtils.registerActivityLifecycleCallbacks(getApplication());
        //设置全局
        ContextHelper.setContext(this);
        ContextHelper.setApplication(this);
        AVChatKit.setContext(this);
        // The returned instance is discarded; the call is made for its setup of
        // SharedPreferencesUtil, which the call handlers later use through static putData.
        SharedPreferencesUtil.getInstance(this, "finger");

        // The call SDK is initialized only in the process whose name equals the package name;
        // other processes of this app skip it.
        if (isMainProcess(this)) {
            AVChatSDKManager.getInstance().initSDK();
        }

        Bugly.setIsDevelopmentDevice(getApplicationContext(), false);

        // The crash handler is installed before the rest of the SDK setup.
        initCrash();

        LensCore.init(this);

        FingerIM.I.init(this);

        initMap();


        initChatEnvironment();

        //初始化Sqlite
        CollectionTable.getInstance().getWritableDatabase();

        // 初始化阿里路由
        initAliArouter();

        // Must run after ARouter and ContextHelper setup, since the call handlers it registers
        // read ContextHelper and user data.
        intNim();

        //尝试去初始化mModuleApplication
        if (mModuleApplication != null) {
            mModuleApplication.onCreate();
        }

        initJPUSH();

        // 延迟刷新IM
        new Handler().postDelayed(() -> IMRefreshImpl.getImpl().updateIM(), 1800L);

        //热修复状态回调监听,建议放以上bugly配置之后的位置,避免影响bugly相关功能
        HotFixImpl.onBuglyHotfixListener();

        //调试时将第三个参数改为true
        Bugly.init(this, KEY_BUGLY, true);

        // 增加sdk初始化
        ImManager.getInstance().initIMClient(VERSION_NAME);
    }

    // 根据包名判断是否是主进程
    public static boolean isMainProcess(Context context) {
        // A null context is never treated as the main process.
        if (context == null) {
            return false;
        }
        // The main process runs under the package name itself, so a process with any other name,
        // or an unknown name "", returns false.
        return context.getPackageName().equals(getCurrentProcessName(context));
    }

    // 获取进程名称
    public static String getCurrentProcessName(Context context) {
        if (context == null) {
            return "";
        }
        // Scans the running processes for this pid; if none matches, the name stays "". If several
        // entries matched, the last one would win.
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService
                (Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process :
                manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    /**
     * Returns this object; used wherever the setup calls want an Application or Context.
     */
    private Application getApplication() {
        return this;
    }

    /**
     * Sets up the call kit first, then registers the handler that NimControlCenter uses to start
     * calls and live sessions.
     */
    private void intNim() {
        //初始化 音视频
        initAVChatKit();

        NimControlCenter.setOutgoingCallImpl(new OutgoingCall(){
            @Override
            public void onOutgoingCall(String account, String displayName, int callType, int source) {
                AVChatKit.outgoingCall(ContextHelper.getContext(), account, displayName, callType, source);
            }

            @Override
            public void outgoingTeamCall(String teamId, String roomId, ArrayList<String> accounts, String teamName, int source, String actor) {
                String hster;
                // With no actor given, the current user from UserInfoRepository becomes the room
                // host.
                if (TextUtils.isEmpty(actor)) {
                    hster = UserInfoRepository.getUserId();
                } else {
                    hster = actor;
                }
                LogUtil.i("zy", "" + source);
                // Creates a room keyed by the team id with the host; the remaining arguments are
                // passed through as fixed values.
                AVChatSDKManager.getInstance().getXcEduCoreSDK().CreateRoomExEx(teamId, "视频通话", hster, 2, 0, 7, " ");
                TeamAVChatProfile.sharedInstance().setTeamAVChatting(true);
                // Saves the team, host, source and host flag so later screens can read the current
                // group call from shared preferences.
                SharedPreferencesUtil.putData("teamId", teamId);
                SharedPreferencesUtil.putData("teamName", teamName);
                SharedPreferencesUtil.putData("actor", hster);
                SharedPreferencesUtil.putData("chatType", source);
                SharedPreferencesUtil.putData("isHoster", true);
            }

            @Override
            public void outgoingLive(String roomId, String anchorId, String anchorAvatar, String userId, String roomCode, String roomSub, String anchor, int event) {
                // Stored for every event, including event values that match no branch below.
                SharedPreferencesUtil.putData("liveUserId", userId);
                // Empty fields are replaced with a single space before being passed to the SDK.
                roomId = StringUtils.isEmpty(roomId) ? " " : roomId;
                anchorAvatar = StringUtils.isEmpty(anchorAvatar) ? " " : anchorAvatar;
                roomSub = StringUtils.isEmpty(roomSub) ? " " : roomSub;
                anchor = StringUtils.isEmpty(anchor) ? " " : anchor;
                // Event 1 creates a room under roomCode, event 2 checks the room by roomCode and
                // event 3 fetches room info by roomId; any other value only records liveUserId.
                if (event == 1) {
                    AVChatSDKManager.getInstance().getXcEduCoreSDK().CreateRoomExEx(roomCode, roomSub, anchor, 4, 0, 7, anchorAvatar);
                } else if (event == 2) {
                    AVChatSDKManager.getInstance().getXcEduCoreSDK().AppCheckRoom(roomCode);
                } else if (event == 3) {
                    AVChatSDKManager.getInstance().getXcEduCoreSDK().AppGetRoomInfo(roomId);//真实房间号
                }
            }
        });
    }

    /**
     * Builds options with a no-op logout and SplashActivity as the entrance. It initializes
     * ActivityMgr and then AVChatKit before installing the user and team providers, which are
     * queried later.
     */
    private void initAVChatKit() {
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {
            }
        };

        // 音视频全局配置参数
        avChatOptions.entranceActivity = SplashActivity.class;

        ActivityMgr.INST.init(getApplication());
        AVChatKit.init(avChatOptions);
        //初始化用户
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
                public UserInfo getUserInfo(String account) {
                // Two-step lookup: the account maps to a stored id in SPManagerUtil, defaulting to
                // "". An empty id or a missing roster entry gives null instead of a UserInfo.
                String crtId = SPManagerUtil.getValue(account, "");
                if (!TextUtils.isEmpty(crtId)) {
                    UserBean userBean = (UserBean) ProviderUser.selectRosterSingle(ContextHelper.getContext(), crtId);
                    if (userBean != null)
                        return new UserInfoImpl(account, userBean.getUserNick(), userBean.getAvatarUrl());
                }
                return null;
            }

            @Override
            public String getUserDisplayName(String account) {
                // Same lookup as getUserInfo, but a missing id or roster entry yields "" instead
                // of null.
                String crtId = SPManagerUtil.getValue(account, "");
                if (!TextUtils.isEmpty(crtId)) {
                    UserBean userBean = (UserBean) ProviderUser.selectRosterSingle(ContextHelper.getContext(), crtId);
                    if (userBean != null)
                        return userBean.getUserNick();
                }
                return "";
            }
        });
        //初始化群组
        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {
            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                // Resolves the name from the account alone through the same roster lookup, with ""
                // as the fallback.
                String crtId = SPManagerUtil.getValue(account, "");
                if (!TextUtils.isEmpty(crtId)) {
                    UserBean userBean = (UserBean) ProviderUser.selectRosterSingle(ContextHelper.getContext(), crtId);
                    if (userBean != null)
                        return userBean.getUserNick();
                }
                return "";
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                String crtId = SPManagerUtil.getValue(account, "");
                if (!TextUtils.isEmpty(crtId)) {
                    UserBean userBean = (UserBean) ProviderUser.selectRosterSingle(ContextHelper.getContext(), crtId);
                    if (userBean != null)
                        return userBean.getUserNick();
                }
                return "";
            }

            @Override
            public String getTeamMemberDisplayId(String account) {
                // Same mapping, but returns the roster user id instead of the nickname.
                String crtId = SPManagerUtil.getValue(account, "");
                if (!TextUtils.isEmpty(crtId)) {
                    UserBean userBean = (UserBean) ProviderUser.selectRosterSingle(ContextHelper.getContext(), crtId);
                    if (userBean != null)
                        return userBean.getUserId();
                }
                return "";
            }

            /**
             * 群聊点对点通话成员昵称
             */
            @Override
            public String getTeamMemberDisplayNickName(String userId, String teamId) {
                // Looks up the member directly in the group member table by team id and user id,
                // without the SPManagerUtil mapping; an empty id or no row gives "".
                if (!TextUtils.isEmpty(userId)) {
                    Muc.MucMemberItem mucMemberItem = MucUser.selectUserById(ContextHelper.getContext(), teamId, userId);
                    if (mucMemberItem != null)
                        return mucMemberItem.getUsernick();
                }
                return "";
            }

            @Override
            public String getTeamMemberDisplayHeadImage(String id, String teamId) {
                // Same group member lookup as the nickname method, returning the avatar or "".
                if (!TextUtils.isEmpty(id)) {
                    Muc.MucMemberItem mucMemberItem = MucUser.selectUserById(ContextHelper.getContext(), teamId, id);
                    if (mucMemberItem != null)
                        return mucMemberItem.getAvatar();
                }
                return "";
            }
        });

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        //当应用退出时清理所有的推送消息
        NotifyManager.getInstance().clearNotification();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Notifications are cleared at every trim level, since the level is not checked.
        NotifyManager.getInstance().clearNotification();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex must be installed right after the base context is attached and before classes
        // from secondary dex files are loaded.
        super.attachBaseContext(base);
        MultiDex.install(getApplication());

        //获取程序入口类实例,需要配置applicationName
        mModuleApplication = getModuleApplicationInstance(getApplication());
        try {
            //获取attach方法并设置为可用,获取入口方法去实例化类
            Method method = Application.class.getDeclaredMethod("attach", Context.class);
            if (method != null) {
                //设置可用
                method.setAccessible(true);
                //去实例化
                method.invoke(mModuleApplication, getApplication());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tinker is installed last in attachBaseContext, after the base context and multidex are
        // ready.
        Beta.installTinker();
    }

    /**
     * Creates the instance only once. It loads ModuleApplication by name through the context's
     * class loader and calls its no-argument constructor; any exception is printed and the current
     * value, possibly null, is returned.
     */
    private ModuleApplication getModuleApplicationInstance(Context context) {
        try {
            if (mModuleApplication == null) {
                ClassLoader classLoader = context.getClassLoader();
                if (classLoader != null) {
                    Class<?> clazz = classLoader.loadClass(ModuleApplication.class.getName());
                    if (clazz != null) {
                        mModuleApplication = (ModuleApplication) clazz.newInstance();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mModuleApplication;
    }

    private void initJPUSH() {
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplication());

        // Activity tracking and network watching are started together with push, after the module
        // application's onCreate.
        FGActivityManager.getImpl().registerActivityLifecycleCallbacks(getApplication());
        NetworkDispatcher.Companion.getImpl().watch(getApplication());
    }


    private void initMap() {
        BaiduSDK.initSDK(getApplication());
    }

    private void initCrash() {
        CrashHandler.getInstance().init(getApplication());
    }

    private void initChatEnvironment() {
        ChatEnvironment.getInstance().init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Locale newLocale = newConfig.locale;
        // Acts only on a non-null locale that differs from the stored one. Storing it first means
        // a repeat change to the same locale does nothing, while a real language switch finishes
        // every activity tracked by AppManager.
        if (newLocale != null && !newLocale.equals(mLocale)) {
            mLocale = newLocale;
            AppManager.getAppManager().finishAllActivity();
            L.d("onConfigurationChanged--语言切换了");
        }
    }

    private void initAliArouter() {
        ARouter.init(getApplication());
    }

}
