/*
 * Represents one node of a parsed TTML tree and turns the nodes active at a given time into cues.
 * getCues walks the tree three times: collectImages gathers image regions, accumulateText appends
 * text into one m6.a_2.b_2 entry per region key while each node records builder lengths before and
 * after its subtree, and applyNodeStyles styles those recorded ranges. The two count maps are
 * per-node state rewritten by accumulateText, so applyNodeStyles must follow it over the same
 * builders. getEventTimesUs gathers the sorted, distinct start and end times of the qualifying
 * nodes.
 */
package app.ttml;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

final class TtmlNode {
   public final String tag;
   public final String text;
   public final String regionId;
   public final TtmlStyle style;
   /**
    * Passed to TtmlStyleHelper.resolveStyle together with the node's own style, and returned as is
    * by getRegionIds.
    */
   private final String[] regionIds;
   /**
    * True exactly when text is non-null, which only createText produces, since create passes null.
    */
   public final boolean containsText;
   public final long startTimeUs;
   public final long endTimeUs;
   /**
    * Null until the first addChild; until then getChildCount reports 0 and getChild throws
    * IndexOutOfBoundsException.
    */
   private List children;
   public final String id;
   public final TtmlNode parent;
   /**
    * Per region key, the builder length seen before this node's children were accumulated; keys
    * the children create later are absent here and count as 0.
    */
   private final HashMap charCountsAtStart;
   /**
    * Per region key, the builder length after the children and the paragraph finishing step; its
    * keys drive applyNodeStyles.
    */
   private final HashMap charCountsAtEnd;

   private TtmlNode(String tag, String text, long startTimeUs, long endTimeUs, TtmlStyle style, String[] regionIds, String id, String regionId, TtmlNode parent) {
      this.tag = tag;
      this.text = text;
      this.regionId = regionId;
      this.style = style;
      this.regionIds = regionIds;
      boolean hasText;
      if (text != null) {
         hasText = true;
      } else {
         hasText = false;
      }

      this.containsText = hasText;
      this.startTimeUs = startTimeUs;
      this.endTimeUs = endTimeUs;
      // An empty id means the node has no id of its own, and the tree walks then keep the region
      // key inherited from the parent.
      this.id = (String)n6.a_2.f(id);
      this.parent = parent;
      this.charCountsAtStart = new HashMap();
      this.charCountsAtEnd = new HashMap();
   }

   /**
    * Styles the range from start to end in the text held by cueBuilder, creating a
    * SpannableStringBuilder and passing it to o() when e() returns null. Only p nodes also push
    * line, text alignment and display alignment into cueBuilder, each skipped when unset.
    */
   private void applyStyles(Map globalStyles, m6.a_2.b_2 cueBuilder, int start, int end, int textAnchor) {
      TtmlStyle resolved = TtmlStyleHelper.resolveStyle(this.style, this.regionIds, globalStyles);
      SpannableStringBuilder existing = (SpannableStringBuilder)cueBuilder.e();
      SpannableStringBuilder builder = existing;
      if (existing == null) {
         builder = new SpannableStringBuilder();
         cueBuilder.o(builder);
      }

      if (resolved != null) {
         TtmlStyleHelper.applySpanStyle(builder, start, end, resolved, this.parent, globalStyles, textAnchor);
         if ("p".equals(this.tag)) {
            if (resolved.getLine() != Float.MAX_VALUE) {
               // For example, a line value of 50 gives 50 * -90 / 100 = -45.0.
               cueBuilder.m(resolved.getLine() * -90.0F / 100.0F);
            }

            if (resolved.getTextAlignment() != null) {
               cueBuilder.p(resolved.getTextAlignment());
            }

            if (resolved.getDisplayAlign() != null) {
               cueBuilder.j(resolved.getDisplayAlign());
            }
         }
      }

   }

   /**
    * Element nodes never carry text; their times, style, region ids, id and region id are kept as
    * given.
    */
   public static TtmlNode create(String tag, long startTimeUs, long endTimeUs, TtmlStyle style, String[] regionIds, String id, String regionId, TtmlNode parent) {
      return new TtmlNode(tag, (String)null, startTimeUs, endTimeUs, style, regionIds, id, regionId, parent);
   }

