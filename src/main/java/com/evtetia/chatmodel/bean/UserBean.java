/*
 * Models a contact for lists and chats. It serves the IChatUser getters, builds a sort key from
 * the remark name or the nick, caches that key's first letter and pinyin, and can be passed
 * between Android components as a Parcelable. The name setters clear those caches, so the next
 * read computes them again from the current names. Equality and hashing use the account id alone,
 * and writeToParcel and the Parcel constructor must list the fields in the same order.
 */
package com.evtetia.chatmodel.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.soltenia.drasanex.commons.interf.IChatUser;
import com.soltenia.drasanex.commons.utils.StringUtils;

/**
 * 好友/联系人；type 不为0时表示一个群（mucId、mucName）
 */
public class UserBean implements IChatUser, Parcelable {

    private String userId;
    private String userNick;
    private String workAddress;
    /**
     * group starts as an empty string, not null.
     */
    private String group = "";
    private String empName;
    private String remarkName;
    private String sex;
    private String avatarUrl;
    /**
     * valid starts at 1, which isValid reads as valid.
     */
    private int valid = 1;
    private String jobName;
    private String dptNo;
    private String dptName;
    private String empNo;
    private boolean block;
    /**
     * firstChar and pinYin are caches filled on first read; null or empty means they have not been
     * computed yet.
     */
    private String firstChar;
    private String pinYin;
    private int relationStatus;
    private long time;
    /**
     * hasReaded starts true, so a new bean counts as read until it is set otherwise.
     */
    private boolean hasReaded = true;
    private int bgId;
    // 负数表示不修改库中的新朋友状态
    private int newStatus = -1;
    private int star;
    private int quit;
    private String userSip;
    private String shortNumber;
    private String videoNumber;
    private String email;
    private String titleName;
    /**
     * chatType starts at 1 and type at 0.
     */
    private int chatType = 1;
    /**
     * type, mucId and mucName have getters but no setters here, so they only get values through
     * the Parcel constructor.
     */
    private int type;
    private String mucId;
    private String mucName;

    public UserBean() {
    }

    /**
     * 用于排序和分组的名字：备注名优先，其次昵称
     */
    private String getSortName() {
        // Example: with an empty remark name and the nick "Li" the result is "Li", while a remark
        // name "Boss" wins over any nick. If both are empty, the result is empty or null, and the
        // callers below fall back to "#".
        return TextUtils.isEmpty(remarkName) ? userNick : remarkName;
    }

    @Override
    public String getFirstChar() {
        // Computes only while the cache is empty, so a value from setFirstChar is kept until a
        // name setter clears it, and setting an empty string makes the next read compute again.
        if (TextUtils.isEmpty(firstChar)) {
            String name = getSortName();
            // Every name with no text maps to "#".
            firstChar = TextUtils.isEmpty(name) ? "#" : StringUtils.getFristChar(name);
        }
        return firstChar;
    }

    @Override
    public String getPinYin() {
        // Follows the same lazy rule as getFirstChar, but stores the full pinyin of the sort name.
        if (TextUtils.isEmpty(pinYin)) {
            String name = getSortName();
            pinYin = TextUtils.isEmpty(name) ? "#" : StringUtils.getFullPinYin(name);
        }
        return pinYin;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
        // Clears both caches because the nick can be the sort name; without this, lists would keep
        // the old letter and pinyin.
        this.firstChar = null;
        this.pinYin = null;
    }

