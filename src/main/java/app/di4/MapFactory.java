/*
 * Dagger factory that builds a new CreatorsFactory around the Map taken from its provider on every
 * get(). Because the value comes straight from a constructor, no non-null check is applied.
 */
package app.di4;

import java.util.Map;

public final class MapFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    private MapFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static MapFactory create(dagger.internal.Provider provider) {
        return new MapFactory(provider);
    }

    public static CreatorsFactory createMapFactory(Map map) {
        return new CreatorsFactory(map);
    }

    @Override
    public CreatorsFactory get() {
        return MapFactory.createMapFactory((Map) this.provider.get());
    }
}
