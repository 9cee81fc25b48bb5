// Stand-in for the host (Minecraft 1.12.2): a command's failure, sent to the sender in red.
package net.minecraft.command;

public class CommandException extends Exception {
    private final Object[] args;

    public CommandException(String message, Object... args) {
        super(message);
        this.args = args;
    }

    public Object[] getErrorObjects() {
        return args;
    }
}
