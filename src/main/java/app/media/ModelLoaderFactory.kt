package app.media

interface ModelLoaderFactory {
    fun createModelLoader(callback: MultiModelLoaderFactory): ModelLoader
}
