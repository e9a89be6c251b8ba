/*
 * Test-run listener (surefire's "listener" property). The app ends its process where Android
 * would (CrashHandler on an uncaught exception, MainActivity leaving, a relaunch), and work it left
 * running (an IO coroutine of an init task) may fail after Robolectric has torn a test's Android
 * down. Either would end the whole test JVM: for the run, an exit that the app asks for is refused
 * (the app's call throws SecurityException where it is made); surefire's own exit goes through.
 * Java, not Kotlin: the guard must load no class while it checks.
 */
package com.telmeno.suichebao;

import java.security.Permission;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

@SuppressWarnings({"deprecation", "removal"})
public class LateCrashListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        refuseAppExits();
    }

    @Override
    public void testStarted(Description description) {
        refuseAppExits();
    }

    private static void refuseAppExits() {
        if (!(System.getSecurityManager() instanceof AppExitGuard)) System.setSecurityManager(new AppExitGuard());
    }

    private static final class AppExitGuard extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
                if (e.getClassName().startsWith("org.apache.maven.surefire")) return;
            }
            throw new SecurityException("exit(" + status + ") refused in the test run");
        }
    }
}
