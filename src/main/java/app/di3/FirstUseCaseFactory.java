/*
 * Binds the main CoroutineDispatcher from UseCaseProviders. The factory has no state and is shared
 * through a lazily initialized holder.
 */
package app.di3;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirstUseCaseFactory implements Factory<CoroutineDispatcher> {
  public static FirstUseCaseFactory getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideFirstUseCase();
  }

  /**
   * Goes through UseCaseProviders.INSTANCE, so every call returns what Dispatchers.getMain
   * returns.
   */
  public static CoroutineDispatcher provideFirstUseCase() {
    return Preconditions.checkNotNull(UseCaseProviders.INSTANCE.provideFirstUseCase());
  }

  private abstract static class Holder {
    /**
     * Created on the first getInstance call; class initialization guarantees one instance even
     * when the first calls run concurrently.
     */
    static final FirstUseCaseFactory INSTANCE = new FirstUseCaseFactory();
  }
}
