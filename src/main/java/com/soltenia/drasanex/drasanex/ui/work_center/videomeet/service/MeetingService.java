/*
 * Runs the meeting server login for the meeting list screen. postLogin hands the credentials to
 * CiscoMeetingApi.ciscoLogin with a callback. On status 200, that callback records the returned
 * session both in this instance and in the shared Constant.LOGIN_SESSION. On error it clears only
 * the instance copy.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.videomeet.service;

import com.evtetia.chatmodel.ciscovideo.Constant;
import com.soltenia.drasanex.commons.api.CiscoMeetingApi;
import com.soltenia.drasanex.commons.base.BaseCiscoResponse;
import com.soltenia.drasanex.commons.bean.CiscoLoginBody;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.db.greendao.VideoMeetingEntityDao;
import com.soltenia.drasanex.db.meeting.MeetingManager;

import java.util.ArrayList;

public class MeetingService {
    private MeetingManager meetingManager;
    private String meetingId;
    private String name;
    private String userId;
    private String uuid;
    /**
     * Starts empty and is set only by the login callback, so it stays "" until a successful login
     * answers.
     */
    private String loginSession = "";
    private String session = "";
    private ArrayList<String> selectUserIds = new ArrayList<>();
    private boolean flag = false;
    private boolean isDelete = false;
    private VideoMeetingEntityDao videoMeetingDao;
    private String numericId;
    private long startTime;
    private int durationSeconds;

    public MeetingService() {
    }

    /**
     * Keeps the DAO it is given. The no-argument constructor leaves it null.
     */
    public MeetingService(VideoMeetingEntityDao videoMeetingDao) {
        this.videoMeetingDao = videoMeetingDao;
    }

    /**
     * The login answers after this returns: the session it gives is set in Constant.LOGIN_SESSION
     * then. What this returns is the session kept before.
     */
    public String postLogin(CiscoLoginBody loginBody) {//登陆取Session用

        CiscoMeetingApi meetingApi = new CiscoMeetingApi();
        meetingApi.ciscoLogin(loginBody, new FXRxSubscriberHelper<BaseCiscoResponse<String>>() {
            @Override
            public void _onNext(BaseCiscoResponse<String> result) {

                // Only status 200 updates the session. Any other status leaves both copies
                // unchanged.
                if (200 == result.getStatus()) {
                    loginSession = result.getData();
                    Constant.LOGIN_SESSION = loginSession;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error clears only this instance's copy. Constant.LOGIN_SESSION keeps its
                // earlier value.
                loginSession = "";
            }
        });
        return loginSession;
    }


}
