package app.notification;

import android.content.Context;

/**
 * Creates a new NotificationBuilder per get(), using the context fetched at that moment.
 */
public final class NotificationBuilderFactory implements up.e_2<NotificationBuilder> {

    private final up.j_2<Context> contextProvider;

    private NotificationBuilderFactory(up.j_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NotificationBuilderFactory create(up.j_2<Context> contextProvider) {
        return new NotificationBuilderFactory(contextProvider);
    }

    /**
     * Builds directly for callers that already hold a Context.
     */
    public static NotificationBuilder newInstance(Context context) {
        return new NotificationBuilder(context);
    }

    @Override
    public NotificationBuilder get() {
        return newInstance(contextProvider.get());
    }
}
