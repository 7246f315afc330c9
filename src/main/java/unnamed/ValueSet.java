/*
 * Holds zero or one Instruction as a read-only Set. iterator and size are all that AbstractSet
 * needs for contains, containsAll and equality. merge returns this object when it already covers
 * the other set; otherwise it returns a new HashSet holding both.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The compact set a Frame starts with: no instruction or one.
 */
public final class ValueSet extends AbstractSet<Instruction>
{
    private final Instruction element;

    public ValueSet(final Instruction element) {
        this.element = element;
    }

    @Override
    public Iterator<Instruction> iterator() {
        return this.element == null ? Collections.<Instruction>emptyIterator()
                : Collections.singleton(this.element).iterator();
    }

    @Override
    public int size() {
        return this.element == null ? 0 : 1;
    }

    public Set<Instruction> merge(final ValueSet other) {
        if (this.containsAll(other)) {
            return this;
        }
        Set<Instruction> both = new HashSet<>(this);
        both.addAll(other);
        return both;
    }
}
