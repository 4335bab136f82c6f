package com.soltenia.drasanex.data.me.circle_friend;

/**
 * A group as the join screen shows it: its name and member count.
 */
public class MucInfoResponse {

    private String mucName;
    private int count;

    public String getMucName() {
        return mucName;
    }

    public int getCount() {
        return count;
    }
}
