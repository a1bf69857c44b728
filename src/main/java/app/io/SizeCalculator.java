/*
 * Static pass-throughs that look up a string against a d_2 value and return the int from
 * PositionLookup or StringLookup unchanged; the normalized and case-insensitive variants both go
 * to StringLookup.
 */
package app.io;

import sqlutil.d_2;

public abstract class SizeCalculator {

    public static final int lookupPosition(d_2 justifyScheme, String str) {
        return PositionLookup.find(justifyScheme, str);
    }

    public static final int lookupNormalized(d_2 cursor, String str) {
        return StringLookup.normalized(cursor, str);
    }

    public static final int lookupCaseInsensitive(d_2 cursor, String str) {
        return StringLookup.caseInsensitive(cursor, str);
    }

}
