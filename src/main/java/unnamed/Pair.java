package unnamed;

/**
 * An immutable holder of two values; SigningBlockUtils uses it to return a block together with its
 * file offset.
 */
public final class Pair<A, B> {

    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A first() {
        return first;
    }

    public B second() {
        return second;
    }
}
