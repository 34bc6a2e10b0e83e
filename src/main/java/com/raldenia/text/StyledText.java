/*
 * A SpannableStringBuilder that can take styling spans as it is built. Each span covers only the
 * text passed along with it, and append returns this class so calls can be chained.
 */
package com.raldenia.text;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class StyledText extends SpannableStringBuilder {
    /**
     * With exclusive-exclusive spans, text inserted right at a span's edge does not take on that
     * span.
     */
    private int flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

    public StyledText() {
        super("");
    }

    public StyledText(CharSequence text) {
        super(text);
    }

    /**
     * Each span covers the whole initial text.
     */
    public StyledText(CharSequence text, Object... spans) {
        super(text);
        for (Object span : spans) {
            applySpan(span, 0, length());
        }
    }

    @Override
    public StyledText append(CharSequence text) {
        super.append(text);
        return this;
    }

    private void applySpan(Object span, int start, int end) {
        setSpan(span, start, end, flags);
    }

    public StyledText appendSpans(CharSequence text, Object... spans) {
        append(text);
        for (Object span : spans) {
            // The range covers only the newly appended text. For example, appending "sa" to "2"
            // gives length 3, so the spans cover 1 to 3.
            applySpan(span, length() - text.length(), length());
        }
        return this;
    }

}
