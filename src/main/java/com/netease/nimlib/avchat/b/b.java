/*
 * Loads stream encryption settings, but only for apps whose package name contains com.netease.nim,
 * and returns them as a map. The public entry point first tries JSON held in SharedPreferences,
 * which it uses only when the enable flag is set and the JSON parses with a non-empty key.
 * Otherwise it falls back to server.conf in the assets. Both sources go through parseConfig, so
 * any non-null result holds exactly the key and the encryption type. Every failure path ends in
 * null.
 */
package com.netease.nimlib.avchat.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取音视频参数配置
 * 优先读取私有配置文件的配置，同时允许使用默认配置文件的配置
 */

public final class b {

    /**
     * 读取私有配置文件，其中配置参数优先根据sp中的进行配置
     *
     * @param context APP的上下文
     * @return 配置参数
     */
    public static HashMap<String, Object> a(Context context) {
        // A null context, a null package name, or a package name without the com.netease.nim text
        // all return null, so callers must treat null as meaning no configuration.
        if (context == null) {
            return null;
        }

        if (context.getPackageName() == null) {
            return null;
        }

        if (!context.getPackageName().contains("com.netease.nim")) {
            return null;
        }

        HashMap<String, Object> configProperty = null;
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("nim_demo_private_config", Context.MODE_PRIVATE);
        // The stored JSON is read only when private_config_enable is true. A stored value that
        // fails to parse or has no key leaves configProperty null, and the asset file is used
        // instead.
        if (sharedPreferences != null
                && sharedPreferences.getBoolean("private_config_enable", false)) {
            String jsonProperty = sharedPreferences.getString("private_config_json", null);
            configProperty = parseConfig(jsonProperty);
        }
        if (configProperty != null) {
            // 优先使用sp中的配置参数
            return configProperty;
        }

        return readAssetConfig(context);
    }

    private static HashMap<String, Object> readAssetConfig(Context context) {
        String fileName = "server.conf";
        try {
            StringBuffer sb = null;
            String[] fileNames = context.getAssets().list("");
            // Checking the asset list first makes a missing server.conf return null before open is
            // called.
            if (fileNames == null || !Arrays.asList(fileNames).contains(fileName)) {
                return null;
            }

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
            try {
                sb = new StringBuffer();
                String line = "";
                // Lines are joined without separators, which JSON parsing tolerates. If a read
                // fails partway, whatever was already appended is still parsed.
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }

            // An empty file returns null without parsing.
            if (TextUtils.isEmpty(sb)) {
                return null;
            }

            return parseConfig(sb.toString());

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static HashMap<String, Object> parseConfig(String jsonProperty) {
        try {
            HashMap<String, Object> configProperty = new HashMap<>();
            // Malformed JSON throws here and is caught below, so the method returns null.
            JSONObject jsonObject = new JSONObject(jsonProperty);
            // A missing or empty nrtc_stream_enc_key rejects the whole config, while a missing
            // nrtc_stream_enc_type defaults to 0.
            String encKey = jsonObject.optString("nrtc_stream_enc_key");
            if (TextUtils.isEmpty(encKey)) {
                return null;
            }
            configProperty.put("nrtc_stream_enc_key", encKey);
            configProperty.put("nrtc_stream_enc_type", jsonObject.optInt("nrtc_stream_enc_type", 0));
            return configProperty;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
