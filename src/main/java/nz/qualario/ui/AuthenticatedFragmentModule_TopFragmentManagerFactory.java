/*
 * Dagger factory that produces topFragmentManager by asking AuthenticatedFragmentModule for the
 * supplied fragment's child manager, and refuses null.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticatedFragmentModule_TopFragmentManagerFactory
    implements Factory<FragmentManager> {
  private final Provider<AuthenticatedFragment> fragmentProvider;

  public AuthenticatedFragmentModule_TopFragmentManagerFactory(
      Provider<AuthenticatedFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentManager get() {
    // Resolves the fragment and its manager on every call; this class keeps neither, so any reuse
    // under @SecurityScope must come from whatever wraps this factory.
    return proxyTopFragmentManager(fragmentProvider.get());
  }

  public static AuthenticatedFragmentModule_TopFragmentManagerFactory create(
      Provider<AuthenticatedFragment> fragmentProvider) {
    return new AuthenticatedFragmentModule_TopFragmentManagerFactory(fragmentProvider);
  }

  /**
   * Static path for callers that already hold the fragment; it fails with the given message if the
   * module returns null.
   */
  public static FragmentManager proxyTopFragmentManager(AuthenticatedFragment fragment) {
    return Preconditions.checkNotNull(
        AuthenticatedFragmentModule.topFragmentManager(fragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
