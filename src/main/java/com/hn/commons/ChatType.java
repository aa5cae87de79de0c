/*
 * Two chat variants; ApiResponse uses CHAT for caller-typed responses and CHAT3 otherwise.
 */
package com.hn.commons;

public enum ChatType {CHAT, CHAT3}
