/*
 * Single-item body for a lazy list that adds a spacer 76 dp tall, with no width set. It reuses one
 * static INSTANCE and does not use the item scope. Trace events wrap the spacer only while tracing
 * is active.
 */
package com.fenleren.hotels.upselling.list.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$UpsellingScreenKt$2 extends Lambda implements Function3 {
   public static final ComposableSingletons$UpsellingScreenKt$2 INSTANCE = new ComposableSingletons$UpsellingScreenKt$2();

   ComposableSingletons$UpsellingScreenKt$2() {
      super(3);
   }

   public final void invoke(LazyItemScope $this$item, Composer $composer, int $changed) {
      // Skip the group when nothing changed and the composer allows skipping
      if ((($changed & 81) != 16) || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-844777988, $changed, -1, "com.fenleren.hotels.upselling.list.ui.ComposableSingletons$UpsellingScreenKt.lambda-2.<anonymous> (UpsellingScreen.kt:199)");
         }

         // Dp.constructor_impl(76) sets the height to 76 dp on a new Modifier chain.
         SpacerKt.Spacer(SizeKt.height_3ABfNKs((Modifier) Modifier.Companion_2, Dp.constructor_impl(76)), $composer, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
   }

   /**
    * Generic entry point that casts the scope and composer, unboxes the flags and returns Unit.
    */
   public Object invoke(Object scope, Object composer, Object changed) {
      this.invoke((LazyItemScope)scope, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
