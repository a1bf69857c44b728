/*
 * Contract that turns a CarouselDO plus numeric and text arguments into a list.
 */
package app.feed.assembler;

import java.util.List;

import jalvero.starship.core.network.dataobject.CarouselDO;

public interface CarouselFactory {
    List assembleCarouselModel(int i, CarouselDO carouselDO, String str, String str2, int i2);
}
