package unnamed;

/**
 * A Java type read from a field or method descriptor.
 */
public final class TypeUtil
{
    /** The void type. */
    public static final TypeUtil UNUSED = new TypeUtil("V");

    private final String descriptor;

    private TypeUtil(final String descriptor) {
        this.descriptor = descriptor;
    }

    public static TypeUtil getType(final String descriptor) {
        if (descriptor.equals("V")) {
            return UNUSED;
        }
        if (end(descriptor, 0) != descriptor.length()) {
            throw new IllegalArgumentException(descriptor);
        }
        return new TypeUtil(descriptor);
    }

    public static TypeUtil getReturnType(final String methodDescriptor) {
        int i = methodDescriptor.startsWith("(") ? 1 : methodDescriptor.length();
        while (i < methodDescriptor.length() && methodDescriptor.charAt(i) != ')') {
            i = end(methodDescriptor, i);
        }
        if (i >= methodDescriptor.length()) {
            throw new IllegalArgumentException(methodDescriptor);
        }
        return getType(methodDescriptor.substring(i + 1));
    }

    // The index just past the field type that starts at i.
    private static int end(final String desc, int i) {
        while (i < desc.length() && desc.charAt(i) == '[') {
            ++i;
        }
        if (i < desc.length()) {
            char c = desc.charAt(i);
            if (c == 'L') {
                int semicolon = desc.indexOf(';', i);
                if (semicolon > i + 1) {
                    return semicolon + 1;
                }
            } else if ("ZCBSIFJD".indexOf(c) >= 0) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException(desc);
    }

    public int getSize() {
        switch (this.descriptor.charAt(0)) {
        case 'V':
            return 0;
        case 'J':
        case 'D':
            return 2;
        default:
            return 1;
        }
    }
}
