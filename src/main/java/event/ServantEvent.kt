package event

/** A servant request (type) the server refused: its errno (code) and message. */
data class ServantEvent(val type: String, val code: Int, val message: String)
