package com.soltenia.drasanex.data.me.circle_friend;

/**
 * The newest photos of a friend circle, as FriendCircleInfo carries them; nothing reads their
 * fields.
 */
public class FxPhotosBean {
}
