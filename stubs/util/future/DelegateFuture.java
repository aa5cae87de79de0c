// Stand-in (stubs/) for the concurrent-futures SafeFuture delegate: the state behind a WeakFutureAdapter.
package util.future;

final class DelegateFuture extends FutureState {
    final WeakFutureAdapter adapter;

    DelegateFuture(WeakFutureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public String toString() {
        FutureOwner owner = (FutureOwner) adapter.owner.get();
        String text = super.toString();
        if (value != null || owner == null) {
            return text;
        }
        return text.substring(0, text.length() - 1) + ", tag=[" + owner.tag + "]]";
    }
}
