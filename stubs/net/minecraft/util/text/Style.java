// Stand-in for the host (Minecraft 1.12.2): colour, emphasis and events of a chat text part.
package net.minecraft.util.text;

import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;

/**
 * Unlike Minecraft's Style, this stub has no parent style, so values that are never set are not
 * inherited.
 */
public class Style {
    TextFormatting color;
    Boolean bold;
    Boolean italic;
    ClickEvent clickEvent;
    HoverEvent hoverEvent;

    public Style func_150238_a(TextFormatting color) {
        this.color = color;
        return this;
    }

    public Style func_150227_a(Boolean bold) {
        this.bold = bold;
        return this;
    }

    public Style func_150217_b(Boolean italic) {
        this.italic = italic;
        return this;
    }

    public Style func_150241_a(ClickEvent clickEvent) {
        this.clickEvent = clickEvent;
        return this;
    }

    public Style func_150209_a(HoverEvent hoverEvent) {
        this.hoverEvent = hoverEvent;
        return this;
    }
}
