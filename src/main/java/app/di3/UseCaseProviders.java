/*
 * Holds the three coroutine dispatchers that the First, Second and Third use-case factories
 * return: main, IO and default.
 */
package app.di3;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class UseCaseProviders {
  public static final UseCaseProviders INSTANCE = new UseCaseProviders();

  /**
   * The private constructor leaves INSTANCE as the only object of this class.
   */
  private UseCaseProviders() {
  }

  public final CoroutineDispatcher provideFirstUseCase() {
    return Dispatchers.getMain();
  }

  public final CoroutineDispatcher provideSecondUseCase() {
    return Dispatchers.getIO();
  }

  public final CoroutineDispatcher provideThirdUseCase() {
    return Dispatchers.getDefault();
  }
}
