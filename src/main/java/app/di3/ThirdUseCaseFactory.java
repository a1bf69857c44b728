/*
 * Binds the Default CoroutineDispatcher, meant for CPU-bound work, from UseCaseProviders. The
 * factory holds no state and is shared through getInstance.
 */
package app.di3;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThirdUseCaseFactory implements Factory<CoroutineDispatcher> {
  public static ThirdUseCaseFactory getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideThirdUseCase();
  }

  /**
   * Delegates to UseCaseProviders.INSTANCE, which returns Dispatchers.getDefault; the result
   * then passes the not-null check.
   */
  public static CoroutineDispatcher provideThirdUseCase() {
    return Preconditions.checkNotNull(UseCaseProviders.INSTANCE.provideThirdUseCase());
  }

  private abstract static class Holder {
    /**
     * Created lazily when getInstance first loads Holder, with JVM class initialization guarding
     * against concurrent first calls.
     */
    static final ThirdUseCaseFactory INSTANCE = new ThirdUseCaseFactory();
  }
}
