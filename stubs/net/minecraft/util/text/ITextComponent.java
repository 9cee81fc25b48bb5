// Stand-in for the host (Minecraft 1.12.2): a chat message part with its style and following parts.
package net.minecraft.util.text;

public interface ITextComponent {
    Style func_150256_b();

    ITextComponent func_150257_a(ITextComponent component);
}
