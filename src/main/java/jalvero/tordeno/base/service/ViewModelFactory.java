package jalvero.tordeno.base.service;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViewModelFactory implements Factory<TimedRunner> {
    private final Provider<CoroutineDispatcher> provider;

    private ViewModelFactory(Provider<CoroutineDispatcher> provider) {
        this.provider = provider;
    }

    public static ViewModelFactory create(Provider<CoroutineDispatcher> provider) {
        return new ViewModelFactory(provider);
    }

    public static TimedRunner newInstance(CoroutineDispatcher defaultDispatcher) {
        return new TimedRunner(defaultDispatcher);
    }

    @Override
    public TimedRunner get() {
        // Each get() fetches the dispatcher and builds a new TimedRunner, so no runner is shared
        // between calls.
        return newInstance(provider.get());
    }
}
