/*
 * Dagger factory that builds a new EmbeddedModelAssembler on each get() from a MediaMapper and a
 * SharingAssembler taken from its two providers. The SharingAssembler here is
 * app.sharing.SharingAssembler, a different type from the sharing.SharingAssembler the other feed
 * factories in this package take, so the two bindings cannot be swapped.
 */
package app.feed.assembler;

import app.sharing.SharingAssembler;

public final class FeedItemFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider mediaMapper;

    private final dagger.internal.Provider sharingAssembler;

    private FeedItemFactory(dagger.internal.Provider mediaMapper2, dagger.internal.Provider sharingAssembler2) {
        this.mediaMapper = mediaMapper2;
        this.sharingAssembler = sharingAssembler2;
    }

    public static FeedItemFactory create(dagger.internal.Provider mediaMapper2, dagger.internal.Provider sharingAssembler2) {
        FeedItemFactory feedItemFactory = new FeedItemFactory(mediaMapper2, sharingAssembler2);
        return feedItemFactory;
    }

    public static EmbeddedModelAssembler provide(MediaMapper mediaMapper2, SharingAssembler sharingAssembler2) {
        EmbeddedModelAssembler embeddedModelAssembler = new EmbeddedModelAssembler(mediaMapper2, sharingAssembler2);
        return embeddedModelAssembler;
    }

    @Override
    public EmbeddedModelAssembler get() {
        return provide((MediaMapper) this.mediaMapper.get(), (SharingAssembler) this.sharingAssembler.get());
    }
}
