// Stand-in for ReactiveLocation for RxJava 1 (no registry serves it): locations from Android's LocationManager, the last known one first.
package pl.charmas.android.reactivelocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class ReactiveLocationProvider {

    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context;
    }

    /** Listens on every enabled provider (gps, network, fused) until numUpdates locations came; errors without permission. */
    @SuppressLint("MissingPermission")
    public Observable<Location> getUpdatedLocation(final LocationRequest request) {
        return Observable.create(subscriber -> {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = new ArrayList<>(manager.getProviders(true));
            providers.remove(LocationManager.PASSIVE_PROVIDER);
            final int[] left = {request.getNumUpdates()};
            try {
                Location last = null;
                for (String provider : providers) {
                    Location known = manager.getLastKnownLocation(provider);
                    if (known != null && (last == null || known.getTime() > last.getTime())) {
                        last = known;
                    }
                }
                if (last != null) {
                    subscriber.onNext(last);
                    if (--left[0] <= 0) {
                        subscriber.onCompleted();
                        return;
                    }
                }
                final LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        if (left[0] <= 0 || subscriber.isUnsubscribed()) {
                            return;
                        }
                        subscriber.onNext(location);
                        if (--left[0] <= 0) {
                            manager.removeUpdates(this);
                            subscriber.onCompleted();
                        }
                    }
                };
                subscriber.add(Subscriptions.create(() -> manager.removeUpdates(listener)));
                for (String provider : providers) {
                    // Only the request's interval is used: its priority, fastest interval and
                    // smallest displacement are ignored (distance fixed at 0), unlike the library,
                    // which hands the whole LocationRequest to Play services' fused location API.
                    manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, Looper.getMainLooper());
                }
            } catch (SecurityException e) {
                subscriber.onError(e);
            }
        });
    }
}
