package app.feed.assembler;

import app.feed.mapping.TextStyleAssembler;
import app.style.StyleMapper;

import up.e_2;
import up.j_2;

/**
 * Every get() builds a new SelteViaPostModelAssembler and keeps none. The two providers are
 * read in constructor order.
 */
public final class SelteViaPostConverterProvider implements e_2 {
   private final j_2 serviceProvider;
   private final j_2 settingsProvider;

   private SelteViaPostConverterProvider(j_2 serviceProvider, j_2 settingsProvider) {
      this.serviceProvider = serviceProvider;
      this.settingsProvider = settingsProvider;
   }

   public static SelteViaPostConverterProvider create(j_2 serviceProvider, j_2 settingsProvider) {
      return new SelteViaPostConverterProvider(serviceProvider, settingsProvider);
   }

   public static SelteViaPostModelAssembler newInstance(TextStyleAssembler textStyleAssembler, StyleMapper styleMapper) {
      return new SelteViaPostModelAssembler(textStyleAssembler, styleMapper);
   }

   @Override
   public SelteViaPostModelAssembler get() {
      // Each provider must yield the type cast here, or get() throws ClassCastException; create()
      // does not check.
      return newInstance((TextStyleAssembler) this.serviceProvider.get(), (StyleMapper) this.settingsProvider.get());
   }
}
