package com.valvavio.avchatkit.model;

/**
 * Team群名片设置的一些回调接口
 */
public abstract class ITeamDataProvider {


    /**
     * 名片中显示一个成员的id
     */
    public abstract String getTeamMemberDisplayId(String account);

    /**
     * 获得成员的名片中的显示名(ID or 群名片)
     */
    public abstract String getTeamMemberDisplayName(String teamId, String account);

    /**
     * 获得成员的名片中的显示名(ID or 群昵称)
     */
    public abstract String getTeamMemberDisplayNickName(String teamId, String account);

    /**
     * 获得成员的名片中的头像(群头像 or 用户信息头像)
     */
    public abstract String getTeamMemberDisplayHeadImage(String teamId, String account);

    /**
     * 获得一个群的群里好友名片信息的显示名字(群昵称 or 用户名)
     */
    public abstract String getDisplayNameWithoutMe(String teamId, String account);

}
