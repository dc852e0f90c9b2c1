package app.validation;

public abstract class ErrorMessage {

    public final int type;
    /**
     * msgRes also serves as a bit set for addFlags and hasFlags, and holds a four-character code
     * when type is 5.
     */
    public int msgRes;

    public ErrorMessage(int msgRes, int type) {
        this.type = type;
        this.msgRes = msgRes;
    }

    public ErrorMessage(int type) {
        this.type = type;
        if (type != 6) {
            msgRes = 0;
        }
    }

    // Reads the int as four 8-bit characters, highest byte first.
    public static String toFourCharCode(int value) {
        // For example, 0x41424344 gives "ABCD", and bytes above 0x7F become chars 128 to 255.
        return "" + (char) (value >> 24 & 0xff) + (char) (value >> 16 & 0xff) + (char) (value >> 8 & 0xff) + (char) (value & 0xff);
    }

    public void addFlags(int flags) {
        msgRes = flags | msgRes;
    }

    public boolean hasFlags(int flags) {
        // True only when every bit in flags is set, so flags of 0 always returns true.
        return (msgRes & flags) == flags;
    }

    /** The form's name for {@link #getMsgRes()}: the error's message resource. */
    public int getMessageResId() {
        return msgRes;
    }

    public int getMsgRes() {
        return msgRes;
    }

    @Override
    public String toString() {
        // Type 5 holds a four-character code in msgRes.
        if (type == 5) {
            return toFourCharCode(msgRes);
        }
        return super.toString();
    }

}
