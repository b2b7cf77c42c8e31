/*
 * Per-item body for a lazy list that draws one UpsellingListStayOptionCardSkeleton placeholder and
 * ignores the item scope and index it receives. A single static INSTANCE is reused. Trace events
 * wrap the draw only while tracing is active.
 */
package com.fenleren.hotels.upselling.list.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$UpsellingScreenKt$1 extends Lambda implements Function4 {
   public static final ComposableSingletons$UpsellingScreenKt$1 INSTANCE = new ComposableSingletons$UpsellingScreenKt$1();

   ComposableSingletons$UpsellingScreenKt$1() {
      super(4);
   }

   public final void invoke(LazyItemScope $this$items, int it, Composer $composer, int $changed) {
      // Skip the group when nothing changed and the composer allows skipping
      if ((($changed & 641) != 128) || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(466421856, $changed, -1, "com.fenleren.hotels.upselling.list.ui.ComposableSingletons$UpsellingScreenKt.lambda-1.<anonymous> (UpsellingScreen.kt:186)");
         }

         UpsellingListComponentsKt.UpsellingListStayOptionCardSkeleton($composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
   }

   /**
    * Casts the boxed scope, index, composer and flags to call the typed invoke. The index and
    * flags are unboxed through Number.
    */
   public Object invoke(Object scope, Object index, Object composer, Object changed) {
      this.invoke((LazyItemScope)scope, ((Number)index).intValue(), (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
