package com.soltenia.drasanex.commons.authority;

import android.text.TextUtils;

import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.global.Route;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.commons.utils.SPHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The feature rights of the logged-in user (clock in without a photo, video chat, creating a
 * live), as the server grants them (UserPrivilegesResult: a list of right codes). The last list is
 * kept in the prefs, so the gates answer at once; {@link #refresh()} asks the server again and posts
 * this manager on the EventBus once the rights are saved.
 */
public class AuthorityManager {
    private static final String KEY = "user_privileges";
    private static final String CLOCK_IN_NO_PHOTO = "clock_in_no_photo";
    private static final String VIDEO_CHAT = "video_chat";
    private static final String VIDEO_LIVE = "video_live";
    private static AuthorityManager sInstance;

    public static synchronized AuthorityManager getInstance() {
        if (sInstance == null) {
            sInstance = new AuthorityManager();
            sInstance.refresh();
        }
        return sInstance;
    }

    public boolean clockInNotNeedPhoto() {
        return has(CLOCK_IN_NO_PHOTO);
    }

    public boolean videoChatTransferAuth() {
        return has(VIDEO_CHAT);
    }

    public boolean videoCreateLiveTransferAuth() {
        return has(VIDEO_LIVE);
    }

    private boolean has(String right) {
        String userId = UserInfoRepository.getUserId();
        String saved = SPHelper.getString(KEY);
        return !TextUtils.isEmpty(userId) && saved.startsWith(userId + ":")
                && ("," + saved.substring(userId.length() + 1) + ",").contains("," + right + ",");
    }

    /** Loads the logged-in user's rights from the server into the prefs. */
    public void refresh() {
        final String userId = UserInfoRepository.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        FXRequestManager.getRequest(Api.class).getPrivileges(userId, Route.TOKEN)
                .compose(RxSchedulers.<BaseResponse<List<String>>>handleResult())
                .compose(RxSchedulers.<BaseResponse<List<String>>>rxSchedulerHelper())
                .subscribe(new FXRxSubscriberHelper<BaseResponse<List<String>>>() {
                    @Override
                    public void _onNext(BaseResponse<List<String>> response) {
                        if (response.getContent() != null) {
                            SPHelper.saveValue(KEY, userId + ":" + TextUtils.join(",", response.getContent()));
                            EventBus.getDefault().post(AuthorityManager.this);
                        }
                    }
                });
    }

    interface Api {
        @GET("/xdata-proxy/v1/fxclient/userPrivileges")
        Observable<BaseResponse<List<String>>> getPrivileges(@Query("userId") String userId, @Query("token") String token);
    }
}
