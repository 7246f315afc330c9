package unnamed;

/**
 * Where the code hides its own strings. Hands back the text it is given; decodes nothing.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }
}
