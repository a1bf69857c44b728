package app.ui.dialog;

import app.flags.FeatureFlags;
import app.fonts.Fonts;
import app.resources.ColorIds;
import app.resources.StringIds;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import ui.compose2.c9_2;
import ui.compose2.s5_2;
import ui.compose2.xb_2;

import app.cache.a_2;

import app.layout.a3_2;
import app.layout.g_2;
import app.layout.m3_2;
import app.layout.q3_2;
import app.layout.s3_2;
import app.layout.v3_2;

import easing.o1_2;

import textlayout.h4_2;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;

import kotlin.jvm.functions.Function2;

import ui.shape.h_2;

import font.d0_2;
import font.l_2;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;

public final class LoadingAlertDialogSingletons {
  public static final LoadingAlertDialogSingletons INSTANCE = new LoadingAlertDialogSingletons();
  /**
   * The integer passed to v1.p_2.b equals the id given to b0_2.n in loadingIndicatorContent;
   * change both together.
   */
  private static Function2 loadingIndicatorLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1968236780, false,
      (Function2) (composer, changed) -> loadingIndicatorContent((Composer) composer, (Integer) changed));

  /**
   * Same pairing: -1464762416 also appears in the b0_2.n call in loadingDialogContent.
   */
  private static Function2 loadingDialogLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1464762416, false,
      (Function2) (composer, changed) -> loadingDialogContent((Composer) composer, (Integer) changed));

  // Rounded surface that hosts the loading indicator row.
  private static final Unit loadingDialogContent(Composer composer, int changed) {
    // For changed = 6, changed & 3 is 2, so the first argument is false. When o returns false, the
    // body is skipped and M() runs instead.
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1464762416, changed, -1,
            "jalvero.tordeno.base.ui.compose.ComposableSingletons$LoadingAlertDialogComposeKt.lambda$-1464762416.<anonymous> (LoadingAlertDialogCompose.kt:34)");
      }
      float elevation = Dp.i(4);
      c9_2.f(null, h_2.c(Dp.i(16)), a_2.a(ColorIds.dialogBackground, composer, 0), 0L, null, elevation,
          loadingIndicatorLambda, composer, 1769472, 25);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  // Row with the progress indicator followed by the loading message.
  private static final Unit loadingIndicatorContent(Composer composer, int changed) {
    // Same bit check as in loadingDialogContent.
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1968236780, changed, -1,
            "jalvero.tordeno.base.ui.compose.ComposableSingletons$LoadingAlertDialogComposeKt.lambda$-1968236780.<anonymous> (LoadingAlertDialogCompose.kt:39)");
      }
      Modifier.a_2 companion = Modifier.Companion;
      Modifier rowModifier = a3_2.n(companion, Dp.i(20));
      MeasurePolicy measurePolicy = m3_2.b(g_2.a.c(), Alignment.Companion.getCenterVertically(), composer, 54);
      int hashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.b(composer, 0));
      CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
      Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
      androidx.compose.ui.node.ComposeUiNode.a_2 node = androidx.compose.ui.node.ComposeUiNode.f0;
      kotlin.jvm.functions.Function0 constructor = node.b();
      if (composer.getApplier() == null) {
        androidx.compose.runtime.ComposablesKt.invalidApplier();
      }
      // J() opens a scope that w() closes after the text; keep both the indicator and the text
      // between them.
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(constructor);
      } else {
        composer.useNode();
      }
      Composer updater = Updater.c(composer);
      Updater.i(updater, measurePolicy, node.d());
      Updater.i(updater, localMap, node.f());
      Updater.d(updater, hashCode, node.c());
      Updater.g(updater, node.a());
      Updater.i(updater, materialized, node.e());
      q3_2 rowScope = q3_2.a;
      // One value serves as both the indicator's and the text's padding, so the two stay equal.
      float padding = 24;
      // The same FeatureFlags test picks the text color below; change both so the indicator and
      // text match.
      s5_2.j(a3_2.r(companion, Dp.i(padding), 0.0F, 0.0F, 0.0F, 14, null),
          FeatureFlags.isEnabled() ? o1_2.b.h() : o1_2.b.a(), 0.0F, 0L, 0, composer, 6, 28);
      v3_2.a(s3_2.v(companion, Dp.i(16)), composer, 6);
      Modifier textModifier = a3_2.r(companion, 0.0F, 0.0F, Dp.i(padding), 0.0F, 11, null);
      String text = androidx.compose.ui.res.StringResources_androidKt.a(StringIds.loadingMessage, composer, 0);
      long color = FeatureFlags.isEnabled() ? o1_2.b.h() : o1_2.b.a();
      long fontSize = TextUnitKt.i(18);
      l_2 fontFamily = Fonts.fontFamily();
      d0_2 fontWeight = d0_2.b.f();
      xb_2.l(text, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          new h4_2(color, fontSize, fontWeight, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null,
              null, 0, 0, 0L, null, null, null, 0, 0, null, 16777176, null),
          composer, 48, 0, 65532);
      composer.endNode();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  public final Function2 getLoadingDialogLambda() {
    return loadingDialogLambda;
  }
}
