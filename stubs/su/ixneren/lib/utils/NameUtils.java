// Stand-in for the maker's lib: word forms after a number.
package su.ixneren.lib.utils;

public final class NameUtils {
    private NameUtils() {
    }

    // Russian plural: 1 раз, 3 раза, 5 раз, 11 раз, 21 раз, 22 раза.
    public static String getCorrectName(int n, String one, String few, String many) {
        int abs = Math.abs(n % 100);
        if (abs >= 11 && abs <= 14)
            return many;
        return switch (abs % 10) {
            case 1 -> one;
            case 2, 3, 4 -> few;
            default -> many;
        };
    }
}
