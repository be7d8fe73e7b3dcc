// Stand-in for Google Play services' availability check (Play services is a host these machines lack): a
// Robolectric shadow of play-services-basement's GoogleApiAvailabilityLight, whose check GoogleApiAvailability
// hands on to, registered for every run in robolectric.properties; it answers that Play services is there.
// (GoogleApiAvailability itself can't be shadowed here: it names androidx.activity classes that the app's
// androidx.activity lacks.)
package stub.robolectric;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailabilityLight.class)
public class ShadowGoogleApiAvailabilityLight {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
