package com.valvavio.avchatkit.avcoresdk;

/**
 * changeStatue here takes a channel id, while the AVLiveEvent version takes a user id.
 */
public interface ChatTeamEvent {
	/**
	 * 处理点对点消息的具体操作
	 * 
	 * @param message
	 *            (string)点对点消息String
	 */
	void dealP2pMessage(String message);

	/**
	 * 处理人员数量改变
	 * @param channelID
	 * @param nIncOrDec
	 * @param statueType
	 */
	void changeStatue(String channelID, int nIncOrDec, int statueType);

	/**
	 * 描述: 视频数量有改变.处理成员多屏變成一屏逻辑
	 * 
	 * @param channelID
	 */
	void changeVedioStatue(String channelID);
}
