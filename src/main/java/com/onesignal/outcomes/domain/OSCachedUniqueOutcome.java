/*
 * Holds an influence id and its channel, both required to be non-null, and exposes them only
 * through read-only getters, so an instance never changes after construction.
 */
package com.onesignal.outcomes.domain;

import com.onesignal.influence.domain.OSInfluenceChannel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs an influence id with its channel; both are fixed at construction.
 */
public class OSCachedUniqueOutcome {
   private final String influenceId;
   private final OSInfluenceChannel channel;

   public OSCachedUniqueOutcome(String influenceId, OSInfluenceChannel channel) {
      // A null argument fails here, before either field is assigned, so a constructed instance
      // never holds a null value.
      Intrinsics.checkNotNullParameter(influenceId, "influenceId");
      Intrinsics.checkNotNullParameter(channel, "channel");
      this.influenceId = influenceId;
      this.channel = channel;
   }

   public OSInfluenceChannel getChannel() {
      return this.channel;
   }

   public String getInfluenceId() {
      return this.influenceId;
   }
}
