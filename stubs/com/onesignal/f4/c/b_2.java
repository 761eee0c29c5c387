// Stand-in for OneSignal's influence channel type (obfuscated b_2), as com/onesignal/h4/b/a_2 names it.
package com.onesignal.f4.c;

public class b_2 {
}
