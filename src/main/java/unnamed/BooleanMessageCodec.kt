/*
 * Extends the base value codec with two message types, each written as a type byte followed by a
 * one-element list holding its Boolean. Reading reverses this, and any other type byte goes back
 * to the base codec.
 */
package unnamed

import messaging.ValueCodec

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

// Codec for the two message types that each carry a single Boolean.
object BooleanMessageCodec : ValueCodec() {
  override fun readValueOfType(
    type: Byte,
    buffer: ByteBuffer
  ): Any? {
      if (type == TYPE_IS_ENABLED_MESSAGE) {
          return (readValue(buffer) as? List<Any?>)?.let {
              IsEnabledMessage(it[0] as Boolean?)
          }
      }
      if (type == TYPE_TOGGLE_MESSAGE) {
          return (readValue(buffer) as? List<Any?>)?.let {
              ToggleMessage(it[0] as Boolean?)
          }
      }
      return super.readValueOfType(type, buffer)
  }

  override fun writeValue(
    stream: ByteArrayOutputStream,
    value: Any?
  ) {
      when (value) {
          is IsEnabledMessage -> {
              // write keeps only the low 8 bits, so -128 goes out as byte 0x80. The Boolean is
              // wrapped in a list to match what readValueOfType unpacks.
              stream.write(TYPE_IS_ENABLED_MESSAGE.toInt())
              writeValue(stream, listOf(value.enabled))
          }

          is ToggleMessage -> {
              stream.write(TYPE_TOGGLE_MESSAGE.toInt())
              writeValue(stream, listOf(value.enable))
          }

          else -> super.writeValue(stream, value)
      }
  }


  val TYPE_IS_ENABLED_MESSAGE: Byte = -128
    get() = field

  val TYPE_TOGGLE_MESSAGE: Byte = -127
    get() = field
}
