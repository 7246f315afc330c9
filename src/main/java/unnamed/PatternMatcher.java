package unnamed;

import org.eclipse.jgit.ignore.IMatcher;

public final class PatternMatcher {

    private final IMatcher matcher;

    PatternMatcher(IMatcher matcher) {
        this.matcher = matcher;
    }

    /**
     * @param path            path with '/' separators
     * @param assumeDirectory whether the path names a directory
     * @param pathMatch       whether the whole path must match, not only one of its segments
     */
    public boolean matches(String path, boolean assumeDirectory, boolean pathMatch) {
        return matcher.matches(path, assumeDirectory, pathMatch);
    }
}
