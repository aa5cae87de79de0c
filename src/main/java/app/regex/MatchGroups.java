/*
 * Presents the capture groups of one regex match as a read-only list of strings. Each value is
 * read live from the wrapped Matcher on every access.
 */
package app.regex;

import kotlin.collections.AbstractList;

public final class MatchGroups extends AbstractList {
    public final RegexMatchResult matchResult;

    public MatchGroups(RegexMatchResult matchResult) {
        this.matchResult = matchResult;
    }

    // Unmatched groups are reported as empty strings.
    @Override
    public final Object get(int index) {
        String group = this.matchResult.matcher.group(index);
        return group == null ? "" : group;
    }

    @Override
    public final int getSize() {
        // Group 0 is the whole match, so a pattern with two groups gives a size of 3.
        return this.matchResult.matcher.groupCount() + 1;
    }

    @Override
    public final boolean contains(Object element) {
        // Only strings can equal an element here, so any other type returns "not found" without a
        // scan.
        if (!(element instanceof String)) {
            return false;
        }
        return super.contains((String) element);
    }

    @Override
    public final int indexOf(Object element) {
        // Same guard as contains: a non-string can never be found, so it returns -1 at once.
        if (!(element instanceof String)) {
            return -1;
        }
        return super.indexOf((String) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) element);
    }
}
