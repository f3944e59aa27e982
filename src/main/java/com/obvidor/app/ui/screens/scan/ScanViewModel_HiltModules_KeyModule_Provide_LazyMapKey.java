/*
 * Holds ScanViewModel's fully qualified class name as a string, for the KeyModule map key.
 */
package com.obvidor.app.ui.screens.scan;

public final class ScanViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ScanViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvidor.app.ui.screens.scan.ScanViewModel";
}
