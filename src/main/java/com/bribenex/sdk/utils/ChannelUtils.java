/*
 * Looks up a channel tag from a channel ID string using a static map. The map is filled when the
 * single instance is first built. Callers get that instance through getInstance, which creates it
 * on its first call, and then call getChannel. The map stays empty until that first getInstance
 * call.
 */
package com.bribenex.sdk.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 渠道反查类，通过渠道号得到渠道标志
 */
public class ChannelUtils {

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static ChannelUtils instance;
	
	/**
	 * Keys are channel IDs as decimal strings and values are tags. The map is static and only the
	 * constructor fills it.
	 */
	private static final Map<String, String> CHANNEL_MAP = new HashMap<String, String>();
	
	/**创建实例时填充*/
	private ChannelUtils(){
		// Keys are not in numeric order and some numbers have no entry. Lookups match the exact
		// string, so "01002" or " 1002" find nothing.
		CHANNEL_MAP.put("1000", "HUAQING");
		CHANNEL_MAP.put("1001", "QIHOO");
		CHANNEL_MAP.put("1002", "XIAOMI");
		CHANNEL_MAP.put("1003", "BAIDU");
		CHANNEL_MAP.put("1004", "SOGOU");
		CHANNEL_MAP.put("1005", "WANDOUJIA");
		CHANNEL_MAP.put("1006", "UC");
		CHANNEL_MAP.put("1007", "HUAWEI");
		CHANNEL_MAP.put("1008", "LENOVO");
		CHANNEL_MAP.put("1009", "OPPO");
		CHANNEL_MAP.put("1010", "GIONEE");
		CHANNEL_MAP.put("1011", "COOLPAD");
		CHANNEL_MAP.put("1012", "VIVO");
		CHANNEL_MAP.put("1013", "MEIZU");
		CHANNEL_MAP.put("1014", "HTC");
		CHANNEL_MAP.put("1015", "YOUKU");
		CHANNEL_MAP.put("1016", "PPS");
		CHANNEL_MAP.put("1017", "ANZHI");
		CHANNEL_MAP.put("1018", "PIPAW");
		CHANNEL_MAP.put("1019", "APPCHINA");
		CHANNEL_MAP.put("1020", "DANG");
		CHANNEL_MAP.put("1021", "MUZHIWAN");
		CHANNEL_MAP.put("2000", "KUAIFA");
		CHANNEL_MAP.put("1022", "ITOOLS");
		CHANNEL_MAP.put("1023", "Nduo");
		CHANNEL_MAP.put("1024", "4399");
		CHANNEL_MAP.put("1025", "YOUMI");
		CHANNEL_MAP.put("1026", "MUMAYI");
		CHANNEL_MAP.put("1027", "JIFENG");
		CHANNEL_MAP.put("1028", "YONGLONG");
		CHANNEL_MAP.put("1029", "YOUYOU");
		CHANNEL_MAP.put("1030", "SINA");
		CHANNEL_MAP.put("1031", "KUGOU");
		CHANNEL_MAP.put("1032", "XUNLEI");
		CHANNEL_MAP.put("1033", "PPTV");
		CHANNEL_MAP.put("1034", "KUWO");
		CHANNEL_MAP.put("1035", "BAOFENG");
		CHANNEL_MAP.put("1036", "LETV");
		CHANNEL_MAP.put("1037", "UUCUN");
		CHANNEL_MAP.put("1038", "KAOPU");
		CHANNEL_MAP.put("1039", "ZHUOYI");
		CHANNEL_MAP.put("1040", "PAOJIAO");
		CHANNEL_MAP.put("1041", "XXZHUSHOU");
		CHANNEL_MAP.put("1042", "GOOGLE");
		CHANNEL_MAP.put("1043", "TENCENT");
		CHANNEL_MAP.put("1048", "SAMSUNG");
		CHANNEL_MAP.put("1049", "DOUYU");
		CHANNEL_MAP.put("1050", "JRTT");
		CHANNEL_MAP.put("1051", "NUBIA");
		CHANNEL_MAP.put("1060", "YESHEN");
		CHANNEL_MAP.put("2010", "YIJIE");
		CHANNEL_MAP.put("1077", "HANFENG");
		CHANNEL_MAP.put("1078", "YAOWANG");
		CHANNEL_MAP.put("1072", "57k");
	}
	
	/**
	 * Each call after the first returns the same instance. The first call also fills CHANNEL_MAP.
	 */
	public static ChannelUtils getInstance(){
		if(instance == null){
			instance = new ChannelUtils();
		}
		return instance;
	}
	
	/**
	 * 返回渠道号的对应标志， 如渠道1002返回"XIAOMI"
	 * @param channelID 平台渠道号参数
	 * @return "" 、 null 或 "字符串表示"
	 */
	public String getChannel(String channelID){
		// A null or empty ID returns "". An ID with no entry returns null: "1044" gives null,
		// while "1043" gives "TENCENT".
		return channelID == null || "".equals(channelID) ? "" : CHANNEL_MAP.get(channelID);
	}
}
