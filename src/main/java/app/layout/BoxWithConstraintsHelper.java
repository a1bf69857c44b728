/*
 * Lays out content that is composed during measurement, so the content can read the incoming
 * constraints. boxWithConstraints handles Compose skipping and defaults, remembers a measure
 * lambda, and hands it to SubcomposeLayout. On each measure pass composeContent wraps the
 * constraints in a BoxWithConstraintsScopeImpl, subcomposes the content through invokeContent, and
 * measures the result with a policy built from alignment and z. The restart scope re-enters
 * through restartBoxWithConstraints.
 */
package app.layout;

import composition.ChangedBits;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import dimension.Constraints;

import functions.ComposableTriple;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import measure.LayoutMeasure;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import measure.SubcomposeLayout;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public abstract class BoxWithConstraintsHelper {

  /**
   * The three lambda$made$ methods only forward to the private helpers below, for the lambdas
   * built in boxWithConstraints and composeContent.
   */
  public static Unit lambda$made$0(ComposableTriple composableTriple, BoxWithConstraintsScopeImpl boxWithConstraintsScope, Composer composer, int i) {
    return invokeContent(composableTriple, boxWithConstraintsScope, composer, i);
  }

  public static Unit lambda$made$1(Modifier modifier, Alignment alignment, boolean z, ComposableTriple composableTriple, int i, int i2, Composer composer, int i3) {
    return restartBoxWithConstraints(modifier, alignment, z, composableTriple, i, i2, composer, i3);
  }

  public static MeasureResult lambda$made$2(LayoutMeasure layoutMeasure, ComposableTriple composableTriple, MeasureScope measureScope, Constraints constraints) {
    return composeContent(layoutMeasure, composableTriple, measureScope, constraints);
  }

  public static final void boxWithConstraints(Modifier modifier, Alignment alignment, boolean z, ComposableTriple composableTriple, Composer composer, int i, int i2) {
    int i3;
    Modifier modifier2;
    Alignment alignment2;
    boolean z2;
    boolean changed;
    Object rememberedValue;
    Composer startRestartGroup = composer.startRestartGroup(380139498);
    // Bit n of i2 marks parameter n as defaulted. A defaulted slot is flagged static (6, 48, 384)
    // so it never counts as changed, and its real default is filled in only after the skip check.
    if ((i2 & 1) != 0) {
      i3 = i | 6;
      modifier2 = modifier;
    } else {
      modifier2 = modifier;
      // The composer is asked only when the caller left the slot uncertain (0). A changed value
      // adds 4 and an equal one adds 2.
      i3 = (i & 6) == 0 ? (startRestartGroup.changed(modifier2) ? 4 : 2) | i : i;
    }
    if ((i2 & 2) != 0) {
      alignment2 = alignment;
      i3 |= 48;
    } else {
      alignment2 = alignment;
      if ((i & 48) == 0) {
        i3 |= startRestartGroup.changed(alignment2) ? 32 : 16;
      }
    }
    if ((i2 & 4) != 0) {
      i3 |= 384;
      z2 = z;
    } else {
      z2 = z;
      if ((i & 384) == 0) {
        i3 |= startRestartGroup.changed(z2) ? 256 : 128;
      }
    }
    if ((i & 3072) == 0) {
      i3 |= startRestartGroup.changedInstance(composableTriple) ? 2048 : 1024;
    }
    // 1170 is the "same or static" bit of all four slots, so execution is skipped only when every
    // argument is unchanged and bit 0, the force bit, is clear.
    if (!startRestartGroup.shouldExecute((i3 & 1171) != 1170, i3 & 1)) {
      startRestartGroup.skipToGroupEnd();
    } else {
      if ((i2 & 1) != 0) {
        modifier2 = Modifier.Companion;
      }
      if ((i2 & 2) != 0) {
        alignment2 = Alignment.Companion.getTopStart();
      }
      if ((i2 & 4) != 0) {
        z2 = false;
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(380139498, i3, -1, "androidx.compose.foundation.layout.BoxWithConstraints (BoxWithConstraints.kt:61)");
      }
      LayoutMeasure measurePolicy = GameArchivesPostAssembler.boxMeasurePolicy(alignment2, z2);
      // 7168 covers the content slot, and 2048 in it means the caller reported a different content
      // instance.
      changed = (i3 & 7168) != 2048 ? false : true;
      boolean invalid = startRestartGroup.changed(measurePolicy) | changed;
      rememberedValue = startRestartGroup.rememberedValue();
      // The measure lambda is rebuilt when the policy or the content changed, or on first
      // composition when nothing is remembered yet.
      if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
        rememberedValue = (Function2) (scope, scopeConstraints) -> lambda$made$2(measurePolicy, composableTriple, (MeasureScope) scope, (Constraints) scopeConstraints);
        startRestartGroup.updateRememberedValue(rememberedValue);
      }
      // i3 & 14 keeps only the modifier's slot as the changed flags for subcomposeLayout.
      SubcomposeLayout.subcomposeLayout(modifier2, (Function2) rememberedValue, startRestartGroup, i3 & 14, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      // These copies exist because the restart lambda can capture only effectively final locals,
      // and modifier2, alignment2 and z2 are reassigned above.
      Modifier modifier3 = modifier2;
      Alignment alignment3 = alignment2;
      boolean z3 = z2;
      // The original i and i2 are passed rather than i3, so defaults are worked out again on
      // restart.
      endRestartGroup.updateScope((restartComposer, changedFlags) -> lambda$made$1(modifier3, alignment3, z3, composableTriple, i, i2, (Composer) restartComposer, (Integer) changedFlags));
    }
  }

  private static final MeasureResult composeContent(LayoutMeasure layoutMeasure, ComposableTriple composableTriple, MeasureScope measureScope, Constraints constraints) {
    // Each measure pass builds a fresh scope from the current constraints. The content is
    // subcomposed under the same slot key, Unit.INSTANCE, every time, so it is updated in place
    // rather than created anew.
    BoxWithConstraintsScopeImpl boxWithConstraintsScopeImpl = new BoxWithConstraintsScopeImpl(measureScope, constraints.getValue(), null);
    return layoutMeasure.measure(measureScope, measureScope.subcompose(Unit.INSTANCE, ComposableLambdaKt.composableLambdaInstance(-431986394, true,
        (Function2) (composer, i) -> lambda$made$0(composableTriple, boxWithConstraintsScopeImpl, (Composer) composer, (Integer) i))), constraints.getValue());
  }

  private static final Unit invokeContent(ComposableTriple composableTriple, BoxWithConstraintsScopeImpl boxWithConstraintsScope, Composer composer, int i) {
    // The content is skipped when its own flags report no change and the force bit is clear. The
    // content is then called with 0 flags.
    if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-431986394, i, -1, "androidx.compose.foundation.layout.BoxWithConstraints.<anonymous>.<anonymous>.<anonymous> (BoxWithConstraints.kt:66)");
      }
      composableTriple.invoke(boxWithConstraintsScope, composer, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }

  private static final Unit restartBoxWithConstraints(Modifier modifier, Alignment alignment, boolean z, ComposableTriple composableTriple, int i, int i2, Composer composer, int i3) {
    // i3 is ignored; the force bit is set on the original flags before they go through
    // ChangedBits.update.
    boxWithConstraints(modifier, alignment, z, composableTriple, composer, ChangedBits.update(i | 1), i2);
    return Unit.INSTANCE;
  }
}
