/*
 * Checks that PathPatternUtils.compile turns gitignore-style patterns into JGit IMatcher objects
 * and throws InvalidPatternException for a malformed one.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.eclipse.jgit.errors.InvalidPatternException;
import org.eclipse.jgit.ignore.IMatcher;
import org.junit.Test;

public class PathPatternUtilsTest {

    @Test
    public void matchesGitignoreStylePatterns() throws Exception {
        IMatcher txt = PathPatternUtils.compile("*.txt", false);
        assertTrue(txt.matches("docs/a.txt", false, false));
        // A wildcard suffix has to end the name, so a trailing ".bak" stops the match.
        assertFalse(txt.matches("a.txt.bak", false, false));

        IMatcher md = PathPatternUtils.compile("docs/**/*.md", false);
        assertTrue(md.matches("docs/x/y/z.md", false, true));
        // A pattern holding a slash is tied to the start of the path, so a leading "src/" misses.
        assertFalse(md.matches("src/docs/z.md", false, true));
        assertFalse(md.matches("docs/x/z.txt", false, true));

        // With the second argument true, the pattern only matches when the path is flagged as a
        // directory, as the next two asserts show.
        IMatcher dir = PathPatternUtils.compile("build", true);
        assertTrue(dir.matches("out/build", true, false));
        assertFalse(dir.matches("build", false, false));
    }

    @Test
    public void rejectsAnUnclosedBracket() {
        assertThrows(InvalidPatternException.class, () -> PathPatternUtils.compile("a[", false));
    }
}
