package com.meldelia.zhaoqin.platform;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Contract between the game and one channel SDK. The game calls these methods, and each channel
 * class decides which of them act.
 */
public interface Platform {

	/**
	 * 获取平台类别id
	 * 
	 * @return
	 */
	public int getPlatformType();

	/**
	 * 初始化SDK
	 * 
	 * @param activity
	 */
	public void initSDK(Context activity);

	/**
	 * 检查版本更新
	 */
	public void upgradVersions();

	/**
	 * 初始登录游戏
	 * 
	 * @param gameServerId
	 *            游戏服的ID
	 */
	public void loginGame(String gameServerId);

	/**
	 * 选择服务器
	 * 
	 * @param gameServerId
	 *            游戏服ID
	 * @param gameServerName
	 *            游戏服名称
	 */
	public void chooseServer(String gameServerId, String gameServerName);

	/**
	 * 登录指定的服
	 * 
	 * @param gameServerId
	 *            游戏服ID
	 * @param gameServerName
	 *            游戏服名称
	 */
	public void loginServer(String gameServerId, String gameServerName);

	/**
	 * 在选择角色之后，调用此方法登录游戏
	 * 
	 * @param gameServerId
	 *            游戏服ID
	 * @param gameServerName
	 *            游戏服名称
	 * @param playerLevel
	 *            角色等级
	 * @param playerId
	 *            角色ID
	 */
	public void loginGame(String gameServerId, String gameServerName,
			String playerLevel, String playerId);

	/**
	 * Same login as the four-argument form, but without the role ID.
	 */
	public void loginGame(String gameServerId, String gameServerName,
			String playerLevel);

	/**
	 * 显示登录窗口
	 */
	public void showLoginScene();

	/**
	 * 进入各渠道个人中心
	 */
	public void enterChannelAccountCenter();

	/**
	 * 进入渠道中心
	 */
	public void enterChannelCenter();

	/**
	 * 进入渠道主页
	 */
	public void enterChannelHomePage();

	/**
	 * 进入渠道论坛
	 */
	public void enterChannelBBSUrl();

	/**
	 * 显示充值页面
	 * 
	 * @param money
	 */
	public void showPayScene(int money);

	/**
	 * 显示充值页面
	 */
	public void showPayScene();

	/**
	 * 显示充值页面
	 * 
	 * @param gameServerId
	 */
	public void showPayScene(String gameServerId);

	/**
	 * 按计费点充值
	 * 
	 * @param payCode
	 * @param amount
	 * @param channelId
	 */
	public void showPayScene(String payCode, int amount, int channelId);

	/**
	 * 按计费点充值
	 * 
	 * @param payCode
	 *            计费点
	 * @param amount
	 *            充值金额
	 * @param channelId
	 *            渠道ID
	 * @param gameServerId
	 *            游戏服ID
	 */
	public void showPayScene(String payCode, int amount, int channelId,
			String gameServerId);

	/**
	 * 显示充值页面
	 * 
	 * @param gameServerId
	 *            游戏服ID
	 * @param roleId
	 *            角色ID
	 */
	public void showPayScene(String gameServerId, String roleId);

	/**
	 * 指定金额充值
	 * 
	 * @param gameServerId
	 *            游戏服ID
	 * @param roleId
	 *            角色ID
	 * @param money
	 *            充值金额
	 */
	public void showPayScene(String gameServerId, String roleId, int money);

	/**
	 * The overloads differ only by parameter types. (String, String, int) and (String, String,
	 * String) reach different methods, so the amount must be passed as an int.
	 */
	public void showPayScene(String gameServerId, String roleId,
			String roleName);

	public void showPayScene(String gameServerId, String roleId, int amount,
			int channelId);

	public void showPayScene(String gameServerId, String roleId,
			String roleName, int amount);

	/**
	 * 当游戏销毁时调用该方法
	 */
	public void destroy();

	/**
	 * 角色升级时调用
	 */

	public void onRoleLevelUp(int level);

	/**
	 * 切换账号，仅仅弹出登录框，具体登录还得游戏端实现;
	 */
	public void switchAccount();

	/**
	 * 当创建角色后调用
	 */
	public void onRoleCreate(String roleName);

	/**
	 * Receives the activity's results so that a channel can handle screens it started itself.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * 检查防沉迷状态
	 */
	public void CheckAntiAddictedStatus();

	/**
	 * 进入实名信息注册
	 */
	public void GotoRealNameScene();

	/**
	 * 跳转Kakao链接
	 */
	public void GotoKakaoLink();

	/**
	 * Lifecycle hooks that match the activity's pause, resume and stop.
	 */
	public void pause();

	public void resume();

	public void stop();

	/**
	 * Return true only when the channel has consumed the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event);

	/**
	 * Takes a URL from the caller. The base class ignores it.
	 */
	public void enterSdkFanKui(String url);

	/**
	 * 播放视频用
	 */
	public void playVideo();
}
