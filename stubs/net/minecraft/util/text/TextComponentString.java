// Stand-in for the host (Minecraft 1.12.2): literal chat text.
package net.minecraft.util.text;

public class TextComponentString extends TextComponentBase {
    private final String text;

    public TextComponentString(String text) {
        this.text = text;
    }

    @Override
    protected String text() {
        return text;
    }
}
