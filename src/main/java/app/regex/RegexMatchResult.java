package app.regex;

import java.util.regex.Matcher;

public final class RegexMatchResult {
    public MatchGroups groups;
    public final Matcher matcher;

    public RegexMatchResult(Matcher matcher2, CharSequence charSequence) {
        this.matcher = matcher2;
    }
}
