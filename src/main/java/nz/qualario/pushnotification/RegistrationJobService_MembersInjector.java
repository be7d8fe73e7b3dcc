/*
 * Fills the apiService and notificationPreferences fields of an already constructed
 * RegistrationJobService from two providers. The service is not built here, only given its
 * dependencies, so the fields are written directly and must stay visible to this package.
 */
package nz.qualario.pushnotification;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;

public final class RegistrationJobService_MembersInjector implements MembersInjector<RegistrationJobService> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<NotificationPreferences> notificationPreferencesProvider;

  public RegistrationJobService_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<NotificationPreferences> notificationPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
  }

  public static MembersInjector<RegistrationJobService> create(Provider<ApiService> apiServiceProvider, Provider<NotificationPreferences> notificationPreferencesProvider) {
    return new RegistrationJobService_MembersInjector(apiServiceProvider, notificationPreferencesProvider);
  }

  @Override
  public void injectMembers(RegistrationJobService instance) {
    // Fails at once with a clear message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks both providers again, so sharing between services depends on how the
    // providers are scoped.
    instance.apiService = apiServiceProvider.get();
    instance.notificationPreferences = notificationPreferencesProvider.get();
  }
}
