package unnamed;

/**
 * The role FrameAnalyzer takes; nothing calls a member of it.
 */
public interface Analyzer
{
}
