/*
 * Describes one video meeting row, with room, attendee, quality, timing and join details, and lets
 * it travel between Android components as a Parcelable. The long constructor sets every field
 * including the database id, while the Parcel constructor and writeToParcel carry the other
 * eighteen fields in one fixed order. MeetingManager uses uuid to pick a user's meetings,
 * numericId to spot duplicate messages and to sort, and startTime to sort pages.
 */
package com.soltenia.drasanex.db.meeting;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoMeetingEntity implements Parcelable {

    /**
     * Boxed so it can be null; it is not written to the parcel, so an object built from a Parcel
     * has a null id.
     */
    private Long id;

    /**
     * Compared with equals in MeetingManager.checkDuplicateMsgId and used there as a descending
     * sort key.
     */
    private String numericId;  // 对应message msgid  自定义
    private String meetingRoomUuids; //会议室的id
    private int durationSeconds;
    private String attendees;
    private String qualityMain;
    private int band_width;
    private String userGuid;
    /**
     * Compared against the logged-in user id in MeetingManager.queryContent, so rows of other
     * users are left out.
     */
    private String uuid;  //当前用户的id
    private int mode;
    private String password;
    private String qualityPresentation;
    private int autoMute;
    private String name;
    /**
     * Written and read as a long; descending sort key for the paged and full lists in
     * MeetingManager.
     */
    private long startTime;
    private String joinURI;
    private String floor;
    private String status;
    private String avatarUrl;


    /**
     * Sets all nineteen fields in declaration order, including id.
     */
    public VideoMeetingEntity(Long id, String numericId, String meetingRoomUuids, int durationSeconds, String attendees, String qualityMain, int band_width, String userGuid, String uuid, int mode, String password, String qualityPresentation, int autoMute, String name,  long startTime, String joinURI, String floor, String status, String avatarUrl) {
        this.id = id;
        this.numericId = numericId;
        this.meetingRoomUuids = meetingRoomUuids;
        this.durationSeconds = durationSeconds;
        this.attendees = attendees;
        this.qualityMain = qualityMain;
        this.band_width = band_width;
        this.userGuid = userGuid;
        this.uuid = uuid;
        this.mode = mode;
        this.password = password;
        this.qualityPresentation = qualityPresentation;
        this.autoMute = autoMute;
        this.name = name;
        this.startTime = startTime;
        this.joinURI = joinURI;
        this.floor = floor;
        this.status = status;
        this.avatarUrl = avatarUrl;
    }

    /**
     * Leaves id null, numbers at zero and strings null.
     */
    public VideoMeetingEntity() {
    }

    /**
     * Reads must follow writeToParcel's order exactly, since a Parcel holds values by position,
     * not name: swapping two readString calls silently swaps those fields, and a readInt where a
     * string was written shifts every later value.
     */
    public VideoMeetingEntity(Parcel in) {
        numericId = in.readString();
        meetingRoomUuids = in.readString();
        durationSeconds = in.readInt();
        attendees = in.readString();
        qualityMain = in.readString();
        band_width = in.readInt();
        userGuid = in.readString();
        uuid = in.readString();
        mode = in.readInt();
        password = in.readString();
        qualityPresentation = in.readString();
        autoMute = in.readInt();
        name = in.readString();
        // startTime is the only long in the sequence, read between name and joinURI.
        startTime = in.readLong();
        joinURI = in.readString();
        floor = in.readString();
        status = in.readString();
        avatarUrl = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<VideoMeetingEntity> CREATOR = new Creator<VideoMeetingEntity>() {
        @Override
        public VideoMeetingEntity createFromParcel(Parcel in) {
            return new VideoMeetingEntity(in);
        }

        @Override
        public VideoMeetingEntity[] newArray(int size) {
            return new VideoMeetingEntity[size];
        }
    };

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNumericId() {
        return this.numericId;
    }

    public void setNumericId(String numericId) {
        this.numericId = numericId;
    }

    public String getMeetingRoomUuids() {
        return this.meetingRoomUuids;
    }

    public void setMeetingRoomUuids(String meetingRoomUuids) {
        this.meetingRoomUuids = meetingRoomUuids;
    }

    public int getDurationSeconds() {
        return this.durationSeconds;
    }

    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public String getAttendees() {
        return this.attendees;
    }

    public void setAttendees(String attendees) {
        this.attendees = attendees;
    }

    public String getQualityMain() {
        return this.qualityMain;
    }

    public void setQualityMain(String qualityMain) {
        this.qualityMain = qualityMain;
    }

    public int getBand_width() {
        return this.band_width;
    }

    public void setBand_width(int band_width) {
        this.band_width = band_width;
    }

    public String getUserGuid() {
        return this.userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getQualityPresentation() {
        return this.qualityPresentation;
    }

    public void setQualityPresentation(String qualityPresentation) {
        this.qualityPresentation = qualityPresentation;
    }

    public int getAutoMute() {
        return this.autoMute;
    }

    public void setAutoMute(int autoMute) {
        this.autoMute = autoMute;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getJoinURI() {
        return this.joinURI;
    }

    public void setJoinURI(String joinURI) {
        this.joinURI = joinURI;
    }

    public String getFloor() {
        return this.floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getStatus() {
        return this.status;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eighteen values, every field except id, in the order the Parcel constructor reads
     * them; a new field must go at the same position in both places. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(numericId);
        dest.writeString(meetingRoomUuids);
        dest.writeInt(durationSeconds);
        dest.writeString(attendees);
        dest.writeString(qualityMain);
        dest.writeInt(band_width);
        dest.writeString(userGuid);
        dest.writeString(uuid);
        dest.writeInt(mode);
        dest.writeString(password);
        dest.writeString(qualityPresentation);
        dest.writeInt(autoMute);
        dest.writeString(name);
        dest.writeLong(startTime);
        dest.writeString(joinURI);
        dest.writeString(floor);
        dest.writeString(status);
        dest.writeString(avatarUrl);
    }
}
