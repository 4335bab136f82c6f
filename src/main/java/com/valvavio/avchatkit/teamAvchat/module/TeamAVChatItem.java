package com.valvavio.avchatkit.teamAvchat.module;

/**
 * One member's cell in the team call grid. state: 0 invited, 1 joined, 2 left, 3 refused or
 * unreachable. Two items of the same team and account are equal.
 */
public class TeamAVChatItem {
    public int type;
    public String teamId;
    public String account;
    public int state;
    public boolean videoLive;

    public TeamAVChatItem(int type, String teamId, String account) {
        this.type = type;
        this.teamId = teamId;
        this.account = account;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TeamAVChatItem)) {
            return false;
        }
        TeamAVChatItem other = (TeamAVChatItem) o;
        return equal(teamId, other.teamId) && equal(account, other.account);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return (teamId == null ? 0 : teamId.hashCode()) * 31 + (account == null ? 0 : account.hashCode());
    }
}
