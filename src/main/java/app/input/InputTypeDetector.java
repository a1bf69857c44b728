/*
 * Decides whether a view holds sensitive input, such as a password, card number, phone number or
 * email. isSensitiveField is the only public entry point: for a TextView it runs six private
 * checks in a fixed order and stops at the first match. Each check sits behind CrashShield. It
 * returns false when its key is already shielded, and it reports any Throwable to CrashShield
 * before returning false, so a failure reads as "not sensitive" instead of propagating.
 */
package app.input;

import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import app.crash.CrashShield;

import kotlin.text.CharsKt;
import kotlin.text.Regex;

public final class InputTypeDetector {

    /**
     * Single shared instance, which also serves as the CrashShield key for the private checks.
     */
    public static final InputTypeDetector INSTANCE = new InputTypeDetector();

    private InputTypeDetector() {
    }

    private final boolean isCreditCardNumber(TextView textview) {
        if (CrashShield.isShielded(INSTANCE)) {
            return false;
        }
        try {
            // All whitespace is stripped first, so digit groups separated by spaces are tested as
            // one run of digits.
            String text = new Regex("\\s").replace(ViewTextReader.readText(textview), "");
            int length = text.length();
            // Only texts of 12 to 19 characters go on to the checksum.
            if (12 > length || length >= 20) {
                return false;
            }
            // Luhn checksum, walking the digits from right to left
            boolean isInverse = false;
            int sum = 0;
            for (int i = length - 1; -1 < i; i--) {
                char charAt = text.charAt(i);
                if (!Character.isDigit(charAt)) {
                    return false;
                }
                int f = CharsKt.digitToInt(charAt);
                // Every second digit from the right is doubled, and a two-digit result is folded,
                // e.g. 7 doubles to 14, which becomes 4 + 1 = 5; any non-digit ends the check with
                // false.
                if (isInverse) {
                    f *= 2;
                    if (f > 9) {
                        f = (f % 10) + 1;
                    }
                }
                sum += f;
                isInverse = !isInverse;
            }
            return sum % 10 == 0;
        } catch (Throwable th) {
            CrashShield.shieldCrash(th, INSTANCE);
            return false;
        }
    }

    private final boolean isEmailInput(TextView textview) {
        if (CrashShield.isShielded(INSTANCE)) {
            return false;
        }
        try {
            // An exact input-type match counts as email even when the field is empty; otherwise
            // the current text must fully match Patterns.EMAIL_ADDRESS.
            if (textview.getInputType() == 32) {
                return true;
            }
            CharSequence readText = ViewTextReader.readText(textview);
            if (readText == null || readText.length() == 0) {
                return false;
            }
            if (Patterns.EMAIL_ADDRESS.matcher(readText).matches()) {
                return true;
            }
            return false;
        } catch (Throwable th) {
            CrashShield.shieldCrash(th, INSTANCE);
            return false;
        }
    }

    private final boolean isPasswordInput(TextView textview) {
        if (CrashShield.isShielded(INSTANCE)) {
            return false;
        }
        try {
            // Either the exact input type or a PasswordTransformationMethod marks a password, so
            // masked fields count even under another input type.
            if (textview.getInputType() == 128) {
                return true;
            }
            return textview.getTransformationMethod() instanceof PasswordTransformationMethod;
        } catch (Throwable th) {
            CrashShield.shieldCrash(th, INSTANCE);
            return false;
        }
    }

    private final boolean isNumberPasswordInput(TextView textview) {
        // Like the web-password and phone checks, this compares the whole input type for equality,
        // so the same value with extra flag bits set does not match.
        if (!CrashShield.isShielded(INSTANCE)) {
            try {
                if (textview.getInputType() == 96) {
                    return true;
                }
            } catch (Throwable th) {
                CrashShield.shieldCrash(th, INSTANCE);
                return false;
            }
        }
        return false;
    }

    private final boolean isPhoneInput(TextView textview) {
        if (!CrashShield.isShielded(INSTANCE)) {
            try {
                if (textview.getInputType() == 3) {
                    return true;
                }
            } catch (Throwable th) {
                CrashShield.shieldCrash(th, INSTANCE);
                return false;
            }
        }
        return false;
    }

    private final boolean isWebPasswordInput(TextView textview) {
        if (!CrashShield.isShielded(INSTANCE)) {
            try {
                if (textview.getInputType() == 112) {
                    return true;
                }
            } catch (Throwable th) {
                CrashShield.shieldCrash(th, INSTANCE);
                return false;
            }
        }
        return false;
    }

    public static final boolean isSensitiveField(View view) {
        // Uses the class object as its CrashShield key, which differs from the INSTANCE key used
        // by the private checks.
        if (CrashShield.isShielded(InputTypeDetector.class)) {
            return false;
        }
        try {
            if (view instanceof TextView) {
                InputTypeDetector detector = INSTANCE;
                // The order is password, card number, number password, web password, phone, email;
                // && short-circuits, so the text-reading checks run only while the earlier ones
                // return false. A non-TextView, including null, always yields false.
                if (!detector.isPasswordInput((TextView) view)) {
                    if (!detector.isCreditCardNumber((TextView) view) && !detector.isNumberPasswordInput((TextView) view)) {
                        if (!detector.isWebPasswordInput((TextView) view) && !detector.isPhoneInput((TextView) view)) {
                            if (!detector.isEmailInput((TextView) view)) {
                                return false;
                            }
                        }
                    }
                }
                return true;
            }
            return false;
        } catch (Throwable th) {
            CrashShield.shieldCrash(th, InputTypeDetector.class);
            return false;
        }
    }
}
