/*
 * Checks that a MessageQueue built with the same arguments the app uses gives each added SMSObject
 * a queue ID counting from 0 in the order added. It must hand objects back first in, first out,
 * and return null once empty rather than wait.
 */
package com.valvivia.webuc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.valvivia.webuc.data.SMSObject;

import org.junit.Test;

public class MessageQueueTest {

	@Test
	public void firstInFirstOutWithEachSMSObjectsQueueID() {
		MessageQueue queue = new MessageQueue(false, 0);
		SMSObject first = new SMSObject();
		SMSObject second = new SMSObject();
		queue.addToQueue(first);
		queue.addToQueue(second);
		assertEquals(0, first.getQueueId());
		assertEquals(1, second.getQueueId());
		assertSame(first, queue.getFromQueue());
		assertSame(second, queue.getFromQueue());
		assertNull(queue.getFromQueue());
	}
}
