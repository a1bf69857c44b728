/*
 * Declares a mapping from one MediaItem to another, created through a Builder that takes a string
 * key.
 */
package playback.buffer;

import media.MediaItem;

public abstract class ResponseMapper {


    public abstract MediaItem map(MediaItem item);


    public abstract static class Builder {

        public abstract ResponseMapper build();

        public abstract Builder setKey(final String key);
    }
}
