/*
 * Checks the account's safe lock before a guarded action. Once the server accepts the entered
 * password, later calls pass without asking again for the rest of the run.
 */
package com.hz.main;

import com.hz.net.Message;

/**
 * 账号的安全锁
 */
public class SafeLock
{
	public static boolean isLockOn;// 进入游戏时服务器告知
	private static boolean isOpened;// 本次运行已打开

	/** 安全锁关闭或已打开时返回 true; 否则让玩家输入密码, 由服务器验证 */
	public static boolean doSafeLockVerify()
	{
		if (!isLockOn || isOpened)
			return true;
		Message form = GameForm.waitForGameForm(GameForm.createSafeLockForm());
		// A null form ends the check as failed, and the server is not contacted.
		if (form == null)
			return false;
		Message msg = new Message(MsgHandler.MSG_SAFE_LOCK_OPEN);
		msg.putString(form.getString());
		isOpened = MsgHandler.waitForRequest(msg);
		return isOpened;
	}
}
