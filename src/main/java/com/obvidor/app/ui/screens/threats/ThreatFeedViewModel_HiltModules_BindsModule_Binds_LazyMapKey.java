/*
 * Holds ThreatFeedViewModel's fully qualified class name as a string, for the BindsModule map key.
 */
package com.obvidor.app.ui.screens.threats;

public final class ThreatFeedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ThreatFeedViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvidor.app.ui.screens.threats.ThreatFeedViewModel";
}
