/*
 * Single-method callback that receives a CallbackResult through accept.
 */
package app.listener;

public interface ResultCallback {
    void accept(CallbackResult result);
}
