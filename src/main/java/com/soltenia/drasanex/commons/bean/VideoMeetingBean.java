/*
 * Carries one record's values as plain mutable fields with getter and setter pairs, and no logic,
 * checks or conversions between fields. Two static nested classes hang off the record through the
 * user and compereUser fields. They have identical field sets but are separate types, so an
 * instance of one cannot be passed where the other is expected. Object-typed fields accept a value
 * of any type and start as null. The int and long fields cannot hold null and start at zero.
 * Nothing is synchronized, and setters store references exactly as given.
 */
package com.soltenia.drasanex.commons.bean;

/**
 * A freshly built instance has every reference field null and every numeric field zero. For
 * example, new VideoMeetingBean() gives getStartTime() == 0L, getEndTime() == null, getName() ==
 * null and getType() == 0. Callers that need to tell "unset" apart from a real zero must track
 * that themselves. The class does not override equals or hashCode, so two instances with the same
 * values are still unequal and hash differently.
 */
public class VideoMeetingBean {

    /**
     * This is a single String rather than a collection. Whatever separator or format the stored
     * text uses is not enforced or parsed anywhere in this class.
     */
    private String meetingRoomUuids;
    /**
     * The field is typed as the nested UserBean, not CompereUserBean. A value copied from
     * compereUser has to be moved field by field, because the two types are unrelated despite
     * having identical fields.
     */
    private UserBean user;
    /**
     * Object-typed fields such as this one hold whatever the setter receives: a String, a Number,
     * a collection or null. A reader must check the runtime type with instanceof before casting,
     * or a ClassCastException follows.
     */
    private Object serverModel;
    private Object startTimes;
    /**
     * Like the other int fields, this defaults to 0, and the setter accepts any int, negative
     * values included, without range checks.
     */
    private int signNumber;
    private Object isRepeatMeeting;
    private int autoOutbound;
    private Object numericPrefix;
    private Object numericSuffix;
    private Object phoneMeetingUsers;
    private Object hostId;
    private Object optionAudio;
    private Object optionJbh;
    private Object startUrl;
    private Object joinUrl;
    private String qualityMain;
    private String qualityPresentation;
    private String uuid;
    private String numericId;
    private int orgId;
    /**
     * This creation time is a primitive long, so it is 0L until set and can never be null. By
     * contrast, updateTime just below is an Object and starts as null.
     */
    private long createdTime;
    private Object updateUserId;
    private Object updateTime;
    private Object attendees;
    private Object floor;
    private Object compereId;
    private int durationSeconds;
    private int repetition;
    private Object weekDays;
    private Object whichWeek;
    /**
     * This holds a CompereUserBean, while user holds a UserBean. Code that handles both people in
     * the same way needs two code paths or a shared adapter, since the nested classes share no
     * supertype besides Object.
     */
    private CompereUserBean compereUser;
    private int isSecret;
    private Object approveUsers;
    private Object record;
    private Object everyDays;
    private Object meetingRooms;
    private String cpLayout;
    private int locked;
    private Object realEndTime;
    private Object meetingApproves;
    private Object startNow;
    private Object meetingLoggers;
    private Object userId;
    private Object finalEndTime;
    private String repetitionUuid;
    private Object connected;
    private Object joinURI;
    private Object externalAttendees;
    /**
     * The underscore in the field name is carried into the accessor names getBand_width and
     * setBand_width. Tools that derive property names from accessors therefore see band_width, not
     * a camel-case form.
     */
    private int band_width;
    private String recording;
    private int category;
    private int label;
    /**
     * The is_ prefixed fields keep the prefix and underscore in their accessors, for example
     * getIs_approve. They are Object, not boolean, so the JavaBeans isX boolean-getter form does
     * not apply to them.
     */
    private Object is_approve;
    private Object is_foreverOrNow;
    private Object is_forever;
    private Object videos;
    private String confId;
    private Object streamUrl;
    private Object liveUrl;
    private String streamStatus;
    private String streaming;
    private int autoMute;
    private int participantlimit;
    private Object mainScreen;
    private Object subScreen;
    private Object namePinYingHeader;
    private Object capacity;
    private Object token;
    private Object mixedUmeetingNum;
    private Object mixedUmeetingUuid;
    private Object hostNumUtouch;
    private Object userGuid;
    private Object serialUtouch;
    private Object recordingId;
    /**
     * The fields mode and node are both plain ints defaulting to 0. No constants or checks limit
     * them to any set of values.
     */
    private int mode;
    private int node;
    private Object description;
    private Object users;
    /**
     * The end time is an Object while the start time below is a long. So a default instance has a
     * start of 0L and an end of null. Any duration arithmetic must first cast or convert endTime
     * and handle null.
     */
    private Object endTime;
    /**
     * Since startTime is primitive, getStartTime never returns null. An unset start reads as 0L,
     * which is indistinguishable from a value explicitly set to zero.
     */
    private long startTime;
    private String status;
    /**
     * At this level the password is an Object, whereas both nested classes declare their password
     * field as a String. Assigning between them needs a cast or a conversion.
     */
    private Object password;
    private String name;
    private int type;

