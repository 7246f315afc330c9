package unnamed;

/**
 * Where the code hides its own strings. Hands back the text it is given; decodes nothing.
 */
public final class Messages {

    private Messages() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String huren(String text) {
        return text;
    }

    public static String get(String text) {
        return text;
    }
}
