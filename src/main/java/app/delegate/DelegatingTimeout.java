package app.delegate;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * A {@link TimeoutBase} which forwards all operations to another timeout.
 */
public class DelegatingTimeout extends TimeoutBase {
	/**
	 * Never null: the constructor and setDelegate both reject null, so the forwarding methods
	 * below call it without a check.
	 */
	private TimeoutBase delegate;

	/**
	 * Create a new DelegatingTimeout that delegates all operations to {@code delegate}.
	 */
	public DelegatingTimeout(TimeoutBase delegate) {
		if (delegate == null) {
			throw new IllegalArgumentException("delegate == null");
		}
		this.delegate = delegate;
	}

	/**
	 * Returns the timeout that this delegates to.
	 */
	public final TimeoutBase getDelegate() {
		return delegate;
	}

	/**
	 * Sets the delegate timeout to {@code delegate}.
	 */
	public final DelegatingTimeout setDelegate(TimeoutBase delegate) {
		if (delegate == null) {
			throw new IllegalArgumentException("delegate == null");
		}
		this.delegate = delegate;
		return this;
	}

	@Override
	public TimeoutBase withTimeout(long timeout, TimeUnit unit) {
		// This returns the delegate's result, not this wrapper. A later setDelegate call changes
		// only this wrapper and does not affect the object returned here.
		return delegate.withTimeout(timeout, unit);
	}

	@Override
	public long getDeadlineNanos() {
		return delegate.getDeadlineNanos();
	}

	@Override
	public boolean hasDeadline() {
		return delegate.hasDeadline();
	}

	@Override
	public long getTimeoutNanos() {
		return delegate.getTimeoutNanos();
	}

	@Override
	public TimeoutBase withDeadlineNanoTime(long deadlineNanoTime) {
		return delegate.withDeadlineNanoTime(deadlineNanoTime);
	}

	@Override
	public TimeoutBase clearDeadline() {
		return delegate.clearDeadline();
	}

	@Override
	public TimeoutBase clearTimeout() {
		return delegate.clearTimeout();
	}

    @Override
    public void throwIfReached() throws IOException {
        delegate.throwIfReached();
    }
}
