/*
 * Callback that receives the clicked item and its adapter position.
 */
package app.listener;

public interface ItemClickListener {
    void onItemClick(Object item, int position);
}
