/*
 * Adds RegisterBasicFragment to the class-keyed map of injector factories. The value is the
 * builder of a FragmentScope subcomponent. When a RegisterBasicFragment is injected, the matching
 * builder is found by its class and given the fragment, and the subcomponent it builds injects
 * that fragment.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

/**
 * Binds the injector subcomponent for {@link RegisterBasicFragment} into the
 * map of fragment injector factories.
 */
@dagger.Module(
    subcomponents = UnauthenticatedFragmentModule_RegisterBasicFragment.RegisterBasicFragmentSubcomponent.class
)
public abstract class UnauthenticatedFragmentModule_RegisterBasicFragment {
  /**
   * Private so the module is never instantiated; Dagger only reads its annotations.
   */
  private UnauthenticatedFragmentModule_RegisterBasicFragment() {}

  @Binds
  @IntoMap
  @ClassKey(RegisterBasicFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RegisterBasicFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface RegisterBasicFragmentSubcomponent extends AndroidInjector<RegisterBasicFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RegisterBasicFragment> {}
  }
}
