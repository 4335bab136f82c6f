/*
 * Builds a multi-choice AlertDialog from the given account/muted pairs and labels each row with
 * the member's team display name, falling back to the raw account. Ticks change only a local
 * boolean array. OK turns that array back into a new list of pairs for the listener, and cancel
 * drops the edits and leaves the caller's list as it was.
 */
package com.valvavio.avchatkit.teamAvchat;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Pair;

import com.valvavio.avchatkit.AVChatKit;
import com.valvavio.avchatkit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose which team members to mute (pairs of account and muted); on confirm the
 * listener gets the new choice.
 */
public class TeamAVChatVoiceMuteDialog {

    public interface TeamVoiceMuteListener {
        void onVoiceMuteChange(List<Pair<String, Boolean>> voiceMuteAccounts);
    }

    private final Context context;
    private final String teamId;
    private final List<Pair<String, Boolean>> accounts;
    private TeamVoiceMuteListener listener;

    public TeamAVChatVoiceMuteDialog(Context context, String teamId, List<Pair<String, Boolean>> accounts) {
        this.context = context;
        this.teamId = teamId;
        this.accounts = accounts;
    }

    public void setTeamVoiceMuteListener(TeamVoiceMuteListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] names = new String[accounts.size()];
        boolean[] muted = new boolean[accounts.size()];
        for (int i = 0; i < accounts.size(); i++) {
            String account = accounts.get(i).first;
            // With no team data provider set, or with a null or empty name from it, the row falls
            // back to the account, so every row has a label.
            String name = AVChatKit.getTeamDataProvider() == null ? null
                    : AVChatKit.getTeamDataProvider().getTeamMemberDisplayName(teamId, account);
            names[i] = name == null || name.isEmpty() ? account : name;
            muted[i] = accounts.get(i).second;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.avchat_voice_mute)
                .setMultiChoiceItems(names, muted, (dialog, which, isChecked) -> muted[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The result is built again in the input order, so index i of muted still
                    // matches accounts.get(i). The input pairs are never modified.
                    List<Pair<String, Boolean>> result = new ArrayList<>();
                    for (int i = 0; i < accounts.size(); i++) {
                        result.add(new Pair<>(accounts.get(i).first, muted[i]));
                    }
                    // If no listener is set, OK only closes the dialog and the choice is lost.
                    if (listener != null) {
                        listener.onVoiceMuteChange(result);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
