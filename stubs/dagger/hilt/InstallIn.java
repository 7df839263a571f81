// Stand-in for Hilt's @InstallIn annotation: names the components an entry point belongs to.
package dagger.hilt;

public @interface InstallIn {
    Class<?>[] value();
}
