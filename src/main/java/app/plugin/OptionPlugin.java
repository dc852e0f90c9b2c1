/*
 * Plugin that, when configured, finds the MarkdownRenderPlugin in a plugin chain and adds a
 * PluginOption carrying its int value to that plugin's linkSpecs. The search looks in the list at
 * chain.c, then in chain.b. A plugin found only in chain.b is passed to chain.c(plugin) before
 * use. Finding none at all throws IllegalStateException.
 */
package app.plugin;

import com.google.common.reflect.m_2;

import markdown.AbstractPlugin;

import app.markdown.render.MarkdownRenderPlugin;

import java.util.ArrayList;
import java.util.Iterator;

public final class OptionPlugin extends AbstractPlugin {
    public final int value;

    public OptionPlugin(int value) {
        this.value = value;
    }

    @Override
    public final void configure(m_2 chain) {
        AbstractPlugin plugin = null;

        // Look among the plugins already configured first
        for (Iterator<?> iterator = ((ArrayList<?>) chain.c).iterator(); iterator.hasNext(); ) {
            AbstractPlugin it = (AbstractPlugin) iterator.next();
            // isAssignableFrom also matches subclasses of MarkdownRenderPlugin, and the first
            // match in list order wins.
            if (MarkdownRenderPlugin.class.isAssignableFrom(it.getClass())) {
                plugin = it;
                break;
            }
        }

        if (plugin == null) {
            ArrayList<?> allPlugins = (ArrayList<?>) chain.b;

            for (Iterator<?> iterator = allPlugins.iterator(); iterator.hasNext(); ) {
                AbstractPlugin it = (AbstractPlugin) iterator.next();
                if (MarkdownRenderPlugin.class.isAssignableFrom(it.getClass())) {
                    plugin = it;
                    break;
                }
            }

            if (plugin == null) {
                // The message names the wanted class and prints the whole chain.b list.
                throw new IllegalStateException(
                        "Requested plugin is not added: " +
                        MarkdownRenderPlugin.class.getName() +
                        ", plugins: " +
                        allPlugins
                );
            }

            chain.c(plugin);
        }

        MarkdownRenderPlugin plugin2 = (MarkdownRenderPlugin) plugin;
        PluginOption option = new PluginOption(value);
        // Each configure call adds one more PluginOption, and nothing here removes earlier ones.
        plugin2.linkSpecs.add(option);
    }
}
