/*
 * Holds MeshViewModel's fully qualified class name as a string, for the KeyModule map key.
 */
package com.obvidor.app.ui.screens.mesh;

public final class MeshViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MeshViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvidor.app.ui.screens.mesh.MeshViewModel";
}
