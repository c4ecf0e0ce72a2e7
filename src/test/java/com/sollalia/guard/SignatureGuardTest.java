/*
 * Checks that verifying the app against a signature that is not its own leaves a task queued on
 * the paused main looper between 2 and 6 seconds ahead.
 */
package com.sollalia.guard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureGuardTest {
    @Test
    public void foreignSignatureSchedulesExit() {
        Application app = RuntimeEnvironment.getApplication();
        // Overwrites the package's signatures in Robolectric's package manager with one arbitrary
        // signature, so verification sees a foreign signer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("abcd")};
        SignatureGuard.verifySignature(app);
        // The next queued task's uptime minus the current uptime; for example, a task at 5000 ms
        // with the clock at 1000 ms gives 4000.
        long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        assertTrue(delay >= 2000 && delay <= 6000);
    }
}
