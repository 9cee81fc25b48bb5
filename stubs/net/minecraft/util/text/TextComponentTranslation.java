// Stand-in for the host (Minecraft 1.12.2): chat text looked up by key in the loaded lang files.
package net.minecraft.util.text;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextComponentTranslation extends TextComponentBase {
    /** Lang file lines, key to text; the host fills it from each mod's en_us.lang. */
    public static final Map<String, String> LANG = new HashMap<>();
    private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?s");

    private final String key;
    private final Object[] args;

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    /** The text for the key (the key itself when missing) with %s and %1$s filled from the arguments. */
    @Override
    protected String text() {
        Matcher matcher = ARGUMENT.matcher(LANG.getOrDefault(key, key));
        StringBuffer out = new StringBuffer();
        int next = 0;
        while (matcher.find()) {
            int index = matcher.group(1) == null ? next++ : Integer.parseInt(matcher.group(1)) - 1;
            String value = index < args.length ? String.valueOf(args[index]) : matcher.group();
            matcher.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        return matcher.appendTail(out).toString();
    }
}
