package platform;

/** The platform's SDK level as a static field, for the Java callers (the same value as DeviceInfo.sdkInt). */
public final class PlatformInfo {
    public static final int sdkVersion = DeviceInfo.INSTANCE.getSdkInt();

    private PlatformInfo() {
    }
}
