/*
 * Integer codes for distribution channels, meant to be compared with what a Platform returns from
 * getPlatformType; AbstractPlatform returns -1, which matches none of these codes. The values are
 * not declared in numeric order and skip some numbers, so only the values matter, not their
 * positions.
 */
package com.meldelia.zhaoqin.platform;

public class PlatformType {

	public static final int Youai 		= 0;

	/**
	 * 当乐
	 */
	public static final int DangLe 		= 1;

	public static final int UC 			= 2;

	public static final int A91 		= 3;

	/**
	 * 乐都
	 */
	public static final int LeDou 		= 6;

	public static final int ChongChong 	= 8;

	public static final int SSJJSY 		= 9;

	/**
	 * 百度
	 */
	public static final int BaiDu 		= 12;

	public static final int PPTV 		= 13;

	/**
	 * 豆玩
	 */
	public static final int DouWan 		= 14;

	public static final int WuYi 		= 16;

	public static final int PPS 		= 17;

	public static final int MaoPao 		= 18;

	/**
	 * 畅玩
	 */
	public static final int ChangWan    = 21;

	/**
	 * 酷狗
	 */
	public static final int KuGou 		= 23;

	/**
	 * 小米
	 */
	public static final int XiaoMi = 27;

	/**
	 * 安智
	 */
	public static final int AnZhi = 34;

	public static final int YiWa = 33;

	/**
	 * 新浪
	 */
	public static final int Sina = 35;

	public static final int UUCun = 36;

	public static final int MM = 38;

	public static final int DK = 39;

	public static final int BaoRuan = 40;

	public static final int NuoErYou = 41;

	/**
	 * WuGwan and Gwan share 42, so a getPlatformType result of 42 matches both constants and
	 * cannot tell them apart.
	 */
	public static final int WuGwan = 42;

	public static final int Gwan = 42;

	public static final int HTC = 43;

	public static final int Yingyonghui = 44;

	/**
	 * 搜狐
	 */
	public static final int Sohu = 45;

	/**
	 * 华为
	 */
	public static final int HuaWei = 46;

	public static final int QiTian = 47;

	public static final int WanDouJia = 48;

	public static final int UniWo = 49;

	/**
	 * 移动基地
	 */
	public static final int YiDongJiDi = 51;

	/**
	 * 海外
	 */
	public static final int HaiWaiHDZ = 52;

	public static final int ShiJia = 53;

	public static final int Aboluo = 54;

	/**
	 * 手盟
	 */
	public static final int ShouMeng = 55;

	public static final int MM02 = 56;

	public static final int KeNuo = 57;

	public static final int A9133 = 58;


	public static final int QNM_360 = 59;

	public static final int SMZDY_360 = 60;

	public static final int QiTian_360 = 63;

	public static final int A37wan = 64;

	public static final int YouAi360 = 66;

	/**
	 * 62 is declared between 66 and 68, so compare by value, not by position.
	 */
	public static final int MobageType = 62;

	public static final int JiFeng = 68;

	public static final int MeiZu = 70;

	/**
	 * 韩文官网
	 */
	public static final int HanWen = 83;
	
	
	/**
	 * 71 is declared after 83 (HanWen).
	 */
	public static final int AiYouXi = 71;

	/**
	 * 联想
	 */
	public static final int Lenovo = 72;

	/**
	 * 搜狗
	 */
	public static final int Sogou = 73;

}
