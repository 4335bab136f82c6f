package com.soltenia.drasanex.commons.bean;

/**
 * Body of a new video meeting: name, start (ms), length (s), type, mode and password.
 */
public class MeetingAddBody {

    private String name;
    private long startTime;
    private int durationSeconds;
    private int type;
    private int mode;
    private String password;

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
