package settings;

/**
 * The QR code reader settings of the search view's deprecated accessors, which QRCodeConfig
 * replaced; the search view neither reads nor keeps them.
 */
public class QRCodeReaderSettings {
}
