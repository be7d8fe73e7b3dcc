// Stand-in for dagger-android's ServiceKey (gone from the served 2.21): the map key of a Service's injector factory.
package dagger.android;

import android.app.Service;

import dagger.MapKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@MapKey
@Target(ElementType.METHOD)
public @interface ServiceKey {
    Class<? extends Service> value();
}
