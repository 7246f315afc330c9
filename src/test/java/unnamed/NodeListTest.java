/*
 * Exercises NodeList, a doubly linked list of Instructions whose nodes carry their own prev, next
 * and index fields. The first test edits a list node by node and list by list, checking that moved
 * lists end up empty and removed nodes fully unlinked. The second walks and edits through a
 * ListIterator, including its state rules and bounds.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import org.junit.Test;

public class NodeListTest {

    private static NodeList list(Instruction... nodes) {
        NodeList l = new NodeList();
        for (Instruction n : nodes) l.addLast(n);
        return l;
    }

    private static Instruction[] of(Instruction... nodes) {
        return nodes;
    }

    @Test
    public void buildsAndEditsAList() {
        Instruction a = new Instruction(1), b = new Instruction(2), c = new Instruction(3), d = new Instruction(4);
        NodeList l = new NodeList();
        l.addLast(b);
        l.insert(a);
        l.addLast(d);
        // Trace: b; a inserted before it; d appended; c placed before d; x placed after b, giving
        // a, b, x, c, d.
        l.insertBefore(d, c);
        Instruction x = new Instruction(5), y = new Instruction(6);
        l.insert(b, x);
        assertArrayEquals(of(a, b, x, c, d), l.toArray());
        l.remove(x);
        // A removed node keeps no index or links, so it can later be inserted into another list.
        assertTrue(x.index == -1 && x.prev == null && x.next == null && !l.contains(x));
        assertEquals(2, l.indexOf(c));
        // y takes a's position and a is unlinked.
        l.replace(a, y);
        assertSame(y, l.get(0));
        assertSame(y, l.getFirst());
        assertEquals(-1, a.index);

        Instruction p = new Instruction(7), q = new Instruction(8), r = new Instruction(9), s = new Instruction(10);
        Instruction t = new Instruction(11);
        NodeList front = list(p), mid = list(q, r), head = list(s), back = list(t);
        // Whole lists move their nodes: front goes first, mid after b, head before p and back at
        // the end, and every source list is left empty.
        l.insert(front);
        l.insert(b, mid);
        l.insertAllBefore(p, head);
        l.addAllLast(back);
        l.addAllLast(new NodeList());
        assertArrayEquals(of(s, p, y, b, q, r, c, d, t), l.toArray());
        assertEquals(9, l.size());
        assertEquals(4, l.indexOf(q));
        assertSame(t, l.getLast());
        assertEquals(0, front.size() + mid.size() + head.size() + back.size());
        assertNull(front.getFirst());
        NodeList empty = new NodeList(), other = new NodeList();
        // The removed nodes a and x move into a new list without trouble.
        empty.insert(list(a, x));
        other.addAllLast(list(new Instruction(12)));
        assertEquals(3, empty.size() + other.size());

        List<Integer> seen = new ArrayList<>();
        // accept visits the nodes in list order.
        l.accept(insn -> seen.add(insn.getOpcode()));
        assertEquals(List.of(10, 7, 6, 2, 8, 9, 3, 4, 11), seen);

        StringBuilder ran = new StringBuilder();
        // runTasks runs only the Label nodes' tasks, in order, and skips the plain instruction.
        NodeList tasks = list(new Label(() -> ran.append('1')), new Instruction(0), new Label(() -> ran.append('2')));
        tasks.runTasks();
        assertEquals("12", ran.toString());

        // clear(true) also unlinks every node, s.next included, so no node keeps links into the
        // old list.
        l.clear(true);
        assertEquals(0, l.size());
        assertFalse(l.contains(b));
        assertTrue(b.index == -1 && b.prev == null && b.next == null && s.next == null);
    }

    @Test
    public void walksAndEditsThroughAListIterator() {
        Instruction a = new Instruction(1), b = new Instruction(2), c = new Instruction(3);
        Instruction d = new Instruction(4), e = new Instruction(5);
        NodeList l = list(a, b, c);
        // The cursor starts between a and b.
        ListIterator<Instruction> it = l.listIterator(1);
        assertEquals(0, it.previousIndex());
        assertEquals(1, it.nextIndex());
        assertSame(b, it.next());
        assertSame(b, it.previous());
        // remove after previous drops b, the element just returned, and a second remove without a
        // move throws.
        it.remove();
        assertThrows(IllegalStateException.class, it::remove);
        assertSame(c, it.next());
        it.add(d);
        // After add, set is refused until the cursor moves. add placed d before the cursor, so the
        // next index is 3 and nothing follows.
        assertThrows(IllegalStateException.class, () -> it.set(e));
        assertEquals(3, it.nextIndex());
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        assertSame(d, it.previous());
        // set replaces d, the element previous just returned, with e; remove after the following
        // next drops e.
        it.set(e);
        assertSame(e, it.next());
        it.remove();
        assertArrayEquals(of(a, c), l.toArray());
        assertEquals(1, it.previousIndex());

        ListIterator<Instruction> start = l.listIterator();
        assertFalse(start.hasPrevious());
        assertEquals(-1, start.previousIndex());
        assertThrows(NoSuchElementException.class, start::previous);
        start.next();
        // set swaps a for b in place.
        start.set(b);
        assertSame(b, start.previous());
        assertArrayEquals(of(b, c), l.toArray());
        Instruction f = new Instruction(6), g = new Instruction(7), h = new Instruction(8), i = new Instruction(9);
        NodeList three = list(f, g, h);
        ListIterator<Instruction> mid = three.listIterator(1);
        mid.next();
        // set followed by remove on the same position removes the replacement i, leaving f and h.
        mid.set(i);
        mid.remove();
        assertArrayEquals(of(f, h), three.toArray());

        NodeList empty = new NodeList();
        // add through an empty list's iterator makes a the first node.
        empty.listIterator().add(a);
        assertSame(a, empty.getFirst());
        // get and listIterator check bounds; listIterator(3) on a two-node list lies past the end.
        assertThrows(IndexOutOfBoundsException.class, () -> l.get(2));
        assertThrows(IndexOutOfBoundsException.class, () -> l.get(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> l.listIterator(3));
    }
}
