/*
 * Styles a TextView as an outlined badge for a user's status or a group's type, setting its text,
 * text color and a background rectangle whose 2-pixel stroke uses the same color. initUserStatus
 * picks text and color from the status; for a normal status, the color also depends on which
 * role-name string resource the description equals. initGroupStatus does the same for the three
 * group types. The status constants are public and not final, so comparisons use whatever values
 * they hold at call time.
 */
package com.soltenia.drasanex.commons.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.soltenia.drasanex.commons.R;

import java.util.HashMap;
import java.util.Map;

public class RoleStatusUtil {

    public static Map<String,String> MAP = new HashMap<>();

    /**
     * Status codes that initUserStatus compares by value.
     */
    public static int IS_UNAUTHORIZED = 1;
    public static int IS_QUIT = 2;
    public static int IS_NORMAL = 3;

    /**
     * Group type codes understood by initGroupStatus.
     */
    public static int GROUP_PERSONAGE = 0;
    public static int GROUP_ENTERPRISE = 1;
    public static int GROUP_SCERET = 2;


    /**
     * For a status other than the three codes, the text is left unchanged and color 0 is used for
     * both the text and the stroke.
     */
    public static void initUserStatus(int status, String description, TextView textView){
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setGradientType(GradientDrawable.RECTANGLE);
        float radii = 2.0f;
        // Radius in pixels, as with the stroke width below.
        gd.setCornerRadius(radii);

        Context context = textView.getContext();
        int contentColor = 0;

        if (IS_UNAUTHORIZED == status){
            textView.setText(R.string.role_unauthorized);
            contentColor = ContextCompat.getColor(context, R.color.role_unauthorized);
        }else if (IS_QUIT == status){
            // The description is prefixed, so description "X" shows "X" followed by the role_quit
            // string.
            textView.setText(description + context.getString(R.string.role_quit));
            contentColor = ContextCompat.getColor(context, R.color.role_quit);
        }else if (IS_NORMAL == status){
            // The description must equal a localized resource string exactly, so the match depends
            // on the current app locale.
            if (context.getString(R.string.role_langli).equals(description)) {
                contentColor = ContextCompat.getColor(context, R.color.role_langli);
            }else if (context.getString(R.string.role_xingsha).equals(description)) {
                contentColor = ContextCompat.getColor(context, R.color.role_xingsha);
            }else if (context.getString(R.string.role_dongwan).equals(description)) {
                contentColor = ContextCompat.getColor(context, R.color.role_dongwan);
            }else if (context.getString(R.string.role_songsanhu).equals(description)) {
                contentColor = ContextCompat.getColor(context, R.color.role_songsanhu);
            }else if (context.getString(R.string.role_liuyang).equals(description)) {
                contentColor = ContextCompat.getColor(context, R.color.role_liuyang);
            }else if (context.getString(R.string.role_yuenan).equals(description)) {
                // This role uses the imrecorder_remove_clip color rather than a role_ color.
                contentColor = ContextCompat.getColor(context, R.color.imrecorder_remove_clip);
            } else{
                // Any unmatched description shares the liuyang color.
                contentColor = ContextCompat.getColor(context, R.color.role_liuyang);
            }
            textView.setText(description + context.getString(R.string.role_authorized));
        }

        textView.setTextColor(contentColor);

        // Stroke is 2 pixels wide and matches the text color.
        gd.setStroke(2, contentColor);
        textView.setBackground(gd);
    }

    public static void initGroupStatus(int status, TextView textView){
        int contentColor = 0;

        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setGradientType(GradientDrawable.RECTANGLE);
        float radii = 2.0f;
        gd.setCornerRadius(radii);

        // Each case sets both color and text.
        if (GROUP_PERSONAGE == status){
            contentColor = ContextCompat.getColor(textView.getContext(), R.color.role_group_personage);
            textView.setText(R.string.personal_muc);
        }else if (GROUP_ENTERPRISE == status){
            contentColor = ContextCompat.getColor(textView.getContext(), R.color.role_group_enterprise);
            textView.setText(R.string.company_muc);
        }else if (GROUP_SCERET == status){
            contentColor = ContextCompat.getColor(textView.getContext(), R.color.role_group_secret);
            textView.setText(R.string.secret_chat);
        }else{
            contentColor = ContextCompat.getColor(textView.getContext(), R.color.role_group_personage);
        }
        textView.setTextColor(contentColor);

        gd.setStroke(2, contentColor);
        textView.setBackground(gd);
    }
}
