// Stand-in for OneSignal's influence channel type, as com/onesignal/outcomes/domain/OSCachedUniqueOutcome names it.
package com.onesignal.influence.domain;

public class OSInfluenceChannel {
}
