/*
 * Plain data holders for group chat: MucItem describes a group, MucMemberItem one member,
 * MucAction a request to act on a group, and MucMemberResult the reply to a member operation. Only
 * MucMemberItem has logic beyond accessors: its value equality lets two separately built copies of
 * the same member match. The mucid field is what links them, since an item, a member, an action
 * and a result each name their group by it.
 */
package com.drasanex.proto.message;

import java.util.Objects;

/**
 * Group chat (muc) payloads of the IM protocol. They travel as the JSON body of a
 * {@link com.drasanex.api.protocol.Packet}; see stubs/server/README.md for the wire format.
 */
public final class Muc {

    /**
     * The private constructor keeps Muc a namespace only, so the nested types are used directly,
     * as Muc.MucItem and so on.
     */
    private Muc() {
    }

    /** What a group action does. */
    public enum MOption {
        /**
         * The enum names are mixed case, so any text built from name() keeps that case, for
         * example "Create".
         */
        Create, Join, Quit, Kick, Rename, Dismiss
    }

    /** One group as the server lists it. */
    public static class MucItem {
        private String mucid;
        private String mucname;
        private String owner;
        /**
         * memberCount and roomType stay 0 when never set.
         */
        private int memberCount;
        private int roomType;
        private String workAddress;

        public String getMucid() { return mucid; }
        public void setMucid(String mucid) { this.mucid = mucid; }
        public String getMucname() { return mucname; }
        public void setMucname(String mucname) { this.mucname = mucname; }
        public String getOwner() { return owner; }
        public void setOwner(String owner) { this.owner = owner; }
        public int getMemberCount() { return memberCount; }
        public void setMemberCount(int memberCount) { this.memberCount = memberCount; }
        public int getRoomType() { return roomType; }
        public void setRoomType(int roomType) { this.roomType = roomType; }
        public String getWorkAddress() { return workAddress; }
        public void setWorkAddress(String workAddress) { this.workAddress = workAddress; }
    }

    /** One member of a group. Equal by value, as callers remove members from lists by value. */
    public static class MucMemberItem {
        private String mucid;
        private String username;
        private String usernick;
        private String mucusernick;
        private String avatar;

        public String getMucid() { return mucid; }
        public void setMucid(String mucid) { this.mucid = mucid; }
        public String getUsername() { return username; }
        public void setUsername(String username) { this.username = username; }
        public String getUsernick() { return usernick; }
        public void setUsernick(String usernick) { this.usernick = usernick; }
        public String getMucusernick() { return mucusernick; }
        public void setMucusernick(String mucusernick) { this.mucusernick = mucusernick; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }

        /**
         * Equality compares all five fields, so a member whose group nick has changed no longer
         * equals its older copy, and removing by value needs the current value of every field.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MucMemberItem)) return false;
            MucMemberItem that = (MucMemberItem) o;
            // Objects.equals treats two nulls as equal, so two items with all fields unset are
            // equal.
            return Objects.equals(mucid, that.mucid) && Objects.equals(username, that.username)
                    && Objects.equals(usernick, that.usernick) && Objects.equals(mucusernick, that.mucusernick)
                    && Objects.equals(avatar, that.avatar);
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields as equals, which keeps the two consistent; changing any
            // field of an item already in a hash set or map changes its hash, so the item can no
            // longer be found there.
            return Objects.hash(mucid, username, usernick, mucusernick, avatar);
        }
    }

    /** A group action (create, join, ...) and the group it concerns. */
    public static class MucAction {
        private MOption action;
        private String mucid;
        private String mucname;
        private String workAddress;
        private int roomType;
        /**
         * The setter stores the given list itself and makes no copy, so later changes by the
         * caller show in the action.
         */
        private java.util.List<String> members;

        public MOption getAction() { return action; }
        public void setAction(MOption action) { this.action = action; }
        public String getMucid() { return mucid; }
        public void setMucid(String mucid) { this.mucid = mucid; }
        public String getMucname() { return mucname; }
        public void setMucname(String mucname) { this.mucname = mucname; }
        public String getWorkAddress() { return workAddress; }
        public void setWorkAddress(String workAddress) { this.workAddress = workAddress; }
        public int getRoomType() { return roomType; }
        public void setRoomType(int roomType) { this.roomType = roomType; }
        public java.util.List<String> getMembers() { return members; }
        public void setMembers(java.util.List<String> members) { this.members = members; }
    }

    /** The answer to a member operation. */
    public static class MucMemberResult {
        private int code;
        private String mucid;

        public int getCode() { return code; }
        public void setCode(int code) { this.code = code; }
        public String getMucid() { return mucid; }
        public void setMucid(String mucid) { this.mucid = mucid; }
    }
}
