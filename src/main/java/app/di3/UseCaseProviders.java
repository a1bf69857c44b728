package app.di3;

import dispatchers.CoroutineDispatcher;
import dispatchers.Dispatchers;

/**
 * A singleton through INSTANCE and a private constructor; each method just returns a Dispatchers
 * dispatcher.
 */
public final class UseCaseProviders {
  public static final UseCaseProviders INSTANCE = new UseCaseProviders();

  private UseCaseProviders() {
  }

  public final CoroutineDispatcher provideFirstUseCase() {
    return Dispatchers.firstDispatcher();
  }

  public final CoroutineDispatcher provideSecondUseCase() {
    return Dispatchers.secondDispatcher();
  }

  public final CoroutineDispatcher provideThirdUseCase() {
    return Dispatchers.thirdDispatcher();
  }
}
