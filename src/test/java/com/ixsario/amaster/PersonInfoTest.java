/*
 * Opens the personal info screen from the worker home and checks each shown field against the
 * profile the test server holds for the worker's phone.
 */
package com.ixsario.amaster;

import static org.junit.Assert.assertEquals;

import com.ixsario.amaster.ui.PersonInfoActivity;

import org.junit.Test;

public class PersonInfoTest extends AppTest {

	@Test
	public void workerSeesTheProfileTheServerHolds() {
		click(loginWorker(WORKER_PHONE), R.id.ll_worker_grxx);
		PersonInfoActivity info = next(PersonInfoActivity.class);
		assertEquals("张建国", text(info, R.id.tv_xm));
		assertEquals("男", text(info, R.id.tv_xb));
		assertEquals("38", text(info, R.id.tv_nl));
		assertEquals(WORKER_PHONE, text(info, R.id.tv_sjh));
		assertEquals("510104198601011234", text(info, R.id.tv_sfzh));
		assertEquals("CD001", text(info, R.id.tv_rgbh));
		assertEquals("锦江区", text(info, R.id.tv_fwqy));
		assertEquals("水电维修、家电维修", text(info, R.id.tv_fwxm));
	}
}
