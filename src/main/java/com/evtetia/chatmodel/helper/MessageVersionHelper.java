/*
 * Maps message type codes to the version each type requires, and checks incoming versions against
 * that table. The table is filled once in the static block and only read afterwards. Types 20 and
 * 21 require version 2, and every other listed type requires 1.
 */
package com.evtetia.chatmodel.helper;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MessageVersionHelper {

    /**
     * Keys are message type codes and values are the required version; unlisted types have no
     * entry.
     */
    private static Map<Integer,Integer> map;
    private static final int PUSH_VERSION = 1;

    static {

        if(map == null){
            map = new HashMap<>();
        }else {
            map.clear();
        }

        map.put(0,PUSH_VERSION);
        map.put(1,PUSH_VERSION);
        map.put(3,PUSH_VERSION);
        map.put(2,PUSH_VERSION);
        map.put(4,PUSH_VERSION);
        map.put(5,PUSH_VERSION);
        map.put(6,PUSH_VERSION);
        map.put(7,PUSH_VERSION);
        map.put(8,PUSH_VERSION);
        map.put(9,PUSH_VERSION);
        map.put(10,PUSH_VERSION);
        map.put(11,PUSH_VERSION);
        map.put(14,PUSH_VERSION);
        map.put(15,PUSH_VERSION);
        map.put(16,PUSH_VERSION);
        map.put(17, PUSH_VERSION);
        map.put(64, PUSH_VERSION);
        map.put(256, PUSH_VERSION);
        map.put(20, 2);
        // Type -1 has an entry, so getVersionOfType(-1) returns 1, but checkVersionIsOk rejects
        // it.
        map.put(-1, PUSH_VERSION);
        map.put(21, 2);
    }

    public static int getVersionOfType(int type){
        if(map != null && map.containsKey(type)){
            return map.get(type);
        }
        // -1 marks an unlisted type; for example, getVersionOfType(12) returns -1.
        return -1;
    }

    public static boolean checkVersionIsOk(int type, int version){
        // For example, type 20 passes with version 2 or 0 and fails with version 1.
        if(map != null &&  map.containsKey(type) && type != - 1){
            if (version == map.get(type)) {
                return true;
            }else if(version == 0){ // 0 为默认值，同样视为有效
                return true;
            }
        }

        return false;
    }

    public static boolean checkPushVersionIsOk(String busiType, int version) {
        if (map == null || TextUtils.isEmpty(busiType)) {
            return false;
        }

        if (busiType.equals("OA") && version == map.get(14)) {
            return true;
        } else if (busiType.equals("SYSTEM") && version == map.get(15)) {
            return true;
        } else if (busiType.equals("IOT") && version == map.get(15)) {
            return true;
        } else if (busiType.equals("YQ") && version == map.get(15)) {
            // Any non-empty busiType reaches this branch, so only version matters: 1 (type 15's
            // entry) or 0 passes.
            return true;
        } else if (version == map.get(15)) {
            return true;
        } else if(version == 0){ // 0 为默认值，同样视为有效
            return true;
        } else {
            return false;
        }
    }
}
