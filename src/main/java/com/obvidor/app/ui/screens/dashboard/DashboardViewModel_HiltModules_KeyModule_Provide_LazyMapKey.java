/*
 * Keeps DashboardViewModel's fully qualified name as the lazy map key for the KeyModule entry.
 */
package com.obvidor.app.ui.screens.dashboard;

public final class DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvidor.app.ui.screens.dashboard.DashboardViewModel";

  static DashboardViewModel keepFieldType;
}
