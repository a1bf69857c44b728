/*
 * Dagger factory that builds a new PromotePostBlockFactory on every get() from four providers,
 * read in this order: text style assembler, inline action mapper, text assembler, style mapper. It
 * stores only the providers, so each call takes fresh provider results and nothing is cached.
 */
package app.feed.assembler;

import app.feed.mapping.TextStyleAssembler;
import app.style.StyleMapper;
import app.textobject.TextAssembler;

import inline.actions.InlineActionMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PromotePostConverterProvider implements Factory {
   private final Provider serviceProvider;
   private final Provider dataProvider;
   private final Provider mapperProvider;
   private final Provider settingsProvider;

   private PromotePostConverterProvider(Provider serviceProvider, Provider dataProvider, Provider mapperProvider, Provider settingsProvider) {
      this.serviceProvider = serviceProvider;
      this.dataProvider = dataProvider;
      this.mapperProvider = mapperProvider;
      this.settingsProvider = settingsProvider;
   }

   public static PromotePostConverterProvider create(Provider serviceProvider, Provider dataProvider, Provider mapperProvider, Provider settingsProvider) {
      return new PromotePostConverterProvider(serviceProvider, dataProvider, mapperProvider, settingsProvider);
   }

   /**
    * Direct construction path; the four arguments pass unchanged, in the same order, to the
    * PromotePostBlockFactory constructor.
    */
   public static PromotePostBlockFactory newInstance(TextStyleAssembler textStyleAssembler, InlineActionMapper inlineActionMapper, TextAssembler textAssembler, StyleMapper styleMapper) {
      return new PromotePostBlockFactory(textStyleAssembler, inlineActionMapper, textAssembler, styleMapper);
   }

   @Override
   public PromotePostBlockFactory get() {
      // The field names do not follow the dependency types: dataProvider supplies the
      // InlineActionMapper and mapperProvider the TextAssembler.
      return newInstance((TextStyleAssembler) this.serviceProvider.get(), (InlineActionMapper) this.dataProvider.get(), (TextAssembler) this.mapperProvider.get(), (StyleMapper) this.settingsProvider.get());
   }
}
