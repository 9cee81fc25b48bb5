// Stand-in for the host (Minecraft 1.12.2): what the text components share.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class TextComponentBase implements ITextComponent {
    private final Style style = new Style();
    private final List<ITextComponent> siblings = new ArrayList<>();

    @Override
    public Style func_150256_b() {
        return style;
    }

    @Override
    public ITextComponent func_150257_a(ITextComponent component) {
        siblings.add(component);
        return this;
    }

    /** This part's own text, without the parts that follow it. */
    protected abstract String text();

    /** The text as the console shows it: a clickable part is followed by its command in braces. */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(text());
        for (ITextComponent sibling : siblings) out.append(sibling);
        if (style.clickEvent != null) out.append('{').append(style.clickEvent.getValue()).append('}');
        return out.toString();
    }
}
