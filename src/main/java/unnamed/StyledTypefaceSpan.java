/*
 * TypefaceSpan that forces a given Typeface onto the text paint, for measuring and for drawing. It
 * fakes any bold or italic that the paint's current style asks for but the typeface lacks.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class StyledTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public StyledTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    // Fakes bold and italic when the current style asks for them but the typeface lacks them
    private static void applyTypeface(Paint paint, Typeface typeface) {
        int currentStyle;
        Typeface current = paint.getTypeface();
        // A paint with no typeface counts as normal style.
        if (current == null) {
            currentStyle = Typeface.NORMAL;
        } else {
            currentStyle = current.getStyle();
        }
        // Worked example: current style BOLD_ITALIC (3) with a typeface of style ITALIC (2) gives
        // ~2 & 3 = 1, so only bold is faked.
        int missing = ~typeface.getStyle() & currentStyle;
        if ((missing & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((missing & Typeface.ITALIC) != 0) {
            // Italic is imitated by skewing the text by -0.25.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }

    public final void updateDrawState(TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }

    /**
     * Applying the typeface for measuring too keeps measured widths in line with the drawn text.
     */
    public final void updateMeasureState(TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }
}