   // -9223372036854775807L marks an unset time.
   public static TtmlNode createText(String text) {
      // Text nodes get a null tag, an empty id and unset times, so isActive is true at any time
      // and they take their parent's region key; the text passes through
      // TtmlStyleHelper.decodeText first.
      return new TtmlNode((String)null, TtmlStyleHelper.decodeText(text), -9223372036854775807L, -9223372036854775807L, (TtmlStyle)null, (String[])null, "", (String)null, (TtmlNode)null);
   }

   // Removes marker spans, collapses runs of spaces and trims spaces around line breaks.
   private static void normalizeWhitespace(SpannableStringBuilder builder) {
      int length = builder.length();
      TextMarker[] markers = (TextMarker[])builder.getSpans(0, length, TextMarker.class);
      int markerCount = markers.length;

      // The characters each marker covers are deleted, not only the span, before the whitespace
      // passes run.
      for(int markerIndex = 0; markerIndex < markerCount; ++markerIndex) {
         TextMarker marker = markers[markerIndex];
         int start = builder.getSpanStart(marker);
         int end = builder.getSpanEnd(marker);
         builder.replace(start, end, "");
      }

      // Collapses each run of spaces to one. For "a   b" the scan stops at 'b' and extraSpaces is
      // 2, so deleting from index removes two spaces and leaves "a b".
      for(int index = 0; index < builder.length(); ++index) {
         if (builder.charAt(index) == ' ') {
            int next = index + 1;

            int scan;
            for(scan = next; scan < builder.length() && builder.charAt(scan) == ' '; ++scan) {
            }

            int extraSpaces = scan - next;
            if (extraSpaces > 0) {
               builder.delete(index, extraSpaces + index);
            }
         }
      }

      if (builder.length() > 0 && builder.charAt(0) == ' ') {
         builder.delete(0, 1);
      }

      // Drops the single space that follows a line break; the pass above left at most one there.
      for(int index = 0; index < builder.length() - 1; ++index) {
         if (builder.charAt(index) == '\n') {
            int next = index + 1;
            if (builder.charAt(next) == ' ') {
               builder.delete(next, index + 2);
            }
         }
      }

      if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ' ') {
         builder.delete(builder.length() - 1, builder.length());
      }

      // Drops the single space before a line break, so "a \nb" becomes "a\nb".
      for(int index = 0; index < builder.length() - 1; ++index) {
         if (builder.charAt(index) == ' ') {
            int next = index + 1;
            if (builder.charAt(next) == '\n') {
               builder.delete(index, next);
            }
         }
      }

