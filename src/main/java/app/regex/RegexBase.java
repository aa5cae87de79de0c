/*
 * Adds nothing to BaseType; it only gives regex types a shared abstract parent.
 */
package app.regex;

import base.BaseType;

public abstract class RegexBase extends BaseType {
}
