/*
 * Sets up process-wide services when the app process starts. Crash logging and Timber are set up
 * first, in every process. After that, unless this is LeakCanary's heap-analysis process, it sets
 * up the leak watcher, Dagger injection, tracking and the parser logger delegate. The injected
 * dispatching injectors are returned through the two injector interfaces so that activities and
 * services can be injected. The leak watcher is handed out through getSystemService.
 */
package nz.qualario

import android.app.Activity
import android.app.Service
import androidx.multidex.MultiDexApplication
import com.github.gfx.static_gson.Logger
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasServiceInjector
import javax.inject.Inject
import nz.qualario.injection.EagerSingletons
import nz.qualario.logging.CrashReportingTree
import nz.qualario.logging.GracefulParserLogger
import nz.qualario.ui.DaggerApplicationComponent
import nz.qualario.util.CrashLogUtils
import nz.qualario.util.LeakUtils
import nz.qualario.util.TrackingUtils
import timber.log.Timber

class Application : MultiDexApplication(), HasActivityInjector, HasServiceInjector {

    private lateinit var refWatcher: RefWatcher

    @Inject lateinit var activityInjector: DispatchingAndroidInjector<Activity>
    @Inject lateinit var serviceInjector: DispatchingAndroidInjector<Service>

    @Inject lateinit var eagerSingleton: EagerSingletons

    override fun onCreate() {
        super.onCreate()

        // This runs before the analyzer-process check, so crash logging and Timber are also set up
        // in LeakCanary's own process.
        CrashLogUtils.init()

        initTimber()

        if (LeakCanary.isInAnalyzerProcess(this)) {
            return // This process is dedicated to LeakCanary for heap analysis. We don't need to initialize our app.
        }

        // refWatcher is assigned only here, so getSystemService can return it only once onCreate
        // has passed this line.
        refWatcher = LeakCanary.install(this)

        // This fills all three injected fields, so activityInjector, serviceInjector and
        // eagerSingleton must not be read before it.
        DaggerApplicationComponent
                .builder()
                .create(this)
                .inject(this)

        TrackingUtils.init(this)

        Logger.setDelegate(GracefulParserLogger())
    }

    /**
     * A name matched by LeakUtils returns the RefWatcher instead of a platform service, and every
     * other name falls through to the normal lookup.
     */
    override fun getSystemService(name: String) = when {
        LeakUtils.matchesService(name) -> refWatcher
        else -> super.getSystemService(name)
    }

    private fun initTimber() {
        Timber.plant(CrashReportingTree())
    }

    override fun activityInjector() = activityInjector

    override fun serviceInjector(): AndroidInjector<Service> = serviceInjector

}
