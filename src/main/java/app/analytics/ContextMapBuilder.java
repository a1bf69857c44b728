package app.analytics;

import java.util.Map;

public interface ContextMapBuilder {
    Map buildContextMap(boolean includeInteraction, boolean includeSession,
                        boolean includeTheme, CarouselContext carouselContext,
                        FeedContext feedContext, NavigationContext
                                navigationContext, ThematicContext thematicContext);

    // Each bit set in the mask replaces the matching argument with its default value.
    static Map buildContextMapDefaults(ContextMapBuilder contextMapBuilder,
                                       boolean includeInteraction, boolean includeSession,
                                       boolean includeTheme, CarouselContext carouselContext,
                                       FeedContext feedContext, NavigationContext navigationContext,
                                       ThematicContext thematicContext, int bits, Object scope) {
        // Any non-null scope throws, so callers must pass null.
        if(scope != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: buildContextMap");
        }
        // Defaults are includeInteraction, includeSession and includeTheme false, and every
        // context null. For example, bits 9 (1|8) sets includeInteraction to false and
        // carouselContext to null, keeping the rest as passed.
        if((bits & 1) != 0) {
            includeInteraction = false;
        }
        if((bits & 2) != 0) {
            includeSession = false;
        }
        if((bits & 4) != 0) {
            includeTheme = false;
        }
        if((bits & 8) != 0) {
            carouselContext = null;
        }
        if((bits & 16) != 0) {
            feedContext = null;
        }
        if((bits & 32) != 0) {
            navigationContext = null;
        }
        if((bits & 64) != 0) {
            thematicContext = null;
        }
        // Arguments whose bit is clear are forwarded unchanged.
        return contextMapBuilder.buildContextMap(includeInteraction, includeSession, includeTheme, carouselContext, feedContext, navigationContext, thematicContext);
    }
}
