package app.media

interface MultiModelLoaderFactory {
    // The loader registered for the (model, data) pair.
    fun build(modelClass: Class<*>, dataClass: Class<*>): ModelLoader
}
