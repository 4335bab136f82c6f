/*
 * Keeps values in the private preferences file "NormalSpPath", picking the typed SharedPreferences
 * accessor from the runtime type of the value or default that is passed in. Any other Serializable
 * is Java-serialized and Base64-encoded into a string by Object2String, and String2Object turns it
 * back. getSpClass and putSpClass key objects by the class's simple name, so two classes sharing
 * that name share one entry. Overloads without a Context use ContextHelper.getContext(), and every
 * write goes through apply, which is asynchronous.
 */
package com.soltenia.drasanex.commons.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.soltenia.drasanex.commons.helper.ContextHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SPManagerUtil {

    private final static String SharedPreferencesName = "NormalSpPath";

    /**
     * 从sp中取值，支持基础类型和Serializable数据
     */
    public static <T> T getValue(String keyStr, T defaultValues) {
        return getValue(ContextHelper.getContext(), keyStr, defaultValues);
    }

    /**
     * The default's type selects the getter, so a default of 0 (Integer) reads with getInt; a null
     * default reaches the last branch and returns null. Reading a key stored under another type
     * makes the SharedPreferences getter throw ClassCastException.
     */
    public static <T> T getValue(Context context, String keyStr, T defaultValues) {
        T value = null;
        SharedPreferences sp = context.getSharedPreferences(SharedPreferencesName, Context.MODE_PRIVATE);
        if (defaultValues instanceof String) {
            value = (T) sp.getString(keyStr, (String) defaultValues);
        } else if (defaultValues instanceof Boolean) {
            value = (T) Boolean.valueOf(sp.getBoolean(keyStr, (Boolean) defaultValues));
        } else if (defaultValues instanceof Integer) {
            value = (T) Integer.valueOf(sp.getInt(keyStr, (Integer) defaultValues));
        } else if (defaultValues instanceof Float) {
            value = (T) Float.valueOf(sp.getFloat(keyStr, (Float) defaultValues));
        } else if (defaultValues instanceof Long) {
            value = (T) Long.valueOf(sp.getLong(keyStr, (Long) defaultValues));
        } else if (defaultValues instanceof Serializable) {
            String str = sp.getString(keyStr, "");
            if (!TextUtils.isEmpty(str))
                value = (T) String2Object(defaultValues.getClass(), str);
            // Decoding failure, or a missing or empty entry, falls back to the default.
            if (value == null) {
                value = defaultValues;
            }
        } else {
            value = defaultValues;
        }

        return value;
    }

    /**
     * Prints the stack trace and returns null on any failure, including bad Base64 or an unknown
     * class.
     */
    private static <T> T String2Object(Class<T> clas, String objectString) {
        // Uses the same DEFAULT flag as the encoder, so the line breaks it inserts are accepted.
        byte[] mobileBytes = Base64.decode(objectString.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
        T t = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            t = (T) ois.readObject();
            ois.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        return t;
    }

    /**
     * Returns null on IOException, for example NotSerializableException from a field in the object
     * graph; putString with a null value then acts as a removal of the key.
     */
    private static String Object2String(Object object) {
        String lastString="";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            lastString = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            oos.close();
            return lastString;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * True only when the key existed beforehand; the removal itself is applied asynchronously.
     */
    public static boolean remove(Context context, String keyStr) {
        SharedPreferences sp = context.getSharedPreferences(SharedPreferencesName, Context.MODE_PRIVATE);
        if (sp.contains(keyStr)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(keyStr);
            editor.apply();
            return true;
        }
        return false;
    }

    public static boolean remove(String keyStr) {
        return remove(ContextHelper.getContext(), keyStr);
    }

    /**
     * Returns false for null or for a type none of the branches handle; apply still runs, with
     * nothing written.
     */
    public static boolean putValue(Context context, String keyStr, Object defaultValues) {
        SharedPreferences sp = context.getSharedPreferences(SharedPreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        boolean isPut = true;
        if (defaultValues instanceof String) {
            editor.putString(keyStr, (String) defaultValues);
        } else if (defaultValues instanceof Boolean) {
            editor.putBoolean(keyStr, (Boolean) defaultValues);

        } else if (defaultValues instanceof Integer) {
            editor.putInt(keyStr, (Integer) defaultValues);

        } else if (defaultValues instanceof Float) {
            editor.putFloat(keyStr, (Float) defaultValues);

        } else if (defaultValues instanceof Long) {
            editor.putLong(keyStr, (Long) defaultValues);
        } else if (defaultValues instanceof Serializable) {
            // For example, an ArrayList of Strings is stored as Base64 text.
            editor.putString(keyStr, Object2String(defaultValues));
        } else {
            isPut = false;
        }
        editor.apply();
        return isPut;
    }

    public static boolean putValue(String keyStr, Object defaultValues) {
        return putValue(ContextHelper.getContext(), keyStr, defaultValues);
    }

    public static <T> T getSpClass(Context context, Class<T> clas) {
        T r = null;
        // A class named User is stored under the key "User".
        String keyStr = clas.getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(SharedPreferencesName, Context.MODE_PRIVATE);
        if (sp.contains(keyStr)) {
            String valueStr = sp.getString(keyStr, "");
            if (!TextUtils.isEmpty(valueStr)) {
                r = String2Object(clas, valueStr);
            }
        }
        // Null when the key is absent, holds an empty string, or cannot be decoded.
        return r;
    }

    public static <T> T getSpClass(Class<T> clas) {
        return getSpClass(ContextHelper.getContext(), clas);
    }

    public static <T> boolean putSpClass(Context context, T clas) {
        // Returns false for null or for an object that is not Serializable.
        boolean isHave = false;
        if (clas != null) {
            if (clas instanceof Serializable) {
                SharedPreferences sp = context.getSharedPreferences(SharedPreferencesName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // Key comes from the object's runtime class, which matches what getSpClass looks
                // up only when the same class is passed there.
                editor.putString(clas.getClass().getSimpleName(), Object2String(clas));
                editor.apply();
                isHave = true;
            }
        }
        return isHave;
    }

    public static <T> boolean putSpClass(T clas) {
        return putSpClass(ContextHelper.getContext(), clas);
    }


}
