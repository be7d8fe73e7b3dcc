package nz.qualario

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as the app's host, with one step of Android's start that it leaves off by default:
 * the manifest's content providers (FirebaseInitProvider among them) start before
 * Application.onCreate.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // Android's own handler ends the process after an uncaught exception; here the test that
        // caused it fails instead (AppTestCase), and the test JVM goes on.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught exception in $thread")
            error.printStackTrace()
            uncaught.add(error)
        }
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
                .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    companion object {
        val uncaught: MutableList<Throwable> = java.util.Collections.synchronizedList(mutableListOf())
    }
}
