/*
 * Holds read-only counts of expired messages: a total plus one int per message kind. There are no
 * setters or constructor, so the fields are filled from outside the shown methods, and any count
 * that is never set stays 0.
 */
package com.soltenia.drasanex.data.bean;

/**
 * Counts of expired messages: the total and one count per message kind.
 */
public class ExpiredMsgBean {

    /**
     * Stored on its own, not summed from the per-kind counts, so nothing here keeps it equal to
     * their sum.
     */
    private int total;
    private int textCount;
    private int imageCount;
    private int voiceCount;
    private int videoCount;
    private int faceCount;
    private int mapCount;
    private int contactCount;
    private int multipleCount;
    private int voteCount;

    public int getTotal() {
        return total;
    }

    public int getTextCount() {
        return textCount;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getVoiceCount() {
        return voiceCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getFaceCount() {
        return faceCount;
    }

    public int getMapCount() {
        return mapCount;
    }

    public int getContactCount() {
        return contactCount;
    }

    public int getMultipleCount() {
        return multipleCount;
    }

    public int getVoteCount() {
        return voteCount;
    }
}
