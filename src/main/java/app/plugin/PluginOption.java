/*
 * Immutable holder for the int value that OptionPlugin adds to a MarkdownRenderPlugin's linkSpecs.
 */
package app.plugin;

public class PluginOption {
    public final int value;

    public PluginOption(int value) {
        this.value = value;
    }
}
