package app.media

// A URL model.
class SourceModel
