package com.soltenia.drasanex.drasanex.ui.work_center.sign.api;

/**
 * The state of a clock-in as the clock service keeps it (SignUploadApi.getSignInfo).
 */
public class SignStateInfo {
}
