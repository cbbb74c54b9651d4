package app.delegate;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * A timeout for one operation and an optional deadline: a point in System.nanoTime() time after
 * which work must stop. A timeout of 0 means none. The with/clear methods return this.
 */
public class TimeoutBase {
	private long timeoutNanos;
	private boolean hasDeadline;
	private long deadlineNanoTime;

	public TimeoutBase withTimeout(long timeout, TimeUnit unit) {
		if (timeout < 0) {
			throw new IllegalArgumentException("timeout < 0: " + timeout);
		}
		this.timeoutNanos = unit.toNanos(timeout);
		return this;
	}

	public long getTimeoutNanos() {
		return timeoutNanos;
	}

	public boolean hasDeadline() {
		return hasDeadline;
	}

	/**
	 * Throws IllegalStateException when no deadline is set.
	 */
	public long getDeadlineNanos() {
		if (!hasDeadline) {
			throw new IllegalStateException("No deadline");
		}
		return deadlineNanoTime;
	}

	public TimeoutBase withDeadlineNanoTime(long deadlineNanoTime) {
		this.hasDeadline = true;
		this.deadlineNanoTime = deadlineNanoTime;
		return this;
	}

	public TimeoutBase clearDeadline() {
		this.hasDeadline = false;
		return this;
	}

	public TimeoutBase clearTimeout() {
		this.timeoutNanos = 0;
		return this;
	}

	/**
	 * Throws InterruptedIOException once the deadline has been reached.
	 */
	public void throwIfReached() throws IOException {
		if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0) {
			throw new InterruptedIOException("deadline reached");
		}
	}
}
