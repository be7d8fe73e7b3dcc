/*
 * Puts a subcomponent builder for RegistrationJobService into the map of service injector
 * factories, keyed by the service class, so the service can look up its injector and have its
 * fields filled.
 */
package nz.qualario.ui;

import android.app.Service;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

import nz.qualario.pushnotification.RegistrationJobService;

/**
 * This module contains the sub component for RegistrationJobService
 */
@dagger.Module(subcomponents = {ApplicationModule_RegistrationJobService.RegistrationJobServiceSubcomponent.class})
public abstract class ApplicationModule_RegistrationJobService {
	// The module only declares bindings, so it is never instantiated.
	private ApplicationModule_RegistrationJobService() {
	}

	/**
	 * Binds sub component builder for RegistrationJobService
	 */
	@Binds
	@IntoMap
	@ServiceKey(RegistrationJobService.class)
	abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
			RegistrationJobServiceSubcomponent.Builder builder
	);

	// Its injector fills the service's fields, and its Builder is the factory bound above.
	@Subcomponent
	public interface RegistrationJobServiceSubcomponent extends AndroidInjector<RegistrationJobService> {
		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<RegistrationJobService> {
		}
	}

}
