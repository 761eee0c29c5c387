package com.onesignal.h4.b;

import com.onesignal.f4.c.b_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs an influence id with its channel; both are fixed at construction.
 */
public class a_2 {
   private final String a;
   private final b_2 b;

   public a_2(String influenceId, b_2 channel) {
      Intrinsics.checkNotNullParameter(influenceId, "influenceId");
      Intrinsics.checkNotNullParameter(channel, "channel");
      this.a = influenceId;
      this.b = channel;
   }

   public b_2 a() {
      return this.b;
   }

   public String b() {
      return this.a;
   }
}
