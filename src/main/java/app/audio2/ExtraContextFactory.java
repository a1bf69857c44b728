package app.audio2;

import android.content.Context;

import audio.cache2.AudioCacheDao;

import up.e_2;
import up.i_2;
import up.j_2;

public final class ExtraContextFactory
implements e_2 {
    private final AudioCacheModule moduleProvider;
    private final j_2 contextProvider;

    private ExtraContextFactory(AudioCacheModule audioCacheModule, j_2 provider) {
        this.moduleProvider = audioCacheModule;
        this.contextProvider = provider;
    }

    public static ExtraContextFactory create(AudioCacheModule audioCacheModule, j_2 provider) {
        return new ExtraContextFactory(audioCacheModule, provider);
    }

    /**
     * Delegates to the module; whatever i_2.e returns is cast to AudioCacheDao.
     */
    public static AudioCacheDao provideInstance(AudioCacheModule audioCacheModule, Context context) {
        return (AudioCacheDao)i_2.e(audioCacheModule.provideAudioCacheDao(context));
    }

    /**
     * The module is held directly rather than through a provider. Only the context is resolved on
     * each call.
     */
    @Override
    public AudioCacheDao get() {
        return ExtraContextFactory.provideInstance(this.moduleProvider, (Context)this.contextProvider.get());
    }
}
