package unnamed;

import org.eclipse.jgit.annotations.NonNull;
import org.eclipse.jgit.errors.InvalidPatternException;

public final class PathPatternUtils {

    @NonNull
    public static PatternMatcher compile(@NonNull String pattern, boolean applyExClude)
            throws InvalidPatternException {
        return MatcherFactory.create(pattern, '/', applyExClude);
    }
}
