/*
 * Builds a model loader, given the multi-model registry to draw from.
 */
package app.media

interface ModelLoaderFactory {
    fun createModelLoader(registry: MultiModelLoaderFactory): ModelLoader
}
