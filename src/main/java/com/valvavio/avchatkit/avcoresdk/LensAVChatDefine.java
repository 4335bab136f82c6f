/*
 * Holds the shared int codes for the chat and live layers as static final constants, with no state
 * or methods. The groups are network quality, login and service errors, callback message kinds,
 * room event subcodes, connection states, live room types, call request and call type codes, pixel
 * formats, media switch steps, and core SDK option codes. Callers match a received code against
 * these values by equality. Some values repeat across groups, so the same number can mean
 * different things depending on the kind of message being handled.
 */
package com.valvavio.avchatkit.avcoresdk;

public class LensAVChatDefine {
	/**
	 * Quality levels are not ordered by value: BAD is 4, above BEST at 3, so compare them by
	 * equality rather than with greater-than or less-than.
	 */
	public static final int NET_QUALITY_BEST = 3;
	public static final int NET_QUALITY_GOOD = 2;
	public static final int NET_QUALITY_NORMAL = 1;
	public static final int NET_QUALITY_BAD = 4;

	/*
	 * 通用错误码即各种状态信息
	 */

	public static final int ERR_NO = 0; // 没有错误
	// 以下是错误信息
	// 登录信息
	public static final int ERR_IMS_PROTOCOL = 20000; // 协议错误
	/**
	 * Login and service errors run one step at a time from ERR_IMS_PROTOCOL at 20000 up to 20027,
	 * so each one differs from ERR_NO (0) and from the 21000-based call request codes.
	 */
	public static final int ERR_IMS_INVALIDACCOUNT = 20001; // 非法的帐号
	public static final int ERR_IMS_INVALIDPASSWORD = 20002; // 错误的密码
	public static final int ERR_IMS_DUPLICATELOGIN = 20003; // 重复登录
	public static final int ERR_IMS_REQUESTRELOGIN = 20004; // 客户端主动要求重新登录
	public static final int ERR_IMS_KICKOUT = 20005; // 踢下线
	public static final int ERR_IMS_MODULELIMIT = 20006; // 模块限制登录
	public static final int ERR_IMS_CONNECTLIMIT = 20007; // 连接数限制
	public static final int ERR_IMS_ACCOUNTLIMIT = 20008; // 帐号数限制
	public static final int ERR_IMS_SERVER = 20009; // 服务器临时维护
	public static final int ERR_IMS_SERVERLIMIT = 20010; // 服务器人数限制
	public static final int ERR_IMS_PHONEEXISTED = 20011; // 该手机号已经存在
	public static final int ERR_IMS_SENDSMSCODEFAILSE = 20012; // 发送验证码失败
	public static final int ERR_IMS_SMSCODEERR = 20013; // 验证码错误
	public static final int ERR_IMS_INVALIDSESSIONID = 20014; // 错误的sessionID
	public static final int ERR_IMS_PHONENOREGISTER = 20015; // 该手机号未被注册
	public static final int ERR_IMS_PHONEDIFF = 20016; // 手机号不一致
	public static final int ERR_IMS_NOHelper = 20017; // 暂无分配助教
	public static final int ERR_IMS_UNKNOWN = 20018; // 未知错误
	public static final int ERR_IMS_REJECT = 20019; // 心跳包超时
	public static final int ERR_IMS_ENDHELPER = 20020; // 助教已下线
	public static final int ERR_IMS_OFFILE = 20021; // 助教已离开
	public static final int ERR_IMS_P2PTIMEOUT = 20022; // 点对点呼叫超时
	public static final int ERR_IMS_NOFAMILY = 20023; // 暂无家庭组赠送时长
	public static final int ERR_IMS_BUSY = 20024; // 忙线
	public static final int ERR_IMS_ONLINE = 20025; // 在线
	public static final int ERR_IMS_AVCONNECT = 20026; // av通道连接失败
	public static final int ERR_IMS_SETHELPEROK = 20027; // 指定助教分配成功

	/*
	 * live接口相关定义
	 */

	/*
	 * 回调消息 转换为android code
	 */
	static final int WM_GV = 1224;

