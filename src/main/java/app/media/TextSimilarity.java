package app.media;

import kotlin.jvm.internal.Intrinsics;

/**
 * How alike two search terms are; the search pages report it with each search after the first.
 */
public final class TextSimilarity {
    private TextSimilarity() {
    }

    // Similarity in [0, 1] based on the edit distance of the two strings.
    public static final float similarity(String first, String second) {
        Intrinsics.checkNotNullParameter(first, "<this>");
        Intrinsics.checkNotNullParameter(second, "Y");
        int maxLength = Math.max(first.length(), second.length());
        // Two empty strings count as identical, which also avoids dividing by zero.
        if (maxLength <= 0) {
            return 1.0F;
        }
        int rows = first.length();
        int columns = second.length();
        // The table holds (rows + 1) * (columns + 1) ints, so memory grows with the product of
        // both lengths.
        int[][] distances = new int[rows + 1][columns + 1];
        for (int row = 0; row <= rows; row++) {
            distances[row][0] = row;
        }
        for (int column = 0; column <= columns; column++) {
            distances[0][column] = column;
        }
        for (int row = 1; row <= rows; row++) {
            for (int column = 1; column <= columns; column++) {
                int cost = first.charAt(row - 1) == second.charAt(column - 1) ? 0 : 1;
                distances[row][column] = Math.min(
                        Math.min(distances[row - 1][column] + 1, distances[row][column - 1] + 1),
                        distances[row - 1][column - 1] + cost);
            }
        }
        // For "kitten" and "sitting" the distance is 3 and maxLength is 7, giving 4/7, about
        // 0.571.
        return (float) (maxLength - distances[rows][columns]) / maxLength;
    }
}
