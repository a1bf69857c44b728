package app.feed.assembler;

import app.feed.mapping.TextStyleAssembler;
import app.style.StyleMapper;
import app.textobject.TextAssembler;

import inline.actions.InlineActionMapper;

import up.e_2;
import up.j_2;

/**
 * Every get() builds a new PromotePostBlockFactory from four providers, read in constructor order.
 */
public final class PromotePostConverterProvider implements e_2 {
   private final j_2 serviceProvider;
   private final j_2 dataProvider;
   private final j_2 mapperProvider;
   private final j_2 settingsProvider;

   private PromotePostConverterProvider(j_2 serviceProvider, j_2 dataProvider, j_2 mapperProvider, j_2 settingsProvider) {
      this.serviceProvider = serviceProvider;
      this.dataProvider = dataProvider;
      this.mapperProvider = mapperProvider;
      this.settingsProvider = settingsProvider;
   }

   public static PromotePostConverterProvider create(j_2 serviceProvider, j_2 dataProvider, j_2 mapperProvider, j_2 settingsProvider) {
      return new PromotePostConverterProvider(serviceProvider, dataProvider, mapperProvider, settingsProvider);
   }

   public static PromotePostBlockFactory newInstance(TextStyleAssembler textStyleAssembler, InlineActionMapper inlineActionMapper, TextAssembler textAssembler, StyleMapper styleMapper) {
      return new PromotePostBlockFactory(textStyleAssembler, inlineActionMapper, textAssembler, styleMapper);
   }

   @Override
   public PromotePostBlockFactory get() {
      // The field names do not match the types: dataProvider must yield an InlineActionMapper and
      // mapperProvider a TextAssembler. A mismatch throws ClassCastException here, not at
      // create().
      return newInstance((TextStyleAssembler) this.serviceProvider.get(), (InlineActionMapper) this.dataProvider.get(), (TextAssembler) this.mapperProvider.get(), (StyleMapper) this.settingsProvider.get());
   }
}
