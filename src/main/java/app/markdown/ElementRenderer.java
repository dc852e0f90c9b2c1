/*
 * Turns one HTML element into a text span, with the kind given at construction choosing how. Each
 * render call first renders the element's children. It then gets a span in one of two ways: from
 * the NodeHandler registered in the render state's spanFactories for the matching node class, or
 * directly as a ScriptSpan. Values such as heading level, link target or image source and size are
 * written into the shared RenderBuilder props just before the handler's createSpan reads them. The
 * span then goes to the NodeWriter over node.start to node.end. supportedTags reports which tag
 * names each kind answers for.
 */
package app.markdown;

import app.util.AppUtils;

import props.RenderBuilder;

import app.core.RenderVisitor;

import spans.NodeHandler;
import spans.NodeWriter;
import spans.RenderState;

import coreprops.SpanProps;

import android.text.TextUtils;

import html.BaseRenderer;
import html.ElementNode;
import html.StyleIterator;
import html.StyleProperty;
import html.StyleSource;

import com.google.android.gms.internal.mlkit_vision_common.C_2;

import image.ImageAttributes;
import image.ImageSize;

import scripts.ScriptSpan;

import slider.SliderInfo;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import nodes.EmphasisNode;
import nodes.HeadingNode;
import nodes.ImageNode;
import nodes.LinkNode;
import nodes.StrongNode;

public final class ElementRenderer extends BaseRenderer {
    /**
     * Selects the behaviour in both render and supportedTags. 0 is emphasis, 1 is heading, 2 is
     * image, 3 is link and 4 is strong, all through registered handlers. 5 and any other value
     * build a ScriptSpan directly.
     */
    public final int kind;

    public ElementRenderer(int kind) {
        this.kind = kind;
    }

    /**
     * The AppUtils argument is not used; this constructor always makes an image renderer (kind 2).
     */
    public ElementRenderer(AppUtils utils) {
        this.kind = 2;
    }

