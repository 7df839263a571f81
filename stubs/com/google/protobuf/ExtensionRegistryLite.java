// Stand-in for protobuf's ExtensionRegistryLite: only the empty registry is passed around.
package com.google.protobuf;

public final class ExtensionRegistryLite {
    public static final ExtensionRegistryLite EMPTY_REGISTRY_LITE = new ExtensionRegistryLite();
}
