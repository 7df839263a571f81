// Stand-in for Hilt's @EntryPoint annotation.
package dagger.hilt;

public @interface EntryPoint {
}
