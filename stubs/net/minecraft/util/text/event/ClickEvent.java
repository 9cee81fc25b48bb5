// Stand-in for the host (Minecraft 1.12.2): what clicking a chat text part does.
package net.minecraft.util.text.event;

public class ClickEvent {
    public enum Action {
        RUN_COMMAND
    }

    private final Action action;
    private final String value;

    public ClickEvent(Action action, String value) {
        this.action = action;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
