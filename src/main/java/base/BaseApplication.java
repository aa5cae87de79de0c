/*
 * Declares an abstract Application base type that adds no members of its own.
 */
package base;

import android.app.Application;

public abstract class BaseApplication extends Application {
}
