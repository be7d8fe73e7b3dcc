/*
 * Supplies the Gson from ApiModule.provideGson to Dagger through one shared factory, since it
 * needs no inputs. Both get and the static proxy call the module method each time and reject a
 * null result with a NullPointerException.
 */
package nz.qualario.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideGsonFactory implements Factory<Gson> {
  private static final ApiModule_ProvideGsonFactory INSTANCE = new ApiModule_ProvideGsonFactory();

  @Override
  public Gson get() {
    return proxyProvideGson();
  }

  public static Gson proxyProvideGson() {
    return Preconditions.checkNotNull(
        ApiModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideGsonFactory create() {
    return INSTANCE;
  }
}
