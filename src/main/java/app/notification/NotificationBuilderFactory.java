/*
 * Dagger factory for NotificationBuilder. get asks the stored provider for a Context on each call
 * and passes it to newInstance, so every call yields a new builder; newInstance can also be called
 * directly with a Context at hand.
 */
package app.notification;

import android.content.Context;

public final class NotificationBuilderFactory implements dagger.internal.Factory<NotificationBuilder> {

    private final dagger.internal.Provider<Context> contextProvider;

    private NotificationBuilderFactory(dagger.internal.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NotificationBuilderFactory create(dagger.internal.Provider<Context> contextProvider) {
        return new NotificationBuilderFactory(contextProvider);
    }

    public static NotificationBuilder newInstance(Context context) {
        return new NotificationBuilder(context);
    }

    @Override
    public NotificationBuilder get() {
        return newInstance(contextProvider.get());
    }
}
