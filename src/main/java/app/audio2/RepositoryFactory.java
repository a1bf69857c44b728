/*
 * Dagger factory that creates an AudioDataMapper from three providers read on each get call.
 * dataProvider supplies the TextAssembler, backgroundProvider the StyleMapper and qeProvider the
 * AudioRepository, matching the constructor's argument order.
 */
package app.audio2;

import app.style.StyleMapper;
import app.textobject.TextAssembler;
import audio.AudioRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryFactory
implements Factory {
    private final Provider dataProvider;
    private final Provider backgroundProvider;
    private final Provider qeProvider;

    private RepositoryFactory(Provider provider, Provider provider2, Provider provider3) {
        this.dataProvider = provider;
        this.backgroundProvider = provider2;
        this.qeProvider = provider3;
    }

    public static RepositoryFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new RepositoryFactory(provider, provider2, provider3);
    }

    public static AudioDataMapper newInstance(TextAssembler textAssembler, StyleMapper styleMapper, AudioRepository audioRepository) {
        return new AudioDataMapper(textAssembler, styleMapper, audioRepository);
    }

    /**
     * Each call builds a new mapper, and the unchecked casts fail with ClassCastException if
     * create was given the providers in another order.
     */
    @Override
    public AudioDataMapper get() {
        return RepositoryFactory.newInstance((TextAssembler)this.dataProvider.get(), (StyleMapper)this.backgroundProvider.get(), (AudioRepository)this.qeProvider.get());
    }
}
