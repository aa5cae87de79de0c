package app.media

// Hands the model itself back as the data.
class SimpleModelLoader(@JvmField val kind: Int) : ModelLoader
