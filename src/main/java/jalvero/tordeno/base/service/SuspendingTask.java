package jalvero.tordeno.base.service;

import kotlin.coroutines.Continuation;

/**
 *         A functional interface defining a suspending task
 */
public interface SuspendingTask {
     /**
      * The Continuation parameter lets the task complete asynchronously.
      */
     Object execute(Continuation continuation);
}
