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
        return this.matchResult.matcher.groupCount() + 1;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        return super.contains((String) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.indexOf((String) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) obj);
    }
}