	/**
	 * Callback message codes go up one step at a time from the package-private WM_GV base of 1224:
	 * 1225 to 1230 here, then MESSAGE at 1231 and WM_GV_ROOMENENT at 1232.
	 */
	public static final int WM_GV_CONNECT = 1225;// 连接
	public static final int WM_GV_LOGINSYSTEM = 1226;// 登陆
	public static final int WM_GV_REGISTER = 1227;// 注册
	public static final int WM_GV_SETREPSW = 1228;// 设置密码
	public static final int WM_GV_CALLOUT = 1229;// 呼叫相关
	public static final int WM_GV_NETSTATE = 1230;// 通用网络状态
	/**
	 * CAMERA_MESSAGE (10) and calling (11) have the same values as ROOM_EVENT_ADDROOM and
	 * ROOM_EVENT_SETPRESIDER, so a receiver must know which kind of message it holds before
	 * matching these.
	 */
	public static final int CAMERA_MESSAGE = 10;// 摄像头消息
	public static final int calling = 11; // 呼叫状态
	/**
	 * Has the same value, 20016, as ERR_IMS_PHONEDIFF, so the two can't appear as case labels in
	 * one switch, because Java rejects duplicate case constants.
	 */
	public static final int ACCIDENT = 20016; // 呼叫意外中断

	/**
	 * Room event subcodes are declared out of numeric order and in several groups. Taken together
	 * they cover 0 to 14, then 16 and 18, so check every group before reusing a value.
	 */
	public static final int WM_GV_ROOMENENT = 1232;// 房间事件；人员变动；视频摄像等；

	// 登录返回
	public static final int ROOM_EVENT_LOGIN = 0;
	// 邀请
	public static final int ROOM_EVENT_INVITE = 1;
	// 邀请被拒绝
	public static final int ROOM_EVENT_INVREJ = 2;
	// 挂机返回
	public static final int ROOM_EVENT_EXIT = 6;
	// 切屏事件
	public static final int ROOM_EVENT_SWAPWIN = 9;

	// 广播音视频和关闭广播
	public static final int ROOM_EVENT_AVBROADOPEN = 3;
	public static final int ROOM_EVENT_AVBROADCLOSE = 4;

	/**
	 * 房间消息通知
	 */
	public static final int ROOM_EVENT_MSG = 7;
	/**
	 * 房间成员状态改变
	 */
	public static final int ROOM_EVENT_MEMBERSTATUS = 5;
	/**
	 * 房间成员列表
	 */
	public static final int ROOM_EVENT_MEMBERLIST = 8;
	/**
	 * 桌面共享开
	 */
	public static final int ROOM_EVENT_ABROADOPEN = 13;
	/**
	 * 桌面共享关
	 */
	public static final int ROOM_EVENT_ABROADCLOSE = 14;
	/**
	 * 成员列表
	 */
	public static final int ROOM_EVENT_LIVEONLINELIST = 18;
	/**
	 * 检查当前房间信息，用于当前房间数据管理
	 */
	public static final int ROOM_EVENT_CHECK_ROOM = 16;

	/**
	 * 返回该版本的编译日期
	 */
	public static final int BRAC_SO_CORESDK_BUILDTIME = 24;

	/*
	 * 连接状态
	 */
	public static final int SZS_CS_CONNECTING = 0; // 连接中
	/**
	 * Connection states are the consecutive values 0 (connecting) to 7 (restarted), and each one
	 * is distinct, so a switch can list all eight.
	 */
	public static final int SZS_CS_FAILED = 1; // 连接失败
	public static final int SZS_CS_CONNECTED = 2; // 已连接
	public static final int SZS_CS_DISCONNECTED = 3; // 已断开
	public static final int SZS_CS_BUSY = 4; // 网络繁忙
	public static final int SZS_CS_RECONNECTED = 5; // 重新连接
	public static final int SZS_CS_IDLE = 6; // 空闲
	public static final int SZS_CS_RESTARTED = 7; // 重新启动
	/*
	 * 直播类型
	 */
	public static final int TYPE_MRT_ADVANCE = 1;
	/**
	 * Live room types run from 1 to 4. The fixed-room live marker next to them is a String, not an
	 * int, so it is compared with equals rather than ==.
	 */
	public static final int TYPE_MRT_TEMPORARY = 2;
	public static final int TYPE_MRT_MONITOR = 3;
	public static final int TYPE_MRT_FIXROOM = 4;
	public static final String TYPE_MRT_FIXROOM_LIVE = "FFFFFFFF";
	/**
	 * ---------------------------视频参数-------------------
	 */
	/*
	 * 房间返回的视频事件处理
	 */