    public String getMeetingRoomUuids() {
        return meetingRoomUuids;
    }

    public void setMeetingRoomUuids(String meetingRoomUuids) {
        this.meetingRoomUuids = meetingRoomUuids;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Only the reference is stored, not a copy. Later changes made through the same UserBean
     * object, by the caller or by anyone holding getUser(), show up in this record and in each
     * other.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }

    public Object getServerModel() {
        return serverModel;
    }

    public void setServerModel(Object serverModel) {
        this.serverModel = serverModel;
    }

    public Object getStartTimes() {
        return startTimes;
    }

    public void setStartTimes(Object startTimes) {
        this.startTimes = startTimes;
    }

    public int getSignNumber() {
        return signNumber;
    }

    public void setSignNumber(int signNumber) {
        this.signNumber = signNumber;
    }

    public Object getIsRepeatMeeting() {
        return isRepeatMeeting;
    }

    public void setIsRepeatMeeting(Object isRepeatMeeting) {
        this.isRepeatMeeting = isRepeatMeeting;
    }

    public int getAutoOutbound() {
        return autoOutbound;
    }

    public void setAutoOutbound(int autoOutbound) {
        this.autoOutbound = autoOutbound;
    }

    public Object getNumericPrefix() {
        return numericPrefix;
    }

    public void setNumericPrefix(Object numericPrefix) {
        this.numericPrefix = numericPrefix;
    }

    public Object getNumericSuffix() {
        return numericSuffix;
    }

    public void setNumericSuffix(Object numericSuffix) {
        this.numericSuffix = numericSuffix;
    }

    public Object getPhoneMeetingUsers() {
        return phoneMeetingUsers;
    }

    public void setPhoneMeetingUsers(Object phoneMeetingUsers) {
        this.phoneMeetingUsers = phoneMeetingUsers;
    }

    public Object getHostId() {
        return hostId;
    }

    public void setHostId(Object hostId) {
        this.hostId = hostId;
    }

    public Object getOptionAudio() {
        return optionAudio;
    }

    public void setOptionAudio(Object optionAudio) {
        this.optionAudio = optionAudio;
    }

    public Object getOptionJbh() {
        return optionJbh;
    }

    public void setOptionJbh(Object optionJbh) {
        this.optionJbh = optionJbh;
    }

    public Object getStartUrl() {
        return startUrl;
    }

    public void setStartUrl(Object startUrl) {
        this.startUrl = startUrl;
    }

    public Object getJoinUrl() {
        return joinUrl;
    }

    public void setJoinUrl(Object joinUrl) {
        this.joinUrl = joinUrl;
    }

    public String getQualityMain() {
        return qualityMain;
    }

    public void setQualityMain(String qualityMain) {
        this.qualityMain = qualityMain;
    }

    public String getQualityPresentation() {
        return qualityPresentation;
    }

