/*
 * Builds both lazy-list lambdas once, in the static initializer. lambda_1 is the four-argument
 * per-item skeleton body and lambda_2 is the three-argument single-item spacer body. Each is
 * wrapped as a composable lambda under the same key its trace events use. The getters return these
 * shared instances, so every call site reuses them.
 */
package com.fenleren.hotels.upselling.list.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class ComposableSingletons$UpsellingScreenKt {
   public static final ComposableSingletons$UpsellingScreenKt INSTANCE = new ComposableSingletons$UpsellingScreenKt();
   public static Function4<LazyItemScope, Integer, Composer, Integer, Unit> lambda_1;
   public static Function3<LazyItemScope, Composer, Integer, Unit> lambda_2;

   static {
      lambda_1 = (Function4)ComposableLambdaKt.composableLambdaInstance(466421856, false, ComposableSingletons$UpsellingScreenKt$1.INSTANCE);
      lambda_2 = (Function3)ComposableLambdaKt.composableLambdaInstance(-844777988, false, ComposableSingletons$UpsellingScreenKt$2.INSTANCE);
   }

   public final Function4<LazyItemScope, Integer, Composer, Integer, Unit> getLambda_1$app_prodRelease() {
      return lambda_1;
   }

   public final Function3<LazyItemScope, Composer, Integer, Unit> getLambda_2$app_prodRelease() {
      return lambda_2;
   }
}
