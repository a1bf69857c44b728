/*
 * Dagger factory for GameArchivesPostModelAssembler, wired from a TextStyleAssembler provider and
 * a StyleMapper provider that create stores.
 */
package app.feed.assembler;

import app.feed.mapping.TextStyleAssembler;
import app.style.StyleMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Every get() builds a new GameArchivesPostModelAssembler and keeps none. The two providers are
 * read in constructor order.
 */
public final class SelteViaPostConverterProvider implements Factory {
   private final Provider serviceProvider;
   private final Provider settingsProvider;

   private SelteViaPostConverterProvider(Provider serviceProvider, Provider settingsProvider) {
      this.serviceProvider = serviceProvider;
      this.settingsProvider = settingsProvider;
   }

   public static SelteViaPostConverterProvider create(Provider serviceProvider, Provider settingsProvider) {
      return new SelteViaPostConverterProvider(serviceProvider, settingsProvider);
   }

   /**
    * Builds the assembler straight from its two dependencies, for callers that already hold them
    * rather than providers.
    */
   public static GameArchivesPostModelAssembler newInstance(TextStyleAssembler textStyleAssembler, StyleMapper styleMapper) {
      return new GameArchivesPostModelAssembler(textStyleAssembler, styleMapper);
   }

   @Override
   public GameArchivesPostModelAssembler get() {
      // serviceProvider must yield a TextStyleAssembler and settingsProvider a StyleMapper; any
      // other type fails the cast with ClassCastException.
      return newInstance((TextStyleAssembler) this.serviceProvider.get(), (StyleMapper) this.settingsProvider.get());
   }
}
