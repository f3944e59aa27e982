/*
 * Holds WalletViewModel's fully qualified class name as a string, for the KeyModule map key.
 */
package com.obvidor.app.ui.screens.wallet;

public final class WalletViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WalletViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvidor.app.ui.screens.wallet.WalletViewModel";
}
