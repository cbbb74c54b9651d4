/*
 * Checks that DelegatingTimeout passes timeout and deadline calls through to its current okio
 * Timeout, that setDelegate switches the target, and that a null delegate is refused when
 * constructing and when setting.
 */
package app.delegate;

import org.junit.Test;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

import okio.Timeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class DelegatingTimeoutTest {

    @Test
    public void forwardsToItsDelegateAndRefusesNone() throws IOException {
        Timeout inner = new Timeout();
        DelegatingTimeout timeout = new DelegatingTimeout(inner);
        // timeout(...) returns the delegate itself rather than the wrapper.
        assertSame(inner, timeout.timeout(2, TimeUnit.SECONDS));
        assertEquals(TimeUnit.SECONDS.toNanos(2), inner.timeoutNanos());
        timeout.deadlineNanoTime(System.nanoTime() + TimeUnit.HOURS.toNanos(1));
        assertTrue(inner.hasDeadline());
        // A deadline an hour ahead has not passed, so this must not throw.
        timeout.throwIfReached();
        timeout.clearDeadline();
        timeout.clearTimeout();
        assertFalse(inner.hasDeadline());
        assertEquals(0, inner.timeoutNanos());

        // A deadline one nanosecond in the past is already reached, so throwIfReached must throw
        // InterruptedIOException.
        Timeout other = new Timeout().deadlineNanoTime(System.nanoTime() - 1);
        timeout.setDelegate(other);
        assertTrue(timeout.hasDeadline());
        try {
            timeout.throwIfReached();
            fail("deadline passed");
        } catch (InterruptedIOException expected) {
        }
        try {
            new DelegatingTimeout(null);
            fail("null delegate");
        } catch (IllegalArgumentException expected) {
        }
        try {
            timeout.setDelegate(null);
            fail("null delegate");
        } catch (IllegalArgumentException expected) {
        }
        // The refused setDelegate(null) left the earlier delegate in place.
        assertSame(other, timeout.getDelegate());
    }
}
