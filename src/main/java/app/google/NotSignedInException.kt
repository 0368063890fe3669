package app.google

/** Thrown when Drive is used while no Google account is signed in. */
class NotSignedInException : Exception("Not signed in to a Google account")
