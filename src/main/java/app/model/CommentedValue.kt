/*
 * Pairs a string value with a mutable Comment attached to it.
 */
package app.model

class CommentedValue(var comment: Comment, var value: String)
