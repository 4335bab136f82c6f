package com.evtetia.chatmodel.ciscovideo;

import com.cisco.jabber.guest.sdk.CallFragment;

/**
 * The call screen VideoCallActivity shows in its placeholder while a meeting call connects or
 * runs: the SDK's call fragment (remote video, self view, call bar).
 */
public class CustomCallFragment extends CallFragment {
}
