/*
 * Builds three Compose lambdas once, when the class loads. One draws the authentication icon, one
 * renders ChooseAuthenticationContent with six do-nothing click handlers, and one places that
 * rendering inside a Surface. Every body asks the composer whether it may skip, wraps its work in
 * trace calls only while tracing is active, and returns Unit. getLoginLambda hands out the icon
 * lambda.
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

import kotlin.Unit;

/**
 * Stateless holder, and INSTANCE gives callers one object to call getLoginLambda on.
 */
public final class ChooseAuthenticationComposables {
    public static final ChooseAuthenticationComposables INSTANCE = new ChooseAuthenticationComposables();
    /**
     * Key 618619803 is reused as this body's trace key. The wrapper unboxes the Integer flags into
     * the int parameter.
     */
    private static Function2 lambda$618619803 = ComposableLambdaKt.composableLambdaInstance(618619803, false, (Function2) (composer, changed) -> lambda$618619803$lambda$0((Composer) composer, (Integer) changed));
    /**
     * The Surface lambda reads this field only when it runs, not during class loading, so the
     * order of these fields does not matter.
     */
    private static Function2 lambda$_1152150616 = ComposableLambdaKt.composableLambdaInstance(-1152150616, false, (Function2) (composer, changed) -> lambda$_1152150616$lambda$12((Composer) composer, (Integer) changed));
    private static Function2 lambda$312525773 = ComposableLambdaKt.composableLambdaInstance(312525773, false, (Function2) (composer, changed) -> lambda$312525773$lambda$16((Composer) composer, (Integer) changed));

    private static final Unit lambda$618619803$lambda$0(Composer $composer, int $changed) {
        // The first argument is false only when the low two bits of $changed equal 2. For example,
        // $changed = 6 gives 6 & 3 = 2, so the composer may skip, while $changed = 3 gives 3 and
        // the parameters count as changed.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Skipping keeps this group's previous output instead of emitting it again.
            $composer.skipToGroupEnd();
        } else {
            // The end check below mirrors this one, so every traceEventStart gets a matching
            // traceEventEnd.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(618619803, $changed, -1, "jalvero.starship.core.uikit.composables.login.components.ComposableSingletons$ChooseAuthenticationLoginKt.lambda$618619803.<anonymous> (ChooseAuthenticationLogin.kt:78)");
            }
            // authenticationIcon and authenticationIconDescription are each resolved with the
            // composer, then passed to the icon call along with a value read from MaterialTheme.
            IconKt.d(EmbeddedAssembler.c(Drawables.authenticationIcon, $composer, 0), StringResources.a(PlayerProvider.authenticationIconDescription, $composer, 0), null, androidx.compose.material3.MaterialTheme.INSTANCE.a($composer, androidx.compose.material3.MaterialTheme.b).F(), $composer, Painter.g, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda$_1152150616$lambda$12(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1152150616, $changed, -1, "jalvero.starship.core.uikit.composables.login.components.ComposableSingletons$ChooseAuthenticationLoginKt.lambda$-1152150616.<anonymous> (ChooseAuthenticationLogin.kt:225)");
            }
            // Remembered slots are positional, so these six reads must keep the same order on
            // every run or each would get another handler's stored lambda.
            Object option1State = $composer.rememberedValue();
            Composer.Companion uiState = Composer.a;
            // When the slot equals uiState.a(), a handler is built and stored. Otherwise the
            // stored instance is reused, so the callee receives the same lambda across
            // recompositions.
            if (option1State == uiState.a()) {
                option1State = (Function0) () -> lambda$_1152150616$lambda$12$lambda$1$lambda$0();
                $composer.updateRememberedValue(option1State);
            }
            Function0 onOption1Click = (Function0) option1State;
            Object option2State = $composer.rememberedValue();
            if (option2State == uiState.a()) {
                option2State = (Function0) () -> lambda$_1152150616$lambda$12$lambda$3$lambda$2();
                $composer.updateRememberedValue(option2State);
            }
            Function0 onOption2Click = (Function0) option2State;
            Object option3State = $composer.rememberedValue();
            if (option3State == uiState.a()) {
                option3State = (Function0) () -> lambda$_1152150616$lambda$12$lambda$5$lambda$4();
                $composer.updateRememberedValue(option3State);
            }
            Function0 onOption3Click = (Function0) option3State;
            Object option4State = $composer.rememberedValue();
            if (option4State == uiState.a()) {
                option4State = (Function0) () -> lambda$_1152150616$lambda$12$lambda$7$lambda$6();
                $composer.updateRememberedValue(option4State);
            }
            Function0 onOption4Click = (Function0) option4State;
            Object option5State = $composer.rememberedValue();
            if (option5State == uiState.a()) {
                option5State = (Function0) () -> lambda$_1152150616$lambda$12$lambda$9$lambda$8();
                $composer.updateRememberedValue(option5State);
            }
            Function0 onOption5Click = (Function0) option5State;
            Object option6State = $composer.rememberedValue();
            if (option6State == uiState.a()) {
                // The sixth handler is remembered the same way but goes to the eleventh argument,
                // after the nulls and true.
                option6State = (Function0) () -> lambda$_1152150616$lambda$12$lambda$1();
                $composer.updateRememberedValue(option6State);
            }
            Function0 onOption6Click = (Function0) option6State;
            // Arguments in order: five handlers, three nulls, true, null, the sixth handler, two
            // zero floats, then the composer and three integer flags.
            ChooseAuthenticationLogin.ChooseAuthenticationContent(onOption1Click, onOption2Click, onOption3Click, onOption4Click, onOption5Click, null, null, null, true, null, onOption6Click, 0.0F, 0.0F, $composer, 100691382, 6, 6880);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * These six handlers return Unit and do nothing else, so tapping any option in this rendering
     * has no effect.
     */
    private static final Unit lambda$_1152150616$lambda$12$lambda$1() {
        return Unit.INSTANCE;
    }

    private static final Unit lambda$_1152150616$lambda$12$lambda$1$lambda$0() {
        return Unit.INSTANCE;
    }

    private static final Unit lambda$_1152150616$lambda$12$lambda$3$lambda$2() {
        return Unit.INSTANCE;
    }

    private static final Unit lambda$_1152150616$lambda$12$lambda$5$lambda$4() {
        return Unit.INSTANCE;
    }

    private static final Unit lambda$_1152150616$lambda$12$lambda$7$lambda$6() {
        return Unit.INSTANCE;
    }

    private static final Unit lambda$_1152150616$lambda$12$lambda$9$lambda$8() {
        return Unit.INSTANCE;
    }

    private static final Unit lambda$312525773$lambda$16(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(312525773, $changed, -1, "jalvero.starship.core.uikit.composables.login.components.ComposableSingletons$ChooseAuthenticationLoginKt.lambda$312525773.<anonymous> (ChooseAuthenticationLogin.kt:224)");
            }
            // The Surface gets only the chooser lambda, and every other argument is null or zero.
            SurfaceKt.c(null, null, 0L, 0L, 0.0F, 0.0F, null, lambda$_1152150616, $composer, 12582912, 127);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns only the icon lambda, so the chooser and Surface lambdas are reachable only through
     * this class's private fields.
     */
    public final Function2 getLoginLambda() {
        return lambda$618619803;
    }
}
