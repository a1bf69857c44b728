package jalvero.tordeno.base.service;

import kotlin.coroutines.Continuation;

import functions.EventFilter;

import kotlinx.coroutines.flow.StateFlow;

/**
 *         Runs work while exposing a loading state.
 */
public interface LoadingState {
    StateFlow getState();

    Object runWithTimeout(long minimumMs, EventFilter onTimeout, Continuation continuation);

    // The lowest bit of default_args selects the default minimumMs of 750 ms.
    static Object runWithTimeoutWithDefaults(LoadingState LoadingState, long minimumMs, EventFilter onTimeout, Continuation continuation, int default_args, Object object) {
        // A non-null object means a super call with defaults, which is unsupported and throws.
        if (object != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: withLoading");
        }
        // Example: default_args 1 forces 750 ms whatever was passed, while 0 keeps the caller's
        // minimumMs.
        if ((default_args & 1) != 0) {
            minimumMs = 750L;
        }

        return LoadingState.runWithTimeout(minimumMs, onTimeout, continuation);
    }
}
