/*
 * Immutable action carrying one boolean. Two instances are equal exactly when their flags match,
 * and the hash comes from that flag alone.
 */
package app.screenshot;

public final class ScreenShotEnabled extends Action
{
    public final boolean isEnabled;

    public ScreenShotEnabled(boolean enabled)
    {
        isEnabled = enabled;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof ScreenShotEnabled)) return false;
        ScreenShotEnabled other = (ScreenShotEnabled) o;
        return isEnabled == other.isEnabled;
    }

    @Override
    public int hashCode()
    {
        return Boolean.hashCode(isEnabled);
    }

    @Override
    public String toString()
    {
        // Log text uses the label EnableScreenShotValue rather than the class name.
        return "EnableScreenShotValue(isEnabled=" + isEnabled + ")";
    }
}
