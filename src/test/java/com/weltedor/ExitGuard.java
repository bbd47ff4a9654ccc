/*
 * Swaps in a SecurityManager for the length of one call and restores the previous one in finally,
 * whatever the call does.
 */
package com.weltedor;

import java.security.Permission;

/** Test helper: runs code that ends in System.exit(0) without ending the test's JVM. */
public final class ExitGuard {

	/** Runs call; returns whether it tried to exit (the exit itself is stopped). */
	public static boolean exits(Runnable call) {
		SecurityManager old = System.getSecurityManager();
		final boolean[] exited = { false };
		System.setSecurityManager(new SecurityManager() {
			// Granting every permission lets the call and the restore in finally run; only exit is
			// refused.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// The flag is set before the throw, so the result holds even if the call catches
				// the SecurityException itself.
				exited[0] = true;
				throw new SecurityException("exit");
			}
		});
		try {
			call.run();
		} catch (SecurityException e) {
			// the exit was stopped here
		} finally {
			System.setSecurityManager(old);
		}
		return exited[0];
	}
}
