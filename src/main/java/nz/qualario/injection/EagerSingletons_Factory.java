package nz.qualario.injection;

import dagger.internal.Factory;

/**
 * No dependencies, so one shared instance serves every create() call. Each get() builds a new
 * EagerSingletons; the component memoizes it.
 */
public final class EagerSingletons_Factory implements Factory<EagerSingletons> {
  private static final EagerSingletons_Factory INSTANCE = new EagerSingletons_Factory();

  @Override
  public EagerSingletons get() {
    return new EagerSingletons();
  }

  public static EagerSingletons_Factory create() {
    return INSTANCE;
  }

  public static EagerSingletons newEagerSingletons() {
    return new EagerSingletons();
  }
}
