package K;

import java.util.regex.Pattern;

/** Stand-in for the Kotlin runtime's Regex; a is the compiled pattern. */
public final class a_2 {
    public final Pattern a;

    public a_2(String pattern) {
        this.a = Pattern.compile(pattern);
    }
}
