/*
 * Singleton Factory for WorkScheduler, with the factory created lazily through Holder; every get()
 * still builds a new WorkScheduler.
 */
package jalvero.tordeno.base.service;

import dagger.internal.Factory;

public final class BaseServiceFactory implements Factory<WorkScheduler> {
    public static BaseServiceFactory getInstance() {
        return BaseServiceFactory.Holder.INSTANCE;
    }

    public static WorkScheduler createService() {
        return new WorkScheduler();
    }

    @Override
    public WorkScheduler get() {
        return createService();
    }

    /**
     * Initialized only on the first getInstance() call.
     */
    private abstract static class Holder {

        static final BaseServiceFactory INSTANCE = new BaseServiceFactory();
    }
}
