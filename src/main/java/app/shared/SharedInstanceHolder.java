package app.shared;

import app.article.CarouselBlock2;

import n1.i3_2;
import n1.m0_2;

public abstract class SharedInstanceHolder {

    /**
     * Always built with the BOX decoration style; getInstance returns this one held field.
     */
    private static final i3_2 instance = m0_2.j(SharedInstanceHolder::buildInstance);

    private static final OpinionPostDimensions buildInstance() {
        return OpinionPostDimensions.Companion.forStyle(CarouselBlock2.DecorationStyle.BOX);
    }

    public static final i3_2 getInstance() {
        return instance;
    }
}
