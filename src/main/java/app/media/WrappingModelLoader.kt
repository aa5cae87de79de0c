package app.media

// Kind 0: String model as a Uri, kind 1: URL model as a SourceModel; either is handed to inner.
class WrappingModelLoader(inner: ModelLoader, @JvmField val kind: Int) : ModelLoader
