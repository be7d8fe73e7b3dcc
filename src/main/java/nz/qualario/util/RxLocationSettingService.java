/*
 * Checks through Google Play services whether the device's location settings can serve a
 * high-accuracy request, and reports the outcome as a one-shot Observable of Boolean. When the
 * settings can be fixed by the user, it opens the system resolution dialog on the held Activity
 * and leaves the observable open. The result then arrives through setEnabled, which reaches the
 * pending emitter through the shared mEmitter field. onResult emits a single value, completes and
 * clears that field, so any later result is ignored.
 */
package nz.qualario.util;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Emitter;
import rx.Observable;

@Singleton
public class RxLocationSettingService {

    public static final int REQUEST_CHECK_SETTINGS = 1;

    private final Activity mActivity;

    private Emitter<Boolean> mEmitter;

    /**
     * Asks for a single high-accuracy update at 1 ms intervals; adding it to the settings check
     * makes the check require high-accuracy location.
     */
    private LocationRequest mInitialLocationUpdates = new LocationRequest().setInterval(1).setFastestInterval(1).setNumUpdates(1).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    @Inject
    public RxLocationSettingService(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> getLocationEnabledObservable(GoogleApiClient googleApiClient) {
        return Observable.create(emitter -> {
            // One field serves all subscriptions, so a second subscription replaces the first
            // one's pending emitter.
            mEmitter = emitter;
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(new LocationRequest())
                    .addLocationRequest(mInitialLocationUpdates);
            LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
                    .setResultCallback(locationSettingsResult -> {
                        switch (locationSettingsResult.getStatus().getStatusCode()) {
                            case LocationSettingsStatusCodes.SUCCESS:
                                onResult(true);
                                break;
                            // Emits nothing here; the value comes later through setEnabled. Status
                            // codes not listed below also emit nothing.
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    locationSettingsResult.getStatus().startResolutionForResult(mActivity, REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException e) {
                                    onResult(false);
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                onResult(false);
                                break;
                        }
                    });
            // Clearing the field on unsubscribe makes a late callback or setEnabled a no-op
            // instead of emitting to a dropped subscriber.
            emitter.setCancellation(() -> mEmitter = null);
        }, Emitter.BackpressureMode.NONE);
    }

    void onResult(boolean locationEnabled) {
        if (mEmitter != null) {
            mEmitter.onNext(locationEnabled);
        }
        // Checked again because onNext can lead a downstream subscriber to unsubscribe, which runs
        // the cancellation above and nulls the field.
        if (mEmitter != null) {
            mEmitter.onCompleted();
            mEmitter = null;
        }
    }

    public void setEnabled(boolean locationEnabled) {
        if (mEmitter != null) {
            onResult(locationEnabled);
        }
    }

}
