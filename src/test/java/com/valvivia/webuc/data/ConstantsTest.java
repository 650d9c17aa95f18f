/*
 * Checks that Constants maps result codes to text separately for each event group: the code "-17"
 * gives a different text in each group, and a code a group lacks gives null. The CTD release group
 * is checked for two codes it holds and for "0", which it lacks.
 */
package com.valvivia.webuc.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ConstantsTest {

	@Test
	public void aCodeMeansWhatTheGroupAskedSays() {
		assertEquals("主叫忙", Constants.getCtdResStr("-17"));
		assertEquals("与会者忙", Constants.getCtcAddCalleeResStr("-17"));
		assertEquals("主持人无应答", Constants.getCtcSetupResStr("-17"));
		assertEquals("所有与会者退出了，会议结束", Constants.getCtcReleaseResStr("11"));
		assertEquals("短信发送失败", Constants.getSmsSendResStr("-78"));
		assertNull(Constants.getCtdResStr("-999"));
		assertNull(Constants.getSmsRecvResStr("1"));
	}

	@Test
	public void ctdReleaseReadsItsFixedRows() {
		assertEquals("呼叫结束成功", Constants.getCtdReleaseResStr("1"));
		assertEquals("系统异常", Constants.getCtdReleaseResStr("-1"));
		assertNull(Constants.getCtdReleaseResStr("0"));
	}
}
