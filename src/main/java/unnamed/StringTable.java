package unnamed;

/**
 * Where the code hides its own strings. Hands back the text it is given; decodes nothing.
 */
public final class StringTable {

    private StringTable() {
    }

    public static String lookup(String text) {
        return text;
    }
}
