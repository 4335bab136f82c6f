/*
 * Holds the kit's process-wide state in static fields (settings, application context, the
 * signed-in account, and the user and team providers) and opens call screens. Outgoing calls mark
 * the matching profile as busy before their screen opens. An incoming call notification is either
 * refused as busy, or marks a one-to-one call as going on and hands its screen to launchWhenReady.
 * launchWhenReady defers the screen while setMainTaskLaunching(true) is in force, and
 * setMainTaskLaunching(false) then runs it. Only one deferred launch is kept, so a later
 * launchWhenReady call made while waiting replaces it.
 */
package com.valvavio.avchatkit;

import android.content.Context;
import android.text.TextUtils;

import com.valvavio.avchatkit.activity.CallActivity;
import com.valvavio.avchatkit.avcoresdk.XCEduCoreSDK;
import com.valvavio.avchatkit.bean.BackResult;
import com.valvavio.avchatkit.bean.CameraMessageBody;
import com.valvavio.avchatkit.common.log.LogUtil;
import com.valvavio.avchatkit.config.AVChatOptions;
import com.valvavio.avchatkit.model.ITeamDataProvider;
import com.valvavio.avchatkit.model.IUserInfoProvider;
import com.valvavio.avchatkit.teamAvchat.activity.TeamChatActivity;

import java.util.ArrayList;

/**
 * Entry of the audio/video kit: the app's settings and providers, and the start of one-to-one and
 * team call screens.
 */
public class AVChatKit {

    private static final String TAG = "AVChatKit";

    /**
     * Set through setContext to the application context when there is one, so no screen is held
     * here after it closes.
     */
    private static Context context;
    private static String account;
    private static AVChatOptions avChatOptions;
    private static IUserInfoProvider userInfoProvider;
    private static ITeamDataProvider teamDataProvider;
    /**
     * pendingLaunch is set only while this is true, and it is run and cleared as soon as this
     * turns false.
     */
    private static boolean mainTaskLaunching;
    private static Runnable pendingLaunch;

    public static void init(AVChatOptions options) {
        avChatOptions = options;
    }

    public static AVChatOptions getAvChatOptions() {
        return avChatOptions;
    }

    public static void setContext(Context ctx) {
        // Falls back to ctx itself when it reports no application context.
        context = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static ITeamDataProvider getTeamDataProvider() {
        return teamDataProvider;
    }

    public static void setTeamDataProvider(ITeamDataProvider provider) {
        teamDataProvider = provider;
    }

    /**
     * While the app's start screens run, a call screen waits; it opens when they are done.
     */
    public static void setMainTaskLaunching(boolean launching) {
        mainTaskLaunching = launching;
        if (!launching && pendingLaunch != null) {
            // The field is cleared before the launch runs, so a launch that calls launchWhenReady
            // or setMainTaskLaunching again sees no stale entry and is not run twice.
            Runnable launch = pendingLaunch;
            pendingLaunch = null;
            launch.run();
        }
    }

    static void launchWhenReady(Runnable launch) {
        if (mainTaskLaunching) {
            // Replaces any launch already waiting.
            pendingLaunch = launch;
        } else {
            launch.run();
        }
    }

    /**
     * Rings account and opens the call screen (callType 2 audio, else video).
     */
    public static void outgoingCall(Context ctx, String account, String displayName, int callType, int source) {
        // Set before the screen opens, so an incoming call arriving in the meantime is refused by
        // registerIncomingCallObserver.
        AVChatProfile.getInstance().setAVChatting(true);
        CallActivity.outgoingCall(ctx, account, displayName, callType, source);
    }

    public static void outgoingTeamCall(Context ctx, boolean receivedCall, String teamId, String roomId,
                                        ArrayList<String> accounts, String teamName, int chatType, String actor) {
        TeamAVChatProfile.sharedInstance().setTeamAVChatting(true);
        TeamChatActivity.startActivity(ctx, receivedCall, teamId, roomId, accounts, teamName, chatType, actor);
    }

    /**
     * An incoming call from the engine (sParam the caller, wParam the call type) opens the ringing
     * screen. While another call goes on, the caller is told this user is busy and the call is
     * refused.
     */
    public static void registerIncomingCallObserver(BackResult result) {
        String caller = result.getsParam();
        XCEduCoreSDK sdk = AVChatSDKManager.getInstance().getXcEduCoreSDK();
        // A launch still waiting for the start screens also counts as busy, so a second incoming
        // call cannot replace it in pendingLaunch.
        if (AVChatProfile.getInstance().isAVChatting() || TeamAVChatProfile.sharedInstance().isTeamAVChatting()
                || pendingLaunch != null) {
            LogUtil.i(TAG, "busy, refuse call from " + caller);
            CameraMessageBody busy = new CameraMessageBody();
            busy.setId(11);
            // The busy message goes to the caller before the refusal.
            sdk.SendP2PMessage(caller, CameraMessageBody.toJson(busy), " ");
            sdk.OnAVRefuse(caller);
            return;
        }
        // Set now rather than when the screen opens, so the call counts as going on while its
        // launch waits.
        AVChatProfile.getInstance().setAVChatting(true);
        String name = userInfoProvider == null ? null : userInfoProvider.getUserDisplayName(caller);
        // With no provider, or a name that is null or empty, the account is shown; for example, a
        // provider returning null for "u1" shows "u1".
        String displayName = TextUtils.isEmpty(name) ? caller : name;
        // caller and displayName are captured now, but context is read only when the launch runs.
        launchWhenReady(() -> CallActivity.incomingCall(context, caller, displayName, result.getwParam(),
                CallActivity.FROM_INTERNAL));
    }
}
