/*
 * Checks SlimLock's two sides: a low-priority lock attempt returns false while any holder exists,
 * and a high-priority lock blocks until the low holder releases.
 */
package br.com.welravex.fplay.plugin;

import static org.junit.Assert.*;

import org.junit.Test;

public class SlimLockTest {
	@Test
	public void oneLowHolderAtATimeAndHighWaitsForIt() throws Exception {
		SlimLock lock = new SlimLock();
		assertTrue(lock.lockLowPriority());
		assertFalse(lock.lockLowPriority());
		Thread high = new Thread(lock::lockHighPriority);
		high.start();
		// 200 ms is taken as long enough to show that the high-priority thread is blocked.
		high.join(200);
		assertTrue(high.isAlive());
		lock.releaseLowPriority();
		high.join(10000);
		assertFalse(high.isAlive());
		assertFalse(lock.lockLowPriority());
		lock.releaseHighPriority();
		assertTrue(lock.lockLowPriority());
	}
}
