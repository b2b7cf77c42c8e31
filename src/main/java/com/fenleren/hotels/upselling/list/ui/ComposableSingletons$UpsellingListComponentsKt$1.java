/*
 * Draws the RemoveComponent composable from the special rates view as a body that takes no
 * arguments. A single static INSTANCE is shared, so the same lambda object is reused on every
 * composition. The start and end trace events wrap the call only while a trace is in progress, and
 * the body is skipped entirely when the flags allow it.
 */
package com.fenleren.hotels.upselling.list.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import com.fenleren.hotels.searchbar.specialrates.view.SpecialRatesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$UpsellingListComponentsKt$1 extends Lambda implements Function2 {
   public static final ComposableSingletons$UpsellingListComponentsKt$1 INSTANCE = new ComposableSingletons$UpsellingListComponentsKt$1();

   ComposableSingletons$UpsellingListComponentsKt$1() {
      super(2);
   }

   public final void invoke(Composer $composer, int $changed) {
      // Skip the group when nothing changed and the composer allows skipping
      if ((($changed & 11) != 2) || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(474770419, $changed, -1, "com.fenleren.hotels.upselling.list.ui.ComposableSingletons$UpsellingListComponentsKt.lambda-1.<anonymous> (UpsellingListComponents.kt:501)");
         }

         SpecialRatesKt.RemoveComponent($composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
   }

   /**
    * Generic entry point that casts the composer, unboxes the flags through Number and returns
    * Unit.
    */
   public Object invoke(Object composer, Object changed) {
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
