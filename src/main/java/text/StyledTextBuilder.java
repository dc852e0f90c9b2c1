package text;

/** A piece of styled text being built: the text and its size, with the size's type (SpanUtils resets and scales them). */
public final class StyledTextBuilder {
    public CharSequence text;

    public float textSize;

    public int textSizeType;
}
