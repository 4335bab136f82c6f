package com.soltenia.drasanex.commons.permission;

/**
 * Receives the result of each permission request along with whether the rationale came first.
 */
public interface IPermissionListener {

    /**
     * Called when a system permission request has been processed.
     *
     * @param permission       The related permission.
     * @param permissionGranted <code>true</code> if the user has granted the permission. <code>false</code> if not.
     * @param rationaleShown   <code>true</code> if the rationale dialog has been shown before the request. <code>false</code> if not.
     */
    void onPermissionChecked(EPermission permission, boolean permissionGranted, boolean rationaleShown);

}
