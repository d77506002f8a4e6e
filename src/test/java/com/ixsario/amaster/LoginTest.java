/*
 * Drives the login screens against the test server: the status-strip layout, the worker's SMS code
 * login with its input checks, registration of a new worker, the manager's password login, and
 * exit by pressing back twice. After each successful login, the tests read the preference file the
 * app wrote to confirm its role and identity entries.
 */
package com.ixsario.amaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.ui.AreaManagerActivity;
import com.ixsario.amaster.ui.LoginActivity;
import com.ixsario.amaster.ui.LoginManagerActivity;
import com.ixsario.amaster.ui.RegisterActivity;
import com.ixsario.amaster.ui.WorkerHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

public class LoginTest extends AppTest {

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("xiangxiu", Context.MODE_PRIVATE);
	}

	@Test
	public void titleBarStartsBelowTheTintedStatusStrip() {
		LoginActivity login = start();
		ViewGroup decor = (ViewGroup) login.getWindow().getDecorView();
		// The last child of the window's decor view is taken as the tinted strip.
		View strip = decor.getChildAt(decor.getChildCount() - 1);
		View title = (View) login.findViewById(R.id.tv_title).getParent();
		int[] at = new int[2];
		strip.getLocationOnScreen(at);
		int stripBottom = at[1] + strip.getHeight();
		title.getLocationOnScreen(at);
		// A positive bottom shows the strip takes space, and the title bar's parent must start at
		// or below it.
		assertTrue(stripBottom > 0);
		assertTrue(at[1] >= stripBottom);
	}

	@Test
	public void workerLogsInWithTheSmsCode() {
		LoginActivity login = start();
		// Checks run in order: empty phone, invalid phone, then missing code, each with its own
		// toast.
		click(login, R.id.btn_login_sendlogin);
		assertEquals("请输入手机号码", toast());
		type(login, R.id.et_login_phone, "12345");
		click(login, R.id.btn_login_getcode);
		assertEquals("输入的手机号码无效", toast());
		type(login, R.id.et_login_phone, WORKER_PHONE);
		click(login, R.id.btn_login_sendlogin);
		assertEquals("请输入验证码", toast());

		click(login, R.id.btn_login_getcode);
		String code = server.code(WORKER_PHONE);
		assertEquals("验证码已发送至手机，请注意查收", toast());
		// The button turns into a countdown once a code is sent.
		assertTrue(text(login, R.id.btn_login_getcode).contains("秒后重新发送"));

		// Chooses a code that is surely different from the sent one.
		type(login, R.id.et_login_code, code.equals("0000") ? "0001" : "0000");
		click(login, R.id.btn_login_sendlogin);
		// A wrong code must start no screen.
		assertNull(shadowOf(login).getNextStartedActivity());

		type(login, R.id.et_login_code, code);
		click(login, R.id.btn_login_sendlogin);
		next(WorkerHomeActivity.class);
		assertEquals("worker", prefs().getString("character", ""));
		assertEquals(WORKER_PHONE, prefs().getString("strPhone", ""));
		assertEquals(MyApplication.unionID, prefs().getString("unionID", "x"));
		assertTrue(prefs().getString("cityid", "").length() > 0);
		assertEquals(WORKER_PHONE, prefs().getString("alias", ""));
	}

	@Test
	public void newWorkerRegistersAndLogsIn() {
		LoginActivity login = start();
		click(login, R.id.btn_login_goregister);
		RegisterActivity register = next(RegisterActivity.class);
		click(register, R.id.btn_register_send);
		assertEquals("请输入姓名", toast());
		type(register, R.id.et_register_name, "赵新");
		type(register, R.id.et_register_phone, "13900000009");
		click(register, R.id.btn_register_send);
		assertEquals("请输入验证码", toast());
		click(register, R.id.btn_register_getcode);
		type(register, R.id.et_register_code, server.code("13900000009"));
		click(register, R.id.btn_register_send);
		// Success ends the register screen, and the new phone then logs in through the normal
		// flow.
		assertTrue(register.isFinishing());

		loginWorker("13900000009");
	}

	@Test
	public void managerLogsInWithPassword() {
		LoginActivity login = start();
		click(login, R.id.tv_login_manager);
		LoginManagerActivity manager = next(LoginManagerActivity.class);
		click(manager, R.id.btn_login_manager_sendlogin);
		String emptyRefusal = toast();
		// Accepts any prompt beginning with 请输入, whichever field is checked first.
		assertTrue(emptyRefusal, emptyRefusal.startsWith("请输入"));
		type(manager, R.id.et_login_manager_phone, "guanjia");
		type(manager, R.id.et_login_manager_pwd, "wrong");
		click(manager, R.id.btn_login_manager_sendlogin);
		// A wrong password must give some other message and open no screen.
		assertTrue(toast(), !toast().equals(emptyRefusal));
		assertNull(shadowOf(manager).getNextStartedActivity());

		type(manager, R.id.et_login_manager_pwd, "123456");
		click(manager, R.id.btn_login_manager_sendlogin);
		next(AreaManagerActivity.class);
		assertEquals("manager", prefs().getString("character", ""));
		assertEquals(MyApplication.ManagerID, prefs().getString("ManagerID", "x"));
		assertTrue(prefs().getString("area", "").length() > 0);
		assertTrue(prefs().getString("alias", "").length() > 0);
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		// The array initializer runs all three starts and logins before the first iteration, so
		// each screen is already up when its turn comes.
		for (Activity screen : new Activity[] { start(), loginWorker(WORKER_PHONE), loginManager() }) {
			// Clears the kill records left by the previous screen's double press.
			ShadowProcess.clearKilledProcesses();
			KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
			screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			assertEquals("再按一次退出程序", toast());
			assertTrue(!ShadowProcess.wasKilled(android.os.Process.myPid()));
			// The second press follows at once, well within two seconds, so it must finish the
			// screen and kill the process.
			screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			assertTrue(screen.isFinishing());
			assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		}
	}
}
