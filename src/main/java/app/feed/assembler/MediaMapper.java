/*
 * Maps a possibly null MediaDO to a MediaModel. A null object, or any null uid, url or thumbnail,
 * becomes an empty string, so none of the three values passed to the model is null.
 */
package app.feed.assembler;

import app.article.MediaModel;

import jalvero.starship.core.network.dataobject.MediaDO;

public final class MediaMapper {
   public MediaModel toMedia(MediaDO media) {
      String value;
      String thumbnail;
      if (media != null) {
         value = media.getUid();
      } else {
         value = null;
      }

      String uid;
      if (value == null) {
         uid = "";
      } else {
         uid = value;
      }

      if (media != null) {
         value = media.getUrl();
      } else {
         value = null;
      }

      if (value == null) {
         value = "";
      }

      if (media != null) {
         thumbnail = media.getThumbnail();
      } else {
         thumbnail = null;
      }

      if (thumbnail == null) {
         thumbnail = "";
      }

      // The argument order is url, uid, thumbnail; value was reused and holds the url at this
      // point.
      return new MediaModel(value, uid, thumbnail);
   }
}
