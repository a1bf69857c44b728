/*
 * Dagger factory that builds a TextModuleModelAssembler from a TextAssembler and a StyleMapper
 * taken from two providers. create stores the providers, and newInstance does the construction,
 * which callers holding ready objects can use directly.
 */
package app.factory2;

import app.style.StyleMapper;
import app.textobject.TextAssembler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProviderFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;

    private ProviderFactory(Provider first, Provider second) {
        this.firstProvider = first;
        this.secondProvider = second;
    }

    public static ProviderFactory create(Provider first, Provider second) {
        return new ProviderFactory(first, second);
    }

    public static TextModuleModelAssembler newInstance(TextAssembler textAssembler, StyleMapper styleMapper) {
        return new TextModuleModelAssembler(textAssembler, styleMapper);
    }

    @Override
    public TextModuleModelAssembler get() {
        // Each call asks the first provider for the TextAssembler and the second for the
        // StyleMapper, then builds a new assembler. A cast throws ClassCastException if a provider
        // yields another type.
        return newInstance((TextAssembler) this.firstProvider.get(), (StyleMapper) this.secondProvider.get());

    }
}
