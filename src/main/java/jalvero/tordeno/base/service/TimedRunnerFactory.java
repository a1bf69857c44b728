/*
 * Factory for TimedRunner that injects a CoroutineDispatcher; each get() fetches the dispatcher
 * and constructs a new runner.
 */
package jalvero.tordeno.base.service;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimedRunnerFactory implements Factory<TimedRunner> {
    private final Provider<CoroutineDispatcher> provider;

    private TimedRunnerFactory(Provider<CoroutineDispatcher> provider) {
        this.provider = provider;
    }

    public static TimedRunnerFactory create(Provider<CoroutineDispatcher> provider) {
        return new TimedRunnerFactory(provider);
    }

    /**
     * The dispatcher is handed to the TimedRunner constructor, where the parameter is named
     * defaultDispatcher.
     */
    public static TimedRunner newInstance(CoroutineDispatcher defaultDispatcher) {
        return new TimedRunner(defaultDispatcher);
    }

    @Override
    public TimedRunner get() {
        return newInstance(provider.get());
    }
}
