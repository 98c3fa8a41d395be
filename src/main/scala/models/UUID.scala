package models

import play.api.libs.json._

/** The id of a stored object. Any path segment is taken as one; an unknown id finds nothing. */
case class UUID(uuid: String) {
  override def toString = uuid
}

object UUID {
  def generate(): UUID = UUID(java.util.UUID.randomUUID.toString)

  /** Written and read as a plain string. */
  implicit val format: Format[UUID] = Format(Reads.StringReads.map(UUID(_)), Writes[UUID](id => JsString(id.uuid)))
}
