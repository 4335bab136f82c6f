package com.valvavio.avchatkit;

import com.valvavio.avchatkit.teamAvchat.activity.TeamChatActivity;

import java.util.ArrayList;

/**
 * Whether a team (group) call is going on in this process, and the start of an invited one.
 */
public class TeamAVChatProfile {

    private static final TeamAVChatProfile INSTANCE = new TeamAVChatProfile();

    private boolean isTeamAVChatting = false;

    public static TeamAVChatProfile sharedInstance() {
        return INSTANCE;
    }

    public boolean isTeamAVChatting() {
        return isTeamAVChatting;
    }

    public void setTeamAVChatting(boolean chatting) {
        isTeamAVChatting = chatting;
    }

    /**
     * Opens the team call screen as the invited side, once the app's start screens are done.
     */
    public void launchActivity(String mucId, String meetingId, ArrayList<String> members, String meetingName,
                               int meetingType, String hostUser) {
        AVChatKit.launchWhenReady(() -> {
            setTeamAVChatting(true);
            TeamChatActivity.startActivity(AVChatKit.getContext(), true, mucId, meetingId, members, meetingName,
                    meetingType, hostUser);
        });
    }
}
