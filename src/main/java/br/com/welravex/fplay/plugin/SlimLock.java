/*
 * Spin lock on one atomic int: a low-priority lock succeeds only from 0, and a high-priority lock
 * adds 2 and then yields until bit 0 clears.
 */
package br.com.welravex.fplay.plugin;

import java.util.concurrent.atomic.AtomicInteger;

public final class SlimLock extends AtomicInteger {
	public SlimLock() {
		super(0);
	}
	
	public final void lockHighPriority() {
		addAndGet(2);
		while ((get() & 1) != 0)
			Thread.yield();
	}
	
	public final void releaseHighPriority() {
		set(0);
	}
	
	public final boolean lockLowPriority() {
		return compareAndSet(0, 1);
	}
	
	public final void releaseLowPriority() {
		decrementAndGet();
	}
}
