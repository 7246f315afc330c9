/*
 * Calls every public method declared on seven utility classes through reflection and checks each
 * against a rule chosen by its name or return type. Methods starting with fail, throw or raise
 * must throw a RuntimeException wrapping a plain Exception. Date-returning ones must give the
 * current time. Static methods and check, compare or verify methods must print exactly one line
 * separator, and the rest print nothing. System.out is swapped for a buffer around each call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import org.junit.Test;

/** Walks the public methods of the seven utility classes and checks what each kind does. */
public class UtilityClassesTest {

    private static final Class<?>[] CLASSES = {DebugPrinter.class, DemoRunner.class, DemoWorker.class,
            DiagnosticProbe.class, DiagnosticProbes.class, DummyActions.class, DummyTasks.class};

    @Test
    public void eachMethodDoesWhatItsKindPromises() throws Exception {
        PrintStream original = System.out;
        try {
            for (Class<?> cls : CLASSES) {
                // Each class needs a no-argument constructor, even when only its static methods
                // are called.
                Object instance = cls.getDeclaredConstructor().newInstance();
                int methods = 0;
                for (Method m : cls.getDeclaredMethods()) {
                    if (!Modifier.isPublic(m.getModifiers())) {
                        continue;
                    }
                    methods++;
                    String where = cls.getSimpleName() + "." + m.getName();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    System.setOut(new PrintStream(out, true));
                    boolean isStatic = Modifier.isStatic(m.getModifiers());
                    // Static methods are called with one empty String array, as a main method
                    // takes; instance methods with no arguments.
                    Object[] args = isStatic ? new Object[] {new String[0]} : new Object[0];
                    long before = System.currentTimeMillis();
                    try {
                        Object result = m.invoke(isStatic ? null : instance, args);
                        // This AssertionError is not an InvocationTargetException, so it escapes
                        // the catch and fails the test when a throwing method returns normally.
                        assertFalse(where + " should throw", m.getName().matches("(fail|throw|raise).*"));
                        if (m.getReturnType() == Date.class) {
                            long time = ((Date) result).getTime();
                            assertTrue(where, time >= before && time <= System.currentTimeMillis());
                        } else if (isStatic || m.getName().matches("(check|compare|verify).*")) {
                            assertEquals(where, System.lineSeparator(), out.toString());
                        } else {
                            assertEquals(where, "", out.toString());
                        }
                    } catch (InvocationTargetException e) {
                        // Only wrapped exceptions from the method itself land here; the cause
                        // chain must be exactly RuntimeException around Exception.
                        assertTrue(where, m.getName().matches("(fail|throw|raise).*"));
                        assertEquals(where, RuntimeException.class, e.getCause().getClass());
                        assertNotNull(where, e.getCause().getCause());
                        assertEquals(where, Exception.class, e.getCause().getCause().getClass());
                    }
                }
                // getDeclaredMethods skips inherited ones, so a class whose public methods all
                // come from a superclass fails here.
                if (methods == 0) {
                    fail(cls.getSimpleName() + " has no public methods");
                }
            }
        } finally {
            // Restored even when an assertion fails, so later tests print to the real console.
            System.setOut(original);
        }
    }
}
