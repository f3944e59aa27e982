/*
 * Keeps BountyViewModel's fully qualified name as the lazy map key for the KeyModule entry.
 */
package com.obvidor.app.ui.screens.bounties;

public final class BountyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvidor.app.ui.screens.bounties.BountyViewModel";

  static BountyViewModel keepFieldType;
}
