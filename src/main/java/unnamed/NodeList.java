/*
 * Keeps Instruction nodes in a doubly linked list through the nodes' own prev and next fields,
 * with size counted separately and an optional cache array for positional lookup. Every change
 * except replace sets cache to null; get, indexOf and the iterator's index methods rebuild it
 * through toArray, which also writes each node's position into its index field. Bulk methods
 * splice another NodeList's whole chain in constant time and then empty that list without
 * unlinking its nodes. Because the links live in the node, a node can sit in only one list at a
 * time.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public class NodeList
{
    private Instruction head;
    private Instruction tail;
    private int size;
    /**
     * Nodes in order, indexed by position; null after any change other than replace until toArray
     * is run again.
     */
    public Instruction[] cache;

    /**
     * Splices all of list's nodes in front of location, which must already be in this list, then
     * empties list; e.g. this A,B,C with list X,Y before B gives A,X,Y,B,C and list ends with size
     * 0.
     */
    public void insertAllBefore(final Instruction location, NodeList list) {
        int listSize = list.size;
        if (listSize == 0) {
            return;
        }

        this.size += listSize;

        Instruction head = list.head;
        Instruction tail = list.tail;
        Instruction prev = location.prev;
        // location was the head, so the chain's first node becomes the new head; tail is
        // unaffected because location still follows the chain.
        if (prev == null) {
            this.head = head;
        } else {
            prev.next = head;
        }
        location.prev = tail;
        tail.next = location;
        head.prev = prev;
        this.cache = null;
        // clear(false) only resets list's head, tail and size; the moved nodes keep their links,
        // which now belong to this list.
        list.clear(false);
    }

    /**
     * Puts newNode at oldNode's position and fully detaches oldNode, leaving size unchanged; when
     * a cache exists newNode takes over oldNode's slot and index, so positional lookups stay valid
     * without a rebuild.
     */
    public void replace(final Instruction oldNode, final Instruction newNode) {
        Instruction next = oldNode.next;
        newNode.next = next;
        if (next != null) {
            next.prev = newNode;
        } else {
            this.tail = newNode;
        }
        Instruction prev = oldNode.prev;
        newNode.prev = prev;
        if (prev != null) {
            prev.next = newNode;
        } else {
            this.head = newNode;
        }
        Instruction[] cache = this.cache;
        if (cache != null) {
            int index = oldNode.index;
            cache[index] = newNode;
            newNode.index = index;
        } else {
            // Without a cache the index is a placeholder 0 until the next toArray writes the real
            // position.
            newNode.index = 0;
        }
        oldNode.index = -1;
        oldNode.prev = null;
        oldNode.next = null;
    }

    /**
     * Appends in constant time; node's own next field is left as it is, so node is expected to
     * arrive unlinked.
     */
    public void addLast(final Instruction node) {
        ++this.size;
        Instruction tail = this.tail;
        if (tail == null) {
            this.head = node;
            this.tail = node;
        } else {
            tail.next = node;
            node.prev = tail;
        }
        this.tail = node;
        this.cache = null;
        node.index = 0;
    }

    /**
     * Walks head to tail; if a visitor removes the current node, its next becomes null and the
     * walk ends there.
     */
    public void accept(final NodeVisitor visitor) {
        for (Instruction node = this.head; node != null; node = node.next) {
            node.accept(visitor);
        }
    }

    /**
     * Prepends node as the new head; node's prev field is left as it is, so node is expected to
     * arrive unlinked.
     */
    public void insert(final Instruction node) {
        ++this.size;
        Instruction head = this.head;
        if (head == null) {
            this.head = node;
            this.tail = node;
        } else {
            head.prev = node;
            node.next = head;
        }
        this.head = node;
        this.cache = null;
        node.index = 0;
    }

    public void clear() {
        this.clear(false);
    }

    /**
     * Returns the stored index once the cache exists; a node already removed from this list gives
     * -1.
     */
    public int indexOf(final Instruction node) {
        if (this.cache == null) {
            this.cache = this.toArray();
        }
        return node.index;
    }

    // Also refreshes the index stored in every node.
    public Instruction[] toArray() {
        Instruction head = this.head;
        // The array length comes from size, so size has to match the chain length for every slot
        // to be filled.
        Instruction[] array = new Instruction[this.size];
        int n = 0;
        while (head != null) {
            array[n] = head;
            head.index = n;
            head = head.next;
            ++n;
        }
        return array;
    }

    public Instruction getFirst() {
        return this.head;
    }

    /**
     * With unlink true every former node is detached and marked -1 before the list is emptied;
     * with false the nodes keep their links, which the splice methods need when they hand a chain
     * to another list.
     */
    public void clear(final boolean unlink) {
        if (unlink) {
            Instruction next;
            for (Instruction head = this.head; head != null; head = next) {
                next = head.next;
                head.index = -1;
                head.prev = null;
                head.next = null;
            }
        }
        this.size = 0;
        this.head = null;
        this.tail = null;
        this.cache = null;
    }

    /**
     * Linear scan by identity that stops on the node or past the tail, so an empty list or an
     * absent node gives false.
     */
    public boolean contains(final Instruction node) {
        Instruction current;
        for (current = this.head; current != null && current != node; current = current.next) {
        }
        return current != null;
    }

    /**
     * Appends list's chain after the current tail in constant time and empties list; an empty
     * receiver simply takes over list's head and tail.
     */
    public void addAllLast(NodeList list) {
        int listSize = list.size;
        if (listSize == 0) {
            return;
        }

        this.size += listSize;

        Instruction tail = this.tail;
        if (tail == null) {
            this.head = list.head;
            this.tail = list.tail;
        } else {
            tail.next = list.head;
            list.head.prev = tail;
            this.tail = list.tail;
        }
        this.cache = null;
        list.clear(false);
    }

    public ListIterator<Instruction> listIterator() {
        return this.listIterator(0);
    }

    /**
     * node must be in this list, since size is decremented and the neighbours relinked without a
     * check; e.g. removing B from A,B,C takes the last branch and links A straight to C.
     */
    public void remove(final Instruction node) {
        --this.size;
        Instruction next = node.next;
        Instruction prev = node.prev;
        if (next == null) {
            if (prev == null) {
                this.head = null;
                this.tail = null;
            } else {
                prev.next = null;
                this.tail = prev;
            }
        } else if (prev == null) {
            this.head = next;
            next.prev = null;
        } else {
            prev.next = next;
            next.prev = prev;
        }
        this.cache = null;
        node.index = -1;
        node.prev = null;
        node.next = null;
    }

    public Instruction getLast() {
        return this.tail;
    }

    public int size() {
        return this.size;
    }

    /**
     * Mirror of insert(location, node) on the other side: when location is the head, node becomes
     * the new head.
     */
    public void insertBefore(final Instruction location, final Instruction node) {
        ++this.size;
        Instruction prev = location.prev;
        if (prev == null) {
            this.head = node;
        } else {
            prev.next = node;
        }
        location.prev = node;
        node.next = location;
        node.prev = prev;
        this.cache = null;
        node.index = 0;
    }

    /**
     * n ranges from 0 to size; n equal to size starts after the tail, and any other n goes through
     * get, which throws IndexOutOfBoundsException when out of range.
     */
    public ListIterator<Instruction> listIterator(final int n) {
        return new ListItr(n);
    }

    /**
     * Only nodes that are Label instances are executed; all others are skipped.
     */
    public void runTasks() {
        for (Instruction head = this.head; head != null; head = head.next) {
            if (head instanceof Label) {
                ((Label) head).execute();
            }
        }
    }

    /**
     * The first call after a change costs a full walk to rebuild the cache; later calls are direct
     * array reads until the next change.
     */
    public Instruction get(final int n) {
        if (n < 0 || n >= this.size) {
            throw new IndexOutOfBoundsException();
        }

        if (this.cache == null) {
            this.cache = this.toArray();
        }
        return this.cache[n];
    }

    /**
     * Prepends all of list before the current head and empties list; e.g. this C,D with list A,B
     * gives A,B,C,D.
     */
    public void insert(NodeList list) {
        int listSize = list.size;
        if (listSize == 0) {
            return;
        }

        this.size += listSize;

        Instruction head = this.head;
        if (head == null) {
            this.head = list.head;
            this.tail = list.tail;
        } else {
            head.prev = list.tail;
            list.tail.next = head;
            this.head = list.head;
        }
        this.cache = null;
        list.clear(false);
    }

    /**
     * Adds node right after location; when location is the tail, node becomes the new tail.
     */
    public void insert(final Instruction location, final Instruction node) {
        ++this.size;
        Instruction next = location.next;
        if (next == null) {
            this.tail = node;
        } else {
            next.prev = node;
        }
        location.next = node;
        node.next = next;
        node.prev = location;
        this.cache = null;
        node.index = 0;
    }

    /**
     * Splices list's whole chain after location, making list's tail the new tail when location was
     * last, then empties list.
     */
    public void insert(final Instruction location, final NodeList list) {
        int listSize = list.size;
        if (listSize == 0) {
            return;
        }

        this.size += listSize;

        Instruction head = list.head;
        Instruction tail = list.tail;
        Instruction next = location.next;
        if (next == null) {
            this.tail = tail;
        } else {
            next.prev = tail;
        }
        location.next = head;
        tail.next = next;
        head.prev = location;
        this.cache = null;
        list.clear(false);
    }

    /**
     * The cursor sits between previous and next; lastReturned is the node from the latest next or
     * previous call, is what remove and set act on, and is cleared by add and remove.
     */
    public final class ListItr implements ListIterator
    {
        public Instruction next;
        public Instruction lastReturned;
        public Instruction previous;

        public ListItr(final int n) {
            if (n == NodeList.this.size()) {
                this.next = null;
                this.previous = NodeList.this.getLast();
            } else {
                this.next = NodeList.this.get(n);
                this.previous = this.next.prev;
            }
        }

        /**
         * Inserts at the cursor, before next, after previous or into an empty list; the new node
         * becomes previous, so a following next returns the same node it would have returned
         * before.
         */
        @Override
        public void add(final Object o) {
            final Instruction instruction = (Instruction) o;
            if (this.next != null) {
                NodeList.this.insertBefore(this.next, instruction);
            } else if (this.previous != null) {
                NodeList.this.insert(this.previous, instruction);
            } else {
                NodeList.this.addLast(instruction);
            }
            this.previous = instruction;
            this.lastReturned = null;
        }

        @Override
        public boolean hasNext() {
            return this.next != null;
        }

        @Override
        public boolean hasPrevious() {
            return this.previous != null;
        }

        @Override
        public Object next() {
            if (this.next == null) {
                throw new NoSuchElementException();
            }
            final Instruction next = this.next;
            this.previous = this.next;
            this.next = this.next.next;
            this.lastReturned = next;
            return next;
        }

        @Override
        public int nextIndex() {
            // Past the end, the index is size; otherwise the cache is rebuilt if needed so the
            // stored index matches current positions.
            if (this.next == null) {
                return NodeList.this.size();
            }
            if (NodeList.this.cache == null) {
                NodeList.this.cache = NodeList.this.toArray();
            }
            return this.next.index;
        }

        @Override
        public Object previous() {
            if (this.previous == null) {
                throw new NoSuchElementException();
            }
            final Instruction previous = this.previous;
            this.next = this.previous;
            this.previous = this.previous.prev;
            this.lastReturned = previous;
            return previous;
        }

        @Override
        public int previousIndex() {
            if (this.previous == null) {
                return -1;
            }
            if (NodeList.this.cache == null) {
                NodeList.this.cache = NodeList.this.toArray();
            }
            return this.previous.index;
        }

        @Override
        public void remove() {
            if (this.lastReturned == null) {
                throw new IllegalStateException();
            }
            // After a previous call lastReturned equals next, so the cursor moves past it; after a
            // next call it equals previous and the cursor steps back.
            if (this.lastReturned == this.next) {
                this.next = this.next.next;
            } else {
                this.previous = this.previous.prev;
            }
            NodeList.this.remove(this.lastReturned);
            this.lastReturned = null;
        }

        @Override
        public void set(final Object o) {
            if (this.lastReturned == null) {
                throw new IllegalStateException();
            }
            final Instruction instruction = (Instruction) o;
            // replace keeps cache slots valid, so the index methods still work after set without a
            // rebuild.
            NodeList.this.replace(this.lastReturned, instruction);
            if (this.lastReturned == this.previous) {
                this.previous = instruction;
            } else {
                this.next = instruction;
            }
            this.lastReturned = instruction;
        }
    }
}
