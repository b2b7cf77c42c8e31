/*
 * Wraps the RemoveComponent body once, in the static initializer, as a composable lambda keyed by
 * the same number its trace events use. It exposes that lambda through lambda_1 and its getter, so
 * every caller shares one instance.
 */
package com.fenleren.hotels.upselling.list.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$UpsellingListComponentsKt {
   public static final ComposableSingletons$UpsellingListComponentsKt INSTANCE = new ComposableSingletons$UpsellingListComponentsKt();
   public static Function2<Composer, Integer, Unit> lambda_1;

   static {
      lambda_1 = (Function2)ComposableLambdaKt.composableLambdaInstance(474770419, false, ComposableSingletons$UpsellingListComponentsKt$1.INSTANCE);
   }

   public final Function2<Composer, Integer, Unit> getLambda_1$app_prodRelease() {
      return lambda_1;
   }
}
