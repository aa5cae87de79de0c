/*
 * Wraps the Matcher of a match; MatchGroups reads its group values through it.
 */
package app.regex;

import java.util.regex.Matcher;

public final class RegexMatchResult {
    public MatchGroups groups;
    public final Matcher matcher;

    public RegexMatchResult(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
    }
}
