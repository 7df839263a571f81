// Stand-in for Hilt's GeneratedComponentManager: something that holds a generated component.
package dagger.hilt.internal;

public interface GeneratedComponentManager {
    Object generatedComponent();
}
