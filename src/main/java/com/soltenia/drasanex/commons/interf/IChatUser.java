/*
 * Read-only view of one chat contact's profile, relation and status fields.
 */
package com.soltenia.drasanex.commons.interf;

/**
 * 聊天用户（好友/联系人），字段对应 t_emp_contact 的各列
 */
public interface IChatUser {

    String getUserId();

    String getUserNick();

    String getWorkAddress();

    String getGroup();

    String getEmpName();

    String getRemarkName();

    String getSex();

    String getAvatarUrl();

    boolean isValid();

    String getJobName();

    String getDptNo();

    String getDptName();

    String getEmpNo();

    boolean isBlock();

    String getFirstChar();

    String getPinYin();

    int getRelationStatus();

    long getTime();

    boolean hasReaded();

    int getBgId();

    int getNewStatus();

    int getStar();

    boolean isQuit();

    String getUserSip();

    String getShortNumber();

    String getVideoNumber();

    String getEmail();
}