    @Override
    public final void render(RenderVisitor visitor, C_2 context, ElementNode node) {
        // Children are rendered before this element's own span is set, so nested elements are
        // handled first.
        if (node.isBlock()) {
            BaseRenderer.visitChildren(visitor, context, node.asBlock());
        }
        RenderState renderState = (RenderState) visitor.state;
        RenderBuilder renderBuilder = (RenderBuilder) visitor.props;
        Object span;
        switch (this.kind) {
            case 0: {
                // With no handler registered for the node class, span stays null and the element
                // gets no span, though its children were already rendered.
                NodeHandler handler = renderState.spanFactories.get(EmphasisNode.class);
                if (handler == null) {
                    span = null;
                    break;
                }
                span = handler.createSpan(renderState, renderBuilder);
                break;
            }
            case 1: {
                NodeHandler handler = renderState.spanFactories.get(HeadingNode.class);
                if (handler == null) {
                    span = null;
                    break;
                }
                int level;
                try {
                    // The level is the element name after its first character, so a name such as
                    // h3 gives 3. A name whose tail is not an integer falls to level 0.
                    level = Integer.parseInt(((String) node.name).substring(1));
                } catch (NumberFormatException e5) {
                    e5.printStackTrace();
                    level = 0;
                }
                // Only levels 1 to 6 get a heading span; 0 from a parse failure, or a value such
                // as 7, yields none.
                if (level >= 1 && level <= 6) {
                    // The level must be on the shared props before createSpan, since the handler
                    // reads it from there.
                    SpanProps.HEADING_LEVEL.set(renderBuilder, level);
                    span = handler.createSpan(renderState, renderBuilder);
                    break;
                }
                span = null;
                break;
            }
            case 2: {
                // A missing or empty src attribute means no image span at all, and the handler is
                // not even looked up.
                String url = (String) node.attributes().get("src");
                ImageSize imageSize = null;
                if (!TextUtils.isEmpty(url)) {
                    NodeHandler handler = renderState.spanFactories.get(ImageNode.class);
                    if (handler != null) {
                        Map attributes = node.attributes();
                        String style = (String) attributes.get("style");
                        SliderInfo width;
                        SliderInfo height;
                        // With no inline style, both sizes come only from the width and height
                        // attributes below.
                        if (!TextUtils.isEmpty(style)) {
                            StyleSource styleSource = new StyleSource(0, style);
                            StyleIterator styleIterator = new StyleIterator(styleSource);
                            width = null;
                            height = null;
                            // Read sizes from the inline style until both are known.
                            do {
                                // The loop stops either when the declarations run out or as soon
                                // as both sizes are non-null, so later width or height
                                // declarations are then ignored.
                                if (!styleIterator.hasNext()) {
                                    break;
                                }
                                StyleProperty property = (StyleProperty) styleIterator.next();
                                String key = property.key;
                                if ("width".equals(key)) {
                                    width = AppUtils.parseUnitValue(property.value);
                                } else if ("height".equals(key)) {
                                    height = AppUtils.parseUnitValue(property.value);
                                }
                            } while (width == null || height == null);
                        } else {
                            width = null;
                            height = null;
                        }
                        // Attributes are consulted only for a side the style did not give. For
                        // example, style width:10px with attribute height=20 takes width from the
                        // style and height from the attribute, as far as AppUtils.parseUnitValue
                        // accepts each value.
                        if (width != null && height != null) {
                            imageSize = new ImageSize(width, height);
                        } else {
                            if (width == null) {
                                width = AppUtils.parseUnitValue((String) attributes.get("width"));
                            }
                            if (height == null) {
                                height = AppUtils.parseUnitValue((String) attributes.get("height"));
                            }
                            // An ImageSize may carry one null side. With neither side known,
                            // imageSize stays null and SIZE is set to null.
                            if (width != null || height != null) {
                                imageSize = new ImageSize(width, height);
                            }
                        }
                        ImageAttributes.SOURCE.set(renderBuilder, url);
                        ImageAttributes.SIZE.set(renderBuilder, imageSize);
                        // LINKED is set to false on each image this renderer produces.
                        ImageAttributes.LINKED.set(renderBuilder, Boolean.FALSE);
                        span = handler.createSpan(renderState, renderBuilder);
                        break;
                    }
                }
                span = null;
                break;
            }
            case 3: {
                // As with images, an empty or missing href means no span.
                String url = (String) node.attributes().get("href");
                if (!TextUtils.isEmpty(url)) {
                    NodeHandler handler = renderState.spanFactories.get(LinkNode.class);
                    if (handler != null) {
                        SpanProps.LINK_DESTINATION.set(renderBuilder, url);
                        span = handler.createSpan(renderState, renderBuilder);
                        break;
                    }
                }
                span = null;
                break;
            }
            case 4: {
                NodeHandler handler = renderState.spanFactories.get(StrongNode.class);
                if (handler == null) {
                    span = null;
                    break;
                }
                span = handler.createSpan(renderState, renderBuilder);
                break;
            }
            // These kinds need no registered handler, so they always produce a span.
            case 5:
                span = new ScriptSpan(2);
                break;
            default:
                span = new ScriptSpan(3);
                break;
        }
        // A null span means the element's range is left without a span of its own.
        if (span != null) {
            int end = node.end;
            NodeWriter.setSpans((NodeWriter) visitor.writer, span, node.start, end);
        }
    }

    @Override
    public final Collection supportedTags() {
        switch (this.kind) {
            case 0:
                return Arrays.asList("", "", "", "");
            case 1:
                return Arrays.asList("", "", "", "", "", "");
            case 2:
                return Collections.singleton("img");
            case 3:
                return Collections.singleton("");
            case 4:
                return Arrays.asList("", "strong");
            case 5:
                return Collections.singleton("sub");
            default:
                return Collections.singleton("");
        }
    }
}