      // Only one trailing line break is removed.
      if (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
         builder.delete(builder.length() - 1, builder.length());
      }

   }

   /**
    * Adds this node's set start and end times when includeChildren is true, when the node is a p,
    * or when it is a div with a region id. It then recurses with includeChildren turned on below
    * any p, so a span inside a p contributes its times while a span elsewhere contributes none of
    * its own.
    */
   private void collectTimes(TreeSet times, boolean includeChildren) {
      boolean isParagraph = "p".equals(this.tag);
      boolean isDiv = "div".equals(this.tag);
      if (includeChildren || isParagraph || isDiv && this.regionId != null) {
         long time = this.startTimeUs;
         if (time != -9223372036854775807L) {
            times.add(time);
         }

         time = this.endTimeUs;
         if (time != -9223372036854775807L) {
            times.add(time);
         }
      }

      if (this.children != null) {
         for(int childIndex = 0; childIndex < this.children.size(); ++childIndex) {
            ((TtmlNode)this.children.get(childIndex)).collectTimes(times, includeChildren || isParagraph);
         }
      }

   }

   /**
    * Creates an entry for an unseen key, seeding it through o() with an empty
    * SpannableStringBuilder, then returns the e() value cast to SpannableStringBuilder. As a
    * result, each key maps to one builder that all nodes of that region reuse.
    */
   private static SpannableStringBuilder getBuilder(String key, Map builders) {
      if (!builders.containsKey(key)) {
         m6.a_2.b_2 cueBuilder = new m6.a_2.b_2();
         cueBuilder.o(new SpannableStringBuilder());
         builders.put(key, cueBuilder);
      }

      return (SpannableStringBuilder)n6.a_2.f(((m6.a_2.b_2)builders.get(key)).e());
   }

   /**
    * An active div with a region id adds a pair of the current region key and its region id, and
    * the walk stops there. Any other node, active or not, passes the walk on to its children. A
    * non-empty id replaces the inherited key.
    */
   private void collectImages(long timeUs, String regionKey, List images) {
      if (!"".equals(this.id)) {
         regionKey = this.id;
      }

      if (this.isActive(timeUs) && "div".equals(this.tag) && this.regionId != null) {
         images.add(new Pair(regionKey, this.regionId));
      } else {
         for(int childIndex = 0; childIndex < this.getChildCount(); ++childIndex) {
            this.getChild(childIndex).collectImages(timeUs, regionKey, images);
         }
      }

   }

   /**
    * Needs the counts recorded by accumulateText in the same getCues call; inactive nodes and
    * their subtrees are skipped, as accumulateText skips them.
    */
   private void applyNodeStyles(long timeUs, Map globalStyles, Map regions, String inheritedKey, Map builders) {
      if (this.isActive(timeUs)) {
         String regionKey;
         if ("".equals(this.id)) {
            regionKey = inheritedKey;
         } else {
            regionKey = this.id;
         }

         Iterator iterator = this.charCountsAtEnd.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String key = (String)entry.getKey();
            int start;
            // A key missing from the start counts was created inside this subtree, so its range
            // starts at 0. For example, start 3 and end 10 styles characters 3 to 10, while equal
            // counts mean this node added nothing for that key.
            if (this.charCountsAtStart.containsKey(key)) {
               start = (Integer)this.charCountsAtStart.get(key);
            } else {
               start = 0;
            }

            int end = (Integer)entry.getValue();
            if (start != end) {
               // The text anchor comes from the region of this node's region key, not from the
               // region of the builder key being styled.
               this.applyStyles(globalStyles, (m6.a_2.b_2)n6.a_2.f((m6.a_2.b_2)builders.get(key)), start, end, ((TtmlRegion)n6.a_2.f((TtmlRegion)regions.get(regionKey))).textAnchor);
            }
         }

         for(int childIndex = 0; childIndex < this.getChildCount(); ++childIndex) {
            this.getChild(childIndex).applyNodeStyles(timeUs, globalStyles, regions, regionKey, builders);
         }
      }

   }

   /**
    * Clearing both count maps first keeps counts from an earlier pass out of this one; metadata
    * nodes contribute nothing.
    */
   private void accumulateText(long timeUs, boolean inParagraph, String regionKey, Map builders) {
      this.charCountsAtStart.clear();
      this.charCountsAtEnd.clear();
      if (!"metadata".equals(this.tag)) {
         if (!"".equals(this.id)) {
            regionKey = this.id;
         }

         // Text and br nodes add to a builder only when inParagraph is true; otherwise they fall
         // through to the active branch below.
         if (this.containsText && inParagraph) {
            getBuilder(regionKey, builders).append((CharSequence)n6.a_2.f(this.text));
         } else if ("br".equals(this.tag) && inParagraph) {
            getBuilder(regionKey, builders).append('\n');
         } else if (this.isActive(timeUs)) {
            // Lengths are taken for every builder before the children run, giving the start offset
            // of this node's text in each region.
            Iterator iterator = builders.entrySet().iterator();

            int length;
            while(iterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               length = ((CharSequence)n6.a_2.f(((m6.a_2.b_2)entry.getValue()).e())).length();
               this.charCountsAtStart.put(entry.getKey(), length);
            }

            boolean isParagraph = "p".equals(this.tag);

            for(int childIndex = 0; childIndex < this.getChildCount(); ++childIndex) {
               TtmlNode child = this.getChild(childIndex);
               boolean childInParagraph;
               // Once inside a p, every descendant stays in paragraph mode.
               if (!inParagraph && !isParagraph) {
                  childInParagraph = false;
               } else {
                  childInParagraph = true;
               }

               child.accumulateText(timeUs, childInParagraph, regionKey, builders);
            }

            // TtmlStyleHelper.finalizeParagraph runs before the end counts are taken, so anything
            // it appends falls inside this p's styled range.
            if (isParagraph) {
               TtmlStyleHelper.finalizeParagraph(getBuilder(regionKey, builders));
            }

            iterator = builders.entrySet().iterator();

            while(iterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               length = ((CharSequence)n6.a_2.f(((m6.a_2.b_2)entry.getValue()).e())).length();
               this.charCountsAtEnd.put(entry.getKey(), length);
            }
         }
      }

   }

   /**
    * Children are appended in order, and that order sets the text order in the builders and the
    * recursion order for event times.
    */
   public void addChild(TtmlNode child) {
      if (this.children == null) {
         this.children = new ArrayList();
      }

      this.children.add(child);
   }

   public TtmlNode getChild(int index) {
      List nodes = this.children;
      if (nodes != null) {
         return (TtmlNode)nodes.get(index);
      } else {
         throw new IndexOutOfBoundsException();
      }
   }

   public int getChildCount() {
      List nodes = this.children;
      int count;
      if (nodes == null) {
         count = 0;
      } else {
         count = nodes.size();
      }

      return count;
   }

   /**
    * Runs the three walks in a fixed order, starting with this node's id as the region key. It
    * then emits image cues first and text cues after; the text cues are ordered by region key
    * because builders is a TreeMap.
    */
   public List getCues(long timeUs, Map globalStyles, Map regions, Map imageData) {
      List imageEntries = new ArrayList();
      this.collectImages(timeUs, this.id, imageEntries);
      TreeMap builders = new TreeMap();
      this.accumulateText(timeUs, false, this.id, builders);
      this.applyNodeStyles(timeUs, globalStyles, regions, this.id, builders);
      ArrayList cues = new ArrayList();
      Iterator iterator = imageEntries.iterator();

      while(iterator.hasNext()) {
         Pair imageEntry = (Pair)iterator.next();
         String encoded = (String)imageData.get(imageEntry.second);
         // An image pair whose region id has no entry in imageData produces no cue.
         if (encoded == null) {
            continue;
         }

         // The entry is Base64 decoded with default flags and turned into a Bitmap; the cue's
         // placement comes from the region found under the pair's region key.
         byte[] bytes = Base64.decode(encoded, 0);
         Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
         TtmlRegion region = (TtmlRegion)n6.a_2.f((TtmlRegion)regions.get(imageEntry.first));
         cues.add((new m6.a_2.b_2()).f(bitmap).k(region.textAlignment).l(0).h(region.position, 0).i(region.width).n(region.verticalType).g(region.backgroundColor).r(region.textAnchor).a());
      }

      iterator = builders.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         TtmlRegion region = (TtmlRegion)n6.a_2.f((TtmlRegion)regions.get(entry.getKey()));
         m6.a_2.b_2 cueBuilder = (m6.a_2.b_2)entry.getValue();
         // Whitespace is normalized only now, after styling, so the style ranges recorded during
         // accumulateText were measured on the unnormalized text.
         normalizeWhitespace((SpannableStringBuilder)n6.a_2.f(cueBuilder.e()));
         cueBuilder.h(region.position, region.positionAnchor);
         cueBuilder.i(region.width);
         cueBuilder.k(region.textAlignment);
         cueBuilder.n(region.verticalType);
         cueBuilder.q(region.size, region.sizeType);
         cueBuilder.r(region.textAnchor);
         cues.add(cueBuilder.a());
      }

      return cues;
   }

   /**
    * The TreeSet sorts and removes duplicates, so times 0, 2000, 1000, 2000 come out as 0, 1000,
    * 2000.
    */
   public long[] getEventTimesUs() {
      TreeSet times = new TreeSet();
      this.collectTimes(times, false);
      long[] result = new long[times.size()];
      Iterator iterator = times.iterator();

      int index;
      for(index = 0; iterator.hasNext(); ++index) {
         result[index] = (Long)iterator.next();
      }

      return result;
   }

   public String[] getRegionIds() {
      return this.regionIds;
   }

   /**
    * An unset start or an unset end counts as open-ended. With both set, start is inclusive and
    * end exclusive, so a node from 1000 to 2000 is active at 1000 and 1999 but not at 2000.
    */
   public boolean isActive(long timeUs) {
      long start = this.startTimeUs;
      boolean active;
      if (start == -9223372036854775807L && this.endTimeUs == -9223372036854775807L) {
         active = true;
      } else if (start <= timeUs && this.endTimeUs == -9223372036854775807L) {
         active = true;
      } else if (start == -9223372036854775807L && timeUs < this.endTimeUs) {
         active = true;
      } else {
         active = false;
         if (start <= timeUs) {
            if (timeUs < this.endTimeUs) {
               active = true;
            } else {
               active = false;
            }
         }
      }

      return active;
   }
}
