package unnamed;

import org.eclipse.jgit.errors.InvalidPatternException;
import org.eclipse.jgit.ignore.internal.PathMatcher;

public final class MatcherFactory {

    private MatcherFactory() {
    }

    public static PatternMatcher create(String pattern, Character pathSeparator, boolean dirOnly)
            throws InvalidPatternException {
        return new PatternMatcher(PathMatcher.createPathMatcher(pattern, pathSeparator, dirOnly));
    }
}
