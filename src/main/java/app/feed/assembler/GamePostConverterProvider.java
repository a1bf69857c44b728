package app.feed.assembler;

import app.feed.mapping.TextStyleAssembler;
import app.style.StyleMapper;

import up.e_2;
import up.j_2;

/**
 * Each get() returns a new GamePostModelAssembler; nothing is cached between calls.
 */
public final class GamePostConverterProvider implements e_2 {
   private final j_2 serviceProvider;
   private final j_2 settingsProvider;

   private GamePostConverterProvider(j_2 serviceProvider, j_2 settingsProvider) {
      this.serviceProvider = serviceProvider;
      this.settingsProvider = settingsProvider;
   }

   public static GamePostConverterProvider create(j_2 serviceProvider, j_2 settingsProvider) {
      return new GamePostConverterProvider(serviceProvider, settingsProvider);
   }

   public static GamePostModelAssembler newInstance(TextStyleAssembler textStyleAssembler, StyleMapper styleMapper) {
      return new GamePostModelAssembler(textStyleAssembler, styleMapper);
   }

   @Override
   public GamePostModelAssembler get() {
      // serviceProvider must yield a TextStyleAssembler and settingsProvider a StyleMapper, or
      // this cast throws ClassCastException.
      return newInstance((TextStyleAssembler) this.serviceProvider.get(), (StyleMapper) this.settingsProvider.get());
   }
}
