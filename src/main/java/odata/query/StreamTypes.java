/*
 * Static descriptors for four stream kinds with codes 52 to 55. Only ByteStream (52) and
 * CharStream (53) make isStream true; DeltaStream and StreamLink fall outside every kind range.
 */
package odata.query;

public abstract class StreamTypes {

    public static final EdmTypeDescriptor BYTE_STREAM;

    public static final EdmTypeDescriptor CHAR_STREAM;

    public static final EdmTypeDescriptor DELTA_STREAM;

    public static final EdmTypeDescriptor STREAM_LINK;

    static {
        final EdmTypeDescriptor byteStream = new EdmTypeDescriptor();
        byteStream.name = "ByteStream";
        byteStream.code = 52;
        BYTE_STREAM = byteStream;
        final EdmTypeDescriptor charStream = new EdmTypeDescriptor();
        charStream.name = "CharStream";
        charStream.code = 53;
        CHAR_STREAM = charStream;
        final EdmTypeDescriptor deltaStream = new EdmTypeDescriptor();
        deltaStream.name = "DeltaStream";
        deltaStream.code = 54;
        DELTA_STREAM = deltaStream;
        final EdmTypeDescriptor streamLink = new EdmTypeDescriptor();
        streamLink.name = "StreamLink";
        streamLink.code = 55;
        STREAM_LINK = streamLink;
    }
}
