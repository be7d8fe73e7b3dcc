/*
 * Supplies a NotificationPreferences built from whatever Context the given provider returns; the
 * static create method only wraps the constructor.
 */
package nz.qualario.pushnotification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPreferences_Factory implements Factory<NotificationPreferences> {
  private final Provider<Context> contextProvider;

  public NotificationPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPreferences get() {
    // The provider is asked again on each call, so no instance is kept here.
    return new NotificationPreferences(contextProvider.get());
  }

  public static Factory<NotificationPreferences> create(Provider<Context> contextProvider) {
    return new NotificationPreferences_Factory(contextProvider);
  }
}
