/*
 * Dagger factory for AudioCacheDao. It holds an AudioCacheModule instance and a Context provider,
 * and each get call reads the Context and asks the module's provideAudioCacheDao for the DAO
 * through provideInstance.
 */
package app.audio2;

import android.content.Context;

import audio.cache2.AudioCacheDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ExtraContextFactory
implements Factory {
    /**
     * Despite its name, this holds the module object itself rather than a Provider, so get is
     * never called on it.
     */
    private final AudioCacheModule moduleProvider;
    private final Provider contextProvider;

    private ExtraContextFactory(AudioCacheModule audioCacheModule, Provider provider) {
        this.moduleProvider = audioCacheModule;
        this.contextProvider = provider;
    }

    public static ExtraContextFactory create(AudioCacheModule audioCacheModule, Provider provider) {
        return new ExtraContextFactory(audioCacheModule, provider);
    }

    /**
     * Delegates to the module; Preconditions.checkNotNullFromProvides hands its AudioCacheDao back as it is.
     */
    public static AudioCacheDao provideInstance(AudioCacheModule audioCacheModule, Context context) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException
        // instead of returning.
        return Preconditions.checkNotNullFromProvides(audioCacheModule.provideAudioCacheDao(context));
    }

    @Override
    public AudioCacheDao get() {
        return ExtraContextFactory.provideInstance(this.moduleProvider, (Context)this.contextProvider.get());
    }
}
