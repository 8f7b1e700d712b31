package com.meldelia.zhaoqin.platform;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Base for channel integrations. Every Platform method is a no-op here, so a subclass overrides
 * only the calls its channel supports and the rest do nothing.
 */
public abstract class AbstractPlatform implements Platform {

	public int getPlatformType() {
		// -1 matches no PlatformType constant, so a caller can tell that a subclass did not
		// override this.
		return -1;
	}

	/**
	 * 初始化SDK
	 * 
	 * @param activity
	 */
	public void initSDK(Context activity) {

	}

	/**
	 * 检查版本更新
	 */
	public void upgradVersions() {

	}

	/**
	 * 初始登录游戏
	 * 
	 * @param serverId
	 *            游戏服的ID
	 */
	public void loginGame(String serverId) {

	}

	/**
	 * 选择服务器
	 * 
	 * @param serverId
	 *            游戏服ID
	 * @param serverName
	 *            游戏服名称
	 */
	public void chooseServer(String serverId, String serverName) {

	}

	/**
	 * 登录指定的服
	 * 
	 * @param serverId
	 *            游戏服ID
	 * @param serverName
	 *            游戏服名称
	 */
	public void loginServer(String serverId, String serverName) {

	}

	/**
	 * 在选择角色之后，调用此方法登录游戏
	 * 
	 * @param serverId
	 *            游戏服ID
	 * @param serverName
	 *            游戏服名称
	 * @param playerLevel
	 *            角色等级
	 * @param playerId
	 *            角色ID
	 */
	public void loginGame(String serverId, String serverName,
			String playerLevel, String playerId) {

	}

	/**
	 * Three-argument login with no role ID. It is empty by default, like the other overloads.
	 */
	public void loginGame(String serverId, String serverName, String playerLevel) {

	}

	/**
	 * 显示登录窗口
	 */
	public void showLoginScene() {

	};

	/**
	 * 进入各渠道个人中心
	 */
	public void enterChannelAccountCenter() {

	}

	/**
	 * 进入渠道中心
	 */
	public void enterChannelCenter() {

	}

	/**
	 * 进入渠道主页
	 */
	public void enterChannelHomePage() {

	}

	/**
	 * 进入渠道论坛
	 */
	public void enterChannelBBSUrl() {

	}

	/**
	 * 显示充值页面
	 * 
	 * @param amount
	 */
	public void showPayScene(int amount) {

	}

	/**
	 * 显示充值页面
	 */
	public void showPayScene() {

	}

	/**
	 * 显示充值页面
	 * 
	 * @param gameServerId
	 */
	public void showPayScene(String gameServerId) {

	}

	/**
	 * 按计费点充值
	 * 
	 * @param payCode
	 * @param amount
	 * @param channelId
	 */
	public void showPayScene(String payCode, int amount, int channelId) {

	}

	/**
	 * 显示充值页面
	 * 
	 * @param gameServerId
	 * @param roleId
	 */
	public void showPayScene(String gameServerId, String roleId) {

	}

	public void showPayScene(String gameServerId, String roleId, int amount) {

	}

	public void showPayScene(String gameServerId, String roleId, String roleName) {

	}

	public void showPayScene(String gameServerId, String roleId, int amount,
			int channelId) {

	}

	public void showPayScene(String gameServerId, String roleId,
			String roleName, int amount) {

	}

	/**
	 * 按计费点充值
	 * @param paycode
	 * @param amount
	 * @param channelId
	 * @param gameServerId
	 */
	public void showPayScene(String paycode, int amount, int channelId,
			String gameServerId) {
		
	}
	
	

	/**
	 * 当游戏销毁时调用该方法
	 */
	public void destroy() {

	}

	/**
	 * 角色升级时调用
	 */
	public void onRoleLevelUp(int level) {

	}

	/**
	 * 切换账号，仅仅弹出登录框，具体登录还得游戏端实现;
	 */
	public void switchAccount() {
		// This is the only default with behaviour. Switching account just reopens the login
		// window, so a subclass that overrides showLoginScene also changes this.
		showLoginScene();
	}

	/**
	 * 当创建角色后调用
	 */
	public void onRoleCreate(String roleName) {

	}

	/**
	 * Empty by default, so results meant for a channel are dropped unless a subclass handles them.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void CheckAntiAddictedStatus() {

	}

	@Override
	public void GotoRealNameScene() {

	}

	@Override
	public void GotoKakaoLink() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void stop() {

	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		// Returning false leaves the key event unhandled, so the caller's normal key processing
		// still runs.
		return false;
	}

	@Override
	public void enterSdkFanKui(String url) {

	}
	
	@Override
	public void playVideo() {
		
	}
}