    @Override
    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    @Override
    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    @Override
    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    @Override
    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
        // Clears the caches because the remark name takes precedence over the nick as the sort
        // name.
        this.firstChar = null;
        this.pinYin = null;
    }

    @Override
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public boolean isValid() {
        // Only 1 counts as valid; 0 or any other value returns false.
        return valid == 1;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    @Override
    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    @Override
    public String getDptNo() {
        return dptNo;
    }

    public void setDptNo(String dptNo) {
        this.dptNo = dptNo;
    }

    @Override
    public String getDptName() {
        return dptName;
    }

    public void setDptName(String dptName) {
        this.dptName = dptName;
    }

    @Override
    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    @Override
    public boolean isBlock() {
        return block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    @Override
    public int getRelationStatus() {
        return relationStatus;
    }

    public void setRelationStatus(int relationStatus) {
        this.relationStatus = relationStatus;
    }

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean hasReaded() {
        return hasReaded;
    }

    public void setHasReaded(boolean hasReaded) {
        this.hasReaded = hasReaded;
    }

    @Override
    public int getBgId() {
        return bgId;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
    }

    @Override
    public int getNewStatus() {
        return newStatus;
    }

    public void setNewStatus(int newStatus) {
        this.newStatus = newStatus;
    }

    @Override
    public int getStar() {
        return star;
    }

    public boolean isStar() {
        // isStar reads only 1 as starred, while getStar returns the raw value.
        return star == 1;
    }

    public void setStar(int star) {
        this.star = star;
    }

    @Override
    public boolean isQuit() {
        // Only 1 counts as quit.
        return quit == 1;
    }

    public void setQuit(int quit) {
        this.quit = quit;
    }

    @Override
    public String getUserSip() {
        return userSip;
    }

    public void setUserSip(String userSip) {
        this.userSip = userSip;
    }

    @Override
    public String getShortNumber() {
        return shortNumber;
    }

    public void setShortNumber(String shortNumber) {
        this.shortNumber = shortNumber;
    }

    @Override
    public String getVideoNumber() {
        return videoNumber;
    }

    public void setVideoNumber(String videoNumber) {
        this.videoNumber = videoNumber;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getType() {
        return type;
    }

    public String getMucId() {
        return mucId;
    }

    public String getMucName() {
        return mucName;
    }

    /**
     * 同一个账号即同一个用户
     */
    @Override
    public boolean equals(Object o) {
        // Two beans with the same account id are equal even when their names or other fields
        // differ, and two beans with null ids are also equal.
        if (this == o) return true;
        if (!(o instanceof UserBean)) return false;
        return TextUtils.equals(userId, ((UserBean) o).userId);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone to match equals; a null id hashes to 0.
        return userId == null ? 0 : userId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field in one fixed order, with booleans as 1 or 0. The Parcel constructor
        // reads them back in the same order, so adding, removing or moving a field means changing
        // both places together.
        dest.writeString(userId);
        dest.writeString(userNick);
        dest.writeString(workAddress);
        dest.writeString(group);
        dest.writeString(empName);
        dest.writeString(remarkName);
        dest.writeString(sex);
        dest.writeString(avatarUrl);
        dest.writeInt(valid);
        dest.writeString(jobName);
        dest.writeString(dptNo);
        dest.writeString(dptName);
        dest.writeString(empNo);
        dest.writeInt(block ? 1 : 0);
        // The cached first letter and pinyin are written too, so the rebuilt bean keeps them
        // without computing them again.
        dest.writeString(firstChar);
        dest.writeString(pinYin);
        dest.writeInt(relationStatus);
        dest.writeLong(time);
        dest.writeInt(hasReaded ? 1 : 0);
        dest.writeInt(bgId);
        dest.writeInt(newStatus);
        dest.writeInt(star);
        dest.writeInt(quit);
        dest.writeString(userSip);
        dest.writeString(shortNumber);
        dest.writeString(videoNumber);
        dest.writeString(email);
        dest.writeString(titleName);
        dest.writeInt(chatType);
        dest.writeInt(type);
        dest.writeString(mucId);
        dest.writeString(mucName);
    }

    /**
     * Reads in the exact order of writeToParcel; a read out of step would shift every later field
     * into the wrong slot.
     */
    protected UserBean(Parcel in) {
        userId = in.readString();
        userNick = in.readString();
        workAddress = in.readString();
        group = in.readString();
        empName = in.readString();
        remarkName = in.readString();
        sex = in.readString();
        avatarUrl = in.readString();
        valid = in.readInt();
        jobName = in.readString();
        dptNo = in.readString();
        dptName = in.readString();
        empNo = in.readString();
        // Booleans come back true only for 1, matching the 1 or 0 written.
        block = in.readInt() == 1;
        firstChar = in.readString();
        pinYin = in.readString();
        relationStatus = in.readInt();
        time = in.readLong();
        hasReaded = in.readInt() == 1;
        bgId = in.readInt();
        newStatus = in.readInt();
        star = in.readInt();
        quit = in.readInt();
        userSip = in.readString();
        shortNumber = in.readString();
        videoNumber = in.readString();
        email = in.readString();
        titleName = in.readString();
        chatType = in.readInt();
        type = in.readInt();
        mucId = in.readString();
        mucName = in.readString();
    }

    /**
     * Lets Android rebuild the bean from a Parcel, as Parcelable requires of a static CREATOR
     * field.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
