/*
 * Callback contract with two methods: one adds contacts to a room from an activity; the other
 * returns a member list from room-event values.
 */
package com.valvavio.avchatkit;

import android.app.Activity;

import java.util.ArrayList;

public interface OnRoomAddMemberLister {
    void AddRoomMember(Activity profile, String teamId, ArrayList<String> contacts, String teamName, int roomId);
    ArrayList<String> perfromRoomMember(String dwErrorCode, String dwEnumType, String sessionID, String roomID, ArrayList<String> userNum, int roomType, ArrayList<String> counter);
}
