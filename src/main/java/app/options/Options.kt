/*
 * Empty options class passed to transcoders; it holds no settings.
 */
package app.options

class Options
