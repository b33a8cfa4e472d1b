package app.media

/** Maps every value to a "?" placeholder. */
object NullToQuestionMark : (String) -> String {
    /**
     * The input is ignored, so every value, including an empty one, becomes "?".
     */
    override fun invoke(value: String): String = "?"
}
