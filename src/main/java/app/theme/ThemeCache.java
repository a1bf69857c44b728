/*
 * Holds one shared map of prebuilt ThemePair values, filled once when the class initializes from
 * the primary and secondary themes and the default style. It covers three combinations: primary
 * with itself, primary then secondary, and secondary then primary. Callers look one up by packing
 * the two ids and the style into one int key, and the fields only stay apart while each id is
 * below 64.
 */
package app.theme;

import androidx.collection.IntObjectMap;

/** Prebuilt theme pairs for the primary and secondary themes, keyed by their packed ids and style. */
public abstract class ThemeCache {
    // Each key packs: first id | second id << 6 | style << 12
    private static final IntObjectMap themes = androidx.collection.IntObjectMapKt.intObjectMapOf(
            UserMetaDataContextUseCase.INSTANCE.getPrimary().getId()
                    | UserMetaDataContextUseCase.INSTANCE.getPrimary().getId() << 6
                    | ThemeStyles.INSTANCE.getDefault() << 12, ThemePair.FACTORY.create(UserMetaDataContextUseCase.INSTANCE.getPrimary()),
            UserMetaDataContextUseCase.INSTANCE.getPrimary().getId()
                    | UserMetaDataContextUseCase.INSTANCE.getSecondary().getId() << 6
                    | ThemeStyles.INSTANCE.getDefault() << 12, new ThemePair(UserMetaDataContextUseCase.INSTANCE.getPrimary(),
                    UserMetaDataContextUseCase.INSTANCE.getSecondary(), ThemeStyles.INSTANCE.getDefault(), null),
            UserMetaDataContextUseCase.INSTANCE.getSecondary().getId()
                    | UserMetaDataContextUseCase.INSTANCE.getPrimary().getId() << 6
                    | ThemeStyles.INSTANCE.getDefault() << 12, new ThemePair(UserMetaDataContextUseCase.INSTANCE.getSecondary(),
                    UserMetaDataContextUseCase.INSTANCE.getPrimary(), ThemeStyles.INSTANCE.getDefault(), null));

    /**
     * Returns the same map instance on every call. For example, ids 3 and 5 with style 1 pack to 3
     * + 320 + 4096 = 4419.
     */
    public static IntObjectMap getThemes() {
        return themes;
    }
}
