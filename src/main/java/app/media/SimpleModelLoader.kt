package app.media

// Hands the model itself back as the data.
class SimpleModelLoader(kind: Int) : ModelLoader
