package unnamed

// Cuts the string to at most maxLength characters.
fun String.truncate(maxLength: Int): String = take(maxLength)
