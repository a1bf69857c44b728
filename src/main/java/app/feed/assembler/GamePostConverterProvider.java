/*
 * Dagger factory producing a new GamePostModelAssembler on each get() from a TextStyleAssembler
 * and a StyleMapper, read from its two providers in that order; nothing is cached between calls.
 */
package app.feed.assembler;

import app.feed.mapping.TextStyleAssembler;
import app.style.StyleMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GamePostConverterProvider implements Factory {
   private final Provider serviceProvider;
   private final Provider settingsProvider;

   private GamePostConverterProvider(Provider serviceProvider, Provider settingsProvider) {
      this.serviceProvider = serviceProvider;
      this.settingsProvider = settingsProvider;
   }

   public static GamePostConverterProvider create(Provider serviceProvider, Provider settingsProvider) {
      return new GamePostConverterProvider(serviceProvider, settingsProvider);
   }

   /**
    * Builds the assembler straight from the two dependencies, bypassing the providers.
    */
   public static GamePostModelAssembler newInstance(TextStyleAssembler textStyleAssembler, StyleMapper styleMapper) {
      return new GamePostModelAssembler(textStyleAssembler, styleMapper);
   }

   @Override
   public GamePostModelAssembler get() {
      // A provider yielding another type fails the cast with ClassCastException.
      return newInstance((TextStyleAssembler) this.serviceProvider.get(), (StyleMapper) this.settingsProvider.get());
   }
}
