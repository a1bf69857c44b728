package app.di.factories;

import java.util.Map;

/**
 * getValues returns a raw Map, so callers get no key or value types and must cast.
 */
public interface DataCollector {
    Map getValues();
    void clear();
}
