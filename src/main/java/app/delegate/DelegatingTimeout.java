package app.delegate;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Timeout;

/**
 * A {@link Timeout} which forwards all operations to another timeout.
 */
public class DelegatingTimeout extends Timeout {
	/**
	 * Never null: the constructor and setDelegate both reject null, so the forwarding methods
	 * below call it without a check.
	 */
	private Timeout delegate;

	/**
	 * Create a new DelegatingTimeout that delegates all operations to {@code delegate}.
	 */
	public DelegatingTimeout(Timeout delegate) {
		if (delegate == null) {
			throw new IllegalArgumentException("delegate == null");
		}
		this.delegate = delegate;
	}

	/**
	 * Returns the timeout that this delegates to.
	 */
	public final Timeout getDelegate() {
		return delegate;
	}

	/**
	 * Sets the delegate timeout to {@code delegate}.
	 */
	public final DelegatingTimeout setDelegate(Timeout delegate) {
		if (delegate == null) {
			throw new IllegalArgumentException("delegate == null");
		}
		this.delegate = delegate;
		return this;
	}

	@Override
	public Timeout timeout(long timeout, TimeUnit unit) {
		// This returns the delegate's result, not this wrapper. A later setDelegate call changes
		// only this wrapper and does not affect the object returned here.
		return delegate.timeout(timeout, unit);
	}

	@Override
	public long deadlineNanoTime() {
		return delegate.deadlineNanoTime();
	}

	@Override
	public boolean hasDeadline() {
		return delegate.hasDeadline();
	}

	@Override
	public long timeoutNanos() {
		return delegate.timeoutNanos();
	}

	@Override
	public Timeout deadlineNanoTime(long deadlineNanoTime) {
		return delegate.deadlineNanoTime(deadlineNanoTime);
	}

	@Override
	public Timeout clearDeadline() {
		return delegate.clearDeadline();
	}

	@Override
	public Timeout clearTimeout() {
		return delegate.clearTimeout();
	}

    @Override
    public void throwIfReached() throws IOException {
        delegate.throwIfReached();
    }
}
