/*
 * Hosts the app's top-level screen, putting either an authenticated or an unauthenticated fragment
 * in one container depending on whether an auth token is stored, and sometimes stacking a welcome
 * fragment over it. Dependencies are injected and the Google API client is built in onCreate,
 * before either is used. The client connects in onStart and disconnects in onStop, and the
 * activity is on the event bus only between those two calls. A LogoutEvent clears cached data and
 * the token, resets the fragments and refreshes home-screen widgets. Back presses go to visible
 * fragments first, and the activity leaves only if none of them handles it.
 */
package nz.qualario.ui

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.cache.CacheService
import nz.qualario.event.LogoutEvent
import nz.qualario.location.LocationService
import nz.qualario.model.LogoutRequest
import nz.qualario.util.AuthService
import nz.qualario.util.FileCache
import nz.qualario.util.applySchedulers
import nz.qualario.util.extractResponse
import nz.qualario.util.RxLocationSettingService
import nz.qualario.util.WelcomeService

import timber.log.Timber

class MainActivity
    : AppCompatActivity(),
      HasSupportFragmentInjector,
      GoogleApiClient.ConnectionCallbacks,
      GoogleApiClient.OnConnectionFailedListener,
      WidgetService
{
    @Inject lateinit var apiService: ApiService
    @Inject lateinit var authService: AuthService
    @Inject lateinit var bus: Bus
    @Inject lateinit var cacheService: CacheService
    @Inject lateinit var fileCache: FileCache
    @Inject lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject lateinit var locationService: LocationService
    @Inject lateinit var rxLocationSettingService: RxLocationSettingService
    @Inject lateinit var welcomeService: WelcomeService

    lateinit var googleApiClient: GoogleApiClient
        private set

    override fun supportFragmentInjector() = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because authService, welcomeService and fragmentInjector are all
        // read later in this method or by fragments attached during it.
        AndroidInjection.inject(this)
        buildGoogleApiClient()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Both choices replace the same container, so exactly one of them is shown at a time.
        val fragment = if (authService.authToken != null) AuthenticatedFragment() else UnauthenticatedFragment()

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.security_container, fragment)
            .commit()

        // The welcome fragment is added to the back stack as "WelcomeFragment", so Back removes it
        // and shows the fragment chosen above again; markLatest then stops it from appearing on
        // the next launch.
        if (!welcomeService.isLatest) {
            with(supportFragmentManager.beginTransaction()) {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                replace(R.id.security_container, WelcomeFragment())
                addToBackStack("WelcomeFragment")
                commit()
            }

            welcomeService.markLatest()
        }

        window.decorView.setBackgroundColor(Color.WHITE)
    }

    // Otto delivers this only while the activity is registered on the bus, which is between
    // onStart and onStop.
    @Subscribe
    fun handle(event: LogoutEvent) {
        fileCache.clear()

        // The logout call runs without waiting for a result, and both callbacks ignore it, so the
        // token is cleared locally even if the request fails; with no token, only the file cache
        // is cleared and widgets are notified.
        authService.authToken?.let { authToken ->
            val observable = apiService.logout(LogoutRequest(authToken)).extractResponse().applySchedulers()
            observable.subscribe(
                { },
                { })

            authService.authToken = null
            cacheService.clear()
            // An inclusive pop from null empties the whole back stack, including any welcome
            // entry, before the unauthenticated fragment takes the container.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.security_container, UnauthenticatedFragment())
                .commit()
        }

        notifyWidgetUpdate()
    }

    // Searches depth-first through the fragments. A visible BackHandler whose onBack returns true
    // stops the search. Otherwise the search recurses into that fragment's children, whose own
    // back stack can be popped there. If nothing handles the press, this manager's stack is
    // popped, and the method returns false only when that stack was empty.
    private fun performBack(fragmentManager: FragmentManager): Boolean {
        fragmentManager.fragments?.let { fragments ->
            for (fragment in fragments) {
                if (fragment?.isVisible == true) {
                    if (fragment is BackHandler && fragment.onBack()) {
                        return true
                    } else if (performBack(fragment.childFragmentManager)) {
                        return true
                    }
                }
            }
        }

        return fragmentManager.popBackStackImmediate()
    }

    override fun onBackPressed() {
        Timber.tag("Navigation").i("Back")

        // When nothing handles Back, a task-root activity is sent to the background rather than
        // destroyed; any other activity finishes.
        if (!performBack(supportFragmentManager)) {
            Timber.tag("Navigation").i("Exit")

            if (isTaskRoot) {
                moveTaskToBack(true)
            } else {
                supportFinishAfterTransition()
            }
        }
    }

    // Instance state is deliberately not saved
    override fun onSaveInstanceState(outState: Bundle) {
    }

    // This reverses onStart in the opposite order; the isConnected check avoids disconnecting a
    // client that never connected.
    override fun onStop() {
        Timber.i("onStop")
        if (googleApiClient.isConnected) {
            googleApiClient.disconnect()
        }
        bus.unregister(this)
        super.onStop()
    }

    override fun onStart() {
        Timber.i("onStart")
        super.onStart()
        bus.register(this)
        googleApiClient.connect()
    }

    // Must run before onStart, which calls connect on this lateinit property.
    @Synchronized
    protected fun buildGoogleApiClient() {
        googleApiClient = GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build()
    }

    override fun onConnected(connectionHint: Bundle?) {
    }

    override fun onConnectionSuspended(i: Int) {
        // A suspended connection is retried at once.
        googleApiClient.connect()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Timber.d("Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.errorCode)
    }

    // Sends ACTION_APPWIDGET_UPDATE to ScanWidget with every current widget id so each placed
    // instance redraws; if none are placed the id array is empty.
    override fun notifyWidgetUpdate() {
        val intent = Intent(this, ScanWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

        val widgetIds = AppWidgetManager.getInstance(this).getAppWidgetIds(ComponentName(this, ScanWidget::class.java))

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        sendBroadcast(intent)
    }

    // Only request code 1 is handled here. RESULT_OK turns the location setting on and
    // RESULT_CANCELED turns it off, while other result codes for request 1 are dropped and not
    // passed to super.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> when (resultCode) {
                Activity.RESULT_OK -> rxLocationSettingService.setEnabled(true)
                Activity.RESULT_CANCELED -> rxLocationSettingService.setEnabled(false)
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
