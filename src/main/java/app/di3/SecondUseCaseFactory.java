/*
 * Binds the IO CoroutineDispatcher, meant for blocking work, from UseCaseProviders. One stateless
 * factory is shared through a lazily loaded holder.
 */
package app.di3;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondUseCaseFactory implements Factory<CoroutineDispatcher> {
  public static SecondUseCaseFactory getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideSecondUseCase();
  }

  /**
   * Delegates to UseCaseProviders.INSTANCE, which returns Dispatchers.getIO; the result
   * then passes the not-null check.
   */
  public static CoroutineDispatcher provideSecondUseCase() {
    return Preconditions.checkNotNull(UseCaseProviders.INSTANCE.provideSecondUseCase());
  }

  private abstract static class Holder {
    /**
     * Created once, on the first getInstance call, under JVM class-initialization locking.
     */
    static final SecondUseCaseFactory INSTANCE = new SecondUseCaseFactory();
  }
}
