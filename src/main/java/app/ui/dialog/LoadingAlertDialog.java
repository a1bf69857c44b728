package app.ui.dialog;

import androidx.compose.ui.window.AndroidDialog_androidKt;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public abstract class LoadingAlertDialog {
  public static final void showLoadingAlertDialog(final boolean showDialog, Composer composer, final int changed) {
    Composer restartGroup = composer.startRestartGroup(-850790846);
    int dirty = changed;
    if ((changed & 6) == 0) {
      // Skipped when any bit of mask 6 is set. Otherwise true adds 4 and false adds 2, which makes
      // dirty & 3 equal 2.
      dirty |= restartGroup.changed(showDialog) ? 4 : 2;
    }
    if (restartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-850790846, dirty, -1, "jalvero.tordeno.base.ui.compose.LoadingAlertDialog (LoadingAlertDialogCompose.kt:29)");
      }
      if (showDialog) {
        // Both branches call W with their own key and close with Q; keep each pair matched.
        restartGroup.startReplaceGroup(-1307944855);
        Object onDismiss = restartGroup.rememberedValue();
        // A new no-op lambda is built and stored with u() only when E() returns q_2.a.a().
        if (onDismiss == Composer.Companion.getEmpty()) {
          onDismiss = (Function0) () -> noOp();
          restartGroup.updateRememberedValue(onDismiss);
        }
        AndroidDialog_androidKt.Dialog((Function0) onDismiss, null, LoadingAlertDialogSingletons.INSTANCE.getLoadingDialogLambda(), restartGroup, 390, 2);
        restartGroup.endReplaceGroup();
      } else {
        restartGroup.startReplaceGroup(-1306354400);
        restartGroup.endReplaceGroup();
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      restartGroup.skipToGroupEnd();
    }
    ScopeUpdateScope updateScope = restartGroup.endRestartGroup();
    if (updateScope != null) {
      updateScope.updateScope((nextComposer, force) -> showLoadingAlertDialogWrapper(showDialog, changed, (Composer) nextComposer, (Integer) force));
    }
  }

  private static final Unit noOp() {
    return Unit.INSTANCE;
  }

  private static final Unit showLoadingAlertDialogWrapper(boolean showDialog, int changed, Composer composer, int force) {
    // changed | 1 sets the low bit; for example, 4 becomes 5.
    showLoadingAlertDialog(showDialog, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
    return Unit.INSTANCE;
  }
}
