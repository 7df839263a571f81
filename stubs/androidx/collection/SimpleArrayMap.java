// Stand-in for the key-building helpers R8 outlined into AndroidX's SimpleArrayMap: each returns prefix + number.
package androidx.collection;

public class SimpleArrayMap {
    public static String SimpleArrayMap$ar$MethodOutlining(int id, String prefix) {
        return prefix + id;
    }

    public static String SimpleArrayMap$ar$MethodOutlining$dc56d17a_0(long id, String prefix) {
        return prefix + id;
    }

    public static String SimpleArrayMap$ar$MethodOutlining$dc56d17a_1(long id, String prefix) {
        return prefix + id;
    }
}
