/*
 * Dagger factory whose create returns one shared instance held in a nested class initialized on
 * first access; get and newInstance build a new DeepLinkLauncher on every call.
 */
package app.notification;

public final class DeepLinkLauncherFactory implements dagger.internal.Factory<DeepLinkLauncher> {
    public DeepLinkLauncherFactory() {
    }

    public static DeepLinkLauncherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DeepLinkLauncher newInstance() {
        return new DeepLinkLauncher();
    }

    @Override
    public DeepLinkLauncher get() {
        return newInstance();
    }

    private static abstract class InstanceHolder {
        static final DeepLinkLauncherFactory INSTANCE = new DeepLinkLauncherFactory();
    }
}
