/*
 * Dagger factory for the field-less MediaMapper: getInstance hands out one shared factory, while
 * get() and create() build a new mapper on every call.
 */
package app.feed.assembler;

import dagger.internal.Factory;

public final class MediaMapperProvider implements Factory {
   public static MediaMapperProvider getInstance() {
      return MediaMapperProvider.InstanceHolder.INSTANCE;
   }

   public static MediaMapper create() {
      return new MediaMapper();
   }

   @Override
   public MediaMapper get() {
      return create();
   }

   // Holds the shared factory instance, created on first access.
   private abstract static class InstanceHolder {
      static final MediaMapperProvider INSTANCE = new MediaMapperProvider();
   }
}
