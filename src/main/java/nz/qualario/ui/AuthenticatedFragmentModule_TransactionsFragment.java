/*
 * Wires TransactionsFragment into injection: a FragmentScope subcomponent injects the fragment,
 * and its builder is bound into a map keyed by TransactionsFragment.class, so a dispatching
 * injector can find the factory for that fragment.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

@Module(subcomponents = AuthenticatedFragmentModule_TransactionsFragment.TransactionsFragmentSubcomponent.class)
public abstract class AuthenticatedFragmentModule_TransactionsFragment {
  /**
   * Private constructor; the class is only read for its bindings and nested types.
   */
  private AuthenticatedFragmentModule_TransactionsFragment() {}

  @Binds
  @ClassKey(TransactionsFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TransactionsFragmentSubcomponent.Builder builder);

  @Subcomponent
  @FragmentScope
  public interface TransactionsFragmentSubcomponent extends AndroidInjector<TransactionsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TransactionsFragment> {}
  }
}
