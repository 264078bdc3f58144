/*
 * Aspect ratio helpers for ranking and matching sizes. AspectRatioComparator fits each candidate
 * ratio into the frame of the target ratio and orders the candidates by how well they cover a
 * reference box, which is built the same way from the first constructor ratio. isCompatibleSize
 * decides whether a pixel size can pass for a given ratio once one side may have been rounded to a
 * multiple of 16.
 */
package app.util;

import android.graphics.RectF;
import android.util.Rational;
import android.util.Size;

import i3.e_2;

import java.util.Comparator;

public final class AspectRatioUtil {
    public static final Rational RATIO_16_9 = new Rational(16, 9);
    public static final Rational RATIO_3_4 = new Rational(3, 4);
    public static final Rational RATIO_4_3 = new Rational(4, 3);
    public static final Rational RATIO_9_16 = new Rational(9, 16);

    public static final class AspectRatioComparator implements Comparator {
        public final Rational targetRatio;
        public final RectF targetRect;

        public final RectF ratioToRectF(Rational rational) {
            // Fits a ratio into the target frame, which is numerator wide and denominator high. A
            // wider ratio keeps the full width and shrinks the height; a narrower ratio keeps the
            // full height and shrinks the width. With target 4:3, 16:9 gives 4 by 9·4/16 = 2.25,
            // and 3:4 gives 3·3/4 = 2.25 by 3.
            if (rational.floatValue() == this.targetRatio.floatValue()) {
                return new RectF(0.0f, 0.0f, (float) this.targetRatio.getNumerator(), (float) this.targetRatio.getDenominator());
            } else if (rational.floatValue() > this.targetRatio.floatValue()) {
                return new RectF(0.0f, 0.0f, (float) this.targetRatio.getNumerator(), (((float) rational.getDenominator()) * ((float) this.targetRatio.getNumerator())) / ((float) rational.getNumerator()));
            } else {
                return new RectF(0.0f, 0.0f, (((float) rational.getNumerator()) * ((float) this.targetRatio.getDenominator())) / ((float) rational.getDenominator()), (float) this.targetRatio.getDenominator());
            }
        }

        @Override
        public final int compare(Object obj, Object obj2) {
            // Candidates whose rectangle covers targetRect come first, with the smaller covering
            // area ahead. A covering candidate beats a non-covering one. Between two non-covering
            // candidates, the one with the larger overlap with targetRect comes first.
            Rational rational = (Rational) obj;
            Rational rational2 = (Rational) obj2;
            if (rational.equals(rational2)) {
                return 0;
            }
            RectF ratioToRectF = ratioToRectF(rational);
            RectF ratioToRectF2 = ratioToRectF(rational2);
            RectF rectF = this.targetRect;
            // i serves as a flag: 1 while the second rectangle covers targetRect, and 0 otherwise.
            int i = 1;
            boolean z = ratioToRectF.width() >= rectF.width() && ratioToRectF.height() >= rectF.height();
            if (ratioToRectF2.width() < rectF.width() || ratioToRectF2.height() < rectF.height()) {
                i = 0;
            }
            if (z && i != 0) {
                return (int) Math.signum((ratioToRectF.width() * ratioToRectF.height()) - (ratioToRectF2.width() * ratioToRectF2.height()));
            } else if (z) {
                return -1;
            } else {
                if (i != 0) {
                    return 1;
                }
                return -((int) Math.signum(intersectionArea(ratioToRectF, rectF) - intersectionArea(ratioToRectF2, rectF)));
            }
        }

        public AspectRatioComparator(Rational rational, Rational rational2) {
            // targetRatio must be set before targetRect because ratioToRectF reads it; a null
            // second ratio falls back to 4:3.
            this.targetRatio = rational2 == null ? new Rational(4, 3) : rational2;
            this.targetRect = ratioToRectF(rational);
        }

        public static float intersectionArea(RectF rectF, RectF rectF2) {
            // Both rectangles start at the origin, so their overlap is the smaller width times the
            // smaller height.
            return (rectF.width() < rectF2.width() ? rectF.width() : rectF2.width()) * (rectF.height() < rectF2.height() ? rectF.height() : rectF2.height());
        }
    }

    public static boolean isCompatibleSize(Size size, Rational rational) {
        // Returns false for a null ratio, true when Rational.equals matches width:height, and
        // false when the area is below J.a_2.a(minSize). Otherwise the size is accepted only if
        // one side may be a rounded multiple of 16.
        Size minSize = J.a_2.b;
        if (rational != null) {
            if (!rational.equals(new Rational(size.getWidth(), size.getHeight()))) {
                if (size.getWidth() * size.getHeight() < J.a_2.a(minSize)) {
                    return false;
                }
                int width = size.getWidth();
                int height = size.getHeight();
                Rational inverseRatio = new Rational(rational.getDenominator(), rational.getNumerator());
                boolean bothAligned = width % 16 == 0 && height % 16 == 0;
                boolean widthAligned = width % 16 == 0;
                // With both sides multiples of 16, either side may be the rounded one. First the
                // height less 16 is scaled against the width, and then the width less 16 against
                // the height using the inverse ratio. Example for 16:9 at 1920x1088: 16·1072/9 ≈
                // 1905.8 lies between 1904 and 1936, so the size passes.
                if (bothAligned) {
                    if (!isRatioWithinTolerance(Math.max(0, height - 16), width, rational)) {
                        return isRatioWithinTolerance(Math.max(0, width - 16), height, inverseRatio);
                    }
                } else if (widthAligned) {
                    // Only the width is a multiple of 16, so the height scaled by the ratio must
                    // land within 16 of the width.
                    return isRatioWithinTolerance(height, width, rational);
                } else if (height % 16 == 0) {
                    return isRatioWithinTolerance(width, height, inverseRatio);
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static boolean isRatioWithinTolerance(int dimension, int alignedDimension, Rational rational) {
        // Scales dimension by the ratio and accepts a result strictly between alignedDimension −
        // 16 (floored at 0) and alignedDimension + 16. alignedDimension is expected to be a
        // multiple of 16, and that check is passed to e_2.e. Example: 1080 at 16:9 gives 1920,
        // which lies inside (1904, 1936) for an aligned dimension of 1920.
        boolean aligned = alignedDimension % 16 == 0;
        boolean within = false;
        e_2.e(aligned);
        double numerator = (((double) (rational.getNumerator() * dimension)) / ((double) rational.getDenominator()));
        if (((double) Math.max(0, alignedDimension - 16)) < numerator && numerator < ((double) (alignedDimension + 16))) {
            within = true;
        }
        return within;
    }
}
