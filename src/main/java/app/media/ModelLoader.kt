/*
 * Marker interface with no members, implemented by the model loader classes.
 */
package app.media

interface ModelLoader
