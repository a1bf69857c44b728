/*
 * Builds five Compose lambdas when the class loads and pairs them. One draws the login icon, two
 * render LoginHeader in fixed states, and two wrap those renderings in a Surface. One Surface
 * holds an Initial(false) header with a do-nothing handler. The other holds an EnterEmail step
 * with two do-nothing handlers. Every body checks with the composer whether it may skip, brackets
 * its work with trace calls only while tracing runs, and returns Unit.
 */
package app.login.components;

import app.cache.EmbeddedAssembler;
import app.cache.StringResources;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.SurfaceKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import resources.Drawables;
import resources.PlayerProvider;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import login2.BackableState;

import kotlin.Unit;

/**
 * Singleton holder, and INSTANCE gives callers one object to call getHeaderLambda on.
 */
public final class LoginHeaderComposables {
    public static final LoginHeaderComposables INSTANCE = new LoginHeaderComposables();
    private static Function2 lambda$1038041849 = ComposableLambdaKt.composableLambdaInstance(1038041849, false, (Function2) (composer, changed) -> lambda$1038041849$lambda$0((Composer) composer, (Integer) changed));
    /**
     * Its body reads lambda$_658316782, which is declared further down. That read happens only
     * when the lambda is invoked, after class initialization has set every field.
     */
    private static Function2 lambda$1417037005 = ComposableLambdaKt.composableLambdaInstance(1417037005, false, (Function2) (composer, changed) -> lambda$1417037005$lambda$4((Composer) composer, (Integer) changed));
    private static Function2 lambda$1606012881 = ComposableLambdaKt.composableLambdaInstance(1606012881, false, (Function2) (composer, changed) -> lambda$1606012881$lambda$6((Composer) composer, (Integer) changed));
    /**
     * Holds the EnterEmail rendering that the lambda$1606012881 Surface wraps.
     */
    private static Function2 lambda$795570284 = ComposableLambdaKt.composableLambdaInstance(795570284, false, (Function2) (composer, changed) -> lambda$795570284$lambda$8((Composer) composer, (Integer) changed));
    private static Function2 lambda$_658316782 = ComposableLambdaKt.composableLambdaInstance(-658316782, false, (Function2) (composer, changed) -> lambda$_658316782$lambda$11((Composer) composer, (Integer) changed));

    private static final Unit lambda$1038041849$lambda$0(Composer $composer, int $changed) {
        // When $changed & 3 equals 2, as with $changed = 2, the composer is told nothing changed
        // and may jump to the group end. A value of 1 or 3 in those bits marks the parameters as
        // changed.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The key passed here matches the one given to composableLambdaInstance, and the
                // label string is used only by tracing.
                ComposerKt.traceEventStart(1038041849, $changed, -1, "jalvero.starship.core.uikit.composables.login.components.ComposableSingletons$LoginHeaderKt.lambda$1038041849.<anonymous> (LoginHeader.kt:48)");
            }
            // loginIcon and loginIconDescription are each resolved with the composer and passed to
            // the icon call along with a value read from MaterialTheme.
            IconKt.d(EmbeddedAssembler.c(Drawables.loginIcon, $composer, 0), StringResources.a(PlayerProvider.loginIconDescription, $composer, 0), null, androidx.compose.material3.MaterialTheme.INSTANCE.a($composer, androidx.compose.material3.MaterialTheme.b).F(), $composer, Painter.g, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda$1417037005$lambda$4(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1417037005, $changed, -1, "jalvero.starship.core.uikit.composables.login.components.ComposableSingletons$LoginHeaderKt.lambda$1417037005.<anonymous> (LoginHeader.kt:91)");
            }
            // The Surface gets only the Initial-state rendering as content, and every other
            // argument is null or zero.
            SurfaceKt.c(null, null, 0L, 0L, 0.0F, 0.0F, null, lambda$_658316782, $composer, 12582912, 127);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda$1606012881$lambda$6(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1606012881, $changed, -1, "jalvero.starship.core.uikit.composables.login.components.ComposableSingletons$LoginHeaderKt.lambda$1606012881.<anonymous> (LoginHeader.kt:104)");
            }
            // Same Surface wrapper, here around the EnterEmail rendering.
            SurfaceKt.c(null, null, 0L, 0L, 0.0F, 0.0F, null, lambda$795570284, $composer, 12582912, 127);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda$795570284$lambda$8(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(795570284, $changed, -1, "jalvero.starship.core.uikit.composables.login.components.ComposableSingletons$LoginHeaderKt.lambda$795570284.<anonymous> (LoginHeader.kt:105)");
            }
            // Two slots are read in a fixed order, primary then secondary. Swapping them would
            // hand each call site the other's stored lambda.
            Object primaryState = $composer.rememberedValue();
            Composer.Companion uiState = Composer.a;
            // A handler is built and stored only when the slot equals uiState.a(). Otherwise the
            // stored instance is reused across recompositions.
            if (primaryState == uiState.a()) {
                primaryState = (Function0) () -> lambda$795570284$lambda$8$lambda$7();
                $composer.updateRememberedValue(primaryState);
            }
            Function0 onPrimaryClick = (Function0) primaryState;
            // This state object is created anew on every run of the body, and only the handler
            // passed into it is remembered. Its third argument is null.
            BackableState.Step.EnterEmail state = new BackableState.Step.EnterEmail(true, onPrimaryClick, null);
            Object secondaryState = $composer.rememberedValue();
            if (secondaryState == uiState.a()) {
                secondaryState = (Function0) () -> lambda$795570284$lambda$8$lambda$7$lambda$6();
                $composer.updateRememberedValue(secondaryState);
            }
            // The secondary handler goes straight to LoginHeader, followed by null, the composer
            // and two integer flags.
            LoginHeaderKt.LoginHeader(state, (Function0) secondaryState, null, $composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        }
        return Unit.INSTANCE;
    }

    /**
     * Both handlers return Unit with no other effect, so clicks in this rendering do nothing.
     */
    private static final Unit lambda$795570284$lambda$8$lambda$7() {
        return Unit.INSTANCE;
    }

    private static final Unit lambda$795570284$lambda$8$lambda$7$lambda$6() {
        return Unit.INSTANCE;
    }

    private static final Unit lambda$_658316782$lambda$11(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-658316782, $changed, -1, "jalvero.starship.core.uikit.composables.login.components.ComposableSingletons$LoginHeaderKt.lambda$-658316782.<anonymous> (LoginHeader.kt:92)");
            }
            // An Initial state built with false, created again on each run rather than remembered.
            BackableState.Initial initial = new BackableState.Initial(false);
            Object tertiaryClick = $composer.rememberedValue();
            // An empty slot gets a new no-op handler stored in it, and a filled slot is reused, so
            // LoginHeader sees the same lambda each time.
            if ((tertiaryClick == Composer.Companion.getEmpty())) {
                tertiaryClick = (Function0) () -> lambda$_658316782$lambda$11$lambda$10();
                $composer.updateRememberedValue(tertiaryClick);
            }
            LoginHeaderKt.LoginHeader(initial, (Function0) tertiaryClick, null, $composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit and has no other effect.
     */
    private static final Unit lambda$_658316782$lambda$11$lambda$10() {
        return Unit.INSTANCE;
    }

    /**
     * Exposes just the icon lambda, so the four header lambdas are reachable only through this
     * class's private fields.
     */
    public final Function2 getHeaderLambda() {
        return lambda$1038041849;
    }
}
