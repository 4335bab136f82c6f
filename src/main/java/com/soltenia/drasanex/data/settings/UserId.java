package com.soltenia.drasanex.data.settings;

import java.util.List;

/**
 * Body of the work-status query, as JSON: {"userIds":[...]}.
 */
public class UserId {

    private List<String> userIds;

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