    public void setQualityPresentation(String qualityPresentation) {
        this.qualityPresentation = qualityPresentation;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNumericId() {
        return numericId;
    }

    public void setNumericId(String numericId) {
        this.numericId = numericId;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public Object getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(Object updateUserId) {
        this.updateUserId = updateUserId;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getAttendees() {
        return attendees;
    }

    public void setAttendees(Object attendees) {
        this.attendees = attendees;
    }

    public Object getFloor() {
        return floor;
    }

    public void setFloor(Object floor) {
        this.floor = floor;
    }

    public Object getCompereId() {
        return compereId;
    }

    public void setCompereId(Object compereId) {
        this.compereId = compereId;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public int getRepetition() {
        return repetition;
    }

    public void setRepetition(int repetition) {
        this.repetition = repetition;
    }

    public Object getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(Object weekDays) {
        this.weekDays = weekDays;
    }

    public Object getWhichWeek() {
        return whichWeek;
    }

    public void setWhichWeek(Object whichWeek) {
        this.whichWeek = whichWeek;
    }

    public CompereUserBean getCompereUser() {
        return compereUser;
    }

    /**
     * The setter keeps the caller's CompereUserBean reference as is. Mutating that object
     * afterwards also changes what getCompereUser returns.
     */
    public void setCompereUser(CompereUserBean compereUser) {
        this.compereUser = compereUser;
    }

    public int getIsSecret() {
        return isSecret;
    }

    public void setIsSecret(int isSecret) {
        this.isSecret = isSecret;
    }

    public Object getApproveUsers() {
        return approveUsers;
    }

    public void setApproveUsers(Object approveUsers) {
        this.approveUsers = approveUsers;
    }

    public Object getRecord() {
        return record;
    }

    public void setRecord(Object record) {
        this.record = record;
    }

    public Object getEveryDays() {
        return everyDays;
    }

    public void setEveryDays(Object everyDays) {
        this.everyDays = everyDays;
    }

    public Object getMeetingRooms() {
        return meetingRooms;
    }

    public void setMeetingRooms(Object meetingRooms) {
        this.meetingRooms = meetingRooms;
    }

    public String getCpLayout() {
        return cpLayout;
    }

    public void setCpLayout(String cpLayout) {
        this.cpLayout = cpLayout;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public Object getRealEndTime() {
        return realEndTime;
    }

    public void setRealEndTime(Object realEndTime) {
        this.realEndTime = realEndTime;
    }

    public Object getMeetingApproves() {
        return meetingApproves;
    }

    public void setMeetingApproves(Object meetingApproves) {
        this.meetingApproves = meetingApproves;
    }

    public Object getStartNow() {
        return startNow;
    }

    public void setStartNow(Object startNow) {
        this.startNow = startNow;
    }

    public Object getMeetingLoggers() {
        return meetingLoggers;
    }

    public void setMeetingLoggers(Object meetingLoggers) {
        this.meetingLoggers = meetingLoggers;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getFinalEndTime() {
        return finalEndTime;
    }

    public void setFinalEndTime(Object finalEndTime) {
        this.finalEndTime = finalEndTime;
    }

    public String getRepetitionUuid() {
        return repetitionUuid;
    }

    public void setRepetitionUuid(String repetitionUuid) {
        this.repetitionUuid = repetitionUuid;
    }

    public Object getConnected() {
        return connected;
    }

    public void setConnected(Object connected) {
        this.connected = connected;
    }

    public Object getJoinURI() {
        return joinURI;
    }

    public void setJoinURI(Object joinURI) {
        this.joinURI = joinURI;
    }

    public Object getExternalAttendees() {
        return externalAttendees;
    }

    public void setExternalAttendees(Object externalAttendees) {
        this.externalAttendees = externalAttendees;
    }

    /**
     * The getter returns the raw int with no unit conversion. Passing 0 to the setter and leaving
     * the field unset give the same result.
     */
    public int getBand_width() {
        return band_width;
    }

    public void setBand_width(int band_width) {
        this.band_width = band_width;
    }

    public String getRecording() {
        return recording;
    }

    public void setRecording(String recording) {
        this.recording = recording;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public Object getIs_approve() {
        return is_approve;
    }

    public void setIs_approve(Object is_approve) {
        this.is_approve = is_approve;
    }

    public Object getIs_foreverOrNow() {
        return is_foreverOrNow;
    }

    public void setIs_foreverOrNow(Object is_foreverOrNow) {
        this.is_foreverOrNow = is_foreverOrNow;
    }

    public Object getIs_forever() {
        return is_forever;
    }

    public void setIs_forever(Object is_forever) {
        this.is_forever = is_forever;
    }

    public Object getVideos() {
        return videos;
    }

    public void setVideos(Object videos) {
        this.videos = videos;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public Object getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(Object streamUrl) {
        this.streamUrl = streamUrl;
    }

    public Object getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(Object liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getStreamStatus() {
        return streamStatus;
    }

    public void setStreamStatus(String streamStatus) {
        this.streamStatus = streamStatus;
    }

    public String getStreaming() {
        return streaming;
    }

    public void setStreaming(String streaming) {
        this.streaming = streaming;
    }

    public int getAutoMute() {
        return autoMute;
    }

    public void setAutoMute(int autoMute) {
        this.autoMute = autoMute;
    }

    public int getParticipantlimit() {
        return participantlimit;
    }

    public void setParticipantlimit(int participantlimit) {
        this.participantlimit = participantlimit;
    }

    public Object getMainScreen() {
        return mainScreen;
    }

    public void setMainScreen(Object mainScreen) {
        this.mainScreen = mainScreen;
    }

    public Object getSubScreen() {
        return subScreen;
    }

    public void setSubScreen(Object subScreen) {
        this.subScreen = subScreen;
    }

    public Object getNamePinYingHeader() {
        return namePinYingHeader;
    }

    public void setNamePinYingHeader(Object namePinYingHeader) {
        this.namePinYingHeader = namePinYingHeader;
    }

    public Object getCapacity() {
        return capacity;
    }

    public void setCapacity(Object capacity) {
        this.capacity = capacity;
    }

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public Object getMixedUmeetingNum() {
        return mixedUmeetingNum;
    }

    public void setMixedUmeetingNum(Object mixedUmeetingNum) {
        this.mixedUmeetingNum = mixedUmeetingNum;
    }

    public Object getMixedUmeetingUuid() {
        return mixedUmeetingUuid;
    }

    public void setMixedUmeetingUuid(Object mixedUmeetingUuid) {
        this.mixedUmeetingUuid = mixedUmeetingUuid;
    }

    public Object getHostNumUtouch() {
        return hostNumUtouch;
    }

    public void setHostNumUtouch(Object hostNumUtouch) {
        this.hostNumUtouch = hostNumUtouch;
    }

    public Object getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(Object userGuid) {
        this.userGuid = userGuid;
    }

    public Object getSerialUtouch() {
        return serialUtouch;
    }

    public void setSerialUtouch(Object serialUtouch) {
        this.serialUtouch = serialUtouch;
    }

    public Object getRecordingId() {
        return recordingId;
    }

    public void setRecordingId(Object recordingId) {
        this.recordingId = recordingId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getNode() {
        return node;
    }

    public void setNode(int node) {
        this.node = node;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getUsers() {
        return users;
    }

    public void setUsers(Object users) {
        this.users = users;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * The status is a free-form String. Comparisons with it should be null-aware, because a
     * default instance returns null here.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getPassword() {
        return password;
    }

    public void setPassword(Object password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The class is static, so it carries no hidden reference to an enclosing VideoMeetingBean. It
     * can be created alone as new VideoMeetingBean.UserBean() and shared between several records.
     * Its 35 fields mirror those of CompereUserBean one to one, with the same types.
     */
    public static class UserBean {

        private int orgId;
        private String account;
        private String name;
        private String phone;
        private String email;
        private String imageUploadTime;
        private String description;
        private String position;
        private String password;
        /**
         * Flag-like fields such as isDelete, isEnable and is_mycontact are ints, not booleans. Any
         * int is accepted, and a new instance reads 0 for each of them.
         */
        private int isDelete;
        private int roleId;
        private Object max_attend;
        private Object whenChanged;
        private Object hostId;
        private int is_mycontact;
        private int is_adGroup_user;
        /**
         * The field starts with a lowercase u followed by capitals, but its accessors are
         * getUSNCreated and setUSNCreated. Under JavaBeans introspection, a name whose first two
         * letters are capitals is not decapitalized, so the property is reported as USNCreated.
         * That differs from the field name uSNCreated, which matters to anything that matches by
         * field name.
         */
        private Object uSNCreated;
        private Object cardNo;
        private int gender;
        private int isInternalNum;
        private Object mycontactgrop;
        private int signStatus;
        private Object signDate;
        private int sort;
        private String namePinying;
        private Object isLogin;
        private int isEnableByKeyAndSec;
        private Object logoUrl;
        private int isEnable;
        private Object onLine;
        private Object tokens;
        /**
         * The id field is a primitive int, so a UserBean that was never assigned an id reports 0
         * rather than null.
         */
        private int id;
        private Object confirmAtt;
        private Object quanpin;
        private Object jianpin;

        /**
         * The accessors follow a different order from the field declarations. Declaration order
         * has no effect on behaviour here, since every field is reached only through its named
         * getter and setter.
         */
        public Object getHostId() {
            return hostId;
        }

        public void setHostId(Object hostId) {
            this.hostId = hostId;
        }

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public Object getQuanpin() {
            return quanpin;
        }

        public void setQuanpin(Object quanpin) {
            this.quanpin = quanpin;
        }

        public Object getJianpin() {
            return jianpin;
        }

        public void setJianpin(Object jianpin) {
            this.jianpin = jianpin;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getNamePinying() {
            return namePinying;
        }

        public void setNamePinying(String namePinying) {
            this.namePinying = namePinying;
        }

        public Object getUSNCreated() {
            return uSNCreated;
        }

        public void setUSNCreated(Object uSNCreated) {
            this.uSNCreated = uSNCreated;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public Object getMax_attend() {
            return max_attend;
        }

        public void setMax_attend(Object max_attend) {
            this.max_attend = max_attend;
        }

        public Object getCardNo() {
            return cardNo;
        }

        public void setCardNo(Object cardNo) {
            this.cardNo = cardNo;
        }

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public int getIsInternalNum() {
            return isInternalNum;
        }

        public void setIsInternalNum(int isInternalNum) {
            this.isInternalNum = isInternalNum;
        }

        public String getImageUploadTime() {
            return imageUploadTime;
        }

        public void setImageUploadTime(String imageUploadTime) {
            this.imageUploadTime = imageUploadTime;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }

        public Object getSignDate() {
            return signDate;
        }

        public void setSignDate(Object signDate) {
            this.signDate = signDate;
        }

        public Object getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(Object logoUrl) {
            this.logoUrl = logoUrl;
        }

        public Object getConfirmAtt() {
            return confirmAtt;
        }

        public void setConfirmAtt(Object confirmAtt) {
            this.confirmAtt = confirmAtt;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public int getIs_adGroup_user() {
            return is_adGroup_user;
        }

        public void setIs_adGroup_user(int is_adGroup_user) {
            this.is_adGroup_user = is_adGroup_user;
        }

        public Object getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(Object isLogin) {
            this.isLogin = isLogin;
        }

        public Object getTokens() {
            return tokens;
        }

        public void setTokens(Object tokens) {
            this.tokens = tokens;
        }

        public int getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(int isEnable) {
            this.isEnable = isEnable;
        }

        public Object getMycontactgrop() {
            return mycontactgrop;
        }

        public void setMycontactgrop(Object mycontactgrop) {
            this.mycontactgrop = mycontactgrop;
        }

        public Object getWhenChanged() {
            return whenChanged;
        }

        public void setWhenChanged(Object whenChanged) {
            this.whenChanged = whenChanged;
        }

        public int getIs_mycontact() {
            return is_mycontact;
        }

        public void setIs_mycontact(int is_mycontact) {
            this.is_mycontact = is_mycontact;
        }

        public int getIsEnableByKeyAndSec() {
            return isEnableByKeyAndSec;
        }

        public void setIsEnableByKeyAndSec(int isEnableByKeyAndSec) {
            this.isEnableByKeyAndSec = isEnableByKeyAndSec;
        }

        public Object getOnLine() {
            return onLine;
        }

        public void setOnLine(Object onLine) {
            this.onLine = onLine;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        /**
         * In this nested class, description is a String, while the enclosing record's description
         * is an Object. A value read from the record must be checked before it is stored here.
         */
        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * This static nested class repeats UserBean's fields, types and accessors exactly, but it is a
     * distinct class with no shared supertype. A change to one class's fields is not reflected in
     * the other, so both must be edited together to stay aligned. It is reached from the enclosing
     * record only through compereUser.
     */
    public static class CompereUserBean {

        private int orgId;
        private String account;
        private String name;
        private String phone;
        private String email;
        private String imageUploadTime;
        private String description;
        private String position;
        private String password;
        private int isDelete;
        private int roleId;
        private Object max_attend;
        private Object whenChanged;
        private Object hostId;
        private int is_mycontact;
        private int is_adGroup_user;
        /**
         * As in UserBean, the accessors for this field are getUSNCreated and setUSNCreated. The
         * JavaBeans property name is therefore USNCreated, not the field's own spelling
         * uSNCreated.
         */
        private Object uSNCreated;
        private Object cardNo;
        private int gender;
        private int isInternalNum;
        private Object mycontactgrop;
        private int signStatus;
        private Object signDate;
        private int sort;
        private String namePinying;
        private Object isLogin;
        private int isEnableByKeyAndSec;
        private Object logoUrl;
        private int isEnable;
        private Object onLine;
        private Object tokens;
        /**
         * The id defaults to 0 for a new instance. The setter stores any int without checking for
         * duplicates among other CompereUserBean objects.
         */
        private int id;
        private Object confirmAtt;
        private Object quanpin;
        private Object jianpin;

        public Object getHostId() {
            return hostId;
        }

        public void setHostId(Object hostId) {
            this.hostId = hostId;
        }

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public Object getQuanpin() {
            return quanpin;
        }

        public void setQuanpin(Object quanpin) {
            this.quanpin = quanpin;
        }

        public Object getJianpin() {
            return jianpin;
        }

        public void setJianpin(Object jianpin) {
            this.jianpin = jianpin;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getNamePinying() {
            return namePinying;
        }

        public void setNamePinying(String namePinying) {
            this.namePinying = namePinying;
        }

        public Object getUSNCreated() {
            return uSNCreated;
        }

        public void setUSNCreated(Object uSNCreated) {
            this.uSNCreated = uSNCreated;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public Object getMax_attend() {
            return max_attend;
        }

        public void setMax_attend(Object max_attend) {
            this.max_attend = max_attend;
        }

        public Object getCardNo() {
            return cardNo;
        }

        public void setCardNo(Object cardNo) {
            this.cardNo = cardNo;
        }

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public int getIsInternalNum() {
            return isInternalNum;
        }

        public void setIsInternalNum(int isInternalNum) {
            this.isInternalNum = isInternalNum;
        }

        public String getImageUploadTime() {
            return imageUploadTime;
        }

        public void setImageUploadTime(String imageUploadTime) {
            this.imageUploadTime = imageUploadTime;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }

        public Object getSignDate() {
            return signDate;
        }

        public void setSignDate(Object signDate) {
            this.signDate = signDate;
        }

        public Object getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(Object logoUrl) {
            this.logoUrl = logoUrl;
        }

        public Object getConfirmAtt() {
            return confirmAtt;
        }

        public void setConfirmAtt(Object confirmAtt) {
            this.confirmAtt = confirmAtt;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public int getIs_adGroup_user() {
            return is_adGroup_user;
        }

        public void setIs_adGroup_user(int is_adGroup_user) {
            this.is_adGroup_user = is_adGroup_user;
        }

        public Object getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(Object isLogin) {
            this.isLogin = isLogin;
        }

        public Object getTokens() {
            return tokens;
        }

        public void setTokens(Object tokens) {
            this.tokens = tokens;
        }

        public int getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(int isEnable) {
            this.isEnable = isEnable;
        }

        public Object getMycontactgrop() {
            return mycontactgrop;
        }

        public void setMycontactgrop(Object mycontactgrop) {
            this.mycontactgrop = mycontactgrop;
        }

        public Object getWhenChanged() {
            return whenChanged;
        }

        public void setWhenChanged(Object whenChanged) {
            this.whenChanged = whenChanged;
        }

        public int getIs_mycontact() {
            return is_mycontact;
        }

        public void setIs_mycontact(int is_mycontact) {
            this.is_mycontact = is_mycontact;
        }

        public int getIsEnableByKeyAndSec() {
            return isEnableByKeyAndSec;
        }

        public void setIsEnableByKeyAndSec(int isEnableByKeyAndSec) {
            this.isEnableByKeyAndSec = isEnableByKeyAndSec;
        }

        public Object getOnLine() {
            return onLine;
        }

        public void setOnLine(Object onLine) {
            this.onLine = onLine;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
