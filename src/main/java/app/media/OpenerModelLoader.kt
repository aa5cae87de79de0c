package app.media

// File model: opener.open gives the data, opener.close releases it.
class OpenerModelLoader(@JvmField val opener: FileOpener, kind: Int) : ModelLoader
