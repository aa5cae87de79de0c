package app.media

interface MultiModelLoaderFactory {
    // The loader registered for the (model, data) pair.
    fun getCachedSettings(modelClass: Class<*>, dataClass: Class<*>): ModelLoader
}