	public static final int ROOM_EVENT_ADDROOM = 10; // 成功加入房间
	/**
	 * Codes 10 to 12 fill the gap in the room event numbering above, so the room events cover 0
	 * through 14 with no overlap.
	 */
	public static final int ROOM_EVENT_AUTOBROADCAST = 12; // 断网重连视频广播
	public static final int ROOM_EVENT_SETPRESIDER = 11;


	
	/*
	 * 呼叫请求
	 */
	public static final int IS_CALLED= 21000;  //系统呼叫提示类型
	/**
	 * MESSAGE sits in the 1224-based callback range at 1231, while IS_CALLED, RECEIVE and REJECT
	 * run from 21000 to 21002, above every ERR_IMS code.
	 */
	public static final int MESSAGE = 1231;  //呼叫弹出框
	public static final int RECEIVE = 21001; //呼叫接收
	public static final int REJECT = 21002;  //呼叫拒绝
	
	
	public static final int CALL_TYPE_AV_ALL = 0;   //音视频通话
	public static final int CALL_TYPE_AV_VIDEO = 1;  //视频通话
	public static final int CALL_TYPE_AV_AUDIO = 2;  //语音通话
	/**
	 * Call types 0 to 2 select audio and video, video only, or audio only. AUDIO_VIDEO at 12 lies
	 * outside that run and has the same value as ROOM_EVENT_AUTOBROADCAST.
	 */
	public static final int AUDIO_VIDEO = 12;  //语音视频一起
	/*
	 * 视频压缩的图片格式
	 */
	public static final int BRAC_PIX_FMT_RGB24 = 0;
	/**
	 * Pixel format codes run one per format from 0 (RGB24) to 9 (NV16), with no gaps.
	 */
	public static final int BRAC_PIX_FMT_RGB32 = 1;
	public static final int BRAC_PIX_FMT_YV12 = 2;
	public static final int BRAC_PIX_FMT_YUY2 = 3;
	public static final int BRAC_PIX_FMT_YUV420P = 4;
	public static final int BRAC_PIX_FMT_RGB565 = 5;
	public static final int BRAC_PIX_FMT_RGB555 = 6;
	public static final int BRAC_PIX_FMT_NV12 = 7;
	public static final int BRAC_PIX_FMT_NV21 = 8;
	public static final int BRAC_PIX_FMT_NV16 = 9;
	
	
	/*
	 * 端对端通话
	 * 
	 */
	public static final int FGMediaSwitchAudio=1;  //切换为音频
	/**
	 * Media switch codes start at 1 and run to 4, so 0 matches none of them.
	 */
	public static final int FGMediaSwitchVideoRequest=2;  //请求视频
	public static final int FGMediaSwitchVideoAgree=3;  //同意视频
	public static final int FGMediaSwitchVideoDisagree=4;  //拒绝视频
	
	/**
	 * BRAC_SO_CORESDK_DUMPCOREINFO：带数据；不需要权限
	 * BRAC_SO_CORESDK_MAINVERSION：带读取值，int型，返回主版本号
	 * BRAC_SO_CORESDK_SUBVERSION：带读取值，int型，返回特版本号
	 * BRAC_SO_CORESDK_BUILDTIME：带读取值，string型，返回该版本的编译日期
	 */
	public static final int BRAC_SO_CORESDK_DUMPCOREINFO = 21;
	/**
	 * With DUMPCOREINFO at 21 and BUILDTIME at 24 declared earlier, the core SDK option codes form
	 * the run 21 to 24.
	 */
	public static final int BRAC_SO_CORESDK_MAINVERSION = 22;//返回主版本号
	public static final int BRAC_SO_CORESDK_SUBVERSION = 23; //返回特版本号
}
