/*
 * Takes the string from classId.g().a() and turns each '.' into '$'; when classId.f().c() is true
 * that string is returned alone, otherwise it is prefixed by classId.f() and a dot.
 */
package classid;

import kotlin.text.q_2;

public abstract class ClassIdNames {

    public static final String javaName(gv.b_2 classId) {
        return buildJavaName(classId);
    }

    private static final String buildJavaName(gv.b_2 classId) {
        String replacedInternalName = q_2.T(classId.g().a(), '.', '$', false, 4, null);
        if (classId.f().c()) {
            return replacedInternalName;
        }
        return classId.f() + "." + replacedInternalName;
    }
}
