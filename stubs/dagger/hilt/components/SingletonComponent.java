// Stand-in for Hilt's SingletonComponent marker: the application-wide component.
package dagger.hilt.components;

public interface SingletonComponent {
}
